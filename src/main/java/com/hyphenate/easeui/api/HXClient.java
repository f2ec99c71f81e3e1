/*
 * Builds the Retrofit implementation of HXApi over the shared OkHttp client, using RxJava call
 * adapting and Gson JSON conversion.
 */
package com.hyphenate.easeui.api;

import com.hq.library.Constants;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HXClient {

    private final HXApi hxApi;

    /**
     * Relative paths in HXApi resolve against Constants.BASE_URL.
     */
    public HXClient() {
        hxApi = new Retrofit.Builder()
                .baseUrl(Constants.BASE_URL)
                .client(OkHttpManeger.getInstance())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create()).build().create(HXApi.class);
    }

    public HXApi getHxApi() {
        return hxApi;
    }
}
