/*
 * Stand-in for the AMap SDK (the real one needs a device, a renderer and the AMap search service, none
 * of which can be had here). Reverse geocoding answers, later on the main looper, with the place of
 * Places nearest to the queried point, and error code 0.
 */
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.Places;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public interface OnGeocodeSearchListener {
        void onGeocodeSearched(GeocodeResult result, int rCode);

        void onRegeocodeSearched(RegeocodeResult result, int rCode);
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        LatLonPoint point = query.point;
        // Here the lookup runs on the calling thread and only the callback is posted; AMap does
        // the search on a worker thread.
        Places.Place place = Places.nearest(point.getLatitude(), point.getLongitude());
        final RegeocodeResult result = new RegeocodeResult(
                new RegeocodeAddress(Places.formatAddress(place), place.township));
        final OnGeocodeSearchListener target = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (target != null) {
                    target.onRegeocodeSearched(result, 0);
                }
            }
        });
    }
}
