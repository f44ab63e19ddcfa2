/*
 * Shows the start screen: a frame holding a native ad, and two buttons that each show an
 * interstitial and open their screen only after that ad is dismissed. The ad source comes from
 * static flags on SplashActivity, checked in order: an AdMob native through refreshAd, a Facebook
 * native, alternation between the two, or no ad with the frame hidden. On resume it sets
 * AppParticalOpenManager's skip-once flag, so the next app open ad attempt is skipped.
 */
package com.dorririx.birthdaysongwithname;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.dorririx.birthdaysongwithname.alladsmanager.AppParticalOpenManager;
import com.dorririx.birthdaysongwithname.alladsmanager.FBloadadsBirthdayName;
import com.dorririx.birthdaysongwithname.alladsmanager.GoogleAdsShowBirthdaname;
import com.dorririx.birthdaysongwithname.alladsmanager.IntAdManagerBirthdayName;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public class StartActivity extends AppCompatActivity {
    /**
     * Kept only so the previous AdMob ad can be destroyed when a newer one replaces it.
     */
    private UnifiedNativeAd nativeAd;

    @Override
protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_start);

    FrameLayout frameNative = findViewById(R.id.framelayout);
    frameNative.setVisibility(View.VISIBLE);

    if (SplashActivity.google_ads_Show_not) {
        refreshAd();
    } else {
        if (SplashActivity.fb_ads_show_not) {
            RelativeLayout adView = (RelativeLayout) LayoutInflater.from(StartActivity.this).inflate(R.layout.fbnativeviewpager, frameNative, false);
            FBloadadsBirthdayName.getInstance().showNativeAdBirthdayName(StartActivity.this, frameNative, adView);
        } else {
            // With both networks on, ads_both_native picks the source and each loader flips it:
            // refreshAd sets it true and the Facebook loader sets it false. Starting from false,
            // this screen loads AdMob and leaves it true, so the next such choice loads Facebook
            // and leaves it false.
            if (SplashActivity.both_app) {
                if (SplashActivity.ads_both_native) {
                    RelativeLayout adView = (RelativeLayout) LayoutInflater.from(StartActivity.this)
                            .inflate(R.layout.fbnativeviewpager, frameNative, false);
                    FBloadadsBirthdayName.getInstance().showNativeAdBirthdayName(StartActivity.this, frameNative, adView);
                } else {

                    refreshAd();
                }
            } else {
                frameNative.setVisibility(View.GONE);
            }
        }
    }

    findViewById(R.id.ivBackPlayer).setOnClickListener(v -> onBackPressed());

    // Navigation runs inside onAdDismiss, so the screen opens only when the interstitial manager
    // calls that callback.
    findViewById(R.id.tvBdayAllSong).setOnClickListener(v -> IntAdManagerBirthdayName.getInstance().showInterstitialAdsBirthdayName(StartActivity.this, new IntAdManagerBirthdayName.AdCallBack() {
        @Override
        public void onAdDismiss() {

            openSongList();
        }
    }));
    findViewById(R.id.tvCreateBdaySong).setOnClickListener(v -> IntAdManagerBirthdayName.getInstance().showInterstitialAdsBirthdayName(StartActivity.this, new IntAdManagerBirthdayName.AdCallBack() {
        @Override
        public void onAdDismiss() {

            openCreateSong();
        }
    }));

}

    @Override
    protected void onResume() {
        super.onResume();
        // The manager clears this flag the next time showAdIfAvailable or fetchAd runs, and skips
        // that one call.
        AppParticalOpenManager.doNotDisplayAdPartical = true;
    }


    private void refreshAd() {
        SplashActivity.ads_both_native = true;
        AdLoader.Builder builder = new AdLoader.Builder(StartActivity.this, SplashActivity.admob_native);
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                // Activity.isDestroyed exists only from API 17, so older devices rely on the other
                // two checks. An ad that loads into a closing activity is destroyed rather than
                // shown.
                boolean isDestroyed = false;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    isDestroyed = isDestroyed();
                }
                if (isDestroyed || isFinishing() || isChangingConfigurations()) {
                    unifiedNativeAd.destroy();
                    return;
                }
                if (nativeAd != null) {
                    nativeAd.destroy();
                }
                nativeAd = unifiedNativeAd;
                FrameLayout frameLayout = findViewById(R.id.framelayout);
                // The new view replaces whatever the frame held, including any earlier ad view.
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.ad_unified, null);
                GoogleAdsShowBirthdaname.populateUnifiedNativeAdViewBirthday(unifiedNativeAd, adView);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);

            }
        });
        builder.withAdListener(new AdListener() {
        }).build().loadAd(new AdRequest.Builder().build());
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    private void openCreateSong() {
        startActivity(new Intent(StartActivity.this, CreateSongActivity.class));
    }

    private void openSongList() {
        startActivity(new Intent(StartActivity.this, SongListActivity.class));
    }
}
