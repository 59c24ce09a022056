package app.base.common.style.helper;

import android.content.Context;
import android.util.TypedValue;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Drawables that a screen's theme names through an attribute.
 */
public class ThemeIcons {

    private ThemeIcons() {
    }

    /** The drawable the context's theme gives the attribute, or null when the theme has none. */
    public static Drawable getThemedDrawable(Context context, int attr) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true) || value.resourceId == 0) {
            return null;
        }
        return ContextCompat.getDrawable(context, value.resourceId);
    }
}
