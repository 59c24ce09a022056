/*
 * AMap navigation SDK stand-in (its route planning, guidance and speech are native code on AMap's
 * servers): a small working replacement with the members the app calls. See README "Stand-ins".
 */
package com.amap.api.navi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Enlarged picture of the next intersection (none without road data).
 */
public class ZoomInIntersectionView extends ImageView {

    public ZoomInIntersectionView(Context context) {
        super(context);
    }

    public ZoomInIntersectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
