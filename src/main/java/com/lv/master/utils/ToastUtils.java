/*
 * Shows a short toast through the application context held by Utils, which must be set before the
 * first call.
 */
package com.lv.master.utils;

import android.widget.Toast;

public class ToastUtils {

    public static void showShort(String msg) {
        Toast.makeText(Utils.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
