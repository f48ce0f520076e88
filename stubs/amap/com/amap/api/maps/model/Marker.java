/*
 * Stand-in for the AMap SDK (the real one needs a device, a GL renderer and the AMap service, none of
 * which can be had here). A marker AMap.addMarker put on the map, with its options; remove() takes it
 * off.
 */
package com.amap.api.maps.model;

import java.util.List;

public class Marker {
    private final List<Marker> shownOn;
    private final MarkerOptions options;

    /**
     * Made by AMap.addMarker; shownOn is the map's list of markers.
     */
    public Marker(List<Marker> shownOn, MarkerOptions options) {
        this.shownOn = shownOn;
        this.options = options;
    }

    public void remove() {
        shownOn.remove(this);
    }

    public LatLng getPosition() {
        return options.position;
    }

    public String getTitle() {
        return options.title;
    }
}
