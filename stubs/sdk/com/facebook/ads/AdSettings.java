/*
 * Stand-in for the Facebook Audience Network SDK, which no registry here serves. It fetches and
 * shows no ads: a load succeeds with placeholder texts, and every callback comes later on the main
 * looper, as the real SDK delivers them.
 */
package com.facebook.ads;

import java.util.HashSet;
import java.util.Set;

public class AdSettings {
    private static final Set<String> testDevices = new HashSet<>();

    public static void addTestDevice(String deviceIdHash) {
        testDevices.add(deviceIdHash);
    }
}
