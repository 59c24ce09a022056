/*
 * Draws a thin bar beside a RecyclerView: attachToRecyclerView links the list and redraws on each
 * of its scrolls, and onDraw places a rounded thumb at the list's scrolled share of the bar's
 * height. A touch or drag maps the finger's y to a share of the scroll range and scrolls the list
 * by the difference from its current offset. With no list attached, or a list that cannot scroll,
 * nothing is drawn and touches are not taken.
 */
package com.zendavan.commonlib.adapters;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 快速滚动条：放在列表右侧，滑块随列表滚动；按住拖动滑块按比例滚动列表。
 */
public class MyFastScroller extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF thumb = new RectF();
    private final int thumbHeight;
    private RecyclerView recyclerView;

    public MyFastScroller(Context context) {
        this(context, null);
    }

    public MyFastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 40dp in pixels; at density 3 the thumb is 120px tall.
        thumbHeight = (int) (40 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.parseColor("#99888888"));
    }

    public void attachToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                invalidate();
            }
        });
        invalidate();
    }

    /**
     * Scrolled share of the list, 0 at the top and 1 at the end; -1 when it cannot scroll.
     */
    private float scrollProgress() {
        if (recyclerView == null) {
            return -1;
        }
        // How far the list can scroll: total content height minus the visible part.
        int range = recyclerView.computeVerticalScrollRange() - recyclerView.computeVerticalScrollExtent();
        if (range <= 0) {
            return -1;
        }
        return Math.min(1f, recyclerView.computeVerticalScrollOffset() / (float) range);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float progress = scrollProgress();
        if (progress < 0) {
            return;
        }
        // The thumb's top runs from 0 to height - thumbHeight; on a 1000px bar with a 120px thumb,
        // progress 0.5 puts it at 440.
        float top = progress * (getHeight() - thumbHeight);
        thumb.set(0, top, getWidth(), top + thumbHeight);
        canvas.drawRoundRect(thumb, getWidth() / 2f, getWidth() / 2f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (scrollProgress() < 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Keeps parent views from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                // Centres the thumb on the finger: on a 1000px bar with a 120px thumb, y=500 gives
                // (500-60)/880 = 0.5, clamped to 0..1.
                float progress = Math.max(0f, Math.min(1f, (event.getY() - thumbHeight / 2f) / (getHeight() - thumbHeight)));
                int range = recyclerView.computeVerticalScrollRange() - recyclerView.computeVerticalScrollExtent();
                // scrollBy takes a delta, so the current offset is subtracted to land on the
                // target offset.
                recyclerView.scrollBy(0, (int) (progress * range) - recyclerView.computeVerticalScrollOffset());
                return true;
            default:
                return true;
        }
    }
}
