package com.zendavan.commonlib.bubbleview;

import android.view.View;

/**
 * The look of a bubble view: a rounded box with an arrow on one side pointing at a target.
 * Lengths are in pixels.
 */
public interface BubbleStyle {

    /**
     * The side the arrow sits on; Auto picks it from where the arrowTo view lies.
     */
    enum ArrowDirection {
        None, Auto, Left, Up, Right, Down
    }

    /**
     * Where along its side the arrow sits: at the target's centre, at the bubble's centre, or
     * arrowPosDelta from the bubble's start or end.
     */
    enum ArrowPosPolicy {
        TargetCenter, SelfCenter, SelfBegin, SelfEnd
    }

    void setArrowDirection(ArrowDirection value);

    ArrowDirection getArrowDirection();

    void setArrowHeight(float value);

    float getArrowHeight();

    void setArrowWidth(float value);

    float getArrowWidth();

    void setArrowPosPolicy(ArrowPosPolicy value);

    ArrowPosPolicy getArrowPosPolicy();

    void setArrowPosDelta(float value);

    float getArrowPosDelta();

    void setArrowTo(int viewId);

    void setArrowTo(View view);

    View getArrowTo();

    void setFillColor(int value);

    int getFillColor();

    void setBorderColor(int value);

    int getBorderColor();

    void setBorderWidth(float value);

    float getBorderWidth();

    void setFillPadding(float value);

    float getFillPadding();

    void setCornerRadius(float value);

    void setCornerRadius(float topLeft, float topRight, float bottomRight, float bottomLeft);

    float getCornerTopLeftRadius();

    float getCornerTopRightRadius();

    float getCornerBottomRightRadius();

    float getCornerBottomLeftRadius();

    void setPadding(int left, int top, int right, int bottom);

    int getPaddingLeft();

    int getPaddingTop();

    int getPaddingRight();

    int getPaddingBottom();

    /**
     * Redraws the bubble after a change.
     */
    void rebuildBubble();
}
