/*
 * Stand-in for the Google Mobile Ads SDK (the 19.x API this app calls), which no registry here
 * serves. It fetches and shows no ads: a load succeeds at once, and every callback comes later on
 * the main looper, as the real SDK delivers them.
 */
package com.google.android.gms.ads;

public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }
}
