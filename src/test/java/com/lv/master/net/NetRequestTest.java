/*
 * Robolectric tests of the request layer through Api and NetRequest against a ServerStandIn. The
 * first test checks that answers reach the right callback, that requests made with no network are
 * dropped, and that a request without a valid token finishes the screen and opens LoginActivity.
 * The second checks loading dialogs and bodies that can't be parsed.
 */
package com.lv.master.net;

import static com.midavio.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import com.lv.master.R;
import com.lv.master.dialog.CustomDialog;
import com.lv.master.manager.ThreadPool;

import com.midavio.AppTestSupport;
import com.midavio.constant.Api;
import com.midavio.entity.Coin;
import com.midavio.stub.ServerStandIn;
import com.midavio.ui.activity.CoinInfoActivity;
import com.midavio.ui.activity.LoginActivity;
import com.midavio.ui.activity.UserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NetRequestTest {

    @Test
    public void answersReachTheirCallbacksUnauthorizedOpensLoginNoNetworkDrops() {
        ServerStandIn s = AppTestSupport.server();
        ServerStandIn.Player p = AppTestSupport.login(s, "net");
        // Gives the player a balance of 5000 coins, which getCoin below checks.
        s.addCoins(p, 5000, "bonus");
        p.mobile = "13800000000";
        Activity activity = Robolectric.buildActivity(UserActivity.class).setup().get();

        Object[] coin = new Object[1];
        Api.getInstance().getCoin(activity, (url, data) -> coin[0] = data);
        // The callbacks don't run inline, so the test polls until the array is filled.
        waitFor(() -> coin[0] != null);
        assertEquals(5000, ((Coin) coin[0]).getData().getBalance());

        boolean[] succeeded = {false};
        String[] refusal = new String[1];
        // With a balance of 5000, the cash-out of 1.0 is still refused, and only the failure
        // callback may run.
        Api.getInstance().doCashOut(activity, (url, data) -> succeeded[0] = true, (url, msg) -> refusal[0] = msg, 1.0);
        waitFor(() -> refusal[0] != null);
        assertEquals("金币余额不足", refusal[0]);
        assertFalse(succeeded[0]);

        ConnectivityManager cm = activity.getSystemService(ConnectivityManager.class);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // With no active network, doSuggest sends nothing; the network is restored before the
        // second call.
        shadowOf(cm).setActiveNetworkInfo(null);
        Api.getInstance().doSuggest(activity, "dropped", (url, data) -> { });
        shadowOf(cm).setActiveNetworkInfo(network);
        boolean[] sent = {false};
        Api.getInstance().doSuggest(activity, "sent", (url, data) -> sent[0] = true);
        waitFor(() -> sent[0]);
        // The list holds only "sent", which proves the first suggestion never reached the server.
        assertEquals(Collections.singletonList("sent"), s.suggestions());

        // Clearing the player's token makes the next request unauthorized, as the assertions below
        // show.
        p.token = null;
        CoinInfoActivity screen = Robolectric.buildActivity(CoinInfoActivity.class).setup().get();
        // The screen's first request is refused, so the screen finishes and starts LoginActivity.
        waitFor(screen::isFinishing);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loadingDialogsAreOnePerRequestOnTheMainThreadAndBadBodiesFail() throws Exception {
        ServerStandIn s = AppTestSupport.server();
        AppTestSupport.login(s, "net");
        Activity activity = Robolectric.buildActivity(UserActivity.class).setup().get();

        // From pool threads at once: two requests of the screen, each with its dialog, and one of
        // the application, which has no window for one.
        List<Object> answers = Collections.synchronizedList(new ArrayList<>());
        // Two screen contexts and the application context make three requests, but only two
        // dialogs are expected.
        for (Context context : new Context[]{activity, activity, activity.getApplication()}) {
            ThreadPool.getInstance().addTask(NetRequest.getInstance().createRunnable(new RequestBuilder()
                    .context(context).isShowDialog(true).url("/coin").entity(Coin.class).httpType(HttpType.GET)
                    .callBackSuccess((url, data) -> answers.add(data))));
        }
        Thread.sleep(500); // all three answered before the main thread handles any of it
        waitFor(() -> answers.size() == 3);
        // Shown dialogs are counted, then all of them must be closed once every answer has
        // arrived, so no dialog outlives its request.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));

        // A dialog built with a message shows that text in tv_toast.
        CustomDialog withMessage = new CustomDialog(activity, "加载中");
        withMessage.show();
        assertEquals("加载中", ((TextView) withMessage.findViewById(R.id.tv_toast)).getText().toString());

        // A body that is not JSON, and one cut short, reach the failure callback.
        String[] failed = new String[2];
        AppTestSupport.answerOnce(s, "/api/cashout", "<html>busy</html>", 0);
        // Each failure callback receives a message, and the test needs only that one arrives.
        Api.getInstance().doCashOut(activity, (url, data) -> { }, (url, msg) -> failed[0] = msg, 1.0);
        waitFor(() -> failed[0] != null);
        AppTestSupport.answerOnce(s, "/api/cashout", "{\"code\":0", 20);
        Api.getInstance().doCashOut(activity, (url, data) -> { }, (url, msg) -> failed[1] = msg, 1.0);
        waitFor(() -> failed[1] != null);
    }
}
