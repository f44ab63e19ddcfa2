/*
 * Retrofit endpoint that posts the package name as a form field and parses the reply as
 * LoginModel.
 */
package com.dorririx.birthdaysongwithname.alladsmanager;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface APIInterface {

    @FormUrlEncoded
    @POST("api.php")
    Call<LoginModel> getLiveId(
            @Field("package") String packageName
    );
}
