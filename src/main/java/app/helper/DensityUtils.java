package app.helper;

import android.content.Context;

/**
 * dp to pixel conversion and screen size.
 */
public class DensityUtils {

    private DensityUtils() {
    }

    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
