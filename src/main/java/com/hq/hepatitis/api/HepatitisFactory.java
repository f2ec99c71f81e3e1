/*
 * Lazily creates each API once under its own lock, so the two getters never block each other. Each
 * getter builds a whole HepatitisClient but keeps only one of its two services.
 */
package com.hq.hepatitis.api;

public class HepatitisFactory {
    private static HepatitisApi hepatitisApi;
    private static final Object WATCH = new Object();
    private static RegionApi regionApi;
    private static final Object WATCH1 = new Object();
    public static HepatitisApi getHepatitisApi() {
        synchronized (WATCH){
            if (hepatitisApi == null) {
                hepatitisApi = new HepatitisClient().getHepatitisApi();
            }
        }
        return hepatitisApi;
    }

    public static RegionApi getRegionApi() {
        synchronized (WATCH1){
            if(regionApi == null){
                regionApi = new HepatitisClient().getRegionApi();
            }
        }
        return regionApi;
    }
}
