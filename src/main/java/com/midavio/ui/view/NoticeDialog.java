/*
 * Shows the home notice text given to the constructor, with one button that closes it.
 */
package com.midavio.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.midavio.R;

/**
 * 类描述：首页公告弹窗
 */
public class NoticeDialog extends ButtonDialog {

    private String mContent;

    public NoticeDialog(Context context, String content) {
        super(context);
        // Kept until onCreate, where the views exist.
        mContent = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = setContent(R.layout.dialog_notice);
        TextView tvContent = view.findViewById(R.id.tv_notice_content);
        tvContent.setText(mContent);
        // Only dismisses; this dialog never calls the base listener.
        view.findViewById(R.id.bt_notice_confirm).setOnClickListener(v -> dismiss());
    }
}
