package com.zendavan.commonlib.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A small round label (e.g. a count) on the top-right corner of another view: the target is put
 * in a frame in its place in the layout and the badge drawn over it. Hidden until show().
 */
public class BadgeView extends TextView {
    private final GradientDrawable background = new GradientDrawable();

    public BadgeView(Context context, View target) {
        super(context);
        int padding = dp(4);
        setPadding(padding, 0, padding, 0);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        background.setCornerRadius(dp(10));
        background.setColor(Color.RED);
        setBackground(background);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
        setLayoutParams(params);
        setVisibility(View.GONE);

        ViewGroup parent = (ViewGroup) target.getParent();
        FrameLayout frame = new FrameLayout(context);
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams targetParams = target.getLayoutParams();
        parent.removeView(target);
        parent.addView(frame, index, targetParams);
        frame.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        frame.addView(this);
    }

    /**
     * Distance of the badge from the target's top and right edges, in pixels (negative: outside).
     */
    public void setBadgeMargin(int margin) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        params.topMargin = margin;
        params.rightMargin = margin;
        setLayoutParams(params);
    }

    public void setBadgeBackgroundColor(int color) {
        background.setColor(color);
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
