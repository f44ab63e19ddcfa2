package com.dorririx.birthdaysongwithname.Rest;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Paths are relative to the Retrofit base URL. Every reply but getData's is parsed as an untyped
 * Object.
 */
public interface ApiInterface {

    /**
     * slug fills only the {name} segment, and ".mp3" is appended by the path itself. The reply is
     * the song file, not JSON, so its body is taken as it comes.
     */
    @GET("1hbcf/{name}.mp3")
    Call<ResponseBody> getData(@Path("name") String slug);

    @FormUrlEncoded
    @POST("API/Birthday-wishes/birthdaysongwithname/birthday_new/B_song/song_duration.php")
    Call<Object> getSong(@Header("key") String key,
                         @Field("category") String cat);

    /**
     * Sends two separate headers, Authorization and key, plus the form field.
     */
    @FormUrlEncoded
    @POST("ads-list/ads-banner.php")
    Call<Object> getApp(@Header("Authorization") String token,
                        @Header("key") String authorization,
                        @Field("appname") String appname);
}
