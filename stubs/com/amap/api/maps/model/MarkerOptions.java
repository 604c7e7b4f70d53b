/*
 * Stand-in for AMap's map SDK (com.amap.api.maps.model.MarkerOptions): what a marker is made from.
 */
package com.amap.api.maps.model;

public class MarkerOptions {

    private LatLng position;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }
}
