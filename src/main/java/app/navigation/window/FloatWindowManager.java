package app.navigation.window;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.app.Application;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * The app's one float window: a view over every screen of the app (hidden while the app is on the
 * desktop unless desktop show is set). A drag moves it; on release it slides to the nearer side
 * edge. Built with with(context)...build(); destroy() removes it.
 */
public class FloatWindowManager {

    /** Screen dimension that setX/setY ratios refer to. */
    public static final int WIDTH = 0;
    public static final int HEIGHT = 1;

    private static FloatWindowManager current;

    private final Context context;
    private final SystemFloatWindow window;
    private final NaviLifecycleReceiver lifecycleReceiver;
    private final View view;
    private final long moveDuration;
    private final TimeInterpolator moveInterpolator;
    private final boolean desktopShow;
    private ValueAnimator animator;

    public static Builder with(Context context) {
        return new Builder(context.getApplicationContext());
    }

    /**
     * Removes the float window, if one is shown, and stops following the app's screens.
     */
    public static void destroy() {
        if (current == null) {
            return;
        }
        FloatWindowManager manager = current;
        current = null;
        if (manager.animator != null) {
            manager.animator.cancel();
        }
        manager.window.hide();
        ((Application) manager.context).unregisterActivityLifecycleCallbacks(manager.lifecycleReceiver);
        manager.context.unregisterReceiver(manager.lifecycleReceiver);
    }

    private FloatWindowManager(Builder builder) {
        context = builder.context;
        view = builder.view;
        moveDuration = builder.moveDuration;
        moveInterpolator = builder.moveInterpolator;
        desktopShow = builder.desktopShow;
        window = new SystemFloatWindow(context);
        window.setView(view);
        window.setSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravityAndOffset(Gravity.START | Gravity.TOP, builder.x, builder.y);
        view.setOnTouchListener(new DragListener());
        window.show();
        lifecycleReceiver = new NaviLifecycleReceiver(context, true, null, new LifecycleListener() {
            @Override
            public void onShow() {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onHide() {
                view.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onBackToDesktop() {
                if (!desktopShow) {
                    view.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * Moves the window with the finger once it has moved past the touch slop (then the tap is not
     * a click); on release slides it to the left or right edge, whichever is nearer.
     */
    private class DragListener implements View.OnTouchListener {
        private float downX, downY;
        private int startX, startY;
        private boolean dragging;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getRawX();
                    downY = event.getRawY();
                    startX = window.getX();
                    startY = window.getY();
                    dragging = false;
                    if (animator != null) {
                        animator.cancel();
                    }
                    return false;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getRawX() - downX;
                    float dy = event.getRawY() - downY;
                    int slop = ViewConfiguration.get(context).getScaledTouchSlop();
                    if (!dragging && Math.hypot(dx, dy) > slop) {
                        dragging = true;
                    }
                    if (dragging) {
                        window.setPosition(startX + (int) dx, startY + (int) dy);
                    }
                    return dragging;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (!dragging) {
                        return false;
                    }
                    slideToEdge(v);
                    return true;
                default:
                    return false;
            }
        }
    }

    private void slideToEdge(View v) {
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        int from = window.getX();
        int to = from + v.getWidth() / 2 < screenWidth / 2 ? 0 : screenWidth - v.getWidth();
        animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(moveDuration);
        if (moveInterpolator != null) {
            animator.setInterpolator(moveInterpolator);
        }
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                window.setX((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    public static class Builder {
        private final Context context;
        private View view;
        private int x;
        private int y;
        private long moveDuration = 300;
        private TimeInterpolator moveInterpolator;
        private boolean desktopShow;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        /** Left offset as a ratio of the screen's WIDTH or HEIGHT. */
        public Builder setX(int screenType, float ratio) {
            x = (int) (screenSize(screenType) * ratio);
            return this;
        }

        /** Top offset as a ratio of the screen's WIDTH or HEIGHT. */
        public Builder setY(int screenType, float ratio) {
            y = (int) (screenSize(screenType) * ratio);
            return this;
        }

        /** How the window slides to the edge after a drag. */
        public Builder setMoveStyle(long duration, TimeInterpolator interpolator) {
            moveDuration = duration;
            moveInterpolator = interpolator;
            return this;
        }

        /** Whether the window stays shown while the app is on the desktop. */
        public Builder setDesktopShow(boolean show) {
            desktopShow = show;
            return this;
        }

        /** Shows the window, replacing the one shown before. */
        public void build() {
            destroy();
            current = new FloatWindowManager(this);
        }

        private int screenSize(int screenType) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            return screenType == WIDTH ? metrics.widthPixels : metrics.heightPixels;
        }
    }
}
