/*
 * Opens each of two agreement screens and checks that the title bar and the body show the given
 * string resources. It also checks that a click on the left title-bar view finishes the screen.
 * Both screens go through check, which relies only on view ids that both layouts share.
 */
package com.midavio.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.midavio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AgreementScreensTest {

    @Test
    public void agreementAndPrivacyShowTitleAndTextAndBackCloses() {
        check(UserActivity.class, R.string.user_title, R.string.user);
        check(PersonalActivity.class, R.string.personal_title, R.string.personal);
    }

    /**
     * Each type must have tv_title_all, tv_user and rl_left. A missing id gives null, and the test
     * then fails on a NullPointerException.
     */
    private void check(Class<? extends com.lv.master.base.MBaseActivity> type, int title, int text) {
        ActivityController<? extends com.lv.master.base.MBaseActivity> controller =
                Robolectric.buildActivity(type).setup();
        com.lv.master.base.MBaseActivity activity = controller.get();
        TextView titleView = activity.findViewById(R.id.tv_title_all);
        TextView textView = activity.findViewById(R.id.tv_user);
        assertEquals(activity.getString(title), titleView.getText().toString());
        assertEquals(activity.getString(text), textView.getText().toString());
        activity.findViewById(R.id.rl_left).performClick();
        assertTrue(activity.isFinishing());
    }
}
