/*
 * AMap SDK stand-in (the AMap map SDK cannot run here: ARM native code and AMap's servers): a
 * small working replacement with the members the app calls. See README "Stand-ins".
 */
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * AMap's map view. The stand-in draws no map (AMap's renderer is native); it holds the AMap that
 * the screen configures and that route overlays are added to. The screen forwards its lifecycle.
 */
public class MapView extends FrameLayout {
    private final AMap map = new AMap();

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public AMap getMap() {
        return map;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        map.clear();
    }
}
