package com.amap.api.location;

/**
 * Stand-in for AMap's location SDK (com.amap.api.location.AMapLocationListener): receives each fix.
 */
public interface AMapLocationListener {

    void onLocationChanged(AMapLocation aMapLocation);
}
