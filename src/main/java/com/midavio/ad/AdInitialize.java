package com.midavio.ad;

import android.app.Application;

import com.midavio.ad.tt.TTAdManagerHolder;

public class AdInitialize {
    static Application application;

    public static void init(Application application) {
        // Stored before the TT SDK init, so getApplication returns it from that call onward.
        AdInitialize.application = application;
        TTAdManagerHolder.init(application);
    }

    public static Application getApplication() {
        return application;
    }
}
