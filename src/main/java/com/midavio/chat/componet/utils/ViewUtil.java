/*
 * Converts between pixels and density-independent pixels using the system display metrics, and
 * gives a view a zero-width weighted slot in a LinearLayout.
 */
package com.midavio.chat.componet.utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;

public final class ViewUtil {
    public static float pxToDp(float px) {
        float densityDpi = Resources.getSystem().getDisplayMetrics().densityDpi;
        // The scale is densityDpi over DENSITY_DEFAULT (160). For example, at 320 dpi the scale is
        // 2, so 100 px becomes 50 dp.
        return px / (densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }

    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static View formatViewWeight(View view, float weight) {
        if (view != null) {
            // A width of 0 with MATCH_PARENT height makes the parent share its width by weight; a
            // null view is returned unchanged.
            view.setLayoutParams(new LinearLayout.LayoutParams(
                    0, LinearLayout.LayoutParams.MATCH_PARENT, weight));
        }

        return view;
    }
}
