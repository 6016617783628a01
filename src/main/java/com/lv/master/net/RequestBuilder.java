/*
 * Holds the settings of one request, set through chained calls and read by NetRequest on both the
 * worker and the handler thread. The full url is the server base plus the given path, and it is
 * recomputed whenever either one changes. The builder also stores the loading dialog, so each
 * request shows and dismisses its own.
 */
package com.lv.master.net;

import android.content.Context;

import com.lv.master.dialog.CustomDialog;
import com.lv.master.minterface.IRequestBack;
import com.lv.master.minterface.IRequestBackFail;

import java.util.Map;

public class RequestBuilder {
    /**
     * Used for the SharedPreferences token, the dialog, and 401 redirects. The redirect only
     * happens for an Activity.
     */
    public Context context;
    public int httpType;//请求类型
    String url;
    /**
     * The url as given, so a server set after it still applies.
     */
    String path;
    String serverUrl= ConstantsMaster.SERVER_BASE_URL;
    IRequestBack callBack;
    IRequestBackFail callBackFail;
    String dataString;
    /**
     * The flags are boxed Booleans that default to false, so a builder that never sets them shows
     * no dialog and sends the authorization header.
     */
    Boolean isDialog=false;
    Boolean isLogin=false;
    /**
     * When set, NetRequest hands success a Gson-parsed instance of this class instead of the raw
     * body.
     */
    Class javabean = null;
    Map<String, String> files;
    /**
     * This request's loading dialog, shown and dismissed by NetRequest.
     */
    CustomDialog customDialog;

    public RequestBuilder context(Context context) {
        this.context = context;
        return this;
    }

    /**
     * Example: url("/a") gives SERVER_BASE_URL + "/a" until serverUrl is called.
     */
    public RequestBuilder url(String url) {
        this.path = url;
        this.url = this.serverUrl +url;
        return this;
    }
    public RequestBuilder serverUrl(String serverUrl) {
        this.serverUrl = serverUrl;
        if (path != null) {
            this.url = serverUrl + path;
        }
        return this;
    }

    public RequestBuilder callBackSuccess(IRequestBack callBack) {
        this.callBack = callBack;
        return this;
    }

    public RequestBuilder callBackFail(IRequestBackFail callBackFail) {
        this.callBackFail = callBackFail;
        return this;
    }

    public RequestBuilder postData(String dataString) {
        this.dataString = dataString;
        return this;
    }

    public RequestBuilder isLogin(boolean islogin) {
        this.isLogin = islogin;
        return this;

    }

    public RequestBuilder isShowDialog(boolean isshow) {
        this.isDialog = isshow;
        return this;
    }

    /**
     * @param javabean :数据类型
     */
    public RequestBuilder entity(Class javabean) {
        this.javabean = javabean;
        return this;
    }

    /**
     * @param httpType :请求类型
     */
    public RequestBuilder httpType(int httpType) {
        this.httpType = httpType;
        return this;
    }

}
