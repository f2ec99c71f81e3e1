/*
 * Both calls hit the same getchildren endpoint with a key; getChildren also passes an id. Replies
 * are parsed directly into ProvinceBean, without the ApiResponse wrapper.
 */
package com.hq.hepatitis.api;

import com.hq.hepatitis.bean.ProvinceBean;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface RegionApi {
    @GET("getchildren")
    Observable<ProvinceBean> getList(@Query("key") String key );

    @GET("getchildren")
    Observable<ProvinceBean> getChildren(@Query("id") String id,@Query("key") String key );
}
