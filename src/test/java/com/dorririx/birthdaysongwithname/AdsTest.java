/*
 * Robolectric tests of the ad flow. home serves the given ad statuses from the ad server and runs
 * the app past the splash to the home screen. interstitial asks IntAdManagerBirthdayName to show
 * an ad and counts, in nextScreens, each time it goes on to the next screen. The tests then set
 * SplashActivity's static flags by hand to check which network fills the interstitial, the native
 * slots and the exit banner.
 */
package com.dorririx.birthdaysongwithname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dorririx.birthdaysongwithname.alladsmanager.IntAdManagerBirthdayName;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdsTest extends TestApp {
    /**
     * Raised by one each time the manager runs the step it was given, whether or not an ad showed.
     */
    private int nextScreens;

    /** Starts the app with these ad statuses from the server, up to the home screen. */
    private Activity home(String admobadstatus, String facebookadstatus) throws Exception {
        adServer("admobadstatus", admobadstatus, "addmobcounter", "1",
                "facebookadstatus", facebookadstatus, "counter", "30");
        launch();
        // The timer exists once the splash has applied the server's settings; nine more seconds
        // carry the app onto the home screen.
        device.waitFor(() -> SplashActivity.mCountDownAdsTimerBirthdayname != null);
        device.pass(9000);
        return device.top();
    }

    private void interstitial(Activity activity) {
        IntAdManagerBirthdayName.getInstance().showInterstitialAdsBirthdayName(activity, () -> nextScreens++);
    }

    private void twoSeconds() {
        // Two seconds on the main looper let a pending loader dialog close and the manager go on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void theStartScreensButtonsGoThroughAnInterstitial() throws Exception {
        // With only Facebook on, the create button shows a loader; two seconds later the loader is
        // gone, CreateSongActivity has been started and the ad timer flag is cleared.
        home("0", "1").findViewById(R.id.tvStart).performClick();
        device.settle();
        device.top().findViewById(R.id.tvCreateBdaySong).performClick();
        Dialog loader = ShadowDialog.getLatestDialog();
        assertTrue(loader.isShowing());
        twoSeconds();
        assertFalse(loader.isShowing());
        assertEquals(CreateSongActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertFalse(SplashActivity.timerAdsBirthdayname);
    }

    @Test
    public void noInterstitialWhileTheAdTimerRunsNorWithoutANetwork() throws Exception {
        Activity home = home("1", "0");
        interstitial(home);
        twoSeconds();
        assertEquals(1, nextScreens);
        assertFalse(SplashActivity.timerAdsBirthdayname);

        // While the timer flag is false, a second request goes on at once and opens no new dialog;
        // 30 seconds later the flag is set again.
        Dialog shown = ShadowDialog.getLatestDialog();
        interstitial(home);
        assertEquals(2, nextScreens);
        assertEquals(shown, ShadowDialog.getLatestDialog());
        device.pass(30_000);
        assertTrue(SplashActivity.timerAdsBirthdayname);

        // With google_ads_Show_not cleared, the request still reaches its next step, which makes
        // the count three.
        SplashActivity.google_ads_Show_not = false;
        interstitial(home);
        assertEquals(3, nextScreens);
    }

    @Test
    public void eachNetworkShowsItsOwnInterstitialAndBothModeAlternates() throws Exception {
        Activity home = home("1", "1");
        assertTrue(SplashActivity.both_app);
        // ads_both_int holds the current turn; each closed ad must flip it, whichever network went
        // first.
        boolean googlesTurn = SplashActivity.ads_both_int;
        for (int shown = 1; shown <= 3; shown++) {
            SplashActivity.timerAdsBirthdayname = true;
            interstitial(home);
            twoSeconds();
            assertEquals(shown, nextScreens);
            // Google's closing hands the turn to Facebook, Facebook's to Google.
            assertEquals(!googlesTurn, SplashActivity.ads_both_int);
            googlesTurn = !googlesTurn;
        }

        // With both_app off and only fb_ads_show_not set, Facebook's ad shows, and its closing
        // sets ads_both_int even outside both mode.
        SplashActivity.both_app = false;
        SplashActivity.fb_ads_show_not = true;
        SplashActivity.ads_both_int = false;
        SplashActivity.timerAdsBirthdayname = true;
        interstitial(home);
        twoSeconds();
        assertEquals(4, nextScreens);
        assertTrue(SplashActivity.ads_both_int);
    }

    private FrameLayout slot(Activity screen) {
        View slot = screen.findViewById(R.id.framelayout);
        // The screens name their native slot with one of two spellings of the id, so both are
        // tried.
        return (FrameLayout) (slot != null ? slot : screen.findViewById(R.id.frameLayout));
    }

    /** The network of the native ad that fills the screen's slot. */
    private String nativeAd(Class<? extends Activity> screen) {
        FrameLayout slot = slot(open(screen));
        device.settle();
        View ad = slot.getChildAt(0);
        // The view's type tells a Google native ad from a Facebook one, and the headline text
        // shows the view was filled.
        if (ad instanceof UnifiedNativeAdView) {
            assertEquals("Stand-in native ad", ((TextView) ad.findViewById(R.id.ad_headline)).getText().toString());
            return "google";
        }
        assertEquals("Stand-in advertiser", ((TextView) ad.findViewById(R.id.native_ad_title)).getText().toString());
        return "facebook";
    }

    @Test
    public void nativeSlotsFollowTheFlagsAndAlternateInBothMode() {
        Class<? extends Activity>[] screens = new Class[]{StartActivity.class, CreateSongActivity.class, ExittActivity.class};
        SplashActivity.google_ads_Show_not = true;
        for (Class<? extends Activity> screen : screens) {
            assertEquals("google", nativeAd(screen));
        }
        SplashActivity.google_ads_Show_not = false;
        SplashActivity.fb_ads_show_not = true;
        for (Class<? extends Activity> screen : screens) {
            assertEquals("facebook", nativeAd(screen));
        }
        SplashActivity.fb_ads_show_not = false;
        // In both mode, screens opened one after another take turns, starting with Google, so the
        // order of the opens matters.
        SplashActivity.both_app = true;
        assertEquals("google", nativeAd(StartActivity.class));
        assertEquals("facebook", nativeAd(CreateSongActivity.class));
        assertEquals("google", nativeAd(ExittActivity.class));

        SplashActivity.both_app = false;
        // With no flag set, every slot is hidden.
        for (Class<? extends Activity> screen : screens) {
            assertEquals(screen.getName(), View.GONE, slot(open(screen)).getVisibility());
        }
    }

    private View banner() {
        // Each call opens a new exit screen, so in both mode every call takes the next turn.
        Activity exit = open(ExittActivity.class);
        return ((ViewGroup) exit.findViewById(R.id.ad_banner_50)).getChildAt(0);
    }

    @Test
    public void theExitBannerFollowsTheFlagsAndAlternatesInBothMode() {
        SplashActivity.google_ads_Show_not = true;
        assertTrue(banner() instanceof com.google.android.gms.ads.AdView);
        SplashActivity.google_ads_Show_not = false;
        SplashActivity.fb_ads_show_not = true;
        assertTrue(banner() instanceof com.facebook.ads.AdView);
        SplashActivity.fb_ads_show_not = false;
        SplashActivity.both_app = true;
        assertTrue(banner() instanceof com.google.android.gms.ads.AdView);
        assertTrue(banner() instanceof com.facebook.ads.AdView);
        assertTrue(banner() instanceof com.google.android.gms.ads.AdView);
        SplashActivity.both_app = false;
        assertEquals(View.GONE, open(ExittActivity.class).findViewById(R.id.ad_banner_50).getVisibility());
    }
}
