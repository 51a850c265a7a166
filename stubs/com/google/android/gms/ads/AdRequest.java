/*
 * Stand-in for the AdMob SDK's AdRequest (Google Mobile Ads): an ad network is an outside service
 * that can't be had here. It carries nothing; no ad is fetched.
 */
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
