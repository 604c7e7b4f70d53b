/*
 * Stand-in for AMap's location SDK (com.amap.api.location.AMapLocation): one location fix, or the
 * error code of a failed one (0 = success).
 */
package com.amap.api.location;

public class AMapLocation {

    private final int errorCode;
    private final String city;
    private final double longitude;
    private final double latitude;

    public AMapLocation(int errorCode, String city, double longitude, double latitude) {
        this.errorCode = errorCode;
        this.city = city;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public int getErrorCode() {
        return errorCode;
    }

    /**
     * The city name with its suffix, e.g. "济南市".
     */
    public String getCity() {
        return city;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }
}
