/*
 * Lets taps on the header drawn by a PictureLayoutItem decoration reach a click listener, while
 * other touches reach the list as usual. Both touch methods first require a listener, a
 * decoration, non-null bounds and a position other than NO_POSITION; otherwise they defer to
 * RecyclerView. A DOWN inside the bounds is intercepted and tracked in pressedInHeader. It becomes
 * a click on UP if the pointer is still inside.
 */
package com.zendavan.zenvonor.pinnedheader;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.zenvonor.layout.PictureLayoutItem;

public class PinnedHeaderRecyclerView extends RecyclerView {

    /**
     * True from a DOWN inside the header until UP, CANCEL or a new DOWN.
     */
    private boolean pressedInHeader;
    private OnPinnedHeaderClickListener pinnedHeaderListener;

    public PinnedHeaderRecyclerView(Context context) {
        super(context);
    }

    public PinnedHeaderRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PinnedHeaderRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Returns the first decoration implementing PictureLayoutItem, or null; the loop ends after
     * the last decoration.
     */
    public PictureLayoutItem getPinnedHeaderDecoration() {
        for (int i = 0; i < getItemDecorationCount(); i++) {
            RecyclerView.ItemDecoration decoration = getItemDecorationAt(i);
            if (decoration instanceof PictureLayoutItem) {
                return (PictureLayoutItem)decoration;
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (pinnedHeaderListener == null)
            return super.onInterceptTouchEvent(e);

        // Bounds and position are read again on each event, so they reflect the most recent draw.
        PictureLayoutItem pinnedHeaderDecoration = getPinnedHeaderDecoration();
        if (pinnedHeaderDecoration == null)
            return super.onInterceptTouchEvent(e);

        Rect bounds = pinnedHeaderDecoration.getBounds();
        int itemType = pinnedHeaderDecoration.getItemType();
        if (bounds == null || itemType == RecyclerView.NO_POSITION)
            return super.onInterceptTouchEvent(e);

        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Intercepting the DOWN keeps the child under the header from taking the press;
                // the rest of the gesture arrives in onTouchEvent.
                if (bounds.contains((int)e.getX(), (int)e.getY())) {
                    return true;
                }
                return super.onInterceptTouchEvent(e);
            default:
                return super.onInterceptTouchEvent(e);
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (pinnedHeaderListener == null)
            return super.onTouchEvent(ev);

        PictureLayoutItem pinnedHeaderDecoration = getPinnedHeaderDecoration();
        if (pinnedHeaderDecoration == null)
            return super.onTouchEvent(ev);

        Rect bounds = pinnedHeaderDecoration.getBounds();
        int itemType = pinnedHeaderDecoration.getItemType();
        if (bounds == null || itemType == RecyclerView.NO_POSITION)
            return super.onTouchEvent(ev);

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressedInHeader = false;
                if (bounds.contains((int)ev.getX(), (int)ev.getY())) {
                    pressedInHeader = true;
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (pressedInHeader) {
                    // Leaving the header mid-press sends a CANCEL copy and then a DOWN copy at the
                    // current point through the normal dispatch, so the list starts its own
                    // gesture, such as a scroll, from here.
                    if (!bounds.contains((int)ev.getX(), (int)ev.getY())) {
                        MotionEvent motionEvent = MotionEvent.obtain(ev);
                        motionEvent.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(motionEvent);

                        motionEvent = MotionEvent.obtain(ev);
                        motionEvent.setAction(MotionEvent.ACTION_DOWN);
                        return super.dispatchTouchEvent(motionEvent);

                    } else {
                        // Movement that stays inside the header is consumed.
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                pressedInHeader = false;
                break;
            case MotionEvent.ACTION_UP:
                float x = ev.getX();
                float y = ev.getY();
                // A click needs both the press and the release inside the bounds. The listener
                // gets the decoration's getItemType value, which PinnedHeaderItemDecoration sets
                // to the header's adapter position.
                if (pressedInHeader && bounds.contains((int)x, (int)y)) {
                    pinnedHeaderListener.onPinnedHeaderClick(itemType);
                    pressedInHeader = false;
                    return true;
                }
                // A release outside the header clears the press and is handed to the list.
                pressedInHeader = false;
                break;
        }

        return super.onTouchEvent(ev);
    }

    /**
     * Passing null turns off all header handling; both touch methods then defer straight to
     * RecyclerView.
     */
    public void setOnPinnedHeaderClickListener(OnPinnedHeaderClickListener pinnedHeaderListener) {
        this.pinnedHeaderListener = pinnedHeaderListener;
    }

    public interface OnPinnedHeaderClickListener {
        void onPinnedHeaderClick(int position);
    }
}
