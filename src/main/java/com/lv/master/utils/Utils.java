package com.lv.master.utils;

import android.content.Context;

/**
 * Holds the application context, set once by the Application.
 */
public class Utils {
    private static Context context;

    public static void init(Context context) {
        Utils.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
