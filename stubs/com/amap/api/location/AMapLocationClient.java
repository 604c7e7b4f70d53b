/*
 * Stand-in for AMap's location SDK (com.amap.api.location.AMapLocationClient): the device's location
 * is given by the System properties amap.location.city (with its suffix, e.g. "济南市"),
 * amap.location.longitude and amap.location.latitude. Each startLocation posts exactly one
 * AMapLocation to the listener on the main looper; with no city given it carries a non-zero error
 * code, as a device without a fix; an empty city gives a fix whose address was not resolved.
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    /**
     * AMap's error code for a failed fix: no WiFi list, no cell info and no GPS.
     */
    private static final int ERROR_NO_FIX = 13;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AMapLocationListener locationListener;
    private AMapLocationClientOption locationOption;

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener locationListener) {
        this.locationListener = locationListener;
    }

    public void setLocationOption(AMapLocationClientOption locationOption) {
        this.locationOption = locationOption;
    }

    public void startLocation() {
        String city = System.getProperty("amap.location.city");
        final AMapLocation location;
        if (city == null) {
            location = new AMapLocation(ERROR_NO_FIX, null, 0, 0);
        } else {
            location = new AMapLocation(0, city,
                    Double.parseDouble(System.getProperty("amap.location.longitude", "0")),
                    Double.parseDouble(System.getProperty("amap.location.latitude", "0")));
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (locationListener != null) {
                    locationListener.onLocationChanged(location);
                }
            }
        });
    }

    /**
     * A fix not yet delivered is dropped.
     */
    public void stopLocation() {
        mainHandler.removeCallbacksAndMessages(null);
    }

    public void onDestroy() {
        stopLocation();
        locationListener = null;
    }
}
