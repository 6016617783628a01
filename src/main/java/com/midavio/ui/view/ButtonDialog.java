/*
 * Base of the app's dialogs: subclasses call setContent from onCreate to show a layout 80% of the
 * screen wide. They call onButtonClick when their button is pressed, which forwards to the
 * listener the caller set.
 */
package com.midavio.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.midavio.R;

/**
 * 类描述：弹窗基类：内容布局占屏宽 80%，按钮回调由调用方设置
 */
public abstract class ButtonDialog extends Dialog {

    public interface OnButtonClickListener {
        void onButtonClick();
    }

    private OnButtonClickListener onButtonClickListener;

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    public ButtonDialog(Context context) {
        super(context, R.style.DialogStyle);
    }

    /**
     * Shows the layout as the dialog's content, 80% of the screen wide, and returns it.
     */
    protected View setContent(int layoutId) {
        // Inflated without a parent, so the layout's own root size is dropped; the width is set on
        // the window below instead.
        View view = LayoutInflater.from(getContext()).inflate(layoutId, null);
        setContentView(view);
        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        int widthPixels = getContext().getResources().getDisplayMetrics().widthPixels;
        // On a 1080-pixel-wide screen: 1080 × 0.8 = 864 pixels, truncated by the cast.
        params.width = (int) (widthPixels * 0.8);
        window.setAttributes(params);
        return view;
    }

    protected void onButtonClick() {
        // Does nothing when no listener was set.
        if (onButtonClickListener != null)
            onButtonClickListener.onButtonClick();
    }
}
