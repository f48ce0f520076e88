/*
 * Stand-in for the AMap SDK (the real one needs a device, a renderer and the AMap search service, none
 * of which can be had here). Not an SDK class: the small table of places the stand-in's location,
 * reverse geocoding and POI search answer from, in one district of one city, with the distance between
 * two points by the haversine formula.
 */
package com.amap.api.services.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Places {
    public static final String PROVINCE = "浙江省";
    public static final String DISTRICT = "南湖区";

    private static final double EARTH_RADIUS_M = 6371000;

    public static final class Place {
        public final String name;
        public final String address;
        public final String township;
        public final String city;
        public final double lat;
        public final double lng;

        Place(String name, String address, String township, String city, double lat, double lng) {
            this.name = name;
            this.address = address;
            this.township = township;
            this.city = city;
            this.lat = lat;
            this.lng = lng;
        }
    }

    private static final List<Place> PLACES;

    static {
        List<Place> places = new ArrayList<Place>();
        places.add(new Place("南湖区政务服务中心", "中环南路1288号", "城南街道", "嘉兴市", 30.7498, 120.7652));
        places.add(new Place("城南社区卫生服务中心", "城南路215号", "城南街道", "嘉兴市", 30.7472, 120.7610));
        places.add(new Place("南湖区第一实验小学", "南溪路36号", "城南街道", "嘉兴市", 30.7521, 120.7705));
        places.add(new Place("南湖公园", "南湖路88号", "南湖街道", "嘉兴市", 30.7555, 120.7588));
        places.add(new Place("建设街道办事处", "建国南路455号", "建设街道", "嘉兴市", 30.7580, 120.7712));
        places.add(new Place("月河历史街区", "坛弄1号", "解放街道", "嘉兴市", 30.7605, 120.7530));
        places.add(new Place("南湖区图书馆", "广益路600号", "新兴街道", "嘉兴市", 30.7410, 120.7480));
        places.add(new Place("新嘉商务中心", "新嘉路158号", "新嘉街道", "嘉兴市", 30.7650, 120.7800));
        places.add(new Place("东栅农贸市场", "东栅路70号", "东栅街道", "嘉兴市", 30.7545, 120.7890));
        places.add(new Place("七星工业园", "七星路12号", "七星街道", "嘉兴市", 30.7290, 120.8250));
        places.add(new Place("凤桥镇便民服务中心", "凤桥路21号", "凤桥镇", "嘉兴市", 30.7130, 120.8410));
        places.add(new Place("余新镇人民政府", "余新镇中心街8号", "余新镇", "嘉兴市", 30.7990, 120.8600));
        PLACES = Collections.unmodifiableList(places);
    }

    private Places() {
    }

    public static List<Place> all() {
        return PLACES;
    }

    /**
     * The full address as reverse geocoding gives it: province, city, district, township, street.
     */
    public static String formatAddress(Place place) {
        return PROVINCE + place.city + DISTRICT + place.township + place.address;
    }

    public static Place nearest(double lat, double lng) {
        Place nearest = null;
        double best = Double.MAX_VALUE;
        for (Place place : PLACES) {
            double d = distance(lat, lng, place.lat, place.lng);
            if (d < best) {
                best = d;
                nearest = place;
            }
        }
        return nearest;
    }

    /**
     * Great-circle distance in metres.
     */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS_M * Math.asin(Math.sqrt(a));
    }
}
