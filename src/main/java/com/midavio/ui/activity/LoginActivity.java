/*
 * Shows a login screen with the title bar hidden, a WeChat login button, and links that open
 * UserActivity and PersonalActivity.
 */
package com.midavio.ui.activity;

import com.midavio.R;
import com.midavio.constant.ApiWeiXin;
import com.lv.master.base.MBaseActivity;
import com.tencent.mm.opensdk.openapi.IWXAPI;

public class LoginActivity extends MBaseActivity {

    private IWXAPI iwxapi;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }


    @Override
    public void initView() {
        super.initView();
        findViewById(R.id.bt_login_wechat).setOnClickListener(v -> {
            // Login is handed to ApiWeiXin.wxLogin with this activity; its result is not handled
            // in this class.
            ApiWeiXin.wxLogin(this);
        });

        findViewById(R.id.tv_login_user).setOnClickListener(v -> {
            startActivityForName(UserActivity.class);
        });
        findViewById(R.id.tv_login_personal).setOnClickListener(v -> {
            startActivityForName(PersonalActivity.class);
        });
    }

    @Override
    public void setTitleVisible() {
        // Runs the base setup first, then hides the title view for this screen.
        super.setTitleVisible();
        setTitleViewShow(false);
    }

    private void goToMain() {
        startActivityForName(MainActivity.class);
        finish();
    }

}
