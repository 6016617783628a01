/*
 * Checks the WeChat login path. A click on the login screen sends a SendAuth request, and the
 * answer is delivered to WXEntryActivity through AppTestSupport. An accepted code stores a token
 * the server honours and opens MainActivity. A denied or refused answer finishes the entry
 * activity, leaves no token and starts nothing.
 */
package com.midavio.wxapi;

import static com.midavio.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.google.gson.JsonParser;
import com.lv.master.utils.StringUtil;
import com.midavio.AppTestSupport;
import com.midavio.R;
import com.midavio.db.SpHelper;
import com.midavio.stub.ServerStandIn;
import com.midavio.ui.activity.LoginActivity;
import com.midavio.ui.activity.MainActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;


import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
    private ServerStandIn server;
    private Application app;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void wechatButtonAsksAuthAndTheAnswerLogsInAndOpensMain() throws Exception {
        AppTestSupport.installWeChat();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.bt_login_wechat).performClick();
        Intent request = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.mm", request.getComponent().getPackageName());
        // The request's extras are rebuilt into a SendAuth.Req to read the scope the app asked
        // for.
        assertEquals("snsapi_userinfo", new SendAuth.Req(request.getExtras()).scope);

        WXEntryActivity entry = answer(BaseResp.ErrCode.ERR_OK, "wx-code-1");
        // peek leaves the intent queued, so the next line can pop it and check it.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(entry.isFinishing());
        String token = SpHelper.getInstance().getToken();
        // The stored token is checked against the server directly: its gamer info must carry the
        // same nickname the app saved, and try-with-resources closes the response.
        try (Response info = new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + "/api/gamer/info")
                .header("authorization", "Bearer " + token).build()).execute()) {
            assertEquals(SpHelper.getInstance().getNickName(), JsonParser.parseString(info.body().string())
                    .getAsJsonObject().getAsJsonObject("data").get("nickname").getAsString());
        }
    }

    @Test
    public void refusedAuthAnswerLeavesThePlayerLoggedOut() {
        WXEntryActivity entry = answer(BaseResp.ErrCode.ERR_AUTH_DENIED, null);
        // Idling the main looper for a second runs the work the denied answer posted before
        // finishing is checked.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(entry.isFinishing());
        WXEntryActivity refused = answer(BaseResp.ErrCode.ERR_OK, ""); // a code the server refuses
        // Unlike the denial, the empty code goes to the server, so the test waits for the entry
        // activity to finish.
        waitFor(refused::isFinishing);
        assertTrue(StringUtil.isEmpty(SpHelper.getInstance().getToken()));
        // peek returns null only when no activity was started.
        assertNull(shadowOf(app).peekNextStartedActivity());
    }

    /** Plays WeChat's answer to the auth request: delivered to the app's WXEntryActivity. */
    private WXEntryActivity answer(int errCode, String code) {
        // Refusals set a null or empty code; only errCode ERR_OK with a code the server accepts
        // leads to login.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        return AppTestSupport.answerFromWeChat(resp);
    }
}
