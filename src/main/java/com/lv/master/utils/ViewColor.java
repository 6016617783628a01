/*
 * Returns the status bar height in pixels from the system dimension resource, or 0 when that
 * resource cannot be found.
 */
package com.lv.master.utils;

import android.content.Context;

public class ViewColor {

    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when there is no such resource.
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
