/*
 * Binds a search screen's refresh layout, its result and history lists, its search box and its
 * message text into the activity's fields. It also routes clicks from eight views, the two back
 * controls and six category shortcuts, to the activity's onViewClicked. unbind clears the fields
 * and detaches the listeners, and it may run only once.
 */
package com.zendavan.main.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendavan.commonlib.smartrefresh.SmartRefreshLayout;
import com.zendavan.commonlib.views.ClearEditText;
import com.zendavan.main.R;

public class SearchActivity_ViewBinding implements Unbinder {
    private SearchActivity target;

    /** The views with a click binding, kept so unbind() can detach their listeners. */
    private final View[] clickViews = new View[8];

    /**
     * The order of these ids sets the slots in clickViews. Its length must stay equal to that
     * array's size of 8, or the binding loop runs past the array and throws.
     */
    private static final int[] CLICK_IDS = {R.id.tv_back, R.id.iv_back, R.id.tv_delicious_food, R.id.tv_spots,
            R.id.tv_hotel, R.id.tv_bank, R.id.tv_gasstation, R.id.tv_garage};

    @UiThread
    public SearchActivity_ViewBinding(SearchActivity target) {
        // Looks up views under the window's decor view, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchActivity_ViewBinding(final SearchActivity target, View source) {
        this.target = target;

        target.srlSearch = Utils.findRequiredViewAsType(source, R.id.srl_search, "field 'srlSearch'", SmartRefreshLayout.class);
        target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rvSearch'", RecyclerView.class);
        target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rvHistory'", RecyclerView.class);
        target.cetSearch = Utils.findRequiredViewAsType(source, R.id.cet_search, "field 'cetSearch'", ClearEditText.class);
        target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
        for (int i = 0; i < CLICK_IDS.length; i++) {
            // Throws when the id is missing, naming onViewClicked in the message.
            View view = Utils.findRequiredView(source, CLICK_IDS[i], "method 'onViewClicked'");
            clickViews[i] = view;
            // The debouncing listener drops a click that arrives before the previous click's
            // handling has finished, so a quick double tap calls onViewClicked once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    // Passes the clicked view so that onViewClicked can tell the eight sources
                    // apart by their id.
                    target.onViewClicked(p0);
                }
            });
        }
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchActivity target = this.target;
        // The first call nulls target, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.srlSearch = null;
        target.rvSearch = null;
        target.rvHistory = null;
        target.cetSearch = null;
        target.tvMsg = null;

        // Every slot was filled by the constructor, because its loop covers CLICK_IDS, which has
        // the same length. Removing the listener drops the listener's reference to the activity.
        for (int i = 0; i < clickViews.length; i++) {
            clickViews[i].setOnClickListener(null);
            clickViews[i] = null;
        }
    }
}
