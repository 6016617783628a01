/*
 * Sets up process-wide state when the app starts. The static block sets the default
 * pull-to-refresh header and footer factories when the class loads. attachBaseContext installs
 * MultiDex before onCreate runs. onCreate then starts the utility, messaging, push and analytics
 * libraries in every app process, and registers LoginActivity with GlobalConstants. Ad and web
 * view setup run only in the main process, which is found by matching the current pid to the
 * package name.
 */
package com.midavio;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;
import cn.leo.messenger.MagicMessenger;

import com.seldalia.common.Initialize;
import com.midavio.ad.AdInitialize;
import com.midavio.ui.activity.LoginActivity;
import com.lv.master.manager.GlobalConstants;
import com.lv.master.utils.Utils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.web.library.groups.webviewsdk.core.WebViewSdk;

public class WApplication extends Application {


    static {
        // The header factory applies the main color and white as primary colors to each layout
        // before returning a new classic header.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            layout.setPrimaryColorsId(R.color.colorMain, android.R.color.white);
            return new ClassicsHeader(context);
        });
        // Each layout gets a classic footer whose drawable size is set to 20.
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) ->
                new ClassicsFooter(context).setDrawableSize(20));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        Initialize.init(this);
        MagicMessenger.init(this);

        //极光推送
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);

        // Registers LoginActivity as GlobalConstants' default unauthorized activity.
        GlobalConstants.setDefaultUnauthorizeActivity(LoginActivity.class);

        //初始化友盟
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        UMConfigure.setLogEnabled(false);

        //主进程中初始化 Topon 和 WebViewSdk
        if (isMainProcess()) {
            // onCreate runs once in each app process, so this guard keeps secondary processes from
            // starting the ad SDK and web view SDK.
            AdInitialize.initTopon(this);
            WebViewSdk.getInstance().init("wmsdk.n.weimob.com");
        }
    }

    private String getCurrentProcessName() {
        int pid = android.os.Process.myPid();
        // Stays empty if no running process has this pid, which makes isMainProcess return false.
        String processName = "";
        ActivityManager manager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        // If several entries share the pid, the last match wins.
        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
            if (process.pid == pid) {
                processName = process.processName;
            }
        }
        return processName;
    }

    private Boolean isMainProcess() {
        // By default the main process name equals the package name, so a process declared under
        // another name fails this test.
        return getApplicationContext().getPackageName().equals(getCurrentProcessName());
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here so classes in secondary dex files can load before
        // onCreate runs.
        MultiDex.install(base);
    }
}
