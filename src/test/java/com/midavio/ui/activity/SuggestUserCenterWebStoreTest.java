/*
 * Covers four smaller screens against the server object from AppTestSupport: the suggestion form,
 * the user centre opened for another player, the web page screen, and the store page with its
 * login. Screens that have a static start method are launched from the plain activity returned by
 * caller(). The intent that start produces is taken from the application and used to build the
 * real activity. Background answers are awaited with waitFor.
 */
package com.midavio.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.midavio.AppTestSupport;
import com.midavio.R;
import com.midavio.constant.Api;
import com.midavio.db.SpHelper;
import com.midavio.stub.ServerStandIn;
import com.midavio.vm.MainViewModel;
import com.web.library.groups.webviewsdk.core.WebViewSdk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class SuggestUserCenterWebStoreTest {

    private ServerStandIn server;
    private Application app;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void suggestSendsTrimmedTextToastsAndClosesButSendsNothingWhenEmpty() {
        AppTestSupport.login(server, "小红");
        SuggestActivity activity = Robolectric.buildActivity(SuggestActivity.class).setup().get();
        EditText field = activity.findViewById(R.id.et_suggest);
        View commit = activity.findViewById(R.id.bt_suggest_commit);

        // An empty form sends nothing: the toast repeats the field's hint and the screen stays
        // open.
        commit.performClick();
        assertEquals(field.getHint().toString(), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // Spaces on both sides are trimmed before sending, and after a send the screen closes.
        field.setText("  多出点新游戏  ");
        commit.performClick();
        AppTestSupport.waitFor(activity::isFinishing);
        assertEquals(Collections.singletonList("多出点新游戏"), server.suggestions());
        // The success toast uses its own view, so its text is read from that view's text field.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast_text);
        assertEquals(activity.getString(R.string.success_toast), toast.getText().toString());
    }

    @Test
    public void userCentreShowsThePlayerItWasOpenedWith() {
        ServerStandIn.Player friend = AppTestSupport.login(server, "小明");
        ServerStandIn.GameInfo often = server.addGame("休闲", "跳一跳", "portrait", "video", "ad1");
        ServerStandIn.GameInfo once = server.addGame("休闲", "消消乐", "portrait", "video", "ad2");
        AtomicInteger answers = new AtomicInteger();
        // The friend starts one game once and the other twice, and the game started twice is
        // expected first in the user centre.
        for (String gameId : new String[]{once.gameId, often.gameId, often.gameId}) {
            Api.getInstance().doGameStart(app, (code, data) -> answers.incrementAndGet(), friend.gamerId, gameId);
        }
        AppTestSupport.waitFor(() -> answers.get() == 3);
        // Logging in as another player checks that the centre shows the player from its intent and
        // not the signed-in one.
        AppTestSupport.login(server, "我");

        UserCenterActivity.start(caller(), friend.gamerId);
        Intent intent = shadowOf(app).getNextStartedActivity();
        UserCenterActivity activity = Robolectric.buildActivity(UserCenterActivity.class, intent).setup().get();
        TextView name = activity.findViewById(R.id.tv_usercenter_name);
        AppTestSupport.waitFor(() -> "小明".equals(name.getText().toString()));
        assertEquals(friend.gamerId, ((TextView) activity.findViewById(R.id.tv_usercenter_id)).getText().toString());
        GridView games = activity.findViewById(R.id.gv_usercenter);
        assertEquals(2, games.getAdapter().getCount());
        assertEquals("跳一跳", gameName(games, 0));
        assertEquals("消消乐", gameName(games, 1));

        View root = activity.getWindow().getDecorView();
        // The window is laid out at 480 by 800 so its views have a size before the avatar load is
        // awaited.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        ImageView avatar = activity.findViewById(R.id.iv_usercenter);
        AppTestSupport.waitFor(() -> avatar.getDrawable() != null);
    }

    @Test
    public void webPageShowsTitleAndLoadsUrl() {
        String url = server.baseUrl() + "/files/help.html";
        WebViewActivity.start(caller(), url, "赚钱攻略");
        Intent intent = shadowOf(app).getNextStartedActivity();
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals("赚钱攻略", ((TextView) activity.findViewById(R.id.tv_title_all)).getText().toString());
        assertEquals(url, shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void storeLoadsShopPageAndStoreLoginHandsTicketToSdk() {
        TestAc store = Robolectric.buildActivity(TestAc.class).setup().get();
        WebView page = store.findViewById(R.id.webView);
        // The store screen loads its shop page on creation, before any login.
        assertEquals("https://retail.example/saas/retail/shop/index", shadowOf(page).getLastLoadedUrl());

        ServerStandIn.Player player = AppTestSupport.login(server, "小刚");
        SpHelper.getInstance().putGameId(player.gamerId);
        // The ticket is cleared so that only this test's login can set it.
        WebViewSdk.getInstance().setAppTicket(null);
        // first an answer without data, which leaves the ticket unset
        BooleanSupplier sent = AppTestSupport.answerOnce(server, "/api/1_0/janus/core/login", "{\"code\":0,\"msg\":\"ok\"}", 0);
        new MainViewModel().storeLogin(store);
        AppTestSupport.waitFor(sent);
        // The second login gets the server's normal answer, whose ticket is handed to the SDK.
        new MainViewModel().storeLogin(store);
        AppTestSupport.waitFor(() -> WebViewSdk.getInstance().getAppTicket() != null);
        assertNotNull(server.storeTicket(player.gamerId));
        assertEquals(server.storeTicket(player.gamerId), WebViewSdk.getInstance().getAppTicket());
    }

    private static Activity caller() {
        // A plain started activity for the static start methods to launch from; their intents land
        // on the application's queue.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static String gameName(GridView grid, int position) {
        // Builds the row directly from the adapter with no view to reuse, so no layout pass is
        // needed.
        View row = grid.getAdapter().getView(position, null, grid);
        return ((TextView) row.findViewById(R.id.tv_item_usercenter_name)).getText().toString();
    }
}
