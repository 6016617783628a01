/*
 * Confirm dialog with two buttons, of which only the confirm button reaches the listener.
 */
package com.midavio.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.midavio.R;

/**
 * 类描述：退出登录确认弹窗
 */
public class LogoutConfirmDialog extends ButtonDialog {

    public LogoutConfirmDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = setContent(R.layout.dialog_logout_confirm);
        view.findViewById(R.id.bt_logout_confirm).setOnClickListener(v -> {
            // Dismissed first, so the listener runs once the dialog is already closing.
            dismiss();
            onButtonClick();
        });
        // Cancel closes the dialog without any callback.
        view.findViewById(R.id.bt_logout_cancel).setOnClickListener(v -> dismiss());
    }
}
