/*
 * Hooks a refresh kernel's content view to its AppBarLayout children, so a listener learns when
 * the app bar is fully expanded or fully collapsed.
 */
package refresh.appbar;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import com.zendavan.commonlib.smartrefresh.api.RefreshKernel;
import refresh.listener.AppBarOffsetListener;

/**
 * AppBarListener派发器
 *
 */
public class CoordinatorAppBarHelper {

    /**
     * Acts only on a CoordinatorLayout, turning off the refresh layout's nested scroll first. Any
     * Throwable, such as one from a null kernel, is printed and swallowed.
     */
    public static void attachToCoordinator(View content, RefreshKernel kernel, final AppBarOffsetListener listener) {
        try {
            if (content instanceof CoordinatorLayout) {
                CoordinatorLayout coordinator = (CoordinatorLayout) content;
                kernel.getRefreshLayout().setEnableNestedScroll(false);

                bindAppBars(coordinator, listener);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Scans direct children only, from last to first; each call adds fresh listeners, so repeated
     * calls stack duplicates.
     */
    private static void bindAppBars(ViewGroup viewGroup, final AppBarOffsetListener listener) {
        for (int i = viewGroup.getChildCount() - 1; i >= 0; i--) {
            View child = viewGroup.getChildAt(i);

            if (child instanceof AppBarLayout) {
                ((AppBarLayout) child).addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                    @Override
                    public void onOffsetChanged(AppBarLayout layout, int offset) {
                        // With a scroll range of 200, offset 0 reports expanded and offset -200
                        // reports collapsed, while -50 reports neither.
                        listener.onAppBarOffset(offset >= 0, layout.getTotalScrollRange() + offset <= 0);
                    }
                });
            }
        }
    }
}
