/*
 * Retrofit interface with one GET call whose absolute URL overrides the base URL; lat and lon
 * become query parameters, and the result arrives as a single-item Flowable.
 */
package com.evtaza.func.http;

import io.reactivex.Flowable;

import com.evtaza.func.module.earthquake.EarthQuake;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface IFuncKitService {
    @GET("https://tianqi.service.example/Api/common/Earthquake")
    public Flowable<FuncKitResponse<EarthQuake>> getEarthQuake(@Query("lat") String lat, @Query("lon") String lon);


}
