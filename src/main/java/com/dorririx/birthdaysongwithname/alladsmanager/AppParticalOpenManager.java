/*
 * Loads and shows an AdMob app open ad, both at the splash screen and whenever the app returns to
 * the foreground. Activity callbacks keep currentActivityPartical as the show target, and the
 * process lifecycle observer calls showAdIfAvailable on each foreground start. fetchAd caches one
 * ad, which stays usable for four hours; a dismissed show clears it and starts the next load.
 * Static flags are shared with other screens: doNotDisplayAdPartical skips one attempt, and
 * isFirst marks the splash flow, which shows on load and restarts SplashActivity afterwards.
 */
package com.dorririx.birthdaysongwithname.alladsmanager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.LinearLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.dorririx.birthdaysongwithname.SplashActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Date;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class AppParticalOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    public static boolean isOpenApp;
    private static final String LOG_TAG = "AppOpenManager";
    /**
     * Passed to every load, so it must be set before the first fetchAd.
     */
    public static String AD_UNIT_ID = "";
    private final MyApp myApplication;
    public AppOpenAd appOpenAdPartical = null;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    private Activity currentActivityPartical;
    /**
     * Wall-clock milliseconds of the last successful load, read by the four-hour freshness check.
     */
    private long loadTime = 0;

    /**
     * Static, so a single flag guards against overlapping shows; it is set before show() is called
     * and cleared on dismissal or on a failed show.
     */
    private static boolean isShowingAd = false;
    public static Activity splashActivityPartical;
    public static final String MyPREFERENCES = "MyAdsPrefs";
    public SharedPreferences preferences;
    /**
     * True while the splash flow waits for its ad: a load then shows at once, and a finished show
     * restarts SplashActivity.
     */
    public static boolean isFirst = false;
    /**
     * Skip-once switch: when true, the next fetchAd or showAdIfAvailable only sets it back to
     * false.
     */
    public static boolean doNotDisplayAdPartical = false;
    LinearLayout ll;

    /**
     * Limits the one-second retries that run while the splash waits for an ad.
     */
    int counter = 0;

    public AppParticalOpenManager(MyApp myApplication) {
        this.myApplication = myApplication;
        // Keeps the activity on screen for show(), starting with the splash that is already up,
        // and hears the app come to the foreground.
        currentActivityPartical = splashActivityPartical;
        myApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public void fetchAd() {
        if (isAdAvailable()) {
            return;
        }

        if (!doNotDisplayAdPartical) {
            loadCallback =
                    new AppOpenAd.AppOpenAdLoadCallback() {
                        @Override
                        public void onAdLoaded(AppOpenAd appOpenAd) {
                            super.onAdLoaded(appOpenAdPartical);
                            AppParticalOpenManager.this.appOpenAdPartical = appOpenAd;
                            AppParticalOpenManager.this.loadTime = (new Date()).getTime();
                            // At the splash the ad is shown as soon as it arrives instead of
                            // waiting for the next foreground start.
                            if (isFirst)
                                showAdIfAvailable();
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            MyApp.adReaderBirthdayName = 0;

                        }
                    };
            AdRequest request = getAdRequest();
            AppOpenAd.load(
                    myApplication, AD_UNIT_ID, request,
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
        } else {
            doNotDisplayAdPartical = false;
        }
    }

    private AdRequest getAdRequest() {
        return new AdRequest.Builder().build();
    }

    private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        // With numHours 4 the limit is 14,400,000 ms. An ad loaded 3 h 59 min ago is still usable;
        // one loaded exactly 4 h ago is not, because the comparison is strict.
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    public boolean isAdAvailable() {
        return appOpenAdPartical != null && wasLoadTimeLessThanNHoursAgo(4);
    }

    public void showAdIfAvailable() {
        if (!doNotDisplayAdPartical) {
            if (!isShowingAd && isAdAvailable()) {
                isShowingAd = true;
                FullScreenContentCallback fullScreenContentCallback =
                        new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Dropping the shown ad makes isAdAvailable false, so the fetchAd
                                // below starts a new load.
                                appOpenAdPartical = null;
                                isShowingAd = false;
                                if (isFirst) {
                                    openNextScreen();
                                }
                                fetchAd();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // The failed ad is dropped so that a later one can load and show.
                                appOpenAdPartical = null;
                                isShowingAd = false;
                                // At the splash a failed show still advances, so the splash does
                                // not wait on an ad that never appears.
                                if (isFirst) {
                                    openNextScreen();
                                }

                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                isShowingAd = true;
                            }
                        };
                // The ad is shown only while the splash is still running. Before the show, the
                // splash's pending runnable and countdown are stopped and isgotoNextBirthdayname
                // is set, so the splash does not move on under the ad. Failures in reaching the
                // splash are ignored so they cannot block the show.
                if (!MyApp.isSplashFinished) {
                    SplashActivity.isgotoNextBirthdayname = true;
                    try {
                        SplashActivity splashActivity = SplashActivity.getInstance();
                        if (splashActivity != null) {
                            try {
                                if (splashActivity.handlerMainBirthdayname != null)
                                    splashActivity.handlerMainBirthdayname.removeCallbacks(splashActivity.runnableMainBirthdayname);
                            } catch (Exception ignore) {
                            }
                            if (splashActivity.splashCountDownTimerBirthdayname != null) {
                                splashActivity.splashCountDownTimerBirthdayname.cancel();
                            }
                        }
                    } catch (Exception ignore) {
                    }
                    appOpenAdPartical.setFullScreenContentCallback(fullScreenContentCallback);
                    appOpenAdPartical.show(currentActivityPartical);
                    MyApp.adReaderBirthdayName = 2;
                }
            } else if (!isShowingAd && isFirst) {
                // The first retry runs showAdIfAvailable while counter is still 0, so it can post
                // one more before counter becomes 1. The second finds counter 1 and posts nothing,
                // which gives at most two retries, one and two seconds later.
                if (counter < 1) {

                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        showAdIfAvailable();
                        counter++;
                    }, 1000);
                }
            } else {
                // Reached when no usable ad is held outside the splash, or when an ad is already
                // showing. fetchAd returns at once if a fresh ad is cached.
                fetchAd();
            }
        } else {
            doNotDisplayAdPartical = false;
        }
    }

    private void openNextScreen() {
        isFirst = false;

        // Both checks must pass; when offline, the current screen stays and only isFirst has been
        // cleared. The lookup blocks the calling thread for up to 1500 ms.
        if (!internetConnectionAvailable(1500) || !isNetworkAvailable()) {
            return;
        }
        splashActivityPartical = null;
        if (currentActivityPartical != null) {
            preferences = currentActivityPartical.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
            // Records the Appooen flag in MyAdsPrefs, then starts SplashActivity again without a
            // transition and finishes the current activity.
            preferences.edit().putBoolean("Appooen", true).apply();
            currentActivityPartical.startActivity(new Intent(currentActivityPartical, SplashActivity.class));
            currentActivityPartical.overridePendingTransition(0, 0);

            currentActivityPartical.finish();
        }

    }

    private boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) myApplication.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    private boolean internetConnectionAvailable(int timeOut) {

        InetAddress inetAddress = null;
        try {
            // The lookup runs on its own thread so that future.get can bound it by timeOut. A
            // timeout, an interruption or an unknown host leaves inetAddress null, so the method
            // returns false.
            ExecutorService executor = Executors.newSingleThreadExecutor();
            Future<InetAddress> future = executor.submit(new Callable<InetAddress>() {
                @Override
                public InetAddress call() {
                    try {
                        return InetAddress.getByName("google.com");
                    } catch (UnknownHostException e) {
                        return null;
                    }
                }
            });
            // Its thread ends once the lookup is done.
            executor.shutdown();
            inetAddress = future.get(timeOut, TimeUnit.MILLISECONDS);
            future.cancel(true);
        } catch (InterruptedException | ExecutionException | TimeoutException e) {
        }

        return inetAddress != null && !inetAddress.equals("");
    }


    /**
     * Shows the app open ad when the app moves to foreground.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {

        showAdIfAvailable();

    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Both started and resumed update the target, so show() uses the activity that is on
        // screen.
        currentActivityPartical = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivityPartical = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Only the tracked activity is cleared, so a destroyed screen is not kept as the show
        // target.
        if (currentActivityPartical == activity) {
            currentActivityPartical = null;
        }
    }
}
