package com.dorririx.birthdaysongwithname.alladsmanager;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.dorririx.birthdaysongwithname.R;
import com.dorririx.birthdaysongwithname.SplashActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

/**
 * Google's ads: the interstitial that IntAdManagerBirthdayName shows, the exit banner and the
 * native ad views.
 */
public class GoogleAdsShowBirthdaname {
    public static InterstitialAd mInterstitialAdBirthdayName;

    /**
     * Loads the interstitial for SplashActivity.admob_interstitial. Once it closes, the ad timer
     * starts again, Facebook has the next turn when both networks are on, and the next ad loads,
     * as FbAdsBirthdayName does on its dismissal.
     */
    public static void admob_ads(Context context) {
        mInterstitialAdBirthdayName = new InterstitialAd(context);
        mInterstitialAdBirthdayName.setAdUnitId(SplashActivity.admob_interstitial);
        mInterstitialAdBirthdayName.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                SplashActivity.timerAdsBirthdayname = false;
                SplashActivity.ads_both_int = false;
                if (SplashActivity.mCountDownAdsTimerBirthdayname != null) {
                    SplashActivity.mCountDownAdsTimerBirthdayname.cancel();
                    SplashActivity.mCountDownAdsTimerBirthdayname.start();
                }
                mInterstitialAdBirthdayName.loadAd(new AdRequest.Builder().build());
            }
        });
        mInterstitialAdBirthdayName.loadAd(new AdRequest.Builder().build());
    }

    public static void banner_adsBirthday(Activity activity, AdView adView) {
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Puts the ad's headline, body and call to action into the views of ad_unified and hands the
     * ad to the view.
     */
    public static void populateUnifiedNativeAdViewBirthday(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        adView.setNativeAd(nativeAd);
    }
}
