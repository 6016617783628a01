/*
 * Zip extraction with zip4j, and file paths in the public Downloads folder. unZip checks that the
 * archive is valid, creates the target folder if needed, applies the password only for encrypted
 * archives, and extracts every entry.
 */
package com.seldalia.common.util;

import android.os.Environment;

import java.io.File;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;

public class FileUtil {
    public static void unZip(String zipFilePath, String descFilePath, String password) throws
            ZipException {
        ZipFile zipFile = new ZipFile(zipFilePath);
        // Entry names are decoded as UTF-8 so non-ASCII file names come out intact.
        zipFile.setFileNameCharset("UTF-8");
        // An invalid archive throws before the destination folder is created.
        if (!zipFile.isValidZipFile()) {
            throw new ZipException("压缩文件不合法，可能已经损坏！");
        }
        File descFile = new File(descFilePath);
        if (!descFile.exists()) {
            descFile.mkdirs();
        }
        if (zipFile.isEncrypted()) {
            // The password is only read for encrypted archives, so a plain zip can be passed a
            // null password.
            zipFile.setPassword(password.toCharArray());
        }
        zipFile.extractAll(descFilePath);
    }

    public static File createDownloadFile(String fileName) {
        // Only builds the path; no file is created on disk.
        return new File(Environment.getExternalStoragePublicDirectory(Environment
                .DIRECTORY_DOWNLOADS), fileName);
    }
}
