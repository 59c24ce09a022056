/*
 * Draws an unread-count pill as centred white 11sp text on one GradientDrawable kept for the
 * view's whole life. setStrokeWidth and onSizeChanged both edit that same drawable, so the outline
 * and rounded ends change without replacing the background.
 */
package com.zendavan.commonlib.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 未读消息提示（FlycoTabLayout 的 MsgView 的小型替代）：红底白字、两端半圆的 TextView，可加白色描边。
 */
public class MsgView extends TextView {

    private final GradientDrawable background = new GradientDrawable();

    public MsgView(Context context) {
        this(context, null);
    }

    public MsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTextSize(11);
        background.setColor(Color.parseColor("#FD481F"));
        setBackground(background);
    }

    /**
     * @param strokeWidth width of the white outline in dp; 0 removes it
     */
    public void setStrokeWidth(int strokeWidth) {
        // Converts dp to px by screen density, e.g. 2 dp at density 3 gives a 6 px outline; the
        // cast drops any fraction.
        background.setStroke((int) (strokeWidth * getResources().getDisplayMetrics().density), Color.WHITE);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Half the height rounds each end into a semicircle for any size, e.g. a height of 20 px
        // gives a radius of 10.
        background.setCornerRadius(h / 2f);
    }
}
