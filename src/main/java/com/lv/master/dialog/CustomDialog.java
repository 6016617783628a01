/*
 * Loading dialog shown as a translucent square window one third of the screen wide. One
 * constructor shows only the loading layout; the other also shows a message text.
 */
package com.lv.master.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.lv.master.R;

public class CustomDialog extends Dialog {

    /**
     * Uses the LoadingDialog style and sets no content, so onCreate inflates the loading layout
     * itself on first show.
     */
    public CustomDialog(Context context) {
        super(context, R.style.LoadingDialog);
    }

    /**
     * Inflates the layout now and makes the message text visible, so onCreate finds tv_toast and
     * keeps this view.
     */
    public CustomDialog(Context context, String msg) {
        super(context, R.style.MyDialogStyle);
        View view = View.inflate(context, R.layout.dialog_loading, null);
        TextView tv = view.findViewById(R.id.tv_toast);
        tv.setVisibility(View.VISIBLE);
        tv.setText(msg);
        setContentView(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The message constructor has already set this layout with its text.
        if (findViewById(R.id.tv_toast) == null) {
            setContentView(R.layout.dialog_loading);
        }

        // Example: a display 1080 pixels wide gives a 360 by 360 window at 30% opacity, because
        // the height is copied from the width.
        int screenWidth =  getWindow().getWindowManager().getDefaultDisplay().getWidth();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = 0.3f;
        layoutParams.width = screenWidth /3;
        layoutParams.height=layoutParams.width;
        getWindow().setAttributes(layoutParams);
    }
}
