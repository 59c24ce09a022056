/*
 * Places a bubble popup against an anchor view. showAt settles the vertical side, where
 * fitVertical may flip ABOVE and BELOW, points the bubble's arrow back at the anchor's centre,
 * measures the content and computes screen coordinates from the anchor's location. The bubble must
 * sit inside contentView, because the arrow room it adds to its padding changes the measured size
 * used for placement. Calling showAt again moves the open popup rather than opening a second one.
 */
package app.core.common.bubble;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.zendavan.commonlib.bubbleview.BubbleLinearLayout;
import com.zendavan.commonlib.bubbleview.BubbleStyle;

/**
 * A popup whose content holds a bubble; showAt places it against an anchor view and points the
 * bubble's arrow at the anchor. A tap outside closes it.
 */
public class BubblePopupWindow {

    private final PopupWindow popupWindow;
    private final View contentView;
    private final BubbleLinearLayout bubble;

    public BubblePopupWindow(View contentView, BubbleLinearLayout bubble) {
        this.contentView = contentView;
        this.bubble = bubble;
        // Focusable, with a transparent background so only the bubble shows and a tap outside
        // closes the popup.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
    }

    /**
     * marginHorizontal and marginVertical (px) push the popup away from the anchor's edge it is
     * placed against, or inward for the align rules.
     */
    public void showAt(View anchor, PopupOffset offset, int marginHorizontal, int marginVertical) {
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int vertical = fitVertical(anchor, offset.getVertical(), location[1], marginVertical);
        BubbleStyle.ArrowDirection direction;
        // The arrow points back toward the anchor: a popup above gets a Down arrow, below gets Up,
        // to the left gets Right and to the right gets Left; aligned or centred placements get
        // none.
        if (vertical == PopupOffset.ABOVE) {
            direction = BubbleStyle.ArrowDirection.Down;
        } else if (vertical == PopupOffset.BELOW) {
            direction = BubbleStyle.ArrowDirection.Up;
        } else if (offset.getHorizontal() == PopupOffset.TO_LEFT) {
            direction = BubbleStyle.ArrowDirection.Right;
        } else if (offset.getHorizontal() == PopupOffset.TO_RIGHT) {
            direction = BubbleStyle.ArrowDirection.Left;
        } else {
            direction = BubbleStyle.ArrowDirection.None;
        }
        bubble.setArrowDirection(direction);
        bubble.setArrowPosPolicy(BubbleStyle.ArrowPosPolicy.TargetCenter);
        bubble.setArrowTo(anchor);
        // Rebuilt before measuring so that the padding includes the arrow room for the chosen
        // side.
        bubble.rebuildBubble();

        // Measured without bounds in both directions, so the popup takes the size its content asks
        // for.
        contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int width = contentView.getMeasuredWidth();
        int height = contentView.getMeasuredHeight();
        int ax = location[0];
        int ay = location[1];

        int x;
        switch (offset.getHorizontal()) {
            case PopupOffset.TO_LEFT:
                // Example: anchor x 500, popup width 200 and margin 10 give 290 for TO_LEFT, 610
                // for TO_RIGHT with an anchor width of 100, and 450 when centred.
                x = ax - width - marginHorizontal;
                break;
            case PopupOffset.TO_RIGHT:
                x = ax + anchor.getWidth() + marginHorizontal;
                break;
            case PopupOffset.ALIGN_LEFT:
                x = ax + marginHorizontal;
                break;
            case PopupOffset.ALIGN_RIGHT:
                x = ax + anchor.getWidth() - width - marginHorizontal;
                break;
            default:
                x = ax + (anchor.getWidth() - width) / 2;
                break;
        }
        int y;
        switch (vertical) {
            case PopupOffset.ABOVE:
                y = ay - height - marginVertical;
                break;
            case PopupOffset.BELOW:
                y = ay + anchor.getHeight() + marginVertical;
                break;
            case PopupOffset.ALIGN_TOP:
                y = ay + marginVertical;
                break;
            case PopupOffset.ALIGN_BOTTOM:
                y = ay + anchor.getHeight() - height - marginVertical;
                break;
            default:
                y = ay + (anchor.getHeight() - height) / 2;
                break;
        }
        int screenWidth = anchor.getResources().getDisplayMetrics().widthPixels;
        // Only x is kept on screen, clamped to 0..screenWidth - width; y is left as computed.
        x = Math.max(0, Math.min(x, screenWidth - width));

        if (popupWindow.isShowing()) {
            // The -1 values keep the popup's current width and height.
            popupWindow.update(x, y, -1, -1);
        } else {
            popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
        }
    }

    /**
     * ABOVE or BELOW is flipped when the measured bubble would not fit on that side of the anchor.
     */
    private int fitVertical(View anchor, int vertical, int anchorY, int margin) {
        // Only ABOVE and BELOW are checked; the other rules pass through unchanged.
        if (vertical != PopupOffset.ABOVE && vertical != PopupOffset.BELOW) {
            return vertical;
        }
        // The arrow is set for the tentative side before measuring, so the measured height
        // includes the arrow room.
        bubble.setArrowDirection(vertical == PopupOffset.ABOVE
                ? BubbleStyle.ArrowDirection.Down : BubbleStyle.ArrowDirection.Up);
        bubble.rebuildBubble();
        contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int height = contentView.getMeasuredHeight();
        int screenHeight = anchor.getResources().getDisplayMetrics().heightPixels;
        // ABOVE flips when the popup's top would pass the screen top. Example: anchor y 100,
        // height 150 and margin 10 give -60, so BELOW.
        if (vertical == PopupOffset.ABOVE && anchorY - height - margin < 0) {
            return PopupOffset.BELOW;
        }
        // BELOW flips only when it overflows the bottom and ABOVE fits; when neither side fits,
        // BELOW stays.
        if (vertical == PopupOffset.BELOW
                && anchorY + anchor.getHeight() + height + margin > screenHeight
                && anchorY - height - margin >= 0) {
            return PopupOffset.ABOVE;
        }
        return vertical;
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
