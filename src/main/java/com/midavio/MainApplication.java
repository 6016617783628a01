/*
 * Application class for a React Native app. It holds one ReactNativeHost, which reads the
 * JavaScript bundle from the path CodePush reports, runs with developer support off, and builds
 * the native packages the script can call. attachBaseContext installs MultiDex before onCreate
 * runs. onCreate stores this instance in a static field, then starts crash reporting, SoLoader and
 * analytics configuration. After that it runs the common, Andromeda and ad setup, in that order.
 */
package com.midavio;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import cn.jpush.reactnativejpush.JPushPackage;

import com.BV.LinearGradient.LinearGradientPackage;
import com.RNFetchBlob.RNFetchBlobPackage;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.shell.MainReactPackage;
import com.facebook.soloader.SoLoader;
import com.seldalia.common.Initialize;
import com.midavio.ad.AdInitialize;
import com.midavio.android_upgrade.UpgradePackage;
import com.midavio.bugly.RNBuglyPackage;
import com.midavio.chat.ChatReactPackage;
import com.midavio.game.RNControllerPackage;
import com.midavio.umeng.DplusReactPackage;
import com.midavio.umeng.RNUMConfigure;
import com.github.wumke.RNExitApp.RNExitAppPackage;
import com.horcrux.svg.SvgPackage;
import com.learnium.RNDeviceInfo.RNDeviceInfo;
import com.microsoft.codepush.react.CodePush;
import com.reactnativecommunity.asyncstorage.AsyncStoragePackage;
import com.reactnativecommunity.webview.RNCWebViewPackage;
import com.rnfs.RNFSPackage;
import com.swmansion.gesturehandler.react.RNGestureHandlerPackage;
import com.tencent.bugly.crashreport.CrashReport;
import com.theweflex.react.WeChatPackage;

import fr.greweb.reactnativeviewshot.RNViewShotPackage;

import io.jchat.android.JMessageReactPackage;

import java.util.Arrays;
import java.util.List;

import org.devio.rn.splashscreen.SplashScreenReactPackage;
import org.qiyi.video.svg.Andromeda;
import org.wonday.orientation.OrientationPackage;

public class MainApplication extends Application implements ReactApplication {

    /**
     * Assigned at the start of onCreate, so it is null until the Application has been created.
     */
    public static MainApplication application;
    private final ReactNativeHost mReactNativeHost =
            new ReactNativeHost(this) {
                // Both flags stay false and are only read when getPackages builds the JMessage and
                // JPush packages.
                private boolean SHUTDOWN_TOAST = false;
                private boolean SHUTDOWN_LOG = false;

                @Override
                protected String getJSBundleFile() {
                    // The bundle comes from the file CodePush names, so an update it has installed
                    // replaces the script shipped in the APK.
                    return CodePush.getJSBundleFile();
                }

                @Override
                public boolean getUseDeveloperSupport() {
                    // False turns off the developer menu and dev-server loading, so the bundle
                    // file above is what runs.
                    return false;
                }

                @Override
                protected List<ReactPackage> getPackages() {
                    // The host asks for this list when it builds its React instance, and each
                    // native module exposed to JS must come from one of these packages. The
                    // CodePush package gets the deployment key and this Application instance,
                    // reached through MainApplication.this from inside the anonymous host.
                    return Arrays.<ReactPackage>asList(
                            new MainReactPackage(),
                            new LinearGradientPackage(),
                            new RNExitAppPackage(),
                            new RNDeviceInfo(),
                            new CodePush("YOUR_CODEPUSH_DEPLOYMENT_KEY", MainApplication.this, false),
                            new JMessageReactPackage(SHUTDOWN_TOAST),
                            new JPushPackage(SHUTDOWN_TOAST, SHUTDOWN_LOG),
                            new OrientationPackage(),
                            new RNFSPackage(),
                            new RNCWebViewPackage(),
                            new RNViewShotPackage(),
                            new SvgPackage(),
                            new RNFetchBlobPackage(),
                            new AsyncStoragePackage(),
                            new RNGestureHandlerPackage(),
                            new WeChatPackage(),
                            new RNBuglyPackage(),
                            new UpgradePackage(),
                            new DplusReactPackage(),
                            new SplashScreenReactPackage(),
                            new ChatReactPackage(),
                            new RNControllerPackage()
                    );
                }

                @Override
                protected String getJSMainModuleName() {
                    // Entry module name of the JS bundle.
                    return "index";
                }
            };

    @Override
    public ReactNativeHost getReactNativeHost() {
        return mReactNativeHost;
    }

    @Override
    public void onCreate() {
        // super.onCreate runs first, and the static reference is set before any of the init calls
        // below receive this.
        super.onCreate();
        application = this;
        // Starts Bugly crash reporting with its debug flag false.
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        // SoLoader must be initialised before React Native loads its native libraries; false means
        // no exopackage loading.
        SoLoader.init(this, /* native exopackage */ false);
        RNUMConfigure.init(this, "YOUR_UMENG_APP_KEY", "Umeng",
                1, "");
        initCommon();
        initAndromeda();
        initAd();
    }

    private String getCurrentProcessName() {
        // 根据进程的信息获取当前进程的名字
        int pid = android.os.Process.myPid();
        String currentProcessName = "";
        ActivityManager manager = (ActivityManager) this.getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
            if (process.pid == pid) {
                currentProcessName = process.processName;
            }
        }
        return currentProcessName;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installing MultiDex here, before onCreate, lets classes kept in secondary dex files load
        // on older Android versions.
        MultiDex.install(this);
    }

    private void initCommon() {
        Initialize.init(this);
    }
    private void initAndromeda(){
        Andromeda.init(this);
    }
    private void initAd() {
        AdInitialize.init(this);
    }

    private boolean checkMainProcess() {
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName.equals(this.getPackageName());
            }
        }
        return false;
    }
}
