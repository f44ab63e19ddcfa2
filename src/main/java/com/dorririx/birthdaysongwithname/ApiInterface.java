/*
 * Retrofit declarations for three HTTP calls: a GET that fetches a named mp3, and two form-encoded
 * POSTs that each send header values plus one form field. Every call returns its body as an
 * untyped Object.
 */
package com.dorririx.birthdaysongwithname;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ApiInterface {

    /**
     * The name fills one path segment, so Anna requests 1hbcf/Anna.mp3.
     */
    @GET("1hbcf/{name}.mp3")
    Call<Object> getData(
            @Path("name") String name
    );

    @FormUrlEncoded
    @POST("ads-list/ads-banner.php")
    Call<Object> getApp(
            @Header("Authorization") String Authorization,
            @Header("key") String key,
            @Field("appname") String appname
    );
    @FormUrlEncoded
    @POST("API/birthday_new/B_song/song_duration.php")
    Call<Object> getSong(
            @Header("key") String key,
            @Field("category") String category
    );
}
