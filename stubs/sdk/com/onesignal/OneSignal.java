/*
 * Stand-in for the OneSignal push SDK, which no registry here serves. It keeps the settings it is
 * given and sends or receives no push messages.
 */
package com.onesignal;

import android.content.Context;

public class OneSignal {
    static LOG_LEVEL logLevel = LOG_LEVEL.NONE;
    static LOG_LEVEL visualLogLevel = LOG_LEVEL.NONE;
    static Context appContext;
    static String appId;

    public enum LOG_LEVEL {
        NONE, FATAL, ERROR, WARN, INFO, DEBUG, VERBOSE
    }

    public static void setLogLevel(LOG_LEVEL logLevel, LOG_LEVEL visualLogLevel) {
        OneSignal.logLevel = logLevel;
        OneSignal.visualLogLevel = visualLogLevel;
    }

    public static void initWithContext(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void setAppId(String appId) {
        OneSignal.appId = appId;
    }
}
