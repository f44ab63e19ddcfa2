/*
 * Stand-in for the Google Mobile Ads SDK (the 19.x API this app calls), which no registry here
 * serves. It fetches and shows no ads: a load succeeds at once, and every callback comes later on
 * the main looper, as the real SDK delivers them.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** A banner slot: it takes its size and unit id, and a load puts nothing in it. */
public class AdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
    }
}
