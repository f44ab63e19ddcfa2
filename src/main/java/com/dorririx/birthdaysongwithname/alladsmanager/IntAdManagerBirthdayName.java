/*
 * Decides, whenever a screen asks for an interstitial, whether and from which network to show one,
 * based on SplashActivity's static flags. With timerAdsBirthdayname false no ad is tried. With
 * both_app set, ads_both_int true picks the Google interstitial and false picks the Audience
 * Network one; otherwise google_ads_Show_not takes priority over fb_ads_show_not. Every branch
 * ends in AdCallBack.onAdDismiss, either directly, after a two-second loader, or when
 * FbAdsBirthdayName releases its callback. The Audience Network listener sets ads_both_int back to
 * true, so in both_app mode a request after an Audience Network attempt takes the Google branch.
 */
package com.dorririx.birthdaysongwithname.alladsmanager;

import android.app.Activity;
import android.os.Handler;

import com.dorririx.birthdaysongwithname.SplashActivity;

public class IntAdManagerBirthdayName {
    private static IntAdManagerBirthdayName ourInstance;

    public static IntAdManagerBirthdayName getInstance() {
        if (ourInstance == null) {
            ourInstance = new IntAdManagerBirthdayName();
        }
        return ourInstance;
    }

    public void showInterstitialAdsBirthdayName(final Activity mActivity, final AdCallBack adCallBack) {
        if (SplashActivity.timerAdsBirthdayname) {
            if (SplashActivity.both_app) {
                if (SplashActivity.ads_both_int) {
                    AdLoaderUtilsBirthday.getInstance().showLoader(mActivity);
                    // In the Google path onAdDismiss runs before show(), so the caller moves on
                    // and the interstitial then appears over the next screen;
                    // mInterstitialAdBirthdayName has to be non-null by then.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AdLoaderUtilsBirthday.getInstance().dismissLoader();
                            adCallBack.onAdDismiss();
                            GoogleAdsShowBirthdaname.mInterstitialAdBirthdayName.show();
                        }
                    }, 2000);
                } else {
                    if (!SplashActivity.ads_both_int) {
                        // Hands the continuation to FbAdsBirthdayName, which calls it after
                        // dismissal, after an error, or at once when no ad is ready.
                        FbAdsBirthdayName.getInstance().interstitialAdsParticalShow(mActivity, new FbAdsBirthdayName.AdsInterfaceBirthday() {
                            @Override
                            public void adsCallBirthdayName() {
                                adCallBack.onAdDismiss();
                            }
                        });
                    } else {
                        adCallBack.onAdDismiss();
                    }
                }
            } else {
                if (SplashActivity.google_ads_Show_not) {
                    AdLoaderUtilsBirthday.getInstance().showLoader(mActivity);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AdLoaderUtilsBirthday.getInstance().dismissLoader();
                            adCallBack.onAdDismiss();
                            GoogleAdsShowBirthdaname.mInterstitialAdBirthdayName.show();
                        }
                    }, 2000);
                } else if (SplashActivity.fb_ads_show_not) {
                    FbAdsBirthdayName.getInstance().interstitialAdsParticalShow(mActivity, new FbAdsBirthdayName.AdsInterfaceBirthday() {
                        @Override
                        public void adsCallBirthdayName() {
                            adCallBack.onAdDismiss();
                        }
                    });
                } else {
                    // Neither network is enabled, so the caller continues without a loader.
                    adCallBack.onAdDismiss();
                }
            }
        } else {
            // With timerAdsBirthdayname false no ad is attempted and the caller continues at once.
            adCallBack.onAdDismiss();
        }
    }

    /**
     * The single continuation supplied by the caller and its only signal that the ad step is over.
     */
    public interface AdCallBack {
        void onAdDismiss();
    }
}
