package com.midavio.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.midavio.R;

/**
 * 类描述：退出登录确认弹窗
 */
public class LogoutConfirmDialog extends Dialog {

    public interface OnButtonClickListener {
        void onButtonClick();
    }

    private OnButtonClickListener onButtonClickListener;

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    private Context context;

    public LogoutConfirmDialog(Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_logout_confirm, null);
        setContentView(view);

        view.findViewById(R.id.bt_logout_confirm).setOnClickListener(v -> {
            dismiss();
            if (onButtonClickListener != null)
                onButtonClickListener.onButtonClick();
        });

        view.findViewById(R.id.bt_logout_cancel).setOnClickListener(v -> dismiss());

        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
        params.width = (int) (widthPixels * 0.8);
        window.setAttributes(params);
    }
}
