/*
 * Exercises the invite screen and the face-to-face QR screen for a logged-in player. The first
 * test installs a WeChat the SDK accepts and waits for the served invite image. It then checks
 * that each share button sends WeChat an image with the matching scene and that face-to-face
 * starts its screen. It also checks that WeChat's success answer finishes the invite screen, that
 * one unparseable image answer leaves a new screen without a bitmap, and that a click on the root
 * closes a screen. The second test decodes the shown QR code with ZXing. Native graphics mode
 * gives bitmaps real pixels to read.
 */
package com.midavio.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.midavio.AppTestSupport;
import com.midavio.R;
import com.midavio.db.SpHelper;
import com.midavio.stub.ServerStandIn;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.function.BooleanSupplier;


@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InviteScreensTest {

    @Test
    public void inviteShowsServerImageSharesItToWeChatAndClosesOnSuccess() throws Exception {
        ServerStandIn server = AppTestSupport.server();
        ServerStandIn.Player player = AppTestSupport.login(server, "小明");
        Application app = RuntimeEnvironment.getApplication();
        // Without an accepted WeChat package the SDK sends nothing, and share would find no
        // started activity.
        AppTestSupport.installWeChat();
        InviteActivity invite = Robolectric.buildActivity(InviteActivity.class).setup().get();
        // Glide fetches on its own threads and answers on the main looper.
        AppTestSupport.waitFor(() -> invite.bitmap != null && invite.ivInvite.getDrawable() != null);
        Bitmap shown = ((BitmapDrawable) invite.ivInvite.getDrawable()).getBitmap();
        // The first pixel is the low 24 bits of gamerId.hashCode() with full alpha, which ties the
        // image to this player. For example, a hash of 0x12345678 gives 0xFF345678, because the &
        // is applied before the |.
        assertEquals(0xFF000000 | player.gamerId.hashCode() & 0xFFFFFF, shown.getPixel(0, 0));

        assertEquals(SendMessageToWX.Req.WXSceneSession, share(app, invite, R.id.tv_share_wechat));
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, share(app, invite, R.id.tv_share_wechat_friend));
        // Face-to-face starts its screen directly, with no WeChat request.
        invite.findViewById(R.id.tv_share_face_to_face).performClick();
        assertEquals(FaceToFaceActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // WeChat answers the share.
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        // The answer reaches WXEntryActivity, yet the invite screen finishes, so the result
        // travels from one screen to the other.
        AppTestSupport.answerFromWeChat(resp);
        assertTrue(invite.isFinishing());

        // A share-image answer that does not parse leaves the screen without an image.
        BooleanSupplier sent = AppTestSupport.answerOnce(server, "/api/invite/share-image", "{\"code\":0,\"data\":{}}", 0);
        InviteActivity bare = Robolectric.buildActivity(InviteActivity.class).setup().get();
        AppTestSupport.waitFor(sent);
        // Nothing signals the failed parse, so the looper runs a fixed 300 ms before the test
        // checks that no bitmap was set.
        AppTestSupport.runFor(300);
        assertNull(bare.bitmap);

        InviteActivity other = Robolectric.buildActivity(InviteActivity.class).setup().get();
        other.findViewById(R.id.rl_invite_root).performClick();
        assertTrue(other.isFinishing());
    }

    @Test
    public void faceToFaceQrCodeHoldsTheLoginRedirectOfThePlayer() throws Exception {
        ServerStandIn server = AppTestSupport.server();
        ServerStandIn.Player player = AppTestSupport.login(server, "小红");
        // The QR text is built from the stored game id, so the id is stored before the screen is
        // created.
        SpHelper.getInstance().putGameId(player.gamerId);
        FaceToFaceActivity activity = Robolectric.buildActivity(FaceToFaceActivity.class).setup().get();
        Bitmap qr = ((BitmapDrawable) activity.ivCode.getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // ZXing binarizes the ARGB pixels and decodes them into the encoded text.
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        assertEquals(server.baseUrl() + "/api/identity/login/redirect/" + player.gamerId, text);
    }

    /** Clicks a share button and returns the scene of the image share WeChat was sent. */
    private static int share(Application app, InviteActivity invite, int button) {
        invite.findViewById(button).performClick();
        // Taking the started activity removes it from the queue, so each share call reads only its
        // own request.
        Intent sent = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
        // Rebuilds the SDK request from the extras the SDK wrote into the intent.
        SendMessageToWX.Req req = new SendMessageToWX.Req(sent.getExtras());
        assertTrue(req.message.mediaObject instanceof WXImageObject);
        assertTrue(((WXImageObject) req.message.mediaObject).imageData.length > 0);
        return req.scene;
    }

}
