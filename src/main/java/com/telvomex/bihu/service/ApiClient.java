/*
 * Hands out the Retrofit implementation of ApiService; the scalars converter is added before Gson,
 * so plain-string answers decode as strings.
 */
package com.telvomex.bihu.service;

import com.telvomex.bihu.util.Util;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ApiClient {

    /** Points the client at another backend; unset, Util.BASE_URL is used. */
    public static final String BASE_URL_PROPERTY = "bihu.baseUrl";

    /**
     * Built per call, so a property set later, as the tests do, applies from the next call.
     */
    public static ApiService getApiService() {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty(BASE_URL_PROPERTY, Util.BASE_URL))
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService.class);
    }
}
