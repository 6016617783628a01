/*
 * Settings screen showing the bound phone, with entries for binding a phone and logging out.
 * doHttp fetches the bound number into the phone row, and a PhoneBindSuccessEvent from the bind
 * screen reruns it. The EventBus registration in init is paired with the unregister in onDestroy.
 */
package com.midavio.ui.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.midavio.R;
import com.midavio.constant.Api;
import com.midavio.db.SpHelper;
import com.midavio.entity.CheckBindPhone;
import com.midavio.entity.Response;
import com.midavio.event.PhoneBindSuccessEvent;
import com.midavio.ui.view.LogoutConfirmDialog;
import com.lv.master.base.MBaseActivity;
import com.lv.master.manager.ActivityManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingActivity extends MBaseActivity {


    @BindView(R.id.tv_setting_phone)
    TextView tvSettingPhone;

    @Override
    public void init() {
        super.init();
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {
        super.initView();
        setStatusBar(R.color.white);
        setTitleText(getResources().getString(R.string.setting));
        setTitleLeftVisible(true);
        findViewById(R.id.rl_setting_logout).setOnClickListener(v -> {
            LogoutConfirmDialog dialog = new LogoutConfirmDialog(this);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
            dialog.setOnButtonClickListener(() -> {
                // Runs only after the user confirms in the dialog. On code 0 it clears the stored
                // token, nickname and avatar URL, closes every tracked activity and opens the
                // login screen. Any other code leaves the user signed in with no message.
                Api.getInstance().doLogout(this, (msg, data) -> {
                    Response response = (Response) data;
                    if (response.getCode() == 0) {
                        SpHelper.getInstance().putToken("");
                        SpHelper.getInstance().putNickName("");
                        SpHelper.getInstance().putHeadImgUrl("");
                        ActivityManager.getAppManager().finishAllActivity();
                        startActivityForName(LoginActivity.class);
                        finish();
                    }
                });
            });
        });


        findViewById(R.id.rl_setting_bind).setOnClickListener(v -> {
            startActivityForName(PhoneBindActivity.class);
        });
    }

    @Override
    public void doHttp() {
        super.doHttp();
        Api.getInstance().checkBindPhone(this, (msg, data) -> {
            CheckBindPhone checkBindPhone = (CheckBindPhone) data;
            // A null mobile means no phone is bound yet, so a placeholder is shown; otherwise the
            // number is shown as returned.
            if (checkBindPhone.getData().getMobile() == null) {
                tvSettingPhone.setText("还没有绑定哦");
            } else {
                tvSettingPhone.setText(checkBindPhone.getData().getMobile());
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(PhoneBindSuccessEvent event) {
        // Rereads the binding after PhoneBindActivity succeeds, so the row is current when the
        // user returns.
        doHttp();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
