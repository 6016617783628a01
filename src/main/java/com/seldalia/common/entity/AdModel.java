package com.seldalia.common.entity;

/**
 * One ad to request: the network's name (an ADType ad name such as "toponAd"), the ad id on that
 * network, and the ad position id.
 */
public class AdModel {
    private String platform;
    private String adId;
    private String adPositionId;

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getAdPositionId() {
        return adPositionId;
    }

    public void setAdPositionId(String adPositionId) {
        this.adPositionId = adPositionId;
    }
}
