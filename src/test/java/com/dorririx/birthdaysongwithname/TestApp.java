/*
 * Base class for the Robolectric tests. Before each test, freshStart sets the static ad fields of
 * SplashActivity, AppParticalOpenManager and MyApp back to first-start values, because statics
 * keep their values across the tests run in one process. Tests start screens with launch or open
 * and point the app at a local server through serve, which adServer and songServer both call.
 */
package com.dorririx.birthdaysongwithname;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.dorririx.birthdaysongwithname.Rest.ApiClient;
import com.dorririx.birthdaysongwithname.alladsmanager.APIClient;
import com.dorririx.birthdaysongwithname.alladsmanager.AppParticalOpenManager;
import com.dorririx.birthdaysongwithname.alladsmanager.MyApp;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import standin.Device;
import standin.StandInServer;

/**
 * What the tests share: the app's static ad state as a fresh start has it, the device, and the
 * servers, which are shut down and the network given back after each test.
 */
abstract class TestApp {
    /**
     * These are the ad setting keys adServer writes for the app's package.
     */
    static final String[] SETTINGS = {"admobinter", "privacy", "bannerurl", "admobnew", "admobadstatus",
            "addmobcounter", "facebookadstatus", "counter", "admobbanner", "admobnative", "fbnative", "fbbanner", "fbinter"};
    final Application app = RuntimeEnvironment.getApplication();
    final Device device = new Device();
    StandInServer server;

    @Before
    public void freshStart() {
        SplashActivity.google_ads_Show_not = false;
        SplashActivity.fb_ads_show_not = false;
        SplashActivity.both_app = false;
        SplashActivity.ads_both_int = false;
        SplashActivity.ads_both_native = false;
        SplashActivity.ads_both_banner = false;
        // The timer field starts null, so a test can wait for it to be set as the sign that the
        // settings were applied.
        SplashActivity.timerAdsBirthdayname = true;
        SplashActivity.mCountDownAdsTimerBirthdayname = null;
        SplashActivity.netdialog = false;
        SplashActivity.AD_UNIT_ID = "";
        AppParticalOpenManager.AD_UNIT_ID = "";
        AppParticalOpenManager.doNotDisplayAdPartical = false;
        MyApp.isSplashFinished = false;
        MyApp.adReaderBirthdayName = 0;
    }

    @After
    public void tearDown() throws IOException {
        device.network(true);
        if (server != null) {
            server.server.shutdown();
        }
    }

    /** Starts the app as the launcher does. */
    Activity launch() {
        // The package's launch intent starts whichever activity the manifest marks as launcher, as
        // a tap on the icon would.
        return device.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    Activity open(Class<? extends Activity> screen) {
        return device.start(new Intent(app, screen));
    }

    /** Serves the shipped songs and points the app at them. */
    void songServer() throws IOException {
        serve(StandInServer.DATA);
    }

    /** Serves these ad settings, every other one empty, to this app's package; key, value, ... */
    void adServer(String... settings) throws IOException {
        // Every known key first gets an empty value, then each name/value pair overwrites one. For
        // example, adServer("counter", "10") serves counter "10" and all other keys as "". An odd
        // count of arguments throws ArrayIndexOutOfBoundsException at settings[i + 1].
        Map<String, Object> appdetail = new HashMap<>();
        for (String name : SETTINGS) {
            appdetail.put(name, "");
        }
        for (int i = 0; i < settings.length; i += 2) {
            appdetail.put(settings[i], settings[i + 1]);
        }
        Map<String, Object> reply = new HashMap<>();
        reply.put("appdetail", appdetail);
        // adsdetail is a one-element list, which is why the splash test expects an ads detail list
        // of size 1.
        reply.put("adsdetail", Collections.singletonList(Collections.singletonMap("app_name", "Cards")));
        File data = Files.createTempDirectory("ads").toFile();
        // The reply sits under the app's package name, the key that
        // unknownPackageFallsBackToTheStringIdsAndFacebook leaves out.
        Files.write(new File(data, "ads.json").toPath(),
                new Gson().toJson(Collections.singletonMap("com.dorririx.birthdaysongwithname", reply)).getBytes());
        serve(data);
    }

    void serve(File data) throws IOException {
        // Each call replaces server, so tearDown shuts down only the server started last.
        server = new StandInServer(data);
        String address = server.start();
        // Both API clients get the same base address, so ad and song requests reach this one
        // server.
        APIClient.BASE_URL = address;
        ApiClient.BASE_URL = address;
    }
}
