/*
 * Stand-in for the AMap SDK (the real one needs a device, a renderer and the AMap search service, none
 * of which can be had here). The answer to a POI detail search; nothing asks one here, so it is never
 * made and holds nothing.
 */
package com.amap.api.services.poisearch;

public class PoiItemDetail {
}
