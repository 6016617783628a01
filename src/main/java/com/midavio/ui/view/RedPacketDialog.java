/*
 * Shows the first-login red packet dialog; its confirm button closes it and then tells the
 * listener.
 */
package com.midavio.ui.view;

import android.content.Context;
import android.os.Bundle;

import com.midavio.R;
import com.midavio.entity.InvitePerson;

/**
 * 类描述：首次登录的红包领取弹窗
 */
public class RedPacketDialog extends ButtonDialog {

    public RedPacketDialog(Context context, InvitePerson invitePerson) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dismissed before onButtonClick, so the listener's work starts after the dialog is
        // already closing.
        setContent(R.layout.dialog_red_packet).findViewById(R.id.bt_red_packet_confirm)
                .setOnClickListener(v -> {
                    dismiss();
                    onButtonClick();
                });
    }
}
