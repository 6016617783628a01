/*
 * Shows the cash-out notes dialog with a single confirm button.
 */
package com.midavio.ui.view;

import android.content.Context;
import android.os.Bundle;

import com.midavio.R;

/**
 * 类描述：提现说明弹窗
 */
public class CashoutShowDialog extends ButtonDialog {

    public CashoutShowDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The button doesn't dismiss the dialog, so the listener must close it.
        setContent(R.layout.dialog_cashout_show).findViewById(R.id.bt_cashout_show_confirm)
                .setOnClickListener(v -> onButtonClick());
    }
}
