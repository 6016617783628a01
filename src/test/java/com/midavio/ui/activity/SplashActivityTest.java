/*
 * Walks the start-up path from SplashActivity through SplashAdActivity, with the server object
 * from AppTestSupport supplying the update answers. The permission request shows up as a started
 * intent, and answer() replies to it as the system would. Granted permissions lead either to the
 * update dialog or to the splash ad. The update tests confirm, cancel, force and fail the apk
 * download. The splash-ad tests check that login or main is chosen by the stored token, and that
 * the 5-second limit moves on exactly once.
 */
package com.midavio.ui.activity;

import static com.midavio.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.anythink.splashad.api.ATSplashAd;
import com.midavio.AppTestSupport;
import com.midavio.R;
import com.midavio.db.SpHelper;
import com.midavio.stub.ServerStandIn;
import com.midavio.ui.view.UpdateDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipInputStream;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private ServerStandIn server;
    private Application app;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void refusalAsksAgainAfterTheAnswerAndGrantChecksUpdateThenSplashAd() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The permission request is captured as a started intent carrying the names asked for.
        Intent asked = shadowOf(app).getNextStartedActivity();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, asked.getAction());
        // Advancing a second without an answer must not start anything else.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNull(shadowOf(app).peekNextStartedActivity());

        // a first refusal: the system would still ask
        for (String name : asked.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)) {
            // With the rationale flag set, a refusal counts as one the system would ask about
            // again.
            shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(name, true);
        }
        answer(splash, asked, PackageManager.PERMISSION_DENIED);
        Intent again = shadowOf(app).getNextStartedActivity();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, again.getAction());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNull(shadowOf(app).peekNextStartedActivity());
        // The second request comes without any dialog of the app's own in front of it.
        assertNull(ShadowDialog.getLatestDialog());

        answer(splash, again, PackageManager.PERMISSION_GRANTED);
        // No update is set, so a granted answer goes straight to the splash ad.
        assertEquals(SplashAdActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void refusalNotToBeAskedAgainGoesOnToTheSplashAd() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The rationale flag stays unset here, so the refusal is final and start-up goes on
        // regardless.
        answer(splash, shadowOf(app).getNextStartedActivity(), PackageManager.PERMISSION_DENIED);
        assertEquals(SplashAdActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void updateConfirmDownloadsTheApkWithProgressAndStartsItsInstall() throws Exception {
        // The second argument is the update text, which is also stored as the notice content.
        server.setUpdate(ServerStandIn.UPDATE_AVAILABLE, "新版本");
        UpdateDialog dialog = startToUpdateDialog();
        assertNull(shadowOf(app).peekNextStartedActivity());
        assertEquals("新版本", SpHelper.getInstance().getNoticeContent());

        dialog.findViewById(R.id.bt_dialog_confirm).performClick();
        // Confirming swaps the buttons for the download progress row.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_update_download).getVisibility());
        Intent install = nextStarted();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.midavio.UpdateFileProvider", install.getData().getAuthority());
        // The progress text reads 100 once the install intent has been started.
        assertEquals("100", ((TextView) dialog.findViewById(R.id.tv_update_number)).getText().toString());
        assertTrue(install.getData().getPath().endsWith("/external_storage_root/wanbei.apk"));
        File file = new File(Environment.getExternalStorageDirectory(), "external_storage_root/wanbei.apk");
        // The saved file must be a real apk archive: a zip whose first entry is
        // AndroidManifest.xml.
        try (ZipInputStream apk = new ZipInputStream(new FileInputStream(file))) {
            assertEquals("AndroidManifest.xml", apk.getNextEntry().getName());
        }
    }

    @Test
    public void updateCancelGoesToSplashAdAndForcedUpdateHasNoCancelAndAFailedDownloadSaysWhy() throws Exception {
        server.setUpdate(ServerStandIn.UPDATE_AVAILABLE, null);
        UpdateDialog dialog = startToUpdateDialog();
        // Cancelling an optional update dismisses the dialog and carries on to the splash ad.
        dialog.findViewById(R.id.bt_dialog_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(SplashAdActivity.class.getName(), nextStarted().getComponent().getClassName());

        server.setUpdate(ServerStandIn.UPDATE_FORCED, null);
        dialog = startToUpdateDialog();
        // A forced update hides cancel and shows the forced notice instead.
        assertEquals(View.GONE, dialog.findViewById(R.id.bt_dialog_cancel).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_update_force).getVisibility());

        File folder = new File(Environment.getExternalStorageDirectory(), "external_storage_root");
        // Clears any folder left over so that createNewFile can put a plain file in its place.
        assertTrue(folder.delete() || !folder.exists());
        assertTrue(folder.createNewFile()); // a file where the download's folder should be
        dialog.findViewById(R.id.bt_dialog_confirm).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The toast text is passed as the assertion message, so a failure shows what the toast
        // said.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("wanbei.apk"));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_update_default).getVisibility()); // to try again
    }

    @Test
    public void closedSplashAdOpensLoginWithoutTokenAndMainWithOne() {
        assertEquals(LoginActivity.class.getName(), afterSplashAd());
        AppTestSupport.login(server, "玩家");
        assertEquals(MainActivity.class.getName(), afterSplashAd());

        // An ad that neither starts nor fails within the 5 s moves on all the same, and once only.
        ATSplashAd.loadMillis = 6000;
        try {
            SplashAdActivity slow = Robolectric.buildActivity(SplashAdActivity.class).setup().get();
            ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
            assertTrue(slow.isFinishing());
            assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
            // The late ad shows and closes after the limit has already passed, and it must not
            // start a second screen.
            ShadowLooper.idleMainLooper(7, TimeUnit.SECONDS); // the ad shows and ends late
            assertNull(shadowOf(app).peekNextStartedActivity());
        } finally {
            // The field is static, so it is reset even when an assertion fails, to keep it from
            // leaking into other tests.
            ATSplashAd.loadMillis = 0;
        }
    }

    private String afterSplashAd() {
        SplashAdActivity ad = Robolectric.buildActivity(SplashAdActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // After one idle pass the ad view sits in the container, while no next screen has started
        // yet.
        assertEquals(1, ((ViewGroup) ad.findViewById(R.id.ll_splash_ad_container)).getChildCount());
        assertNull(shadowOf(app).peekNextStartedActivity());
        // Five seconds later the ad closes, and the next screen depends on whether a token is
        // stored.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertTrue(ad.isFinishing());
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    private UpdateDialog startToUpdateDialog() {
        // The previous latest dialog is kept so the wait can spot a newly shown one.
        Dialog before = ShadowDialog.getLatestDialog();
        // Granting every permission the manifest requests lets the splash skip asking and go
        // straight to the update check.
        shadowOf(app).grantPermissions(shadowOf(app.getPackageManager())
                .getInternalMutablePackageInfo(app.getPackageName()).requestedPermissions);
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitFor(() -> ShadowDialog.getLatestDialog() != before);
        // The cast fails if the new dialog is anything other than the update dialog.
        return (UpdateDialog) ShadowDialog.getLatestDialog();
    }

    /** Plays the system's permission dialog: the user's answer to every permission asked. */
    private void answer(SplashActivity splash, Intent asked, int result) {
        String[] names = asked.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        int[] results = new int[names.length];
        // Every permission gets the same answer.
        Arrays.fill(results, result);
        if (result == PackageManager.PERMISSION_GRANTED) {
            // Granted permissions are also set on the application so that later checks agree with
            // the result.
            shadowOf(app).grantPermissions(names);
        }
        shadowOf(splash).receiveResult(asked, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
    }

    private Intent nextStarted() {
        // The next screen starts after background work, so it is awaited instead of being read at
        // once.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }
}
