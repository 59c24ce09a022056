/*
 * Binds and releases the two views that RoadBookListFragment reads. The constructor looks them up
 * by id in the given root view and assigns them to the fragment's fields, and unbind sets both
 * back to null.
 */
package com.zendavan.roadbook.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendavan.commonlib.smartrefresh.SmartRefreshLayout;
import com.zendavan.roadbook.R;

public class RoadBookListFragment_ViewBinding implements Unbinder {
    private RoadBookListFragment target;

    @UiThread
    public RoadBookListFragment_ViewBinding(RoadBookListFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type, naming
        // the field in its message.
        target.rblSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fl_rbl_smartRefreshLayout, "field 'rblSmartRefreshLayout'", SmartRefreshLayout.class);
        target.rvRoadBookList = Utils.findRequiredViewAsType(source, R.id.fl_rv_rbl_road_book_list, "field 'rvRoadBookList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RoadBookListFragment target = this.target;
        // A second unbind throws, because the first unbind cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rblSmartRefreshLayout = null;
        target.rvRoadBookList = null;
    }
}
