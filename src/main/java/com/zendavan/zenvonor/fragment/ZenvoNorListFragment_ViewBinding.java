/*
 * Binds the three view fields of ZenvoNorListFragment and releases them. The constructor finds
 * each view by id in the source view, casts it to the field's type and fails if it is missing;
 * unbind sets the fields to null. unbind works only once.
 */
package com.zendavan.zenvonor.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendavan.commonlib.adapters.MyFastScroller;
import com.zendavan.commonlib.smartrefresh.SmartRefreshLayout;
import com.zendavan.zenvonor.R;
import com.zendavan.zenvonor.pinnedheader.PinnedHeaderRecyclerView;

public class ZenvoNorListFragment_ViewBinding implements Unbinder {
  private ZenvoNorListFragment target;

  @UiThread
  public ZenvoNorListFragment_ViewBinding(ZenvoNorListFragment target,
      View source) {
    this.target = target;

    target.rvZenvoNor = Utils.findRequiredViewAsType(source, R.id.rv_location_picture, "field 'rvZenvoNor'", PinnedHeaderRecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.myFastScroller = Utils.findRequiredViewAsType(source, R.id.myFastScroller, "field 'myFastScroller'", MyFastScroller.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZenvoNorListFragment target = this.target;
    // A second unbind call throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields marks the bindings as released, so a repeat call is caught
    // by the check above.
    this.target = null;

    target.rvZenvoNor = null;
    target.smartRefreshLayout = null;
    target.myFastScroller = null;
  }
}
