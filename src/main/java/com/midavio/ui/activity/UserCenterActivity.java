/*
 * Shows a user's profile for a given id: start puts the id into the intent, getIntentData reads it
 * into mGameId, initView prints it and attaches an empty game grid adapter, and doHttp fetches the
 * user info for that id. The response fills the name, avatar and grid, so initView must have run
 * before the callback, or adapter is still null.
 */
package com.midavio.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.midavio.R;
import com.midavio.constant.Api;
import com.midavio.entity.UserInfo;
import com.midavio.ui.adapter.UserCenterGameAdapter;
import com.midavio.ui.view.TintBar;
import com.lv.master.base.MBaseActivity;
import com.lv.ui.view.CornerImageView;

public class UserCenterActivity extends MBaseActivity {

    /**
     * Intent extra key shared by start and getIntentData; both must use it for the id to arrive.
     */
    private static String GAME_ID = "GAME_ID";
    @BindView(R.id.tv_usercenter_name)
    TextView tvUsercenterName;
    @BindView(R.id.tv_usercenter_id)
    TextView tvUsercenterId;
    @BindView(R.id.gv_usercenter)
    GridView gvUsercenter;
    @BindView(R.id.iv_usercenter)
    CornerImageView ivUsercenter;
    private UserCenterGameAdapter adapter;
    private String mGameId;

    public static void start(Context context, String id) {
        Intent intent = new Intent(context, UserCenterActivity.class);
        intent.putExtra(GAME_ID, id);
        context.startActivity(intent);
    }

    @Override
    public void setTitleVisible() {
        super.setTitleVisible();
        setTitleViewShow(false);
    }

    @Override
    public void initView() {
        super.initView();
        TintBar.makeStatusBarTransparent(this);
        findViewById(R.id.iv_usercenter_back).setOnClickListener(v -> finish());
        // Relies on getIntentData having set mGameId already; a missing extra leaves it null.
        tvUsercenterId.setText(mGameId);
        adapter = new UserCenterGameAdapter(this);
        gvUsercenter.setAdapter(adapter);
    }

    @Override
    public void doHttp() {
        super.doHttp();
        Api.getInstance().getUserInfo(this, (code, obj) -> {
            UserInfo userInfo = (UserInfo) obj;
            // A null reply or null data leaves the screen as initView set it, with no error shown.
            if (userInfo != null && userInfo.getData() != null) {
                tvUsercenterName.setText(userInfo.getData().getNickname());
                Glide.with(this).load(userInfo.getData().getHeadImgUrl()).into(ivUsercenter);
                // The friend game list goes to the adapter first, and update then refreshes the
                // grid.
                adapter.appendToList(userInfo.getData().getFriendOftenPlayGameList(), true);
                adapter.update();
            }
        }, mGameId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_center;
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
        mGameId = getIntent().getStringExtra(GAME_ID);
    }
}
