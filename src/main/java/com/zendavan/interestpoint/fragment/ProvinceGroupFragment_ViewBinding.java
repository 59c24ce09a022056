/*
 * Binds a province-group fragment's list and refresh layout from its inflated view into the
 * fragment's fields, and clears them again on unbind. Each lookup fails with an exception naming
 * the field when the id is missing or the view has another type, and unbind may run only once per
 * binding.
 */
package com.zendavan.interestpoint.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendavan.commonlib.smartrefresh.SmartRefreshLayout;
import com.zendavan.interestpoint.R;

/**
 * 兴趣点省份分页 viewBinding
 */
public class ProvinceGroupFragment_ViewBinding implements Unbinder {
  private ProvinceGroupFragment target;

  @UiThread
  public ProvinceGroupFragment_ViewBinding(ProvinceGroupFragment target, View source) {
    this.target = target;

    target.rvProvinceGroup = Utils.findRequiredViewAsType(source, R.id.rv_province_group, "field 'rvProvinceGroup'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProvinceGroupFragment target = this.target;
    // The first unbind sets target to null before clearing the fields, so any second call throws
    // here instead of writing to a fragment that is already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvProvinceGroup = null;
    target.smartRefreshLayout = null;
  }
}
