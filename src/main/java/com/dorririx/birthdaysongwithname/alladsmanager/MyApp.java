/*
 * Application subclass that starts the Audience Network, Google Mobile Ads and OneSignal SDKs when
 * the process starts. It also opens the shared preferences store and listens for connectivity
 * broadcasts to open the no-internet screen. It saves the ad configuration list as JSON in
 * preferences and creates the app-open ad manager on request. getInstance returns the object set
 * in onCreate, so it yields null before onCreate has run. Other code reaches preferences through
 * it. The class registers itself for activity lifecycle callbacks, and onActivityStopped is the
 * only one with a body.
 */
package com.dorririx.birthdaysongwithname.alladsmanager;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.dorririx.birthdaysongwithname.SplashActivity;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.onesignal.OneSignal;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class MyApp extends Application implements Application.ActivityLifecycleCallbacks {

    /**
     * Name of the private preferences file behind the preferences field used across the app.
     */
    public static final String MyPREFERENCES = "MyAdsPrefs";
    private static final String PREF_APP_DETAILS = "app_details";
    private static final String PREF_ADS_DETAILS = "ads_details";
    /**
     * Evaluated once at class initialization, so later changes to SplashActivity.oneSignalId are
     * not seen here.
     */
    private static final String ONESIGNAL_APP_ID = SplashActivity.oneSignalId;
    public static final String splashscreenname = "SplashActivity";
    private static MyApp ourInstance;
    private static Context context;
    public static AppParticalOpenManager appOpenManagerBirthdayName;
    public SharedPreferences preferences;
    public static int adReaderBirthdayName = 0;
    BroadcastReceiver broadcastReceiverBirthdayName;
    public static boolean isSplashFinished = false;
    private ArrayList<AdsDetail> adsDetails;
    public boolean isFromEdit = false;

    public static MyApp getInstance() {
        return ourInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registering first means this object gets lifecycle events for every activity created
        // afterwards.
        registerActivityLifecycleCallbacks(this);
        ourInstance = this;
        context = this;
        AudienceNetworkAds.initialize(this);
        // OneSignal is set up only when the id is not blank.
        if (ONESIGNAL_APP_ID.trim().length() != 0) {
            if (ONESIGNAL_APP_ID != null) {
                // Verbose log output, with no visual alerts.
                OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);

                // OneSignal Initialization
                OneSignal.initWithContext(this);
                OneSignal.setAppId(ONESIGNAL_APP_ID);
            }
        }
        // SDK startup is begun without waiting, and its completion status is not used.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        preferences = getApplicationContext().getSharedPreferences(MyPREFERENCES, MODE_PRIVATE);
        // isFbFirstAd is reset to true on every process start.
        MyApp.getInstance().preferences.edit().putBoolean("isFbFirstAd", true).apply();
        if (broadcastReceiverBirthdayName == null) {
            broadcastReceiverBirthdayName = new BroadcastReceiver() {

                @Override
                public void onReceive(final Context context, final Intent intent) {
                    // Broadcasts are acted on only while SplashActivity.netdialog is true.
                    if (SplashActivity.netdialog) {
                        NetworkInfo networkInfo = intent.getExtras().getParcelable(ConnectivityManager.EXTRA_NETWORK_INFO);
                        // Any state of the reported network other than CONNECTED, such as
                        // CONNECTING or DISCONNECTED, leads to the ping check.
                        if (networkInfo.getState() != NetworkInfo.State.CONNECTED) {
                            // The broadcast state alone is not trusted. A failed ping is also
                            // required before showing the screen. isOnline blocks until ping
                            // exits, so it runs off the main thread.
                            new Thread(() -> {
                                if (!isOnline()) {
                                    Intent ii = new Intent(getApplicationContext(), InternetConnectionbIRTHDAY.class);
                                    // NEW_TASK is required because startActivity is called from
                                    // the application context rather than from an activity.
                                    ii.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(ii);
                                }
                            }).start();
                        }
                    }
                }

            };
        }
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");

        // Registered on the application context, so the receiver stays active for the process
        // unless unregistered.
        registerReceiver(broadcastReceiverBirthdayName, intentFilter);
    }


    /**
     * Runs one ping through the system ping binary and treats exit status 0 as online; any
     * exception, including interruption or a missing binary, gives false.
     */
    public Boolean isOnline() {
        try {
            Process p1 = Runtime.getRuntime().exec("ping -c 1 www.google.com");
            int returnVal = p1.waitFor();
            // Closes its streams.
            p1.destroy();
            return (returnVal == 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * Creates the app-open manager unconditionally, unlike initializeOpenAdBirthdayName, which
     * requires a non-empty AD_UNIT_ID.
     */
    public void initializeonly_fbBirthdayName() {
        appOpenManagerBirthdayName = new AppParticalOpenManager(this);
    }

    /**
     * When AD_UNIT_ID is empty, any existing manager is left in place.
     */
    public void initializeOpenAdBirthdayName() {
        if (AppParticalOpenManager.AD_UNIT_ID.length() > 0) {
            appOpenManagerBirthdayName = new AppParticalOpenManager(this);
        }
    }

    /**
     * Decodes the JSON written by setAdsDetailsBirthdayName; the TypeToken makes Gson build
     * AdsDetail elements rather than generic maps.
     */
    public ArrayList<AdsDetail> getAdsDetailsBirthdayName() {
        Gson gson = new Gson();
        String str_state_value = preferences.getString(PREF_ADS_DETAILS, "");
        Type type = new TypeToken<ArrayList<AdsDetail>>() {
        }.getType();
        return gson.fromJson(str_state_value, type);
    }

    /**
     * Keeps the list in memory and persists it asynchronously with apply(); the getter does not
     * use the in-memory field and decodes from preferences on every call.
     */
    public void setAdsDetailsBirthdayName(ArrayList<AdsDetail> appDetails) {
        this.adsDetails = appDetails;
        preferences.edit().putString(PREF_ADS_DETAILS, new Gson().toJson(appDetails)).apply();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    /**
     * Unregister failures through the stopping activity are swallowed, so this call cannot crash
     * on them; the Appooen flag in preferences is cleared on every stop.
     */
    @Override
    public void onActivityStopped(Activity activity) {
        if (broadcastReceiverBirthdayName != null) {
            try {
                activity.unregisterReceiver(broadcastReceiverBirthdayName);
            } catch (Exception e) {

            }
        }
        preferences.edit().putBoolean("Appooen", false).apply();
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

}
