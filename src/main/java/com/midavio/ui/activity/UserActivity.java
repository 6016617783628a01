/*
 * Static text screen: a white status bar, a title with the back button shown, and tvUser filled
 * from a string resource, with tvUser bound by UserActivity_ViewBinding.
 */
package com.midavio.ui.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.midavio.R;
import com.lv.master.base.MBaseActivity;

public class UserActivity extends MBaseActivity {

    @BindView(R.id.tv_user)
    TextView tvUser;

    @Override
    public void initView() {
        super.initView();
        setStatusBar(R.color.white);
        setTitleText(getResources().getString(R.string.user_title));
        setTitleLeftVisible(true);
        tvUser.setText(getResources().getString(R.string.user));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user;
    }
}
