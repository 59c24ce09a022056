/*
 * AMap navigation SDK stand-in (its route planning, guidance and speech are native code on AMap's
 * servers): a small working replacement with the members the app calls. See README "Stand-ins".
 */
package com.amap.api.navi;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Head-up display of the guidance (drawn by AMap's native code; blank here). A tap closes it.
 */
public class AMapHudView extends FrameLayout {
    private AMapHudViewListener listener;

    public AMapHudView(Context context) {
        this(context, null);
    }

    public AMapHudView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                if (listener != null) {
                    listener.onHudViewCancel();
                }
            }
        });
    }

    public void setHudViewListener(AMapHudViewListener listener) {
        this.listener = listener;
    }

    public void onResume() {
    }

    public void onPause() {
    }
}
