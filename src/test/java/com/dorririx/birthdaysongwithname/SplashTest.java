/*
 * Robolectric tests of start-up through the splash screen. launch starts the launcher activity,
 * and adServer sets the ad settings the splash fetches. The tests then read the static fields on
 * SplashActivity and MyApp that the reply fills in. Time moves only through device.pass, so the
 * 9000 ms wait before MainActivity and the later ad timer can be checked at exact points.
 * device.network switches connectivity to drive the no-connection dialog and its retry button.
 */
package com.dorririx.birthdaysongwithname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.ViewGroup;

import com.dorririx.birthdaysongwithname.alladsmanager.MyApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashTest extends TestApp {
    @Test
    public void launcherStartsSplashUnderMyAppWithItsReceiver() {
        Activity splash = launch();
        assertEquals(MyApp.class, splash.getApplication().getClass());
        // One child under the content view means the splash set a single root layout.
        assertEquals(1, ((ViewGroup) splash.findViewById(android.R.id.content)).getChildCount());
        assertTrue(shadowOf(app).hasReceiverForIntent(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)));
    }

    @Test
    public void serverSettingsSetTheAdsThenMainOpens() throws Exception {
        // Only these five settings carry values; every other key in SETTINGS is served as an empty
        // string.
        adServer("admobadstatus", "1", "addmobcounter", "5", "facebookadstatus", "0",
                "counter", "45", "admobbanner", "server-banner");
        launch();
        // The checks wait for both the timer and the ads detail list, since the server reply fills
        // each of them.
        device.waitFor(() -> SplashActivity.mCountDownAdsTimerBirthdayname != null
                && MyApp.getInstance().getAdsDetailsBirthdayName() != null);
        assertEquals("server-banner", SplashActivity.admob_banner);
        assertEquals(app.getString(R.string.fb_native), SplashActivity.fb_native);
        // admobadstatus "1" with facebookadstatus "0" turns on the Google flag alone.
        assertTrue(SplashActivity.google_ads_Show_not);
        assertFalse(SplashActivity.fb_ads_show_not || SplashActivity.both_app);
        assertEquals(1, MyApp.getInstance().getAdsDetailsBirthdayName().size());

        // The flag is cleared by hand so that seeing it true again proves the ad timer has run
        // out.
        SplashActivity.timerAdsBirthdayname = false;
        device.pass(9000);
        assertTrue(device.top() instanceof MainActivity);
        // With counter "45", the flag is still false 9000 + 35800 = 44800 ms on and true at 45100
        // ms, bracketing 45 seconds.
        device.pass(35_800);
        assertFalse(SplashActivity.timerAdsBirthdayname);
        device.pass(300);
        assertTrue(SplashActivity.timerAdsBirthdayname);
    }

    @Test
    public void bothNetworksOnLeaveOnlyBothApp() throws Exception {
        // admobadstatus "0" with an empty facebookadstatus turns on both_app and neither
        // single-network flag.
        adServer("admobadstatus", "0", "facebookadstatus", "", "counter", "10");
        launch();
        device.waitFor(() -> SplashActivity.mCountDownAdsTimerBirthdayname != null);
        assertTrue(SplashActivity.both_app);
        assertFalse(SplashActivity.google_ads_Show_not || SplashActivity.fb_ads_show_not);
    }

    @Test
    public void unknownPackageFallsBackToTheStringIdsAndFacebook() throws Exception {
        // ads.json holds an empty object, so the reply has no entry for this app's package.
        File data = Files.createTempDirectory("ads").toFile();
        Files.write(new File(data, "ads.json").toPath(), "{}".getBytes());
        serve(data);
        launch();
        device.waitFor(() -> SplashActivity.mCountDownAdsTimerBirthdayname != null);
        // With nothing served for the package, the ad ids come from the app's string resources and
        // the Facebook flag is set.
        assertEquals(app.getString(R.string.admob_banner), SplashActivity.admob_banner);
        assertEquals(app.getString(R.string.fb_interstial), SplashActivity.fb_inter);
        assertTrue(SplashActivity.fb_ads_show_not);
        SplashActivity.timerAdsBirthdayname = false;
        device.pass(9000);
        assertTrue(device.top() instanceof MainActivity);
        // Here the flag is back to true by 9000 + 21300 = 30300 ms.
        device.pass(21_300);
        assertTrue(SplashActivity.timerAdsBirthdayname);
    }

    @Test
    public void withoutNetworkTheDialogRetriesOnceTheNetworkIsBack() throws Exception {
        device.network(false);
        launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // A retry while offline only toasts and keeps the dialog up.
        dialog.findViewById(R.id.r_retry).performClick();
        assertEquals("Please check your internet connection!", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        // The server starts only now, so the first settings fetch comes from the second retry,
        // once the network is back.
        adServer("facebookadstatus", "1");
        device.network(true);
        dialog.findViewById(R.id.r_retry).performClick();
        assertFalse(dialog.isShowing());
        device.waitFor(() -> SplashActivity.mCountDownAdsTimerBirthdayname != null);
        device.pass(9000);
        assertTrue(device.top() instanceof MainActivity);
    }

    @Test
    public void aNetworkLostAgainAfterARetryShowsTheDialogAgain() throws Exception {
        device.network(false);
        launch();
        adServer("facebookadstatus", "1");
        device.network(true);
        ShadowDialog.getLatestDialog().findViewById(R.id.r_retry).performClick();
        device.waitFor(() -> SplashActivity.mCountDownAdsTimerBirthdayname != null);
        // Losing the network before the 9000 ms wait ends keeps SplashActivity on top and brings
        // the dialog back instead of MainActivity.
        device.network(false);
        device.pass(9000);
        assertTrue(device.top() instanceof SplashActivity);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void leftDuringItsTimeTheSplashOpensHomeOnlyOnReturn() throws Exception {
        adServer("facebookadstatus", "1");
        Activity splash = launch();
        // The test waits for adReaderBirthdayName to reach 1, so the app is left during the splash
        // wait.
        device.waitFor(() -> MyApp.adReaderBirthdayName == 1);
        device.leave();
        // The wait runs out while the app is away; MainActivity opens only after comeBack.
        device.pass(9000);
        assertEquals(splash, device.top());
        device.comeBack();
        device.settle();
        assertTrue(device.top() instanceof MainActivity);
    }

    @Test
    public void backDuringTheSplashCancelsItsTimer() throws Exception {
        adServer("facebookadstatus", "1");
        SplashActivity splash = (SplashActivity) launch();
        splash.onBackPressed();
        // After back, the splash handler holds no pending run of the runnable that would open the
        // home screen.
        assertFalse(splash.handlerMainBirthdayname.hasCallbacks(splash.runnableMainBirthdayname));
    }

    @Test
    public void afterItsAppOpenAdTheSplashOpensHomeOnce() {
        // A stored Appooen of true sends launch down the app-open path. commit writes it
        // synchronously, so launch reads it.
        app.getSharedPreferences(SplashActivity.MyPREFERENCES, Context.MODE_PRIVATE).edit().putBoolean("Appooen", true).commit();
        launch();
        // Two seconds of the main looper suffice for MainActivity to start on this path. The null
        // from the second getNextStartedActivity shows it started just once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void withoutNetworkTheDialogsYesClosesTheApp() throws Exception {
        device.network(false);
        Activity splash = launch();
        // The dialog's yes button finishes the splash activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertTrue(splash.isFinishing());
    }
}
