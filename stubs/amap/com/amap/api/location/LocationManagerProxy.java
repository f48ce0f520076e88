/*
 * Stand-in for the AMap SDK (the real one needs a device, a renderer and the AMap location service,
 * none of which can be had here). Each location request hands the listener, later on the main looper,
 * one fix at the position set through setLocation (by default the first place of Places), with error
 * code 0, unless removeUpdates or destroy came first.
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.Places;

import java.util.ArrayList;
import java.util.List;

public class LocationManagerProxy {
    private static double latitude = Places.all().get(0).lat;
    private static double longitude = Places.all().get(0).lng;
    private static String city = Places.all().get(0).city;
    private static String address = Places.formatAddress(Places.all().get(0));

    private final List<AMapLocationListener> listeners = new ArrayList<AMapLocationListener>();

    private LocationManagerProxy() {
    }

    public static LocationManagerProxy getInstance(Context context) {
        return new LocationManagerProxy();
    }

    /**
     * Sets the position every later request reports.
     */
    public static void setLocation(double lat, double lng, String cityName, String addressText) {
        latitude = lat;
        longitude = lng;
        city = cityName;
        address = addressText;
    }

    public void setGpsEnable(boolean enable) {
        // No GPS here: every fix comes from setLocation either way.
    }

    /**
     * Provider, minTime and minDistance are ignored in this stub: each call posts a single fix,
     * whereas the SDK keeps delivering fixes at the minTime interval unless minTime is -1.
     */
    public void requestLocationData(String provider, long minTime, float minDistance,
            final AMapLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        final AMapLocation location = new AMapLocation(latitude, longitude, city, address, 0);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listeners.contains(listener)) {
                    listener.onLocationChanged(location);
                }
            }
        });
    }

    public void removeUpdates(AMapLocationListener listener) {
        listeners.remove(listener);
    }

    public void destroy() {
        listeners.clear();
    }
}
