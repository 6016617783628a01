/*
 * Builds the Mine tab: initView reads the avatar URL and nickname from SpHelper once and wires
 * each row to open its screen. The status bar is made white in onViewCreated, and again whenever
 * the tab is shown after being hidden, because showing a hidden fragment calls onHiddenChanged,
 * not onViewCreated.
 */
package com.midavio.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.midavio.R;
import com.midavio.db.SpHelper;
import com.midavio.ui.activity.AboutActivity;
import com.midavio.ui.activity.CoinInfoActivity;
import com.midavio.ui.activity.SettingActivity;
import com.midavio.ui.activity.SuggestActivity;
import com.midavio.ui.activity.WalletActivity;
import com.lv.master.base.MBaseFragment;

/**
 * Mine tab: the player's avatar and nickname from SpHelper, and one row per screen it opens.
 */
public class MyFragment extends MBaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        ImageView ivMyHead = view.findViewById(R.id.iv_my_head);
        TextView tvMyName = view.findViewById(R.id.tv_my_name);
        // These values are read only here, so a name or avatar changed later appears only once the
        // view is built again.
        Glide.with(getActivity()).load(SpHelper.getInstance().getHeadImgUrl()).into(ivMyHead);
        tvMyName.setText(SpHelper.getInstance().getNickName());

        // Each row opens one screen, and the five listeners share no state.
        view.findViewById(R.id.tv_my_wallet).setOnClickListener(v -> startActivityForName(WalletActivity.class));
        view.findViewById(R.id.tv_my_coin).setOnClickListener(v -> startActivityForName(CoinInfoActivity.class));
        view.findViewById(R.id.tv_my_setting).setOnClickListener(v -> startActivityForName(SettingActivity.class));
        view.findViewById(R.id.tv_my_about).setOnClickListener(v -> startActivityForName(AboutActivity.class));
        view.findViewById(R.id.tv_my_suggest).setOnClickListener(v -> startActivityForName(SuggestActivity.class));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setStatusBarColor(R.color.white, true);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only on showing, because another tab may set its own color while this one is hidden.
        if (!hidden) {
            setStatusBarColor(R.color.white, true);
        }
    }
}
