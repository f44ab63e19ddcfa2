/*
 * Retrofit endpoint that posts the package name as a form field and parses the reply as
 * AppResponse.
 */
package com.dorririx.birthdaysongwithname.alladsmanager;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiAdInterface {

        @FormUrlEncoded
        @POST("api.php")
        Call<AppResponse> getAll(@Field("package") String packageName);
    }
