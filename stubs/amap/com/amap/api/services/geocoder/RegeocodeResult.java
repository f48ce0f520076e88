/*
 * Stand-in for the AMap SDK (the real one needs a device, a renderer and the AMap search service, none
 * of which can be had here). The answer to a reverse-geocoding query: one address.
 */
package com.amap.api.services.geocoder;

public class RegeocodeResult {
    private final RegeocodeAddress address;

    RegeocodeResult(RegeocodeAddress address) {
        this.address = address;
    }

    public RegeocodeAddress getRegeocodeAddress() {
        return address;
    }
}
