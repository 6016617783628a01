/*
 * Receives the WeChat SDK's answers. A successful authorization code is exchanged through
 * Api.doWxLogin; on success the token, nickname and avatar go to SpHelper, the activities
 * ActivityManager tracks are closed and MainActivity starts. A successful share posts
 * WXShareSuccessEvent. Every other answer, and a failed login, just finishes this activity.
 */
package com.midavio.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.midavio.constant.Api;
import com.midavio.constant.ApiWeiXin;
import com.midavio.db.SpHelper;
import com.midavio.entity.LoginInfo;
import com.midavio.event.WXShareSuccessEvent;
import com.midavio.ui.activity.MainActivity;
import com.lv.master.manager.ActivityManager;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信的回答：登录授权码换取登录信息后进入首页；分享成功发出 WXShareSuccessEvent。
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, ApiWeiXin.APP_ID, true);
        // The SDK reads the intent and calls onReq or onResp on this handler.
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaced so that a later getIntent sees the newest answer when the activity is reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Canceled or denied logins skip this branch and end at the finish call below.
        if (baseResp instanceof SendAuth.Resp && baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            String code = ((SendAuth.Resp) baseResp).code;
            Api.getInstance().doWxLogin(this, code, (msg, data) -> {
                LoginInfo loginInfo = (LoginInfo) data;
                SpHelper.getInstance().putToken(loginInfo.getData().getToken());
                SpHelper.getInstance().putNickName(loginInfo.getData().getNickName());
                SpHelper.getInstance().putHeadImgUrl(loginInfo.getData().getHeadImgUrl());
                // 关闭登录页后进入首页
                ActivityManager.getAppManager().finishAllActivity();
                startActivity(new Intent(this, MainActivity.class));
                finish();
            }, (url, msg) -> finish());
            // Returns without finishing: the activity must stay open until one of the login
            // callbacks finishes it.
            return;
        }
        if (baseResp instanceof SendMessageToWX.Resp && baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventBus.getDefault().post(new WXShareSuccessEvent());
        }
        finish();
    }
}
