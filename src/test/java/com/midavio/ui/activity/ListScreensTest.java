/*
 * Checks two paged list screens, coin records and cash-out records. First a player with no records
 * sees the empty view on both screens. Then a player with 25 rounds of records opens each screen,
 * and pages checks the newest row and loads more in steps of 10 until the total. pages also
 * confirms that one more load ends with the footer's nothing-more text.
 */
package com.midavio.ui.activity;

import static com.midavio.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lv.ui.base.MBaseListActivity;
import com.midavio.AppTestSupport;
import com.midavio.R;
import com.midavio.stub.ServerStandIn;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {

    @Test
    public void coinAndCashOutListsPageThroughServerAndShowEmptyView() {
        ServerStandIn s = AppTestSupport.server();
        AppTestSupport.login(s, "empty");
        for (Class<? extends MBaseListActivity<?, ?, ?>> type : new Class[]{CoinInfoActivity.class, CashOutRecordActivity.class}) {
            MBaseListActivity<?, ?, ?> screen = open(type);
            // getmData turns non-null once the first answer has arrived, even when that answer is
            // empty.
            waitFor(() -> screen.getmData() != null);
            assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_empty).getVisibility());
            assertEquals(View.GONE, screen.mListView.getVisibility());
        }

        ServerStandIn.Player p = AppTestSupport.login(s, "rich");
        p.mobile = "13800000000";
        // Each round adds two coin entries and one cash-out, giving 50 coin records and 25
        // cash-outs. The newest rows are therefore "top-up25" and the 25 元 cash-out.
        for (int i = 1; i <= 25; i++) {
            s.addCoins(p, 10000, "coin" + i);
            s.cashOut(p, i);
            s.addCoins(p, 10000 * i, "top-up" + i);
        }
        MBaseListActivity<?, ?, ?> coins = open(CoinInfoActivity.class);
        assertEquals("七日金币收益", title(coins));
        pages(coins, 50, R.id.tv_item_coin_name, "top-up25");
        MBaseListActivity<?, ?, ?> cashouts = open(CashOutRecordActivity.class);
        assertEquals(cashouts.getString(R.string.cashout_record), title(cashouts));
        pages(cashouts, 25, R.id.tv_item_cashout_record_money, "25元");
    }

    private static MBaseListActivity<?, ?, ?> open(Class<? extends MBaseListActivity<?, ?, ?>> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    private static String title(MBaseListActivity<?, ?, ?> screen) {
        return ((TextView) screen.findViewById(R.id.tv_title_all)).getText().toString();
    }

    /** Page 0 shows the newest record first; each load-more adds a page of 10 until all are shown. */
    private static void pages(MBaseListActivity<?, ?, ?> screen, int total, int firstRowView, String firstRowText) {
        waitFor(() -> screen.adapter.getCount() == 10);
        ListView list = screen.mListView;
        // Builds row 0 straight from the adapter to read its text.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(firstRowText, ((TextView) row.findViewById(firstRowView)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.layout_empty).getVisibility());
        RefreshLayout refresh = (RefreshLayout) screen.findViewById(R.id.layout_refresh);
        // With total 25 the adapter count goes 10, 20, 25; with total 50 it goes 20, 30, 40, 50.
        for (int shown = 10; shown < total; ) {
            // Waiting for the layout to be idle before each request keeps the assertTrue on
            // autoLoadMore reliable.
            waitFor(() -> refresh.getState() == RefreshState.None);
            assertTrue(refresh.autoLoadMore());
            int expected = Math.min(total, shown + 10);
            waitFor(() -> screen.adapter.getCount() == expected);
            shown = expected;
        }
        waitFor(() -> refresh.getState() == RefreshState.None);
        TextView footer = refresh.getRefreshFooter().getView().findViewById(ClassicsFooter.ID_TEXT_TITLE);
        String nothing = screen.getString(com.scwang.smart.refresh.footer.classics.R.string.srl_footer_nothing);
        // One load past the total is still accepted, but it brings no rows, so the footer switches
        // to the nothing-more text. After that, autoLoadMore refuses.
        assertTrue(refresh.autoLoadMore());
        waitFor(() -> footer.getText().toString().equals(nothing) && refresh.getState() == RefreshState.None);
        assertFalse(refresh.autoLoadMore());
        // The extra load added no rows.
        assertEquals(total, screen.adapter.getCount());
    }
}
