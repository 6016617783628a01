/*
 * Runs HTTP requests described by a RequestBuilder. createRunnable returns work meant for a
 * background thread: it asks the handler to show the loading dialog, builds an OkHttp request with
 * a bearer token read from SpUtil, executes it synchronously, and posts a SUCCESS or FAILURE
 * message. On the handler's thread, handleMessage dismisses the dialog, converts the body with
 * GsonUtil when an entity class is set, calls the callbacks, and sends HTTP 401 to the
 * unauthorized activity from GlobalConstants. The RequestBuilder carries the dialog and the
 * callbacks between the two threads.
 */
package com.lv.master.net;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.lv.master.dialog.CustomDialog;
import com.lv.master.manager.GlobalConstants;
import com.lv.master.net.logging.Level;
import com.lv.master.net.logging.LoggingInterceptor;
import com.lv.master.utils.GsonUtil;
import com.lv.master.utils.SpUtil;
import com.lv.master.view.ToastView;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class NetRequest {
    private static String TAG = "NetRequest";
    /**
     * Media type of every POST body built from RequestBuilder.dataString.
     */
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Message.what values that the worker posts and handleMessage switches on.
     */
    private static final int SUCCESS = 1;//成功
    private static final int FAILURE = 2;//失败

    /**
     * Seconds allowed for connect and write. No read timeout is set, so OkHttp's default applies
     * to reads.
     */
    private static final int DEFAULT_TIMEOUT = 20;

    public static NetRequest getInstance() {
        return RequestHolder.instance;
    }

    /**
     * The holder idiom creates the single instance, together with its handler, on the first
     * getInstance call.
     */
    private static class RequestHolder {
        private static NetRequest instance = new NetRequest();
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that first calls getInstance, so
     * both the callbacks and showDialog run there.
     */
    public Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            Object[] result;
            switch (msg.what) {
                case SUCCESS:
                    // A SUCCESS payload is {body string, RequestBuilder}.
                    result = (Object[]) msg.obj;
                    String data = (String) result[0];
                    final RequestBuilder requestBuilder = (RequestBuilder) result[1];
                    // On success the dialog closes before the callback runs, so the callback may
                    // open a new screen or dialog.
                    dismissDialog(requestBuilder);
                    // With an entity class the body goes through Gson. If parsing throws, success
                    // still runs but receives null instead of a bean.
                    if (requestBuilder.javabean != null) {
                        Object obj = null;
                        try {
                            obj = GsonUtil.GsonToBean(data, requestBuilder.javabean);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        requestBuilder.callBack.success(requestBuilder.url, obj);
                    }
                    else
                        requestBuilder.callBack.success(requestBuilder.url, data);
                    break;
                case FAILURE:
                    // A FAILURE payload is {message, RequestBuilder, status code, body or fixed
                    // text}. The message goes to fail.
                    result = (Object[]) msg.obj;
                    String errorMsg = (String) result[0];
                    final RequestBuilder requestBuilder1 = (RequestBuilder) result[1];
                    // The fail callback is optional and always runs before the status-specific
                    // handling below.
                    if (requestBuilder1.callBackFail != null)
                        requestBuilder1.callBackFail.fail(requestBuilder1.url, errorMsg);
                    // Every FAILURE message built in createRunnable has four elements, so this
                    // branch and the dismiss at its end run for each failure.
                    if (result.length == 4) {
                        // The code is the HTTP status, or 500 when execute threw an IOException.
                        Integer code = Integer.parseInt(result[2].toString());
                        switch (code) {
                            // 200 and 406 stay silent. For example, an HTTP 200 answer whose JSON
                            // code is not 0 ends here without a toast.
                            case 200:
                                break;
                            case 401:
                                // The canonical names are compared so that a screen that already
                                // is the unauthorized activity does not restart itself. Only an
                                // Activity context, not a wrapper around one, is redirected and
                                // finished.
                                if(!requestBuilder1.context.getClass().getCanonicalName()
                                        .equals(GlobalConstants.getDefaultUnauthorizeActivity().getCanonicalName())) {
                                    //跳转到登录页面
                                    if(requestBuilder1.context instanceof  Activity) {
                                        Intent intent = new Intent(requestBuilder1.context, GlobalConstants.getDefaultUnauthorizeActivity());
                                        requestBuilder1.context.startActivity(intent);
                                        ((Activity) requestBuilder1.context).finish();
                                    }
                                }
                                break;
                            case 406:
                                break;
                            // Any other status, such as 500 after a timeout or 404, shows a fixed
                            // error toast.
                            default:
                                ToastView.showError("\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                                break;
                        }
                        // On failure the dialog closes only after the callbacks have run, the
                        // reverse of the SUCCESS order.
                        dismissDialog(requestBuilder1);
                    }
                    break;
            }
        }
    };

    /**
     * Each request keeps its own dialog. Only a context within an Activity can show one.
     */
    public void showDialog(RequestBuilder req) {
        // Nothing happens unless isShowDialog(true) was set on the builder.
        if (req.isDialog) {
            Activity activity = getActivity(req.context);
            if(activity != null && !activity.isFinishing()) {
                // Locking on the context serialises dialog creation and dismissal for requests
                // that share one context.
                synchronized (req.context) {
                    // Each run replaces any dialog an earlier run stored on this same builder.
                    req.customDialog = new CustomDialog(req.context);
                    req.customDialog.show();
                }
            }
            // When no new dialog could be made, a dialog kept from an earlier run is shown again
            // if it is hidden.
            if (req.customDialog != null) {
                if (!req.customDialog.isShowing())
                    req.customDialog.show();
            }
        }
    }

    /**
     * Unwraps ContextWrapper layers until an Activity appears. For example, a ContextThemeWrapper
     * around an Activity yields that Activity, while an application context yields null.
     */
    private Activity getActivity(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            return (Activity)context;
        }
        return null;
    }

    /**
     * customDialog is only created after getActivity(req.context) found an Activity. The dismiss
     * is skipped while that activity is finishing.
     */
    public void dismissDialog(RequestBuilder req) {
        if (req.customDialog != null) {
            if (req.customDialog.isShowing()) {
                if(!getActivity(req.context).isFinishing()) {
                    synchronized (req.context) {
                        req.customDialog.dismiss();
                    }
                }
            }
        }
    }

    public Runnable createRunnable(final RequestBuilder req) {
        return ()->{
            // The runnable runs on a pool thread; the dialog is made and shown on the main thread.
            handler.post(() -> showDialog(req));
            // The token is read on each run, so a token saved after login applies to the next
            // request.
            String accessToken = SpUtil.getString(req.context, "USER_ACCESS_TOKEN");
                    OkHttpClient client = null;
                    try {
                        // setSSL builds a new client, with its own connection pool, for every
                        // request.
                        client = setSSL();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Request request = null;
                    // POST sends dataString as JSON. isLogin(true) leaves out the authorization
                    // header.
                    if (req.httpType == HttpType.POST) {
                        RequestBody body = RequestBody.create(JSON, req.dataString);
                        if (!req.isLogin) {
                            request = new Request.Builder().url(req.url).addHeader("authorization", "Bearer " + accessToken)
                                    .post(body).build();
                        } else {
                            Log.e(TAG, "islogin===null head");
                            request = new Request.Builder().url(req.url).post(body).build();
                        }
                    } else if (req.httpType == HttpType.GET) {
                        // GET always sends the bearer header and ignores both isLogin and
                        // dataString.
                        request= new Request.Builder().url(req.url).addHeader("authorization", "Bearer " + accessToken).build();
                    }
                    Response response = null;
                    try {
                        if(request!=null){
                            Log.i(TAG,request.url()+"");
                        }
                        // execute blocks the current thread until the response arrives or the call
                        // fails.
                        response = client.newCall(request).execute();
                    } catch (IOException e) {
                        Message msg = handler.obtainMessage();
                        // The 500 sends the handler to its default toast branch. The fixed text at
                        // index 3 only makes the payload four elements long.
                        msg.obj = new Object[]{e.getMessage(), req, 500, "\u8bf7\u6c42\u8d85\u65f6\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5"};
                        msg.what = FAILURE;
                        handler.sendMessage(msg);
                        Log.e(TAG, String.format("%s \u8c03\u7528\u5931\u8d25", request.url().toString()), e);
                        e.printStackTrace();
                    }
                    if (response != null) {
                        // isSuccessful covers statuses 200 to 299. Every other status goes to the
                        // else branch as a FAILURE.
                        if (response.isSuccessful()) {
                            String data = null;
                            try {
                                // The body can be read only once. If reading fails, a FAILURE with
                                // the HTTP status is posted and the run ends.
                                data = response.body().string();
                                Log.e("Response",data);
                            } catch (IOException e) {
                                e.printStackTrace();
                                Message msg = handler.obtainMessage();
                                msg.obj = new Object[]{e.getMessage(), req, response.code(), null};
                                msg.what = FAILURE;
                                handler.sendMessage(msg);
                                return;
                            }
                            JSONObject jb;
                            try {
                                jb = new JSONObject(data);
                                // The server's own code field is checked only for URLs under
                                // SERVER_BASE_URL. For example, {"code":"3","msg":"x"} posts
                                // FAILURE with hint "x" and status 200, while on another host any
                                // JSON object body posts SUCCESS.
                                if (req.url.contains(ConstantsMaster.SERVER_BASE_URL) && Integer.parseInt(jb.getString("code")) != 0) {
                                    String hint = jb.getString("msg");
                                    Message msg = handler.obtainMessage();
                                    msg.obj = new Object[]{hint, req, response.code(), data};
                                    msg.what = FAILURE;
                                    handler.sendMessage(msg);
                                } else {
                                    Message msg = handler.obtainMessage();
                                    msg.obj = new Object[]{data, req};
                                    msg.what = SUCCESS;
                                    handler.sendMessage(msg);
                                }
                            } catch (JSONException e) {
                                // not a JSON object, or our server's answer without a code
                                e.printStackTrace();
                                Message msg = handler.obtainMessage();
                                msg.obj = new Object[]{e.getMessage(), req, response.code(), data};
                                msg.what = FAILURE;
                                handler.sendMessage(msg);
                            }
                        } else {
                            //请求完成,但状态码不是成功
                            String errorMsg = null;
                            int errorCode = -1;
                            try {
                                // If reading the error body fails, errorMsg stays null and the
                                // failure is still posted.
                                errorMsg = response.body().string();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            Log.e("Response",errorMsg);
                            // The HTTP reason phrase goes to the fail callback, and the status
                            // drives the handler's switch: 401, for example, redirects.
                            String message = response.message();
                            errorCode = response.code();
                            Message msg = handler.obtainMessage();
                            msg.obj = new Object[]{message, req, errorCode, errorMsg};
                            msg.what = FAILURE;
                            handler.sendMessage(msg);
                        }
                    }
        };
    }
    /**
     * Builds an OkHttp client with the SSL socket factory and trust manager from HttpsUtils, a
     * logging interceptor that loggable(false) keeps silent, 20-second connect and write timeouts,
     * and a pool that keeps up to 8 idle connections for 15 seconds.
     */
    public OkHttpClient setSSL(){
        HttpsUtils.SSLParams sslParams = HttpsUtils.getSslSocketFactory();
        return new OkHttpClient.Builder()
                .sslSocketFactory(sslParams.sSLSocketFactory, sslParams.trustManager)
                .addInterceptor(new LoggingInterceptor.Builder()//构建者模式
                        .loggable(false) //是否开启日志打印
                        .setLevel(Level.BASIC) //打印的等级
                        .log(Log.INFO) // 打印类型
                        .request("Request") // request的Tag
                        .response("Response")// Response的Tag
                        .build()
                )
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .connectionPool(new ConnectionPool(8, 15, TimeUnit.SECONDS))
                .build();
    }
}
