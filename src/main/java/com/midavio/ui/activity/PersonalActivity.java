/*
 * Shows a fixed personal-info screen: white status bar, a titled header with a back button, and a
 * fixed personal string in its one bound TextView.
 */
package com.midavio.ui.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.midavio.R;
import com.lv.master.base.MBaseActivity;

public class PersonalActivity extends MBaseActivity {

    @BindView(R.id.tv_user)
    TextView tvUser;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user;
    }

    @Override
    public void initView() {
        super.initView();
        setStatusBar(R.color.white);
        setTitleText(getResources().getString(R.string.personal_title));
        setTitleLeftVisible(true);
        tvUser.setText(getResources().getString(R.string.personal));


    }
}
