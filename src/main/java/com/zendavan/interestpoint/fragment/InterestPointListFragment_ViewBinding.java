/*
 * Butter Knife binder that assigns the fragment's RecyclerView and SmartRefreshLayout from the
 * inflated view and clears both on unbind.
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
 * 兴趣点列表分页 viewBinding
 */
public class InterestPointListFragment_ViewBinding implements Unbinder {
  private InterestPointListFragment target;

  @UiThread
  public InterestPointListFragment_ViewBinding(InterestPointListFragment target, View source) {
    this.target = target;

    // Throws if the view is missing or of the wrong type; the message names the field.
    target.rvInterestPoint = Utils.findRequiredViewAsType(source, R.id.rv_interest_point, "field 'rvInterestPoint'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InterestPointListFragment target = this.target;
    // A second unbind throws, because the target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvInterestPoint = null;
    target.smartRefreshLayout = null;
  }
}
