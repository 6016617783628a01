/*
 * Contract for one ad provider: set up, request and show an ad described by an AdModel, and
 * release it. Results go back through an AdListener, and every event carries the ADType of the
 * provider that raised it.
 */
package com.midavio.ad;

import com.seldalia.common.entity.AdModel;

import java.io.Serializable;

public interface IAdManager {
    void onInit();

    void onRequestAd(AdModel adModel);

    void onFinish();

    void setAdListener(AdListener onAdVideoListener);

    /**
     * Three providers, each paired with a short string name that getAdName returns.
     */
    enum ADType implements Serializable {
        GoogleAD("googleAd"),
        TTAD("ttAd"),
        TOPON("toponAd");
        String mAdName;

        ADType(String name) {
            mAdName = name;
        }

        public String getAdName() {
            return mAdName;
        }

    }

    /**
     * Event callbacks; the method names are kept exactly as spelled, since implementers override
     * them.
     */
    interface AdListener {
        void onAdFaildToLoad(ADType adType);

        void onAdLoad(ADType adType);

        void onAdClosed(ADType adType);

        void onAdOpened(ADType adType);

        void onAdVideoStarted(ADType adType);

        void onAdVideoCompleted(ADType adType);

        void onAdRewarded(ADType adType);

        void onPlaySuccess(ADType adType);

        void onPlayFail(ADType adType);
    }
}
