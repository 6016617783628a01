/*
 * Shows the installed app version on an about screen, opens UserActivity or PersonalActivity from
 * two links, and checks for updates when asked. Tapping the version row asks Api for the latest
 * AppVersion. The callback then either opens an UpdateDialog with the download URL and force flag,
 * or shows a short toast when nothing newer is available.
 */
package com.midavio.ui.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.midavio.R;
import com.midavio.constant.Api;
import com.midavio.entity.AppVersion;
import com.midavio.ui.view.UpdateDialog;
import com.lv.master.base.MBaseActivity;
import com.lv.master.utils.ToastUtils;
import com.lv.master.utils.UpdateUtil;

public class AboutActivity extends MBaseActivity {


    @BindView(R.id.tv_about_version_code)
    TextView tvAboutVersionCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initView() {
        super.initView();
        setStatusBar(R.color.white);
        setTitleText(getResources().getString(R.string.about));
        setTitleLeftVisible(true);
        // The version name is read from the installed package through UpdateUtil, not from the
        // server.
        tvAboutVersionCode.setText(UpdateUtil.getAppVersionName(this));

        findViewById(R.id.tv_about_user).setOnClickListener(v -> {
            startActivityForName(UserActivity.class);
        });
        findViewById(R.id.tv_about_personal).setOnClickListener(v -> {
            startActivityForName(PersonalActivity.class);
        });
        findViewById(R.id.rl_about_version_check).setOnClickListener(v -> {
            checkUpdate();
        });
    }

    private void checkUpdate() {
        Api.getInstance().checkUpdate(this, (code, result) -> {
            AppVersion appVersion = (AppVersion) result;
            // Only isAvailable decides between dialog and toast; the force flag is passed on for
            // the dialog to handle.
            if (appVersion.getData().isAvailable()){
                initUpdateDialog(appVersion.getData().getUrl(), appVersion.getData().isForceUpdate());
            }
            else {
                ToastUtils.showShort("没有新的版本哦");
            }
        });
    }

    private void initUpdateDialog(String updateUrl, boolean isForceUpdate) {
        final UpdateDialog updateDialog = new UpdateDialog(this, isForceUpdate, updateUrl);
        updateDialog.show();
        // Outside taps are disabled, so the dialog closes only through its cancel button, which
        // dismisses it.
        updateDialog.setCanceledOnTouchOutside(false);
        updateDialog.setOnButtonClickListener(new UpdateDialog.OnButtonClickListener() {
            @Override
            public void onCancelClickListener() {
                updateDialog.dismiss();
            }

            @Override
            public void onConfirmClickListener() {

            }
        });
    }
}
