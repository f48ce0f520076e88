/*
 * Stand-in for the AMap SDK (the real one needs a device, a GL renderer and the AMap service, none of
 * which can be had here). A marker icon, kept as the drawable resource it names; nothing draws it.
 */
package com.amap.api.maps.model;

public class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
