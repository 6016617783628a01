package com.midavio.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.midavio.AppTestSupport;
import com.midavio.R;
import com.midavio.entity.CashoutSetting;
import com.midavio.event.PhoneBindSuccessEvent;
import com.midavio.stub.ServerStandIn;
import com.midavio.ui.view.CashoutShowDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CashOutPhoneBindTest {

    /**
     * Filled by onEvent only while the second test has this instance registered on the default
     * EventBus.
     */
    private final List<Object> events = new ArrayList<>();

    @Subscribe
    public void onEvent(PhoneBindSuccessEvent event) {
        events.add(event);
    }

    @Test
    public void cashOutSelectsAnAmountAsksForAPhoneAndLetsTheServerTakeIt() {
        ServerStandIn s = AppTestSupport.server();
        ServerStandIn.Player p = AppTestSupport.login(s, "提现");
        s.addCoins(p, 15000, "奖励");

        ActivityController<CashOutActivity> screen = Robolectric.buildActivity(CashOutActivity.class).setup();
        CashOutActivity activity = screen.get();
        GridView grid = activity.findViewById(R.id.gv_cashout);
        // The grid and the balance load asynchronously, so the test waits for both before it reads
        // either one.
        AppTestSupport.waitFor(() -> grid.getAdapter().getCount() == 4 && text(activity, R.id.tv_cashout_coin).equals("15000"));
        // 15000 coins shows as 1.5 here, which is 15000 divided by 10000.
        assertEquals("1.5", text(activity, R.id.tv_cashout_money));
        // The first of the four amounts starts selected, and an item click moves that single
        // selection.
        assertEquals("[true, false, false, false]", selection(grid));
        grid.performItemClick(null, 1, 1);
        assertEquals("[false, true, false, false]", selection(grid));

        activity.findViewById(R.id.bt_cahout_confirm).performClick();
        // The player has no mobile yet, so confirm starts the bind screen instead of cashing out,
        // and the balance check after it shows that nothing was taken.
        AppTestSupport.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(PhoneBindActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertEquals(15000, s.coins(p));

        // The mobile is changed only on the server's record of the player, and the same confirm
        // then goes through.
        p.mobile = "13800000000";
        activity.findViewById(R.id.bt_cahout_confirm).performClick();
        AppTestSupport.waitFor(() -> "提现申请已提交".equals(ShadowToast.getTextOfLatestToast()));
        // The balance goes from 15000 to 5000, so the amount at index 1 costs 10000 coins.
        AppTestSupport.waitFor(() -> text(activity, R.id.tv_cashout_coin).equals("5000"));
        assertEquals(5000, s.coins(p));

        // The amount at index 2 is refused, and both the server balance and the shown balance stay
        // at 5000.
        grid.performItemClick(null, 2, 2);
        activity.findViewById(R.id.bt_cahout_confirm).performClick();
        AppTestSupport.waitFor(() -> "金币余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(5000, s.coins(p));
        assertEquals("5000", text(activity, R.id.tv_cashout_coin));

        activity.findViewById(R.id.rl_right).performClick();
        Dialog explained = ShadowDialog.getLatestDialog();
        assertTrue(explained instanceof CashoutShowDialog);
        assertTrue(explained.isShowing());

        // After a rotation the explanation opens on the new screen.
        screen.recreate();
        // The first dialog belonged to the destroyed activity, so the click on the recreated
        // screen must show a different dialog instance.
        screen.get().findViewById(R.id.rl_right).performClick();
        assertNotSame(explained, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void phoneBindSendsACodeCountsDownAndBindsOnlyWithTheServersCode() {
        ServerStandIn s = AppTestSupport.server();
        ServerStandIn.Player p = AppTestSupport.login(s, "绑定");
        EventBus.getDefault().register(this);
        try {
            PhoneBindActivity activity = Robolectric.buildActivity(PhoneBindActivity.class).setup().get();
            TextView resend = activity.findViewById(R.id.tv_phone_get_code);
            // Both inputs are rejected before anything is sent: the toast appears and the code row
            // stays hidden.
            for (String wrong : new String[]{"", "1380000"}) { // empty, and a number of the wrong length
                // The reset makes the assertion read this round's toast, not the one left by the
                // previous round.
                ShadowToast.reset();
                ((EditText) activity.findViewById(R.id.et_phone)).setText(wrong);
                activity.findViewById(R.id.tv_phone_next).performClick();
                assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
                assertEquals(View.GONE, activity.findViewById(R.id.ll_bind_code).getVisibility());
            }

            String phone = "13800000000";
            ((EditText) activity.findViewById(R.id.et_phone)).setText(phone);
            activity.findViewById(R.id.tv_phone_next).performClick();
            assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_bind_code).getVisibility());
            AppTestSupport.waitFor(() -> s.lastCode(phone) != null);
            assertFalse(resend.isClickable());
            // These idles advance the looper clock. The resend view is still disabled at 58 s and
            // enabled at 60 s, so the countdown lasts more than 58 and at most 60 seconds.
            ShadowLooper.idleMainLooper(58, TimeUnit.SECONDS);
            assertFalse(resend.isClickable());
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            assertTrue(resend.isClickable());
            assertEquals("重新发送验证码", resend.getText().toString());
            ShadowToast.reset();
            resend.performClick();
            // A resend disables the view at once, before the server's answer arrives.
            assertFalse(resend.isClickable());
            AppTestSupport.waitFor(() -> ShadowToast.showedToast("获取成功"));

            EditText code = activity.findViewById(R.id.et_code);
            String right = s.lastCode(phone);
            // Picks a six-digit code that always differs from the issued one. Typing it is enough
            // to start the check, with no button click.
            code.setText(right.equals("000000") ? "111111" : "000000");
            AppTestSupport.waitFor(() -> ShadowToast.showedToast("验证码错误"));
            // A wrong code leaves the player unbound and the screen open.
            assertNull(p.mobile);
            assertFalse(activity.isFinishing());

            code.setText(right);
            // The right code binds the phone, finishes the screen and posts exactly one
            // PhoneBindSuccessEvent.
            AppTestSupport.waitFor(activity::isFinishing);
            assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
            assertEquals(1, events.size());
            assertEquals(phone, p.mobile);
        } finally {
            // Unregistering in finally keeps this instance off the process-wide default bus even
            // when an assertion fails.
            EventBus.getDefault().unregister(this);
        }
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Reads each item's select flag from the adapter, giving a string such as "[true, false,
     * false, false]" to compare.
     */
    private static String selection(GridView grid) {
        List<Boolean> selected = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            selected.add(((CashoutSetting.DataBean.WithdrawAmountListBean) grid.getAdapter().getItem(i)).isSelect());
        }
        return selected.toString();
    }
}
