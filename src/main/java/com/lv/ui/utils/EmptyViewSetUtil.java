/*
 * Fills an empty-state layout: a resource id of 0 hides its image, any other id shows that
 * drawable, and the text is always set.
 */
package com.lv.ui.utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lv.ui.R;

public class EmptyViewSetUtil {

    public static void setEmptyView(View layout, int id, String content) {
        ImageView img = layout.findViewById(R.id.iv_empty_img);
        if (id == 0) {
            img.setVisibility(View.GONE);
        } else {
            img.setImageResource(id);
        }
        TextView text = layout.findViewById(R.id.tv_empty_text);
        text.setText(content);
    }
}
