/*
 * Stand-in for the Google Mobile Ads SDK (the 19.x API this app calls), which no registry here
 * serves. It fetches and shows no ads: a load succeeds at once, and every callback comes later on
 * the main looper, as the real SDK delivers them.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** The interstitial of the 19.x API: show() reports it opened, then closed, as a person closing it would. */
public class InterstitialAd {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private AdListener adListener = new AdListener() {
    };
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        mainHandler.post(() -> {
            loaded = true;
            adListener.onAdLoaded();
        });
    }

    /** Does nothing until an ad has loaded; a shown ad is used up. */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        mainHandler.post(() -> adListener.onAdOpened());
        mainHandler.post(() -> adListener.onAdClosed());
    }
}
