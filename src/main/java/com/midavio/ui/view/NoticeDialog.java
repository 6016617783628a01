package com.midavio.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.midavio.R;

/**
 * 类描述：首页公告弹窗
 */
public class NoticeDialog extends Dialog {

    private Context context;
    private String mContent;

    public NoticeDialog(Context context, String content) {
        super(context, R.style.DialogStyle);
        this.context = context;
        mContent = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_notice, null);
        setContentView(view);
        TextView tvContent = view.findViewById(R.id.tv_notice_content);
        tvContent.setText(mContent);

        view.findViewById(R.id.bt_notice_confirm).setOnClickListener(v -> dismiss());

        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
        params.width = (int) (widthPixels * 0.8);
        window.setAttributes(params);
    }
}
