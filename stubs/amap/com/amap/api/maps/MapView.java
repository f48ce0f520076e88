/*
 * Stand-in for the AMap SDK (the real one needs a device, a GL renderer and the AMap service, none of
 * which can be had here). A view that draws nothing; it holds one AMap, which records what is done to
 * the map.
 */
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

public class MapView extends View {
    private final AMap map = new AMap();

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onCreate(Bundle savedInstanceState) {
        // Nothing to set up: there is no renderer.
    }

    public void onDestroy() {
        // Nothing to release: there is no renderer.
    }

    public AMap getMap() {
        return map;
    }
}
