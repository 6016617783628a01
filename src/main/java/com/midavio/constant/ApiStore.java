/*
 * Singleton that sends two POST requests to the store service through BaseApi.addRequest.
 * doStoreLogin posts the saved game id as openUserId to the login endpoint; getStoreLoginToken
 * posts an empty JSON object to the OAuth2 token endpoint, with all of its parameters in the query
 * string. Both parse the response as StoreToken and pass it to the given IRequestBack.
 */
package com.midavio.constant;

import android.content.Context;

import com.midavio.db.SpHelper;
import com.midavio.entity.StoreToken;
import com.lv.master.base.BaseApi;
import com.lv.master.minterface.IRequestBack;
import com.lv.master.net.DataBuilder;
import com.lv.master.net.HttpType;
import com.lv.master.net.RequestBuilder;

import org.json.JSONObject;

public class ApiStore extends BaseApi {


    /**
     * Read once when the class loads, so the system property must be set before ApiStore is first
     * used; when it's unset the built-in default host is used.
     */
    private static String STORE_HOST = System.getProperty("midavio.store", "https://dopen.weimob.com");
    /**
     * Built from STORE_HOST when the singleton is created.
     */
    private String serverUrl = STORE_HOST + "/api/1_0/janus/core/";


    public static ApiStore getInstance() {
        return ApiStoreHolder.instance;
    }

    public void doStoreLogin(Context context, IRequestBack requestBack) {
        String postData = new DataBuilder()
                .add("openUserId", SpHelper.getInstance().getGameId())
                .build();
        String loginUrl = serverUrl + "login?accesstoken=YOUR_ACCESS_TOKEN";
        addRequest(new RequestBuilder()
                .context(context)
                .callBackSuccess(requestBack)
                .serverUrl(loginUrl)
                .url("")
                .postData(postData)
                .entity(StoreToken.class)
                .httpType(HttpType.POST));
    }


    public void getStoreLoginToken(Context context, IRequestBack requestBack) {
        // The authorisation code, grant type, client credentials and redirect all travel in the
        // query string, so the body is just an empty JSON object.
        String loginUrl = STORE_HOST + "/fuwu/b/oauth2/token?code=YOUR_AUTH_CODE&grant_type=authorization_code&client_id=YOUR_CLIENT_ID&client_secret=YOUR_CLIENT_SECRET&redirect_uri=https://sj.qq.com/myapp/detail.htm?apkName=com.midavio";
        addRequest(new RequestBuilder()
                .context(context)
                .callBackSuccess(requestBack)
                .serverUrl(loginUrl)
                .url("")
                .postData(new JSONObject().toString())
                .entity(StoreToken.class)
                .httpType(HttpType.POST));
    }


    /**
     * The holder class creates the instance on the first getInstance call, through JVM class
     * initialisation.
     */
    private static class ApiStoreHolder {
        private static ApiStore instance = new ApiStore();
    }

}
