package com.dorririx.birthdaysongwithname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.startup.InitializationProvider;

import com.dorririx.birthdaysongwithname.alladsmanager.MyApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs in a JVM of its own (see pom.xml): ProcessLifecycleOwner, which tells when the app comes
 * to the foreground, is one per process.
 */
@RunWith(RobolectricTestRunner.class)
public class AppOpenAdTest extends TestApp {
    @Test
    public void anAppOpenAdShowsAtTheSplashAndWhenTheAppComesBack() throws Exception {
        // The device installs the manifest's providers as the app starts; Robolectric leaves that out.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.dorririx.birthdaysongwithname.androidx-startup");
        adServer("admobadstatus", "1", "addmobcounter", "1",
                "facebookadstatus", "0", "admobnew", "standin-app-open", "counter", "30");
        Activity splash = launch();
        device.waitFor(() -> device.top() != splash);
        assertTrue(device.top() instanceof SplashActivity);
        assertEquals(2, MyApp.adReaderBirthdayName);
        device.pass(2000);
        assertTrue(device.top() instanceof MainActivity);

        MyApp.adReaderBirthdayName = 0;
        device.leave();
        device.pass(1000);
        device.comeBack();
        device.settle();
        // The splash that opened home asked to skip one app-open ad.
        assertEquals(0, MyApp.adReaderBirthdayName);

        device.leave();
        device.pass(1000);
        device.comeBack();
        device.settle();
        assertEquals(2, MyApp.adReaderBirthdayName);
    }
}
