// Stand-in for Google Mobile Ads' RewardItem: not the SDK; lets the app's code run.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    String getType();

    int getAmount();
}
