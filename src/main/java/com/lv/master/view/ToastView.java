/*
 * Shows a toast built from a custom layout, placed in the middle of the screen, with a text and an
 * image view. Each static helper only constructs a ToastView, and the constructor does all of the
 * inflating, filling and showing. The error variant swaps in an error icon. The others keep
 * whatever image the layout defines.
 */
package com.lv.master.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lv.master.R;
import com.lv.master.utils.Utils;

public class ToastView {

    /**
     * 普通的showToast 显示一段时间长度
     */
    public static void show(String info) {
        new ToastView(info, Toast.LENGTH_SHORT, false);
    }

    public static void showError(String info) {
        new ToastView(info, Toast.LENGTH_SHORT, true);
    }

    /**
     * 简单处理toast信息  显示一段时间长度
     */
    public static void showShort(String info) {
        new ToastView(info, Toast.LENGTH_SHORT, false);
    }

    /**
     * 简单处理toast信息  长消失
     */
    public static void showLong(String info) {
        new ToastView(info, Toast.LENGTH_LONG, false);
    }

    public ToastView(String info, int timeLength, boolean error) {
        // The context comes from Utils, so callers never pass one. The view is inflated with no
        // parent because the toast owns it.
        Context context = Utils.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.layout_toast_default, null);
        ImageView img = view.findViewById(R.id.iv_toast_image);
        TextView toastInfo = view.findViewById(R.id.tv_toast_text);
        toastInfo.setText(info);
        if (error) {
            img.setImageResource(R.mipmap.icon_toast_error);
        }
        Toast toast = new Toast(context);
        toast.setDuration(timeLength);
        toast.setView(view);
        // CENTER with zero offsets replaces the default position near the bottom of the screen.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();

    }
}
