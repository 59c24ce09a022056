/*
 * Puts a text badge over a target view by swapping the target in its parent for a FrameLayout that
 * holds the target and then the badge. The badge starts GONE. setBadgeMargin only stores a value
 * and setBadgeBackgroundColor restyles the drawable. show() then applies top-end gravity and the
 * stored margin and makes the badge visible, so a margin change takes effect only on the next
 * show().
 */
package com.zendavan.commonlib.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 角标（android-viewbadger 的 BadgeView 的小型替代）：把目标视图放进一个 FrameLayout，
 * 在它的右上角叠一个圆角标签，show() 后显示。
 */
public class BadgeView extends TextView {

    private final GradientDrawable background = new GradientDrawable();
    private int badgeMargin;

    /**
     * The target must already sit in a parent ViewGroup: it is replaced there by the wrapping
     * FrameLayout, which takes over its layout params.
     */
    public BadgeView(Context context, View target) {
        super(context);
        badgeMargin = (int) (5 * getResources().getDisplayMetrics().density);
        setTextColor(Color.WHITE);
        setTypeface(Typeface.DEFAULT_BOLD);
        setTextSize(12);
        int padding = (int) (5 * getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        background.setCornerRadius(8 * getResources().getDisplayMetrics().density);
        background.setColor(Color.parseColor("#CCFF0000"));
        setBackground(background);
        setVisibility(View.GONE);

        ViewGroup parent = (ViewGroup) target.getParent();
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        // The index and params are read before removal, so the container takes exactly the
        // target's old slot and layout.
        parent.removeView(target);
        FrameLayout container = new FrameLayout(context);
        parent.addView(container, index, params);
        container.addView(target);
        // Added after the target, so the badge is drawn on top of it.
        container.addView(this);
    }

    /**
     * @param badgeMargin distance in px from the target's top and right edges
     */
    public void setBadgeMargin(int badgeMargin) {
        this.badgeMargin = badgeMargin;
    }

    public void setBadgeBackgroundColor(int color) {
        background.setColor(color);
    }

    public void show() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
        // Only top and right margins are set, e.g. the default 5 dp at density 2 is 10 px.
        params.setMargins(0, badgeMargin, badgeMargin, 0);
        setLayoutParams(params);
        setVisibility(View.VISIBLE);
    }
}
