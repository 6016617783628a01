/*
 * Builds every server request of the app as a RequestBuilder carrying the calling context, url
 * path, success callback, the entity class the answer is parsed into, and GET or POST. GET calls
 * go through get(), which submits the request at once. POST calls go through post(), which returns
 * the builder so a caller can add isLogin or a fail callback before handing it to addRequest. List
 * calls carry paging from page() or a lastId cursor.
 */
package com.midavio.constant;

import android.content.Context;
import android.os.Build;

import com.midavio.entity.AppVersion;
import com.midavio.entity.CashoutRecordList;
import com.midavio.entity.CashoutSetting;
import com.midavio.entity.CheckBindPhone;
import com.midavio.entity.Coin;
import com.midavio.entity.CoinInfoList;
import com.midavio.entity.DividendInviteList;
import com.midavio.entity.DividendOverview;
import com.midavio.entity.GameList;
import com.midavio.entity.GamerInfo;
import com.midavio.entity.InvitePerson;
import com.midavio.entity.LoginInfo;
import com.midavio.entity.RankingList;
import com.midavio.entity.Response;
import com.midavio.entity.ShareImage;
import com.midavio.entity.UserInfo;
import com.lv.master.base.BaseApi;
import com.lv.master.minterface.IRequestBack;
import com.lv.master.minterface.IRequestBackFail;
import com.lv.master.net.DataBuilder;
import com.lv.master.net.HttpType;
import com.lv.master.net.RequestBuilder;
import com.lv.master.net.UrlBuilder;
import com.lv.master.utils.ToastUtils;

/**
 * Singleton for the app's server calls, each under ConstantsMaster.SERVER_BASE_URL. Paged lists
 * ask for page pageNo (0 first) of PAGE_SIZE items.
 */
public class Api extends BaseApi {

    /**
     * Items per page for every paged call and for the friends list.
     */
    private static final int PAGE_SIZE = 10;

    /**
     * The holder class is loaded only on first use, so the instance is created on the first call,
     * and the JVM's class initialisation makes that creation happen once.
     */
    public static Api getInstance() {
        return ApiHolder.instance;
    }

    private static class ApiHolder {
        private static Api instance = new Api();
    }

    /**
     * The request is submitted at once, with no fail callback; callers that need one build the
     * request through post() or RequestBuilder directly.
     */
    private void get(Context context, String url, Class entity, IRequestBack requestBack) {
        addRequest(new RequestBuilder()
                .context(context)
                .callBackSuccess(requestBack)
                .url(url)
                .entity(entity)
                .httpType(HttpType.GET));
    }

    /**
     * Only builds the request; nothing is sent until the result is passed to addRequest.
     * data.build() runs here, so the DataBuilder must be complete before this call.
     */
    private RequestBuilder post(Context context, String url, DataBuilder data, Class entity, IRequestBack requestBack) {
        return new RequestBuilder()
                .context(context)
                .callBackSuccess(requestBack)
                .url(url)
                .postData(data.build())
                .entity(entity)
                .httpType(HttpType.POST);
    }

    /**
     * Adds pageNo and pageSize to the path through UrlBuilder: page 2 of "/coin/records" asks for
     * items 20 to 29, since pages start at 0 and PAGE_SIZE is 10.
     */
    private String page(String path, int pageNo) {
        return new UrlBuilder(path).add("pageNo", pageNo).add("pageSize", PAGE_SIZE).toString();
    }

    /**
     * Called before login too, so the server answers it without a token.
     */
    public void checkUpdate(Context context, IRequestBack requestBack) {
        get(context, "/app/version", AppVersion.class, requestBack);
    }

    /**
     * The WeChat auth code is exchanged for the player's token, name and avatar.
     */
    public void doWxLogin(Context context, String code, IRequestBack requestBack, IRequestBackFail requestBackFail) {
        // isLogin marks this as the login request, and failures go to the caller's fail callback
        // instead of being dropped.
        addRequest(post(context, "/identity/wx/login", new DataBuilder().add("code", code),
                LoginInfo.class, requestBack).isLogin(true).callBackFail(requestBackFail));
    }

    /**
     * The type value is passed through unchanged as the "type" query parameter.
     */
    public void getGameList(Context context, String type, IRequestBack requestBack) {
        get(context, new UrlBuilder("/game/list").add("type", type).toString(), GameList.class, requestBack);
    }

    /**
     * The coin balance is parsed into Coin.
     */
    public void getCoin(Context context, IRequestBack requestBack) {
        get(context, "/coin", Coin.class, requestBack);
    }

    /**
     * Reads the current player's profile into GamerInfo.
     */
    public void getGamerInfo(Context context, IRequestBack requestBack) {
        get(context, "/gamer/info", GamerInfo.class, requestBack);
    }

    /**
     * type "1" sums today's dividends only, "" all of them.
     */
    public void getDividendOverview(Context context, IRequestBack requestBack, String type) {
        get(context, new UrlBuilder("/dividend/overview").add("type", type).toString(),
                DividendOverview.class, requestBack);
    }

    /**
     * The answer is parsed into the generic Response entity.
     */
    public void getHighTask(Context context, IRequestBack requestBack) {
        get(context, "/task/high", Response.class, requestBack);
    }

    /**
     * Reports which player started which game; both ids are sent as form values.
     */
    public void doGameStart(Context context, IRequestBack requestBack, String gamerId, String gameId) {
        addRequest(post(context, "/game/start", new DataBuilder().add("gamerId", gamerId).add("gameId", gameId),
                Response.class, requestBack));
    }

    /**
     * Reads the current player's inviter into InvitePerson.
     */
    public void getInvitePerson(Context context, IRequestBack requestBack) {
        get(context, "/invite/person", InvitePerson.class, requestBack);
    }

    /**
     * lastId "" asks for the first friends, otherwise for those after that id.
     */
    public void getInviteList(Context context, IRequestBack requestBack, String lastId) {
        get(context, new UrlBuilder("/invite/list").add("lastId", lastId).add("pageSize", PAGE_SIZE).toString(),
                DividendInviteList.class, requestBack);
    }

    /**
     * Sends the phone's brand, model and Android release from Build together with the player id.
     */
    public void postDeviceInfo(Context context, IRequestBack requestBack, String gamerId) {
        addRequest(post(context, "/gamer/device", new DataBuilder().add("gamerId", gamerId)
                .add("brand", Build.BRAND).add("model", Build.MODEL).add("osVersion", Build.VERSION.RELEASE),
                Response.class, requestBack));
    }

    /**
     * Reads the cash-out options into CashoutSetting.
     */
    public void getCashoutSetting(Context context, IRequestBack requestBack) {
        get(context, "/cashout/setting", CashoutSetting.class, requestBack);
    }

    /**
     * Tells whether the player already has a bound phone number.
     */
    public void checkBindPhone(Context context, IRequestBack requestBack) {
        get(context, "/gamer/phone", CheckBindPhone.class, requestBack);
    }

    /**
     * amount is in yuan.
     */
    public void doCashOut(Context context, IRequestBack requestBack, IRequestBackFail requestBackFail, double amount) {
        // The caller's fail callback receives refusals, such as an amount the server does not
        // accept. With 10000 coins per yuan, as MathUtils uses, 25000 coins would be sent as 2.5.
        addRequest(post(context, "/cashout", new DataBuilder().add("amount", amount), Response.class, requestBack)
                .callBackFail(requestBackFail));
    }

    /**
     * Asks the server to text a code to the number; only success is reported back.
     */
    public void getCode(Context context, String mobile, IRequestBack requestBack) {
        // The same mobile value must then go to doBindPhone along with the code typed by the user.
        addRequest(post(context, "/sms/code", new DataBuilder().add("mobile", mobile), Response.class, requestBack));
    }

    /**
     * A refused code comes back as the fail callback; its message is shown.
     */
    public void doBindPhone(Context context, IRequestBack requestBack, String code, String mobile) {
        // The fail callback ignores the url and shows the server's message as a toast.
        addRequest(post(context, "/gamer/phone/bind", new DataBuilder().add("code", code).add("mobile", mobile),
                Response.class, requestBack).callBackFail((url, msg) -> ToastUtils.showShort(msg)));
    }

    /**
     * An empty DataBuilder still sends a POST, just with no form fields.
     */
    public void doLogout(Context context, IRequestBack requestBack) {
        addRequest(post(context, "/gamer/logout", new DataBuilder(), Response.class, requestBack));
    }

    /**
     * Reads the invite share image data into ShareImage.
     */
    public void getShareImg(Context context, IRequestBack requestBack) {
        get(context, "/invite/share-image", ShareImage.class, requestBack);
    }

    /**
     * The feedback text is sent as the "content" form field.
     */
    public void doSuggest(Context context, String content, IRequestBack requestBack) {
        addRequest(post(context, "/suggest", new DataBuilder().add("content", content), Response.class, requestBack));
    }

    /**
     * gamerId picks the player whose profile is read.
     */
    public void getUserInfo(Context context, IRequestBack requestBack, String gamerId) {
        get(context, new UrlBuilder("/gamer/user").add("gamerId", gamerId).toString(), UserInfo.class, requestBack);
    }

    /**
     * Coin history, one page of PAGE_SIZE entries per call.
     */
    public void getCoinInfoList(Context context, IRequestBack requestBack, int pageNo) {
        get(context, page("/coin/records", pageNo), CoinInfoList.class, requestBack);
    }

    /**
     * Cash-out history, paged like the coin records.
     */
    public void getCashoutRecord(Context context, IRequestBack requestBack, int pageNo) {
        get(context, page("/cashout/records", pageNo), CashoutRecordList.class, requestBack);
    }

    /**
     * Dividend ranking, paged the same way and parsed into RankingList.
     */
    public void getDividendInfoList(Context context, IRequestBack requestBack, int pageNo) {
        get(context, page("/dividend/ranking", pageNo), RankingList.class, requestBack);
    }

    /**
     * sign is SHA256(MD5(gamerId) + ":" + nonce); params are the game's ad params as JSON text.
     */
    public void doGameResult(Context context, IRequestBack requestBack, int reward, String nonce, String sign, String params) {
        // With EncryptUtil, sign is getSHA256(getMd5(gamerId) + ":" + nonce), both as lower-case
        // hex. reward is sent as an int and the rest as text.
        addRequest(post(context, "/game/result", new DataBuilder().add("reward", reward).add("nonce", nonce)
                .add("sign", sign).add("params", params), Response.class, requestBack));
    }

}
