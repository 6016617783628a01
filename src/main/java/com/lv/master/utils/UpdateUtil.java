/*
 * Helpers for app updates: opening the package installer on a downloaded apk through a
 * FileProvider uri, and reading the app's version name.
 */
package com.lv.master.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.lv.master.utils.photo.FileProviderCompat;

import java.io.File;

public class UpdateUtil {

    /**
     * Opens the package installer on the downloaded apk, shared through the FileProvider with the
     * given authority.
     */
    public static void install(Context context, String filePath, String authority) {
        // getUriForFile throws IllegalArgumentException when the file lies outside the paths set
        // up for that provider authority.
        Uri uri = FileProvider.getUriForFile(context, authority, new File(filePath));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets the installer start from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        FileProviderCompat.setDataAndType(intent, uri, "application/vnd.android.package-archive", false);
        context.startActivity(intent);
    }

    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An empty string is returned when the package cannot be found.
            return "";
        }
    }
}
