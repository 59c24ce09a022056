/*
 * Places a view in its own window through the system WindowManager so it floats over other apps.
 * The setters fill one LayoutParams object: show adds the view with it, hide removes it, and the
 * position setters push changes with updateViewLayout. setView must come before show, and the
 * removed flag stops position updates after hide.
 */
package app.navigation.window;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

public class SystemFloatWindow extends FloatWindow {
    private int xPosition;
    private int yPosition;
    private View view;
    private Context context;
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private boolean removed = false;

    public SystemFloatWindow(Context context) {
        this.context = context;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.format = PixelFormat.RGBA_8888;
        // Touches outside the window pass to the windows behind it, the window takes no key focus,
        // and it may extend past the screen edges.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        layoutParams.windowAnimations = 0;
    }

    @Override
    public void show() {
        // Android 8.0 (API 26) and later require TYPE_APPLICATION_OVERLAY for app overlays, while
        // older versions use TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        windowManager.addView(view, layoutParams);
        removed = false;
    }

    @Override
    public void hide() {
        removed = true;
        windowManager.removeView(view);
    }

    @Override
    public void setGravityAndOffset(int gravity, int xOffset, int yOffset) {
        // Only the params change here, with no updateViewLayout, so the values take effect at the
        // next show or position update.
        layoutParams.gravity = gravity;
        layoutParams.x = xPosition = xOffset;
        layoutParams.y = yPosition = yOffset;
    }

    @Override
    public void setSize(int width, int height) {
        layoutParams.width = width;
        layoutParams.height = height;
    }

    @Override
    public void setView(View view) {
        this.view = view;
    }

    @Override
    public int getX() {
        return xPosition;
    }

    @Override
    public void setX(int x) {
        // updateViewLayout throws for a view that is not attached to the WindowManager, so updates
        // made after hide are dropped.
        if (removed) return;
        xPosition = x;
        layoutParams.x = x;
        windowManager.updateViewLayout(view, layoutParams);
    }

    @Override
    public void setPosition(int x, int y) {
        if (removed) return;
        xPosition = x;
        layoutParams.x = x;
        yPosition = y;
        layoutParams.y = y;
        windowManager.updateViewLayout(view, layoutParams);
    }

    @Override
    public int getY() {
        return yPosition;
    }

    @Override
    public void setY(int y) {
        if (removed) return;
        yPosition = y;
        layoutParams.y = y;
        windowManager.updateViewLayout(view, layoutParams);
    }
}
