/*
 * Stand-in for the Facebook Audience Network SDK, which no registry here serves. It fetches and
 * shows no ads: a load succeeds with placeholder texts, and every callback comes later on the main
 * looper, as the real SDK delivers them.
 */
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    /** Nothing to start: the stand-in ads need no setup. */
    public static void initialize(Context context) {
    }
}
