// Stand-in for Google Mobile Ads' AdRequest: not the SDK; lets the app's code run.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
