/*
 * Exit confirmation screen that shows a native ad and a banner ad. On create it clears
 * SplashActivity.netdialog and fills the native slot using the same flag order as the song screen.
 * It fills the banner slot from SplashActivity flags as well, alternating networks in both_app
 * mode. The exit button closes the activities that share this affinity, while cancel and back both
 * start MainActivity and finish this screen. The AdMob native ad kept in nativeAd is released in
 * onDestroy.
 */
package com.dorririx.birthdaysongwithname;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.dorririx.birthdaysongwithname.alladsmanager.AppParticalOpenManager;
import com.dorririx.birthdaysongwithname.alladsmanager.FBloadadsBirthdayName;
import com.dorririx.birthdaysongwithname.alladsmanager.FbAdsBirthdayName;
import com.dorririx.birthdaysongwithname.alladsmanager.GoogleAdsShowBirthdaname;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public class ExittActivity extends AppCompatActivity {
    ImageView img_cancel;
    ImageView img_exit;
    FrameLayout framelayout;
    /**
     * The AdMob native ad on screen. It is destroyed when a newer ad replaces it and again in
     * onDestroy.
     */
    private UnifiedNativeAd nativeAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exittt);


        // Resets the shared SplashActivity.netdialog flag each time this screen is created.
        SplashActivity.netdialog = false;
        FrameLayout frameLayout = findViewById(R.id.frameLayout);
        frameLayout.setVisibility(View.VISIBLE);
        // Native ad order is AdMob first, then Facebook, then in both_app mode the network picked
        // by ads_both_native. With no flag set the slot is hidden.
        if (SplashActivity.google_ads_Show_not) {
            refreshAd();
        }
        else if(SplashActivity.fb_ads_show_not){
            RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(this)
                    .inflate(R.layout.fbnativeviewpager, frameLayout, false);
            FBloadadsBirthdayName.getInstance()
                    .showNativeAdBirthdayName(this, frameLayout, relativeLayout);
        }else if(SplashActivity.both_app){
            if(SplashActivity.ads_both_native){
                RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(this)
                        .inflate(R.layout.fbnativeviewpager, frameLayout, false);
                FBloadadsBirthdayName.getInstance()
                        .showNativeAdBirthdayName(this, frameLayout, relativeLayout);
            }else {
                refreshAd();
            }

        }else {
            frameLayout.setVisibility(View.GONE);
        }
        RelativeLayout adContainer = findViewById(R.id.ad_banner_50);
        adContainer.setVisibility(View.VISIBLE);
        // Banner order mirrors the native one, except that both_app mode flips ads_both_banner on
        // every opening. When the flag is true Facebook is shown and it becomes false; when it is
        // false AdMob is shown and it becomes true, so consecutive openings alternate networks.
        if (SplashActivity.google_ads_Show_not) {
            AdView mAdView = new AdView(this);
            // Size and unit id are set on the view before banner_adsBirthday is handed it.
            mAdView.setAdSize(getAdSize(this));
            mAdView.setAdUnitId(SplashActivity.admob_banner);
            adContainer.addView(mAdView);
            GoogleAdsShowBirthdaname.banner_adsBirthday(this,mAdView);
        }else if (SplashActivity.fb_ads_show_not) {

            FbAdsBirthdayName.loadAdFiftyBirthdayname(this,adContainer);

        }else  if(SplashActivity.both_app) {
            if(SplashActivity.ads_both_banner)
            {
                FbAdsBirthdayName.loadAdFiftyBirthdayname(this,adContainer);
                SplashActivity.ads_both_banner = false;

            }else {
                AdView mAdView = new AdView(this);
                mAdView.setAdSize(getAdSize(this));
                mAdView.setAdUnitId(SplashActivity.admob_banner);
                adContainer.addView(mAdView);
                GoogleAdsShowBirthdaname.banner_adsBirthday(this,mAdView);
                SplashActivity.ads_both_banner = true;

            }

        }else {
            adContainer.setVisibility(View.GONE);
        }

        img_cancel = findViewById(R.id.cancel);
        img_exit = findViewById(R.id.exit);
        img_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sets the shared ad flag, then finishAffinity closes this activity and the ones
                // below it in the task that share its affinity.
                AppParticalOpenManager.doNotDisplayAdPartical = true;
                finishAffinity();
            }
        });

        img_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel starts MainActivity and finishes this screen, rather than returning to
                // whatever was below it.
                Intent intent = new Intent(ExittActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Converts the screen width from pixels to dp, so 1080 px at density 3.0 gives 360. It then
     * asks AdMob for an anchored adaptive banner of that width in the current orientation.
     */
    private AdSize getAdSize(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }

    /**
     * Same flow as the song screen: a loader view first, then one AdMob native request. It also
     * sets ads_both_native to true, so the next both_app native slot uses Facebook.
     */
    private void refreshAd() {
        FrameLayout frameLayout = findViewById(R.id.frameLayout);
        LinearLayout linearLayoutLoader = (LinearLayout) LayoutInflater.from(this)
                .inflate(R.layout.loadernativebirthday_dialog, frameLayout, false);
        frameLayout.addView(linearLayoutLoader);
        SplashActivity.ads_both_native = true;
        AdLoader.Builder builder = new AdLoader.Builder(this, SplashActivity.admob_native);

        builder.forUnifiedNativeAd(
                unifiedNativeAd -> {
                    linearLayoutLoader.setVisibility(View.GONE);
                    // Show the ad.
                    boolean isDestroyed = false;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        isDestroyed = isDestroyed();
                    }
                    // && binds before ||, so a finishing or reconfiguring activity discards the ad
                    // whatever the API level.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed || isFinishing() || isChangingConfigurations()) {
                        unifiedNativeAd.destroy();
                        return;
                    }
                    if (nativeAd != null) {
                        nativeAd.destroy();
                    }
                    nativeAd = unifiedNativeAd;
                    FrameLayout adFrameLayout = findViewById(R.id.frameLayout);
                    UnifiedNativeAdView adView =
                            (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.ad_unified, null);
                    GoogleAdsShowBirthdaname.populateUnifiedNativeAdViewBirthday(unifiedNativeAd, adView);
                    // Clearing the frame also drops the loader view added at the start of
                    // refreshAd.
                    adFrameLayout.removeAllViews();
                    adFrameLayout.addView(adView);
                });

        AdLoader adLoader = builder.withAdListener(new AdListener() {
        }).build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }


    @Override
    protected void onResume() {
        super.onResume();
        AppParticalOpenManager.doNotDisplayAdPartical = true;
    }

    @Override
    protected void onDestroy() {
        // Releases the last shown native ad. An ad that arrives after this point is discarded by
        // the isDestroyed check in the load callback.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back does not return to the previous screen; it behaves exactly like cancel.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

}
