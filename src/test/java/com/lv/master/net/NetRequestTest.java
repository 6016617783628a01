package com.lv.master.net;

import static com.midavio.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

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

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class NetRequestTest {

    @Test
    public void answersReachTheirCallbacksUnauthorizedOpensLoginNoNetworkDrops() {
        ServerStandIn s = AppTestSupport.server();
        ServerStandIn.Player p = AppTestSupport.login(s, "net");
        s.addCoins(p, 5000, "bonus");
        p.mobile = "13800000000";
        Activity activity = Robolectric.buildActivity(UserActivity.class).setup().get();

        Object[] coin = new Object[1];
        Api.getInstance().getCoin(activity, (url, data) -> coin[0] = data);
        waitFor(() -> coin[0] != null);
        assertEquals(5000, ((Coin) coin[0]).getData().getBalance());

        boolean[] succeeded = {false};
        String[] refusal = new String[1];
        Api.getInstance().doCashOut(activity, (url, data) -> succeeded[0] = true, (url, msg) -> refusal[0] = msg, 1.0);
        waitFor(() -> refusal[0] != null);
        assertEquals("金币余额不足", refusal[0]);
        assertFalse(succeeded[0]);

        ConnectivityManager cm = activity.getSystemService(ConnectivityManager.class);
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        Api.getInstance().doSuggest(activity, "dropped", (url, data) -> { });
        shadowOf(cm).setActiveNetworkInfo(network);
        boolean[] sent = {false};
        Api.getInstance().doSuggest(activity, "sent", (url, data) -> sent[0] = true);
        waitFor(() -> sent[0]);
        assertEquals(Collections.singletonList("sent"), s.suggestions());

        p.token = null;
        CoinInfoActivity screen = Robolectric.buildActivity(CoinInfoActivity.class).setup().get();
        waitFor(screen::isFinishing);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
