/*
 * Robolectric tests of how the app reacts to a dropped network. networkDrops marks the device
 * offline, sends the connectivity broadcast the system would send, and runs the main looper so the
 * receiver acts. After the splash, a drop opens the no-internet screen, and its Retry closes it
 * only once the network is back. Once the exit screen has opened, a drop starts nothing.
 */
package com.dorririx.birthdaysongwithname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dorririx.birthdaysongwithname.alladsmanager.InternetConnectionbIRTHDAY;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NoInternetTest extends TestApp {
    /** What the system broadcasts when the network drops. */
    private void networkDrops() throws Exception {
        device.network(false);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NETWORK_INFO,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, false)));
        // Idling delivers the broadcast to the receiver before the test looks for a new screen.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void afterTheSplashADroppedNetworkOpensTheNoInternetScreenUntilItIsBack() throws Exception {
        // Both ad networks are off, so no ad stands between the splash and the home screen.
        adServer("facebookadstatus", "0", "admobadstatus", "0", "addmobcounter", "1");
        launch();
        device.waitFor(() -> SplashActivity.mCountDownAdsTimerBirthdayname != null);
        device.pass(9000);
        assertTrue(device.top() instanceof MainActivity);

        networkDrops();
        device.waitFor(() -> device.top() instanceof InternetConnectionbIRTHDAY);
        Activity noInternet = device.top();
        noInternet.findViewById(R.id.tvRetry).performClick();
        assertEquals("Please check your internet connection!", ShadowToast.getTextOfLatestToast());
        assertFalse(noInternet.isFinishing());
        device.network(true);
        noInternet.findViewById(R.id.tvRetry).performClick();
        assertTrue(noInternet.isFinishing());
    }

    @Test
    public void theExitScreenStopsTheNoInternetScreen() throws Exception {
        open(MainActivity.class);
        // Opening the exit screen clears the netdialog flag that MainActivity set.
        open(ExittActivity.class);
        networkDrops();
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
