/*
 * Stand-in for the AMap SDK (the real one needs a device, a renderer and the AMap search service, none
 * of which can be had here). A POI search answers, later on the main looper, with error code 0 and the
 * places of Places whose name or address contains the keyword (an empty keyword matches all); with a
 * bound set, only those within its radius, nearest first when the bound asks for distance order; then
 * the query's page (page numbers from 0). The type and city of the query are not used.
 */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.Places;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {
    private final Query query;
    private OnPoiSearchListener listener;
    private SearchBound bound;

    /**
     * The context is ignored here; AMap's PoiSearch uses it to reach its service.
     */
    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemDetailSearched(PoiItemDetail detail, int rCode);
    }

    public static class Query {
        private final String keyword;
        private int pageSize = 20;
        private int pageNum = 0;

        public Query(String keyword, String type, String city) {
            this.keyword = keyword;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radiusInMeters;
        private final boolean distanceSort;

        public SearchBound(LatLonPoint center, int radiusInMeters, boolean distanceSort) {
            this.center = center;
            this.radiusInMeters = radiusInMeters;
            this.distanceSort = distanceSort;
        }
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void searchPOIAsyn() {
        String keyword = query.keyword == null ? "" : query.keyword;
        List<Places.Place> found = new ArrayList<Places.Place>();
        // Matching runs on the calling thread here and only the callback is posted; AMap searches
        // on a worker thread.
        for (Places.Place place : Places.all()) {
            if (!place.name.contains(keyword) && !place.address.contains(keyword)) {
                continue;
            }
            if (bound != null && distanceFromCenter(place) > bound.radiusInMeters) {
                continue;
            }
            found.add(place);
        }
        if (bound != null && bound.distanceSort) {
            Collections.sort(found, new Comparator<Places.Place>() {
                @Override
                public int compare(Places.Place a, Places.Place b) {
                    return Double.compare(distanceFromCenter(a), distanceFromCenter(b));
                }
            });
        }

        ArrayList<PoiItem> page = new ArrayList<PoiItem>();
        int from = query.pageNum * query.pageSize;
        for (int i = from; i < found.size() && i < from + query.pageSize; i++) {
            page.add(new PoiItem(found.get(i).name, found.get(i).address));
        }

        final PoiResult result = new PoiResult(page);
        final OnPoiSearchListener target = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (target != null) {
                    target.onPoiSearched(result, 0);
                }
            }
        });
    }

    private double distanceFromCenter(Places.Place place) {
        return Places.distance(bound.center.getLatitude(), bound.center.getLongitude(),
                place.lat, place.lng);
    }
}
