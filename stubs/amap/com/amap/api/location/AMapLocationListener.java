/*
 * Stand-in for the AMap SDK (the real one needs a device, a renderer and the AMap location service,
 * none of which can be had here). The listener LocationManagerProxy hands its fixes to; like the SDK's
 * it extends the platform LocationListener.
 */
package com.amap.api.location;

import android.location.LocationListener;

public interface AMapLocationListener extends LocationListener {
    void onLocationChanged(AMapLocation location);
}
