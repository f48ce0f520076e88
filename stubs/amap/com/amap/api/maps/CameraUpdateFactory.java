/*
 * Stand-in for the AMap SDK (the real one needs a device, a GL renderer and the AMap service, none of
 * which can be had here). Builds the camera moves AMap.moveCamera records.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public class CameraUpdateFactory {
    public static CameraUpdate changeLatLng(LatLng latLng) {
        return new CameraUpdate(latLng, null);
    }

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate(null, zoom);
    }
}
