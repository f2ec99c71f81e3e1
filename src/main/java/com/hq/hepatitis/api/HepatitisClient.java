/*
 * Builds two Retrofit services from separate configurations. The main API uses Constants.BASE_URL
 * and the OkHttp client from the easeui package, not the one in this package. The region API takes
 * its base URL from a system property, with a built-in fallback.
 */
package com.hq.hepatitis.api;

import com.hq.library.Constants;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HepatitisClient {
    private final HepatitisApi hepatitisApi;
    private final RegionApi regionApi;
    public HepatitisClient() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constants.BASE_URL)
                .client(com.hyphenate.easeui.api.OkHttpManeger.getInstance())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        hepatitisApi = retrofit.create(HepatitisApi.class);
        // No client is set for this builder, so Retrofit makes its own plain OkHttpClient, and
        // region requests get neither the token header nor the main client's timeout.
        retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("hepatitis.region.url", "http://apis.map.qq.com/ws/district/v1/"))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        regionApi = retrofit.create(RegionApi.class);
    }

    public HepatitisApi getHepatitisApi() {
        return hepatitisApi;
    }

    public RegionApi getRegionApi() {
        return regionApi;
    }
}
