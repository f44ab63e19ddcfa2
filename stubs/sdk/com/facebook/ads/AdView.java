/*
 * Stand-in for the Facebook Audience Network SDK, which no registry here serves. It fetches and
 * shows no ads: a load succeeds with placeholder texts, and every callback comes later on the main
 * looper, as the real SDK delivers them.
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** A banner slot for a placement: a load puts nothing in it. */
public class AdView extends FrameLayout {
    private final String placementId;
    private final AdSize adSize;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    public void loadAd() {
    }
}
