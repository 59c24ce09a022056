/*
 * Makes a LinearLayout draw as a bubble with an arrow, corners, border and fill by forwarding
 * every BubbleStyle call to one BubbleDelegate. Each constructor first runs the LinearLayout
 * constructor and then hands this view, the context and the attributes to the delegate. Padding
 * has two paths: the public padding methods talk to the delegate, while the SuperPaddingHost
 * methods read and write the padding stored in the View itself. After each layout pass the new
 * width and height go to the delegate so the bubble matches the view's size.
 */
package com.zendavan.commonlib.bubbleview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import app.bubble.BubbleDelegate;
import app.bubble.SuperPaddingHost;

public class BubbleLinearLayout extends LinearLayout implements BubbleStyle, SuperPaddingHost {

    /**
     * Java runs this initializer only after the LinearLayout constructor returns, so during that
     * constructor the field is still null; each constructor below calls initBubble once it is
     * assigned.
     */
    private BubbleDelegate bubbleDelegate = new BubbleDelegate();

    public BubbleLinearLayout(Context context) {
        super(context);
        // No AttributeSet exists when the view is built from code, so the delegate receives null
        // and has no XML attributes to apply.
        this.initBubble(context, null);
    }

    public BubbleLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initBubble(context, attrs);
    }

    public BubbleLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initBubble(context, attrs);
    }

    /**
     * Must run once per instance, after the delegate field is assigned; each of the three
     * constructors calls it as its last step.
     */
    private void initBubble(Context context, AttributeSet attrs) {
        bubbleDelegate.init(this, context, attrs);
    }

    @Override
    public void setPadding (int left, int top, int right, int bottom)
    {
        // setPadding may be called from the super constructor before the delegate exists
        if (bubbleDelegate == null)
        {
            setSuperPadding(left, top, right, bottom);
        }
        else
        {
            bubbleDelegate.setPadding(left, top, right, bottom);
        }
    }

    @Override
    public void setCornerRadius(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        bubbleDelegate.setCornerRadius(topLeft, topRight, bottomRight, bottomLeft);
    }

    @Override
    public ArrowDirection getArrowDirection() {
        return bubbleDelegate.getArrowDirection();
    }

    @Override
    public float getArrowHeight() {
        return bubbleDelegate.getArrowHeight();
    }

    @Override
    public float getArrowPosDelta() {
        return bubbleDelegate.getArrowPosDelta();
    }

    @Override
    public BubbleStyle.ArrowPosPolicy getArrowPosPolicy() {
        return bubbleDelegate.getArrowPosPolicy();
    }

    @Override
    public View getArrowTo() {
        return bubbleDelegate.getArrowTo();
    }

    @Override
    public float getArrowWidth() {
        return bubbleDelegate.getArrowWidth();
    }

    @Override
    public int getBorderColor() {
        return bubbleDelegate.getBorderColor();
    }

    @Override
    public float getBorderWidth() {
        return bubbleDelegate.getBorderWidth();
    }

    @Override
    public float getCornerBottomLeftRadius() {
        return bubbleDelegate.getCornerBottomLeftRadius();
    }

    @Override
    public float getCornerBottomRightRadius() {
        return bubbleDelegate.getCornerBottomRightRadius();
    }

    @Override
    public float getCornerTopLeftRadius() {
        return bubbleDelegate.getCornerTopLeftRadius();
    }

    @Override
    public float getCornerTopRightRadius() {
        return bubbleDelegate.getCornerTopRightRadius();
    }

    @Override
    public int getFillColor() {
        return bubbleDelegate.getFillColor();
    }

    @Override
    public float getFillPadding() {
        return bubbleDelegate.getFillPadding();
    }

    /**
     * Reports the delegate's padding rather than the padding stored in the View;
     * getSuperPaddingBottom gives the stored value. The other three padding getters follow the
     * same rule.
     */
    @Override
    public int getPaddingBottom() {
        return bubbleDelegate.getPaddingBottom();
    }

    @Override
    public int getPaddingLeft() {
        return bubbleDelegate.getPaddingLeft();
    }

    @Override
    public int getPaddingRight() {
        return bubbleDelegate.getPaddingRight();
    }

    @Override
    public int getPaddingTop() {
        return bubbleDelegate.getPaddingTop();
    }

    /**
     * Goes straight to the View's own stored padding, skipping the override above, so reading it
     * does not route back into the delegate; the other three getSuperPadding methods do the same
     * for their sides.
     */
    @Override
    public int getSuperPaddingBottom() {
        return super.getPaddingBottom();
    }

    @Override
    public int getSuperPaddingLeft() {
        return super.getPaddingLeft();
    }

    @Override
    public int getSuperPaddingRight() {
        return super.getPaddingRight();
    }

    @Override
    public int getSuperPaddingTop() {
        return super.getPaddingTop();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Width and height come from the new bounds, so for l=0 and r=300 the delegate sees a
        // width of 300; this runs after super.onLayout has placed the children.
        bubbleDelegate.updateSize(r - l, b - t, true);
    }

    @Override
    public void rebuildBubble() {
        bubbleDelegate.rebuildBubble();
    }

    @Override
    public void setArrowDirection(ArrowDirection value) {
        bubbleDelegate.setArrowDirection(value);
    }

    @Override
    public void setArrowHeight(float value) {
        bubbleDelegate.setArrowHeight(value);
    }

    @Override
    public void setArrowPosDelta(float value) {
        bubbleDelegate.setArrowPosDelta(value);
    }

    @Override
    public void setArrowPosPolicy(BubbleStyle.ArrowPosPolicy value) {
        bubbleDelegate.setArrowPosPolicy(value);
    }

    @Override
    public void setArrowTo(int value) {
        bubbleDelegate.setArrowTo(value);
    }

    @Override
    public void setArrowTo(View arrowTo) {
        bubbleDelegate.setArrowTo(arrowTo);
    }

    @Override
    public void setArrowWidth(float value) {
        bubbleDelegate.setArrowWidth(value);
    }

    @Override
    public void setBorderColor(int value) {
        bubbleDelegate.setBorderColor(value);
    }

    @Override
    public void setBorderWidth(float value) {
        bubbleDelegate.setBorderWidth(value);
    }

    @Override
    public void setCornerRadius(float value) {
        bubbleDelegate.setCornerRadius(value);
    }

    @Override
    public void setFillColor(int value) {
        bubbleDelegate.setFillColor(value);
    }

    @Override
    public void setFillPadding(float value) {
        bubbleDelegate.setFillPadding(value);
    }

    @Override
    public void setSuperPadding(int left, int top, int right, int bottom) {
        // Calls LinearLayout's setPadding directly, skipping the override in this class, so the
        // values land in the View rather than the delegate; the null branch of setPadding relies
        // on this while the delegate does not yet exist.
        super.setPadding(left, top, right, bottom);
    }
}
