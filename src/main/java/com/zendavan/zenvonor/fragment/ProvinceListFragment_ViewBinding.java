/*
 * Fills the three view fields of ProvinceListFragment from the inflated layout by id, checking
 * each view's type. unbind nulls those fields and drops the target, so a second unbind throws
 * IllegalStateException.
 */
package com.zendavan.zenvonor.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendavan.commonlib.adapters.MyFastScroller;
import com.zendavan.commonlib.smartrefresh.SmartRefreshLayout;
import com.zendavan.zenvonor.R;

public class ProvinceListFragment_ViewBinding implements Unbinder {
  private ProvinceListFragment target;

  @UiThread
  public ProvinceListFragment_ViewBinding(ProvinceListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has another type, and the
    // quoted field name labels that failure.
    target.srlProvince = Utils.findRequiredViewAsType(source, R.id.srl_province, "field 'srlProvince'", SmartRefreshLayout.class);
    target.rvProvince = Utils.findRequiredViewAsType(source, R.id.rv_province, "field 'rvProvince'", RecyclerView.class);
    target.myFastScroller = Utils.findRequiredViewAsType(source, R.id.myFastScroller_province, "field 'myFastScroller'", MyFastScroller.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProvinceListFragment target = this.target;
    // A null target means unbind already ran once for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srlProvince = null;
    target.rvProvince = null;
    target.myFastScroller = null;
  }
}
