package com.dorririx.birthdaysongwithname.Rest;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit for the song server. BASE_URL is the one setting that points the app at it; the song
 * downloads go to the same host.
 */
public class ApiClient {
    public static String BASE_URL = "https://s3-us-west-2.amazonaws.com/";
    private static Retrofit retrofit;

    /**
     * A changed BASE_URL builds a new client.
     */
    public static Retrofit getClient() {
        if (retrofit == null || !retrofit.baseUrl().toString().equals(BASE_URL)) {
            retrofit = build(BASE_URL);
        }
        return retrofit;
    }

    /**
     * Replies come on the main thread, as the callers touch views.
     */
    public static Retrofit build(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }
}
