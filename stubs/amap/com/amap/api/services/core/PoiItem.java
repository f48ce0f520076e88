/*
 * Stand-in for the AMap SDK (the real one needs a device, a renderer and the AMap search service, none
 * of which can be had here). A place found by PoiSearch: its name (title) and street address (snippet).
 */
package com.amap.api.services.core;

/**
 * Holds no id or LatLonPoint, unlike the SDK's PoiItem.
 */
public class PoiItem {
    private final String title;
    private final String snippet;

    public PoiItem(String title, String snippet) {
        this.title = title;
        this.snippet = snippet;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }
}
