/*
 * Shows a Facebook Audience Network native ad in a given frame. A loader layout is added at once,
 * and ads_both_native is set false so that the next alternating choice loads AdMob. On an error
 * the listener hides the loader. On a successful load it replaces the frame's contents with the
 * caller's adView, fills in its text fields and registers it for clicks.
 */
package com.dorririx.birthdaysongwithname.alladsmanager;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorririx.birthdaysongwithname.R;
import com.dorririx.birthdaysongwithname.SplashActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

import java.util.Arrays;

public class FBloadadsBirthdayName {

    private static FBloadadsBirthdayName mInstance = null;

    /**
     * Created lazily on the first call and shared after that; it keeps no state between ads.
     */
    public static FBloadadsBirthdayName getInstance() {
        if (mInstance == null) {
            mInstance = new FBloadadsBirthdayName();
        }

        return mInstance;
    }


    public void showNativeAdBirthdayName(Activity context, FrameLayout layoutBirthday, final RelativeLayout adView) {
        // Attached to the frame before loading, so the slot shows a loader until the listener
        // replaces or hides it.
        LinearLayout adLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.loadernativebirthday_dialog, layoutBirthday, false);
        layoutBirthday.addView(adLayout);
        final NativeAd nativeAd = new NativeAd(context, SplashActivity.fb_native);

        SplashActivity.ads_both_native = false;
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Only the loader is hidden, so the frame stays in place with no ad in it.
                adLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                try {
                    adLayout.setVisibility(View.GONE);
                    // Clearing the frame first removes the loader and any earlier view, so adView
                    // becomes the frame's only child.
                    layoutBirthday.removeAllViews();
                    layoutBirthday.addView(adView);
                    // If adView lacks any of these ids, the setText calls below throw, and the
                    // catch prints the exception and leaves the ad unbound.
                    MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
                    TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
                    MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
                    TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
                    TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
                    Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
                    nativeAdTitle.setText(nativeAd.getAdvertiserName());
                    nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                    nativeAdBody.setText(nativeAd.getAdBodyText());
                    nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                    LinearLayout adChoicesContainer = context.findViewById(R.id.ad_choices_container);
                    nativeAd.getAdIcon();
                    // Title and call-to-action are registered as the clickable views, and the
                    // media and icon views are passed in for the ad's images.
                    nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, Arrays.asList(nativeAdTitle, nativeAdCallToAction));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

            @Override
            public void onMediaDownloaded(Ad ad) {

            }
        };

        nativeAd.loadAd(
                nativeAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());

    }
}
