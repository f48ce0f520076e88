/*
 * Stand-in for the AMap SDK (the real one needs a device, a renderer and the AMap search service, none
 * of which can be had here). A reverse-geocoded address: the full address and its township, which the
 * full address contains.
 */
package com.amap.api.services.geocoder;

/**
 * Two fields only; AMap's adds province, city, district and more.
 */
public class RegeocodeAddress {
    private final String formatAddress;
    private final String township;

    RegeocodeAddress(String formatAddress, String township) {
        this.formatAddress = formatAddress;
        this.township = township;
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    public String getTownship() {
        return township;
    }
}
