/*
 * Stand-in for the AdMob SDK's InterstitialAd (Google Mobile Ads), an outside ad service. No ad is
 * fetched: a load answers on the main thread, as loaded when the unit id is not empty, else as a
 * failure. A loaded ad can be shown once; show() logs the unit id and tells the listener it opened.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class InterstitialAd {
    private static final int ERROR_CODE_INVALID_REQUEST = 1;

    private String adUnitId;
    private AdListener listener = new AdListener() {
    };
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adUnitId != null && !adUnitId.isEmpty()) {
                    loaded = true;
                    listener.onAdLoaded();
                } else {
                    listener.onAdFailedToLoad(ERROR_CODE_INVALID_REQUEST);
                }
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            Log.w("InterstitialAd", "The interstitial wasn't loaded yet.");
            return;
        }
        loaded = false;
        Log.i("InterstitialAd", "Showing interstitial " + adUnitId);
        listener.onAdOpened();
    }
}
