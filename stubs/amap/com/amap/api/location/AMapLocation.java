/*
 * Stand-in for the AMap SDK (the real one needs a device, a renderer and the AMap location service,
 * none of which can be had here). A location fix: the position, city and address that
 * LocationManagerProxy hands its listeners, with the error code of the fix (0 for success).
 */
package com.amap.api.location;

import com.amap.api.location.core.AMapLocException;

/**
 * Unlike the SDK's AMapLocation, this class does not extend android.location.Location, so no
 * Location methods are available.
 */
public class AMapLocation {
    private final double latitude;
    private final double longitude;
    private final String city;
    private final String address;
    private final AMapLocException exception;

    public AMapLocation(double latitude, double longitude, String city, String address, int errorCode) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
        this.address = address;
        this.exception = new AMapLocException(errorCode);
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCity() {
        return city;
    }

    public String getAddress() {
        return address;
    }

    public AMapLocException getAMapException() {
        return exception;
    }
}
