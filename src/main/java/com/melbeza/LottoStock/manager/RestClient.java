package com.melbeza.LottoStock.manager;

import android.os.Handler;
import android.os.Looper;

import com.melbeza.LottoStock.utils.Constants;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the one ApiServices of the app on the server's base URL, with Gson for the bodies.
 * Callbacks run on the main thread, where the screens touch their views.
 */
public class RestClient {

    private static ApiServices apiServices;

    public static ApiServices getApiService() {
        if (apiServices == null) {
            Handler mainHandler = new Handler(Looper.getMainLooper());
            apiServices = new Retrofit.Builder()
                    .baseUrl(Constants.mainURL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(mainHandler::post)
                    .build()
                    .create(ApiServices.class);
        }
        return apiServices;
    }
}
