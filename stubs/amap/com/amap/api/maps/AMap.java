/*
 * Stand-in for the AMap SDK (the real one needs a device, a GL renderer and the AMap service, none of
 * which can be had here). The map records what is done to it: the markers shown, the last camera target
 * and zoom, the click listener and whether my-location is on. No touch reaches a map that draws
 * nothing, so performClick delivers a tap to the click listener.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AMap {
    private final List<Marker> markers = new ArrayList<Marker>();
    private LatLng cameraTarget;
    private Float cameraZoom;
    private OnMapClickListener mapClickListener;
    private boolean myLocationEnabled;

    AMap() {
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void moveCamera(CameraUpdate update) {
        if (update.target != null) {
            cameraTarget = update.target;
        }
        if (update.zoom != null) {
            cameraZoom = update.zoom;
        }
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(markers, options);
        markers.add(marker);
        return marker;
    }

    /**
     * A tap on the map at the given point, handed to the click listener if one is set.
     */
    public void performClick(LatLng latLng) {
        if (mapClickListener != null) {
            mapClickListener.onMapClick(latLng);
        }
    }

    /**
     * The markers on the map, oldest first.
     */
    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(new ArrayList<Marker>(markers));
    }

    /**
     * The target of the last camera move that set one, or null.
     */
    public LatLng getCameraTarget() {
        return cameraTarget;
    }

    /**
     * The zoom of the last camera move that set one, or null.
     */
    public Float getCameraZoom() {
        return cameraZoom;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }
}
