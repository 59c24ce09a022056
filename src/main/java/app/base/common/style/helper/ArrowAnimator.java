package app.base.common.style.helper;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

/**
 * Turns a title's arrow: puts the drawable beside the text.
 */
public class ArrowAnimator {

    private ArrowAnimator() {
    }

    /**
     * Sets the drawable as the text view's compound drawable on one side (0 left, 1 top, 2 right,
     * 3 bottom), keeping the other sides.
     */
    public static void animateArrow(TextView textView, Drawable drawable, int side) {
        if (textView == null || drawable == null) {
            return;
        }
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        Drawable[] drawables = textView.getCompoundDrawables();
        drawables[side] = drawable;
        textView.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
    }
}
