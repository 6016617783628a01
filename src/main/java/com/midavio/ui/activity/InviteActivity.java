/*
 * Shows an invite image fetched from the server and offers to share it through WeChat or to open
 * the face-to-face QR screen. It extends plain Activity, so onCreate itself sets the layout, binds
 * views and registers with EventBus before starting the request. The Api callback loads the image
 * twice with Glide: once into the view, and once as a 400 by 800 bitmap kept for sharing. A
 * WXShareSuccessEvent closes the screen.
 */
package com.midavio.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.midavio.R;
import com.midavio.constant.Api;
import com.midavio.constant.ApiWeiXin;
import com.midavio.entity.ShareImage;
import com.midavio.event.WXShareSuccessEvent;
import com.midavio.ui.view.TintBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InviteActivity extends Activity {

    @BindView(R.id.iv_invite)
    ImageView ivInvite;
    /**
     * URL of the share image, passed along with the bitmap when sharing.
     */
    private String imgUrl;
    /**
     * Stays null until Glide delivers the scaled bitmap; until then, both share buttons do
     * nothing.
     */
    Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite);
        TintBar.makeStatusBarTransparent(this);
        // Binding must follow setContentView so the image view can be found, and initView needs
        // the layout for its findViewById calls.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
        doHttp();
    }

    private void doHttp() {
        Api.getInstance().getShareImg(this, (code, result) -> {
            ShareImage mShareImage = (ShareImage) result;
            // An answer that does not parse comes as null and leaves the screen without its image.
            if (mShareImage == null) {
                return;
            }
            imgUrl = mShareImage.getData();
            // The Glide loads start only while the activity is not finishing.
            if (!InviteActivity.this.isFinishing()) {
                Glide.with(InviteActivity.this).load(mShareImage.getData()).into(ivInvite);
                // keep a scaled bitmap of the share image for WeChat sharing
                Glide.with(InviteActivity.this)
                        .asBitmap()
                        .load(mShareImage.getData())
                        .override(400, 800)
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                // Keeps the decoded bitmap for later taps; onLoadCleared leaves it
                                // in place.
                                bitmap = resource;
                            }

                            @Override
                            public void onLoadCleared(Drawable placeholder) {
                            }
                        });
            }
        });
    }

    private void initView() {
        findViewById(R.id.tv_share_wechat).setOnClickListener(v -> {
            if (bitmap != null) {
                // The two WeChat buttons differ only in the boolean passed to wxSharePic.
                ApiWeiXin.wxSharePic(InviteActivity.this, "", true, bitmap, imgUrl);
            }
        });
        findViewById(R.id.tv_share_wechat_friend).setOnClickListener(v -> {
            if (bitmap != null) {
                ApiWeiXin.wxSharePic(InviteActivity.this, "", false, bitmap, imgUrl);
            }
        });
        findViewById(R.id.tv_share_face_to_face).setOnClickListener(v -> {
            startActivity(new Intent(InviteActivity.this, FaceToFaceActivity.class));
        });
        findViewById(R.id.rl_invite_root).setOnClickListener(v -> {
            finish();
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(WXShareSuccessEvent event) {
        // Runs on the main thread and closes the screen after a successful WeChat share.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the bus holds no reference after
        // destruction.
        EventBus.getDefault().unregister(this);
    }
}
