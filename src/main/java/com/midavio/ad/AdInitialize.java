package com.midavio.ad;

import android.app.Activity;
import android.app.Application;

import com.anythink.core.api.ATSDK;
import com.midavio.ad.impl.GamerAdManager;
import com.midavio.ad.tt.TTAdManagerHolder;

public class AdInitialize {
    /**
     * The app's ids on TopOn: placeholders.
     */
    static final String TOPON_APP_ID = "YOUR_APP_ID";
    static final String TOPON_APP_KEY = "YOUR_APP_KEY";

    static Application application;

    public static void init(Application application) {
        // Stored before the TT SDK init, so getApplication returns it from that call onward.
        AdInitialize.application = application;
        TTAdManagerHolder.init(application);
    }

    /**
     * Keeps the application and initialises TopOn and Pangle, so every game ad type can load.
     */
    public static void initTopon(Application application) {
        AdInitialize.application = application;
        ATSDK.init(application, TOPON_APP_ID, TOPON_APP_KEY);
        TTAdManagerHolder.init(application);
    }

    /**
     * Releases what the ad managers hold for the activity.
     */
    public static void unRegister(Activity activity) {
        GamerAdManager.getGameAdManager().unRegister(activity);
    }

    public static Application getApplication() {
        return application;
    }
}
