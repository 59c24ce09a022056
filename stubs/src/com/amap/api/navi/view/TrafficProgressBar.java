/*
 * AMap navigation SDK stand-in (its route planning, guidance and speech are native code on AMap's
 * servers): a small working replacement with the members the app calls. See README "Stand-ins".
 */
package com.amap.api.navi.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.amap.api.navi.model.AMapTrafficStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical bar of the route's traffic: the part still ahead, bottom to top, in the colour of each
 * stretch's status.
 */
public class TrafficProgressBar extends View {
    private final int[] colors = {Color.BLUE, Color.GREEN, Color.YELLOW, Color.RED, Color.rgb(128, 0, 0)};
    private final Paint paint = new Paint();
    private List<AMapTrafficStatus> statuses = new ArrayList<>();
    private int totalLength;
    private int retainLength;

    public TrafficProgressBar(Context context) {
        super(context);
    }

    public TrafficProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUnknownTrafficColor(int color) {
        colors[0] = color;
    }

    public void setSmoothTrafficColor(int color) {
        colors[1] = color;
    }

    public void setSlowTrafficColor(int color) {
        colors[2] = color;
    }

    public void setJamTrafficColor(int color) {
        colors[3] = color;
    }

    public void setVeryJamTrafficColor(int color) {
        colors[4] = color;
    }

    public void update(int totalLength, int retainLength, List<AMapTrafficStatus> statuses) {
        this.totalLength = totalLength;
        this.retainLength = retainLength;
        this.statuses = statuses != null ? statuses : new ArrayList<AMapTrafficStatus>();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (totalLength <= 0) {
            return;
        }
        float perMetre = (float) getHeight() / totalLength;
        float bottom = getHeight();
        int skip = totalLength - retainLength;
        for (AMapTrafficStatus status : statuses) {
            int length = status.getLength();
            int shown = Math.max(0, length - Math.max(0, skip));
            skip -= length;
            if (shown == 0) {
                continue;
            }
            int index = status.getStatus() >= 0 && status.getStatus() < colors.length ? status.getStatus() : 0;
            paint.setColor(colors[index]);
            float top = bottom - shown * perMetre;
            canvas.drawRect(0, top, getWidth(), bottom, paint);
            bottom = top;
        }
    }
}
