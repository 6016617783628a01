/*
 * Drives the main screen end to end against the server object from AppTestSupport, which also
 * signs in a player before each test. Each test builds MainActivity with start(), waits with
 * waitFor for answers that arrive off the main thread, and then reads views or the next started
 * screen. The home, friend and mine tabs are covered in turn, along with refresh, paging, the
 * notice and red-packet dialogs, and answers that lack their data. Refreshes are played through
 * pull(), which calls the layout's own listener. Screen changes are read back one at a time
 * through next().
 */
package com.midavio.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.midavio.AppTestSupport;
import com.midavio.R;
import com.midavio.constant.Constants;
import com.midavio.db.SpHelper;
import com.midavio.stub.ServerStandIn;
import com.midavio.ui.view.NoticeDialog;
import com.midavio.ui.view.RedPacketDialog;
import com.midavio.vm.MainViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Rebuilt by setUp for each test; tests add games, coins and friends to it before or during a
     * run.
     */
    private ServerStandIn server;
    /**
     * The signed-in player; its gamerId is what the app is expected to store and pass on.
     */
    private ServerStandIn.Player me;
    /**
     * Set only by start(), so the helpers that read views need start() to be called first.
     */
    private MainActivity activity;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        me = AppTestSupport.login(server, "小明");
    }

    @Test
    public void homeTabShowsProfileGamesAndCoinAndRefreshes() {
        // Coins are added before start so the first coin fetch already includes them.
        server.addCoins(me, 25000, "test");
        start();
        RecyclerView grid = activity.findViewById(R.id.rv_game);
        TextView gold = activity.findViewById(R.id.tv_home_gold_num);
        ImageView avatar = activity.findViewById(R.id.iv_home_user);
        // The first answers land at different times, so all of them are awaited together: the grid
        // adapter, the coin text, the stored user info, the avatar and the red-packet dialog.
        AppTestSupport.waitFor(() -> grid.getAdapter() != null && !gold.getText().toString().isEmpty()
                && SpHelper.getInstance().getUserInfo() != null && avatar.getDrawable() != null
                && ShadowDialog.getLatestDialog() instanceof RedPacketDialog);
        assertEquals("小明", text(R.id.tv_home_name));
        // Groups 休闲 (2 games) and 益智 (1 game): a header spanning the row, then one cell a game.
        assertEquals(5, grid.getAdapter().getItemCount());
        // Positions are 0 header 休闲, 1 and 2 its games, 3 header 益智, 4 its game; headers span all
        // three columns and games take one.
        GridLayoutManager.SpanSizeLookup spans = ((GridLayoutManager) grid.getLayoutManager()).getSpanSizeLookup();
        assertEquals(3, spans.getSpanSize(0));
        assertEquals(1, spans.getSpanSize(1));
        assertEquals(3, spans.getSpanSize(3));
        assertEquals("休闲", ((TextView) grid.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tv_item_game_title)).getText().toString());
        assertEquals("消消乐", ((TextView) grid.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.tv_item_game_name)).getText().toString());
        // Both the stored game id and the stored user info must carry the player's gamerId.
        assertEquals(me.gamerId, SpHelper.getInstance().getGameId());
        assertEquals(me.gamerId, SpHelper.getInstance().getUserInfo().getGAMER_ID());

        // Pull to refresh: the spinner ends once the new list, coin and gamer info are in.
        server.addGame("棋牌", "象棋", "Horizontal", "googleAd", "ad");
        server.addCoins(me, 10000, "test");
        SwipeRefreshLayout refresh = activity.findViewById(R.id.refresh_home);
        pull(refresh);
        AppTestSupport.waitFor(() -> !refresh.isRefreshing());
        // A third group with one game adds a header and a cell: 3 headers plus 4 games gives 7.
        assertEquals(7, grid.getAdapter().getItemCount());
        assertEquals(String.valueOf(server.coins(me)), gold.getText().toString());
        // The money figure is coins divided by 10000.0, so a balance of 35000 would show as "3.5".
        assertEquals(String.valueOf(server.coins(me) / 10000.0), text(R.id.tv_home_money));

        // Each click must be followed by next(), which takes that click's intent off the queue so
        // the following check reads the right screen.
        activity.findViewById(R.id.ll_home_information).performClick();
        Intent intent = next(UserCenterActivity.class);
        assertEquals(me.gamerId, intent.getStringExtra("GAME_ID"));
        activity.findViewById(R.id.iv_make_money).performClick();
        assertEquals(Constants.MAKE_MONEY, next(WebViewActivity.class).getStringExtra(WebViewActivity.WEB_URL_KEY));
    }

    @Test
    public void firstLoginRedPacketRefetchesCoinAndNoticeShowsOnce() {
        // The notice flag and text are stored before start so the activity finds them on creation.
        SpHelper.getInstance().setShowNotice(true);
        SpHelper.getInstance().setNoticeContent("今晚维护");
        start();
        TextView gold = activity.findViewById(R.id.tv_home_gold_num);
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof RedPacketDialog
                && !gold.getText().toString().isEmpty());
        Dialog redPacket = ShadowDialog.getLatestDialog();
        // The notice appears exactly once and is the first dialog shown, ahead of the red packet.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof NoticeDialog).count());
        NoticeDialog notice = (NoticeDialog) ShadowDialog.getShownDialogs().get(0);
        assertEquals("今晚维护", ((TextView) notice.findViewById(R.id.tv_notice_content)).getText().toString());
        // Asking the view model again must not open a second notice.
        new ViewModelProvider(activity).get(MainViewModel.class).checkIsShowNotice(activity);
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof NoticeDialog).count());

        // The red packet was credited by the server; its button fetches the coin again.
        server.addCoins(me, 500, "test");
        // Confirming dismisses the packet and fetches the coin again, so the 500 added just before
        // appear in the gold text.
        redPacket.findViewById(R.id.bt_red_packet_confirm).performClick();
        assertFalse(redPacket.isShowing());
        AppTestSupport.waitFor(() -> gold.getText().toString().equals(String.valueOf(server.coins(me))));
        // The total is the welcome coins credited on first login plus the 500 added here.
        assertEquals(ServerStandIn.WELCOME_COINS + 500, server.coins(me));
    }

    @Test
    public void friendTabShowsDividendsAndPagesInvitesAndOpensScreens() {
        // Keeps the first invited friend; the second-level player and the later rewards hang off
        // it.
        ServerStandIn.Player first = null;
        // Twelve friends are invited, two more than the ten the first page holds, so the "more"
        // click has a second page to fetch.
        for (int i = 1; i <= 12; i++) {
            ServerStandIn.Player friend = server.newPlayer("好友" + i, me);
            first = first == null ? friend : first;
        }
        server.gameReward(first, 1000);
        server.gameReward(server.newPlayer("二级", first), 1000);
        start();
        activity.findViewById(R.id.navigation_friend).performClick();
        ListView invites = activity.findViewById(R.id.lv_friend_invite);
        // The first page holds 10 rows while the first-level count shows all 12.
        AppTestSupport.waitFor(() -> invites.getAdapter() != null && invites.getAdapter().getCount() == 10
                && text(R.id.tv_friend_first).equals("12") && !text(R.id.tv_friend_all).isEmpty());
        // The first-level reward shows as 200 and the second-level one as 100, so the totals read
        // 300.
        assertEquals("300", text(R.id.tv_friend_today_coin));
        assertEquals("200", text(R.id.tv_friend_first_coin));
        assertEquals("100", text(R.id.tv_friend_other_coin));
        assertEquals("300", text(R.id.tv_friend_all));
        assertEquals("200", text(R.id.tv_friend_first_today));
        assertEquals("已解锁", text(R.id.tv_friend_advance_status));

        // "more" asks for the page after the last id and appends it.
        activity.findViewById(R.id.ll_friend_invite_more).performClick();
        // Inside the scroll view the list lays out every row.
        AppTestSupport.waitFor(() -> invites.getAdapter().getCount() == 12 && invites.getChildCount() == 12);
        // Rows keep invite order across pages, so index 10 is the eleventh friend invited.
        assertEquals("好友11", nickName(invites, 10));
        assertEquals("好友1", nickName(invites, 0));

        // Refresh replaces the list with the first page and shows the new figures.
        server.gameReward(first, 500);
        SwipeRefreshLayout refresh = activity.findViewById(R.id.refresh_friend);
        pull(refresh);
        AppTestSupport.waitFor(() -> !refresh.isRefreshing());
        // Refresh goes back to the 10-row first page, and the new reward raises the totals from
        // 300 to 400.
        AppTestSupport.waitFor(() -> invites.getAdapter().getCount() == 10 && text(R.id.tv_friend_all).equals("400"));
        assertEquals("400", text(R.id.tv_friend_today_coin));

        // Every one of these views opens the dividend screen.
        int[] toDividend = {R.id.tv_friend_all, R.id.tv_friend_all_text, R.id.ll_friend_advance,
                R.id.ll_friend_first, R.id.tv_friend_first_all_text};
        for (int id : toDividend) {
            activity.findViewById(id).performClick();
            next(DividendActivity.class);
        }
        for (int id : new int[]{R.id.bt_friend_invite, R.id.rl_friend_invite}) {
            activity.findViewById(id).performClick();
            next(InviteActivity.class);
        }
    }

    @Test
    public void answersWithoutTheirDataEndTheRefreshesAndLeaveTheTabsStanding() {
        start();
        RecyclerView grid = activity.findViewById(R.id.rv_game);
        // The initial list of 2 groups gives 5 items; waiting for it makes sure later answers
        // replace a full list.
        AppTestSupport.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 5);
        SwipeRefreshLayout home = activity.findViewById(R.id.refresh_home);
        String noData = "{\"code\":0,\"msg\":\"ok\"}";
        // Each answerOnce replaces just the next answer on that path; both parts of the home
        // refresh get a body without data.
        AppTestSupport.answerOnce(server, "/api/game/list", noData, 0);
        AppTestSupport.answerOnce(server, "/api/gamer/info", noData, 0);
        pull(home);
        // An answer without a list empties the grid, and the spinner must still stop.
        AppTestSupport.waitFor(() -> !home.isRefreshing() && grid.getAdapter().getItemCount() == 0);
        // a group without its list: only its header
        AppTestSupport.answerOnce(server, "/api/game/list", "{\"code\":0,\"data\":[{\"typeName\":\"休闲\"}]}", 0);
        pull(home);
        AppTestSupport.waitFor(() -> !home.isRefreshing() && grid.getAdapter().getItemCount() == 1);

        activity.findViewById(R.id.navigation_friend).performClick();
        AppTestSupport.waitFor(() -> !text(R.id.tv_friend_today_coin).isEmpty());
        // a dividend overview that does not parse keeps the figures shown
        AppTestSupport.answerOnce(server, "/api/dividend/overview", "{\"code\":0,\"data\":[]}", 0);
        SwipeRefreshLayout friend = activity.findViewById(R.id.refresh_friend);
        pull(friend);
        AppTestSupport.waitFor(() -> !friend.isRefreshing());
        // No rewards exist in this test, so the figure already read "0" before the refresh and
        // still does.
        assertEquals("0", text(R.id.tv_friend_today_coin));
    }

    @Test
    public void mineTabRowsOpenTheirScreens() {
        start();
        activity.findViewById(R.id.navigation_mine).performClick();
        assertEquals("小明", text(R.id.tv_my_name));
        // The rows and screens arrays are matched by index, so they must stay the same length and
        // order.
        int[] rows = {R.id.tv_my_wallet, R.id.tv_my_coin, R.id.tv_my_setting, R.id.tv_my_about, R.id.tv_my_suggest};
        Class<?>[] screens = {WalletActivity.class, CoinInfoActivity.class, SettingActivity.class,
                AboutActivity.class, SuggestActivity.class};
        for (int i = 0; i < rows.length; i++) {
            activity.findViewById(rows[i]).performClick();
            next(screens[i]);
        }
    }

    private void start() {
        // setup() takes the activity through create, start and resume, so its first requests are
        // already sent.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Takes the next started intent off the application's queue, so a later call sees the screen
     * started after it.
     */
    private Intent next(Class<?> screen) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Reads the bean behind the row, not its view, so it also works for rows that are not laid
     * out.
     */
    private static String nickName(ListView list, int position) {
        return ((com.midavio.entity.DividendInviteList.DividendInviteBean) list.getAdapter().getItem(position)).getNickName();
    }

    /** Plays the pull gesture: the layout shows its spinner and calls its refresh listener. */
    private static void pull(SwipeRefreshLayout layout) {
        try {
            // The private listener field is read by reflection because the layout has no getter
            // for it.
            Field field = SwipeRefreshLayout.class.getDeclaredField("mListener");
            field.setAccessible(true);
            // Turning the spinner on first lets the listener's completion turn it off, which is
            // what the tests wait for.
            layout.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) field.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
