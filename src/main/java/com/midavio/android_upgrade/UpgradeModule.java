/*
 * Exposes an "upgrade" module to React Native JavaScript that starts a download through
 * UpdateDialog and pushes download progress back as LOAD_PROGRESS events.
 */
package com.midavio.android_upgrade;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.modules.core.DeviceEventManagerModule;

public class UpgradeModule extends ReactContextBaseJavaModule {

    /**
     * Static so sendProgress can emit without an instance. Each new module replaces it, and
     * sendProgress needs a module to have been constructed first.
     */
    private static ReactApplicationContext context;
    private static final String EVENT_NAME = "LOAD_PROGRESS";

    public UpgradeModule(ReactApplicationContext rnContext) {
        super(rnContext);
        context = rnContext;
    }

    @Override
    public String getName() {
        return "upgrade";
    }

    @ReactMethod
    public void upgrade(String downloadUrl) {
        UpdateDialog.goToDownload(context, downloadUrl);
    }

    public static void sendProgress(int progress) {
        context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(EVENT_NAME, progress);
    }
}
