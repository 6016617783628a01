/*
 * Covers the settings screen and the about screen, each built as a real activity against the
 * server object from AppTestSupport. The settings test follows the bound phone number, then the
 * logout confirmation, and finally what happens when a token the server has dropped is used again.
 * The about test reads the version text, opens both agreement screens, and runs the update check
 * with and without an available update.
 */
package com.midavio.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.widget.TextView;

import com.midavio.AppTestSupport;
import com.midavio.R;
import com.midavio.db.SpHelper;
import com.midavio.event.PhoneBindSuccessEvent;
import com.midavio.stub.ServerStandIn;
import com.midavio.ui.view.LogoutConfirmDialog;
import com.midavio.ui.view.UpdateDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingScreensTest {

    @Test
    public void settingsShowPhoneAndLogoutAfterAskingEndsTheSession() {
        ServerStandIn server = AppTestSupport.server();
        ServerStandIn.Player player = AppTestSupport.login(server, "阿强");
        Application app = RuntimeEnvironment.getApplication();
        // A second open activity, which lets the test check that logout finishes every screen and
        // not only settings.
        AboutActivity other = Robolectric.buildActivity(AboutActivity.class).setup().get();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TextView phone = setting.findViewById(R.id.tv_setting_phone);
        // Before binding, the phone row shows its placeholder text.
        AppTestSupport.waitFor(() -> "还没有绑定哦".equals(phone.getText().toString()));
        // The server is read from other threads, so the change is made while holding its lock.
        synchronized (server) {
            player.mobile = "13800138000";
        }
        // The bind event makes settings fetch the player again, and the new number appears.
        EventBus.getDefault().post(new PhoneBindSuccessEvent());
        AppTestSupport.waitFor(() -> "13800138000".equals(phone.getText().toString()));

        setting.findViewById(R.id.rl_setting_logout).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask instanceof LogoutConfirmDialog && ask.isShowing());
        // The token is still stored while the confirmation is showing; only the confirm button
        // ends the session.
        assertEquals(player.token, SpHelper.getInstance().getToken());
        String oldToken = player.token;
        ask.findViewById(R.id.bt_logout_confirm).performClick();
        AppTestSupport.waitFor(setting::isFinishing);
        // Logout clears the token, nickname and head image to empty strings.
        assertEquals("", SpHelper.getInstance().getToken());
        assertEquals("", SpHelper.getInstance().getNickName());
        assertEquals("", SpHelper.getInstance().getHeadImgUrl());
        assertTrue(other.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // The old token no longer works: the server refuses it and the app goes back to login.
        SpHelper.getInstance().putToken(oldToken);
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        AppTestSupport.waitFor(again::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aboutShowsVersionOpensAgreementsAndChecksForUpdates() {
        ServerStandIn server = AppTestSupport.server();
        Application app = RuntimeEnvironment.getApplication();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("1.0.0", ((TextView) about.findViewById(R.id.tv_about_version_code)).getText().toString());
        about.findViewById(R.id.tv_about_user).performClick();
        assertEquals(UserActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        about.findViewById(R.id.tv_about_personal).performClick();
        assertEquals(PersonalActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Without an update the check shows a toast and no update dialog.
        about.findViewById(R.id.rl_about_version_check).performClick();
        AppTestSupport.waitFor(() -> "没有新的版本哦".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        // Once an update is set, the same click opens the update dialog.
        server.setUpdate(ServerStandIn.UPDATE_AVAILABLE, null);
        about.findViewById(R.id.rl_about_version_check).performClick();
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog
                && ShadowDialog.getLatestDialog().isShowing());
    }
}
