/*
 * Declares a Retrofit service in which every call POSTs a CallAction as JSON to the same api.php
 * path. The calls differ only in the response class that the converter builds from the reply.
 */
package com.melbeza.LottoStock.manager;

import com.melbeza.LottoStock.models.CallAction;
import com.melbeza.LottoStock.pojo.Home;
import com.melbeza.LottoStock.pojo.LottoImage;
import com.melbeza.LottoStock.pojo.LottoToday;
import com.melbeza.LottoStock.pojo.SetResult;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface ApiServices {

  /**
   * All four methods share one path and one header, so the server can tell the requests apart only
   * by the CallAction body. The declared return type just picks which class the reply is parsed
   * into.
   */
  @POST("api.php")
  @Headers({"Content-Type: application/json;charset=UTF-8"})
  Call<LottoToday> getLottoToday(@Body CallAction body);

  @POST("api.php")
  @Headers({"Content-Type: application/json;charset=UTF-8"})
  Call<SetResult> getSetResult(@Body CallAction body);

  @POST("api.php")
  @Headers({"Content-Type: application/json;charset=UTF-8"})
  Call<Home> getHome(@Body CallAction body);

  @POST("api.php")
  @Headers({"Content-Type: application/json;charset=UTF-8"})
  Call<LottoImage> getLottoImage(@Body CallAction body);

}
