/*
 * Sends WeChat login and image-share requests through the open SDK. Each call builds and registers
 * a fresh IWXAPI with APP_ID, then hands the request to WeChat; no result is returned here.
 */
package com.midavio.constant;

import android.app.Activity;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信登录与分享。微信的回答到 com.midavio.wxapi.WXEntryActivity。
 */
public class ApiWeiXin {

    public static final String APP_ID = Constants.RELEASE_APPID;

    /**
     * 缩略图宽度（像素），微信要求缩略图不超过 32KB
     */
    private static final int THUMB_WIDTH = 100;

    private static IWXAPI getApi(Activity activity) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, APP_ID, true);
        // Registration is repeated on every call because each method creates its own IWXAPI.
        api.registerApp(APP_ID);
        return api;
    }

    /**
     * 微信授权登录，授权码在 WXEntryActivity 中换取登录信息
     */
    public static void wxLogin(Activity activity) {
        SendAuth.Req req = new SendAuth.Req();
        // This scope asks WeChat for the user's profile along with the auth code.
        req.scope = "snsapi_userinfo";
        getApi(activity).sendReq(req);
    }

    /**
     * 分享图片：isSession 为 true 分享给微信好友，false 分享到朋友圈。
     * 图片以 bitmap 发送，imgUrl 是它的地址。
     */
    public static void wxSharePic(Activity activity, String title, boolean isSession, Bitmap bitmap, String imgUrl) {
        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bitmap));
        msg.title = title;
        // Keeps the aspect ratio with integer division: a 1080x1920 bitmap gives a thumbnail of
        // 100x177.
        int thumbHeight = THUMB_WIDTH * bitmap.getHeight() / bitmap.getWidth();
        msg.setThumbImage(Bitmap.createScaledBitmap(bitmap, THUMB_WIDTH, thumbHeight, true));

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The millisecond timestamp gives each share its own transaction id, and the "img" prefix
        // marks the kind of request.
        req.transaction = "img" + System.currentTimeMillis();
        req.message = msg;
        // Session sends to a chat; Timeline posts to Moments.
        req.scene = isSession ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        getApi(activity).sendReq(req);
    }
}
