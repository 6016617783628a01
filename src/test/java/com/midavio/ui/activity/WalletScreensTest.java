/*
 * Checks the wallet and dividend screens against data seeded on the ServerStandIn server after
 * login. Each test seeds the server, starts the activity with Robolectric, and waits for the
 * asynchronously loaded list and header texts. It then triggers load-more on the
 * SmartRefreshLayout to check the next page.
 */
package com.midavio.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import com.midavio.AppTestSupport;
import com.midavio.R;
import com.midavio.entity.CoinInfoList;
import com.midavio.entity.RankingList;
import com.midavio.stub.ServerStandIn;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WalletScreensTest {

    @Test
    public void walletShowsServerTotalsPagesCoinsAndOpensItsScreens() {
        ServerStandIn s = AppTestSupport.server();
        ServerStandIn.Player p = AppTestSupport.login(s, "钱包");
        // Twelve grants of 2500 make the 30000 earned today. With the cash-out of 1 below, the
        // expected texts fit 10000 coins to 1.0: 30000 - 10000 leaves 20000, shown as about 2.0.
        for (int i = 1; i <= 12; i++) {
            s.addCoins(p, 2500, "奖励" + i);
        }
        p.mobile = "13800000000";
        s.cashOut(p, 1);

        WalletActivity activity = Robolectric.buildActivity(WalletActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.lv_refresh);
        // The list and the totals load separately, so the wait covers both. The first page shows
        // 10 of the 12 records.
        AppTestSupport.waitFor(() -> list.getAdapter().getCount() == 10
                && text(activity, R.id.tv_wallet_all).equals("20000"));
        assertEquals("30000", text(activity, R.id.tv_wallet_today));
        assertEquals("约2.0元", text(activity, R.id.bv_wallet_money));
        assertEquals("1.0", text(activity, R.id.tv_wallet_cashout_all));
        // Records come newest first, so item 0 is the twelfth grant.
        assertEquals("奖励12", ((CoinInfoList.CoinInfoBean) list.getAdapter().getItem(0)).getSourceDesc());

        ((SmartRefreshLayout) activity.findViewById(R.id.layout_refresh)).autoLoadMore();
        // Load-more appends the last 2 records, so the first grant ends up at index 11.
        AppTestSupport.waitFor(() -> list.getAdapter().getCount() == 12);
        assertEquals("奖励1", ((CoinInfoList.CoinInfoBean) list.getAdapter().getItem(11)).getSourceDesc());

        // Each click pops its own intent from Robolectric's started-activity queue, so these
        // checks don't see each other's starts.
        assertEquals(CashOutActivity.class.getName(), clickAndOpened(activity, R.id.tv_wallet_cashout));
        assertEquals(CashOutRecordActivity.class.getName(), clickAndOpened(activity, R.id.tv_wallet_record));
        assertEquals(DividendActivity.class.getName(), clickAndOpened(activity, R.id.tv_wallet_dividend));
    }

    @Test
    public void dividendShowsTierCountsAndTotalsAndPagesTheRanking() {
        ServerStandIn s = AppTestSupport.server();
        ServerStandIn.Player p = AppTestSupport.login(s, "上家");
        ServerStandIn.Player a = s.newPlayer("一级", p);
        ServerStandIn.Player b = s.newPlayer("二级", a);
        ServerStandIn.Player c = s.newPlayer("三级", b);
        // The player now has 11 direct invitees (a plus ten friends), a has one (b) and b has one
        // (c). These give the tier counts 11, 1 and 1.
        for (int i = 0; i < 10; i++) {
            s.newPlayer("好友" + i, p);
        }
        // Only a, b and c earn, 1000 each. The expected dividends 200, 100 and 50 are 20%, 10% and
        // 5% of that, by tier.
        s.gameReward(a, 1000);
        s.gameReward(b, 1000);
        s.gameReward(c, 1000);

        DividendActivity activity = Robolectric.buildActivity(DividendActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.lv_refresh);
        AppTestSupport.waitFor(() -> list.getAdapter().getCount() == 10
                && text(activity, R.id.tv_dividend_num_first).equals("11"));
        assertEquals("1", text(activity, R.id.tv_dividend_num_second));
        assertEquals("1", text(activity, R.id.tv_dividend_num_third));
        assertEquals("200", text(activity, R.id.tv_dividend_coin_first));
        assertEquals("100", text(activity, R.id.tv_dividend_coin_second));
        assertEquals("50", text(activity, R.id.tv_dividend_coin_third));
        List<String> top = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            RankingList.RankingBean row = (RankingList.RankingBean) list.getAdapter().getItem(i);
            top.add(row.getNickname() + row.getTotalAmount());
        }
        assertEquals(List.of("一级200", "二级100", "三级50"), top);

        ((SmartRefreshLayout) activity.findViewById(R.id.layout_refresh)).autoLoadMore();
        // All 13 invitees of the three tiers rank: 10 on the first page, 3 after load-more.
        AppTestSupport.waitFor(() -> list.getAdapter().getCount() == 13);
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * getNextStartedActivity removes the intent it returns and gives null when nothing started, so
     * a click that opens nothing fails here with a NullPointerException.
     */
    private static String clickAndOpened(android.app.Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }
}
