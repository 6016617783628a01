package com.lv.master.utils.photo;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.File;

public class FileProviderCompat {
    /**
     * 获取适用的 fileProvider 配置
     *
     * @param context 上下文
     * @param file    文件
     * @return URI
     */
    public static Uri getUriForFile(Context context, File file) {
        return Uri.fromFile(file);
    }

    /**
     * 获取适用的 fileProvider 配置
     *
     * @param context 上下文
     * @param file    文件
     * @return URI
     */
    public static Uri getUriForFile24(Context context, File file) {
        Log.e("file", "aa");
        // The authority is the package name plus ".fileprovider", so it must match the
        // FileProvider declared for this package, or getUriForFile fails.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }

    /**
     * setDataAndType的兼容实现
     */
    public static void setDataAndType(Intent intent, Uri uri, String type, boolean writeAble) {
        intent.setDataAndType(uri, type);
        // Grant flags are added only from API 24 on; read access is always granted there, and
        // write access only when writeAble is true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (writeAble) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        }
    }
}
