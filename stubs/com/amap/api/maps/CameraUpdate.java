/*
 * Stand-in for AMap's map SDK (com.amap.api.maps.CameraUpdate): a change of the camera's target or
 * zoom; a null part leaves that part as it is.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public class CameraUpdate {

    final LatLng target;
    final Float zoom;

    CameraUpdate(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
