/*
 * Stand-in for the AMap SDK (the real one needs a device, a renderer and the AMap location service,
 * none of which can be had here). The error state of a location fix: only its code, 0 for success.
 */
package com.amap.api.location.core;

/**
 * Unlike the SDK's class, this is not an Exception.
 */
public class AMapLocException {
    private final int errorCode;

    public AMapLocException(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
