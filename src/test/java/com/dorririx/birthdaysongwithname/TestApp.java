package com.dorririx.birthdaysongwithname;

import com.dorririx.birthdaysongwithname.Rest.ApiClient;
import com.dorririx.birthdaysongwithname.alladsmanager.APIClient;
import com.dorririx.birthdaysongwithname.alladsmanager.AppParticalOpenManager;
import com.dorririx.birthdaysongwithname.alladsmanager.MyApp;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import standin.StandInServer;

/** What the tests share: the app's static ad state as a fresh start has it, and the servers. */
class TestApp {
    static final String[] SETTINGS = {"admobinter", "privacy", "bannerurl", "admobnew", "admobadstatus",
            "addmobcounter", "facebookadstatus", "counter", "admobbanner", "admobnative", "fbnative", "fbbanner", "fbinter"};

    static void freshStart() {
        SplashActivity.google_ads_Show_not = false;
        SplashActivity.fb_ads_show_not = false;
        SplashActivity.both_app = false;
        SplashActivity.ads_both_int = false;
        SplashActivity.ads_both_native = false;
        SplashActivity.ads_both_banner = false;
        SplashActivity.timerAdsBirthdayname = true;
        SplashActivity.mConuntDownAdsTimerBirthdayname = null;
        SplashActivity.netdialog = false;
        SplashActivity.AD_UNIT_ID = "";
        AppParticalOpenManager.AD_UNIT_ID = "";
        AppParticalOpenManager.doNotDisplayAdPartical = false;
        MyApp.isSplashFinissh = false;
        MyApp.adReaderBirthdayName = 0;
    }

    /** Serves the shipped songs and points the app at them. */
    static StandInServer songServer() throws IOException {
        return serve(StandInServer.DATA);
    }

    /** Serves these ad settings, every other one empty, to this app's package; key, value, ... */
    static StandInServer adServer(String... settings) throws IOException {
        Map<String, Object> appdetail = new HashMap<>();
        for (String name : SETTINGS) {
            appdetail.put(name, "");
        }
        for (int i = 0; i < settings.length; i += 2) {
            appdetail.put(settings[i], settings[i + 1]);
        }
        Map<String, Object> reply = new HashMap<>();
        reply.put("appdetail", appdetail);
        reply.put("adsdetail", Collections.singletonList(Collections.singletonMap("app_name", "Cards")));
        File data = Files.createTempDirectory("ads").toFile();
        Files.write(new File(data, "ads.json").toPath(),
                new Gson().toJson(Collections.singletonMap("com.dorririx.birthdaysongwithname", reply)).getBytes());
        return serve(data);
    }

    static StandInServer serve(File data) throws IOException {
        StandInServer server = new StandInServer(data);
        String address = server.start();
        APIClient.BASE_URL = address;
        ApiClient.BASE_URL = address;
        return server;
    }
}
