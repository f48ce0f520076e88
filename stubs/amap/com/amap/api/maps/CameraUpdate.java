/*
 * Stand-in for the AMap SDK (the real one needs a device, a GL renderer and the AMap service, none of
 * which can be had here). A camera move: a new target, a new zoom, or both; null means unchanged.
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
