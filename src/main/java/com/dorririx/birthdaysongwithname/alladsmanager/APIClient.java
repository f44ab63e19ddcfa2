package com.dorririx.birthdaysongwithname.alladsmanager;

import com.dorririx.birthdaysongwithname.Rest.ApiClient;

import retrofit2.Retrofit;

/**
 * Retrofit for the ad server, which gives the ad settings. BASE_URL is the one setting that points
 * the app at it; the sources do not hold the address of the real server.
 */
public class APIClient {
    public static String BASE_URL = "https://ads.example.com/";
    private static Retrofit retrofit;

    public static Retrofit getClient() {
        if (retrofit == null || !retrofit.baseUrl().toString().equals(BASE_URL)) {
            retrofit = ApiClient.build(BASE_URL);
        }
        return retrofit;
    }
}
