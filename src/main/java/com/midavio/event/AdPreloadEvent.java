/*
 * Mutable holder for an ad id and a boxed orientation flag that may be null.
 */
package com.midavio.event;

public class AdPreloadEvent {

    private Boolean isVertical;

    private String adId;

    public Boolean getVertical() {
        return isVertical;
    }

    public void setVertical(Boolean vertical) {
        isVertical = vertical;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }
}
