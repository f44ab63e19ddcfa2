/*
 * Stand-in for the Facebook Audience Network SDK, which no registry here serves. It fetches and
 * shows no ads: a load succeeds with placeholder texts, and every callback comes later on the main
 * looper, as the real SDK delivers them.
 */
package com.facebook.ads;

public class AdSettings {
    /** Every stand-in ad is a test ad already, on any device. */
    public static void addTestDevice(String deviceIdHash) {
    }
}
