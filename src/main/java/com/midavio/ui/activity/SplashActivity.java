/*
 * Startup screen that gates entry on a permission request and a version check. onCreate requests
 * storage, location and phone-state permissions. checkUpdate runs once these are granted, or once
 * they are denied with no chance to ask again. checkUpdate stores the home notice settings, then
 * either shows the update dialog or moves on to the splash ad screen, which replaces this
 * activity.
 */
package com.midavio.ui.activity;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.midavio.R;
import com.midavio.constant.Api;
import com.midavio.db.SpHelper;
import com.midavio.entity.AppVersion;
import com.midavio.ui.view.UpdateDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class SplashActivity extends AppCompatActivity {
    private static final String TAG = "SplashActivity";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        checkPermission();
    }
    private void checkPermission(){
        RxPermissions permissions = new RxPermissions(this);
        String [] permissionsRequest;
        if(getAndroidSDKVersion()>=Build.VERSION_CODES.Q){
            permissionsRequest=new String[]{
                    READ_EXTERNAL_STORAGE,
                    WRITE_EXTERNAL_STORAGE,
                    ACCESS_FINE_LOCATION,
                    ACCESS_COARSE_LOCATION,
                    READ_PHONE_STATE,
            };
        }else{
            permissionsRequest=new String[]{
                    READ_EXTERNAL_STORAGE,
                    WRITE_EXTERNAL_STORAGE,
                    ACCESS_FINE_LOCATION,
                    ACCESS_COARSE_LOCATION,
                    READ_PHONE_STATE
            };
        }
        permissions.setLogging(true);
        // The subscriber gets one combined result, true only when every requested permission was
        // granted.
        permissions.request(permissionsRequest)
                .subscribe(granted -> {
                    Log.e(TAG,"granted");
                    if(granted){
                        // A zero delay posts checkUpdate to the main thread's queue, so it runs
                        // after this callback returns rather than inside it.
                        new Handler().postDelayed(this::checkUpdate,0);
                    }else {
                        Log.e(TAG,"not granted");
                        // Asked again only while the system would still show its dialog; once
                        // the user has chosen not to be asked again, the app goes on without.
                        boolean askAgain = false;
                        // askAgain ends true if any permission still allows the dialog. For
                        // example, location returning true while the rest return false is enough
                        // to request the whole set again.
                        for (String permission : permissionsRequest) {
                            askAgain |= ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
                        }
                        if (askAgain) {
                            checkPermission();
                        } else {
                            new Handler().postDelayed(this::checkUpdate,0);
                        }
                    }
                });
    }
    private void checkUpdate() {
        Api.getInstance().checkUpdate(this, (msg, data) -> {
            AppVersion appVersion = (AppVersion) data;
            // A null notice content turns the notice off and stores an empty string, so text saved
            // by an earlier check is overwritten.
            if (appVersion.getData().getNoticeContent() != null) {
                SpHelper.getInstance().setShowNotice(appVersion.getData().isShowNotice());
                SpHelper.getInstance().setNoticeContent(appVersion.getData().getNoticeContent());
            } else {
                SpHelper.getInstance().setShowNotice(false);
                SpHelper.getInstance().setNoticeContent("");
            }
            // With an update available the flow waits on the dialog; otherwise it goes straight to
            // the ad screen.
            if (appVersion.getData().isAvailable()) {
                initUpdateDialog(appVersion.getData().getUrl(),appVersion.getData().isForceUpdate());
            } else {
                //直接进入下一界面
                goToSplashAd();
            }
        });
    }

    private void initUpdateDialog(String url,boolean forceUpdate) {
        UpdateDialog updateDialog = new UpdateDialog(this,forceUpdate,url);
        updateDialog.show();
        // Touching outside cannot dismiss the dialog, so leaving it goes through its buttons.
        updateDialog.setCanceledOnTouchOutside(false);
        updateDialog.setOnButtonClickListener(new UpdateDialog.OnButtonClickListener() {
            @Override
            public void onConfirmClickListener() {

            }

            @Override
            public void onCancelClickListener() {
                // Dismissed before navigating, so the dialog is not left attached to the finishing
                // activity.
                updateDialog.dismiss();

                goToSplashAd();
            }
        });
    }

    //跳转到开屏广告页面
    private void goToSplashAd() {
        startActivity(new Intent(this,SplashAdActivity.class));
        // Finished so that back from the ad screen does not return to the splash screen.
        finish();

    }
    /**
     * The device's API level, compared with Build.VERSION_CODES.Q (29) to choose the permission
     * list.
     */
    public int getAndroidSDKVersion() {
        return Build.VERSION.SDK_INT;
    }
}
