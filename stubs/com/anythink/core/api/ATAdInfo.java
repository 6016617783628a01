// Stand-in for the TopOn (AnyThink) SDK's ATAdInfo: not the SDK; lets the app's code run.
package com.anythink.core.api;

public class ATAdInfo {
    private final String placementId;

    public ATAdInfo(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String toString() {
        return "{\"topon_placement\":\"" + placementId + "\"}";
    }
}
