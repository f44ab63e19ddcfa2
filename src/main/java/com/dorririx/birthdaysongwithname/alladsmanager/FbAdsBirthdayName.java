/*
 * Holds one shared Audience Network interstitial plus a banner helper, and feeds ad events back
 * into SplashActivity's static flags and countdown timer. interstitialAdsShowBirthdayname must run
 * first to create and load the interstitial. interstitialAdsParticalShow later shows that ad after
 * a two-second loader, or skips it. Error, dismissal and the not-ready path each call the stored
 * callback and then clear it, so a request releases its caller at most once.
 */
package com.dorririx.birthdaysongwithname.alladsmanager;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.widget.RelativeLayout;

import com.dorririx.birthdaysongwithname.SplashActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class FbAdsBirthdayName {
    /**
     * Created lazily on the first getInstance call, with no locking around the null check.
     */
    private static FbAdsBirthdayName mInstance;
    InterstitialAd interstitialAdBirthdayname;
    /**
     * Set true when interstitialAdsParticalShow starts a reload for an unready ad, and reset by
     * onAdLoaded, so further requests during that load do not call loadAd again.
     */
    boolean isloading = false;
    /**
     * Continuation for the current show request; every consumer invokes it and then nulls it, and
     * a new request overwrites any earlier pending one.
     */
    AdsInterfaceBirthday myParticalCallback;

    public static FbAdsBirthdayName getInstance() {
        if (mInstance == null) {
            mInstance = new FbAdsBirthdayName();
        }
        return mInstance;
    }

    /**
     * Builds a new interstitial for the unit id in SplashActivity.fb_inter, replacing any earlier
     * instance; the listener is attached through the load config at the end of the method.
     */
    public void interstitialAdsShowBirthdayname(Context context) {
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
        this.interstitialAdBirthdayname = new InterstitialAd(context,SplashActivity.fb_inter);
        this.interstitialAdBirthdayname.loadAd();
        InterstitialAdListener listener = new InterstitialAdListener() {
            private Boolean loaded = Boolean.valueOf(false);

            // A failed load or show ends the interstitial cycle: timerAdsBirthdayname goes false,
            // ads_both_int goes true, and cancel then start runs the splash countdown again from
            // its full length before the waiting caller is released.
            public void onError(Ad ad, AdError adError) {
                SplashActivity.timerAdsBirthdayname = false;
                SplashActivity.ads_both_int = true;
                if (SplashActivity.mCountDownAdsTimerBirthdayname != null) {
                    SplashActivity.mCountDownAdsTimerBirthdayname.cancel();
                    SplashActivity.mCountDownAdsTimerBirthdayname.start();
                }
                if (myParticalCallback != null) {
                    myParticalCallback.adsCallBirthdayName();
                    myParticalCallback = null;
                }
            }

            public void onAdClicked(Ad ad) {
            }

            public void onInterstitialDisplayed(Ad ad) {
            }

            // The caller is released first, then the same state reset as onError runs, and a new
            // load starts so the next request can find an ad ready.
            public void onInterstitialDismissed(Ad ad) {
                if (myParticalCallback != null) {
                    myParticalCallback.adsCallBirthdayName();
                    myParticalCallback = null;
                }
                SplashActivity.timerAdsBirthdayname = false;
                SplashActivity.ads_both_int = true;
                if (SplashActivity.mCountDownAdsTimerBirthdayname != null) {
                    SplashActivity.mCountDownAdsTimerBirthdayname.cancel();
                    SplashActivity.mCountDownAdsTimerBirthdayname.start();
                }
                interstitialAdBirthdayname.loadAd();
            }

            public void onLoggingImpression(Ad ad) {
            }

            // Clears the reload guard so a later unready request may start another load.
            public void onAdLoaded(Ad ad) {
                isloading = false;
            }
        };
        this.interstitialAdBirthdayname.loadAd(this.interstitialAdBirthdayname.buildLoadAdConfig().withAdListener(listener).build());
    }

    public interface AdsInterfaceBirthday {
        void adsCallBirthdayName();
    }

    /**
     * Stores the callback and shows the loader, then after 2000 ms decides. A loaded ad is shown,
     * and the callback waits for onInterstitialDismissed or onError; in every other case it runs
     * at once.
     */
    public void interstitialAdsParticalShow(Activity context, AdsInterfaceBirthday myCallback) {
        try {
            myParticalCallback = myCallback;
            AdLoaderUtilsBirthday.getInstance().showLoader(context);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    AdLoaderUtilsBirthday.getInstance().dismissLoader();
                    if (interstitialAdBirthdayname != null) {
                        if (interstitialAdBirthdayname.isAdLoaded()) {
                            interstitialAdBirthdayname.show();
                        } else {
                            // Only the first unready request starts a reload, but either way the
                            // caller goes on without an ad instead of waiting for the load.
                            if (!isloading) {
                                interstitialAdBirthdayname.loadAd();
                                isloading = true;
                                if (myParticalCallback != null) {
                                    myParticalCallback.adsCallBirthdayName();
                                    myParticalCallback = null;
                                }
                            } else {
                                if (myParticalCallback != null) {
                                    myParticalCallback.adsCallBirthdayName();
                                    myParticalCallback = null;
                                }
                            }
                        }
                    } else {
                        // No interstitial exists because interstitialAdsShowBirthdayname has not
                        // run, so the caller proceeds directly.
                        if (myParticalCallback != null) {
                            myParticalCallback.adsCallBirthdayName();
                            myParticalCallback = null;
                        }
                    }
                }
            }, 2000);
        } catch (Exception ex) {

            // An exception while setting up the loader or the Handler is only logged, and the
            // callback is not invoked here.
            ex.printStackTrace();
        }
    }


    /**
     * Adds a 50dp-high banner for SplashActivity.fb_banner to the container and then loads it;
     * each call adds one more AdView and removes none.
     */
    public static void loadAdFiftyBirthdayname(Context context, RelativeLayout adContainer) {
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
        AdView adView = new AdView(context, SplashActivity.fb_banner, AdSize.BANNER_HEIGHT_50);
        adContainer.addView(adView);
        adView.loadAd();
    }

}
