/*
 * Butterknife view binding for InterestPointListActivity: it finds the title bar and both tab
 * labels under a root view, assigns them to the activity's fields, and routes both tab clicks to
 * onViewClicked through debouncing listeners. unbind clears those fields and listeners, and it
 * works only once.
 */
package com.zendavan.interestpoint.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendavan.commonlib.views.CustomTitleBar;
import com.zendavan.interestpoint.R;

public class InterestPointListActivity_ViewBinding implements Unbinder {
  private InterestPointListActivity target;

  private View tvProvinceView;

  private View tvListView;

  @UiThread
  public InterestPointListActivity_ViewBinding(InterestPointListActivity target) {
    // The decor view is the search root, so the activity's content must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InterestPointListActivity_ViewBinding(final InterestPointListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted description when the id is missing or has
    // another type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CustomTitleBar.class);
    view = Utils.findRequiredView(source, R.id.tv_province, "field 'tvProvince' and method 'onViewClicked'");
    target.tvProvince = Utils.castView(view, R.id.tv_province, "field 'tvProvince'", TextView.class);
    // The view is kept here as well so unbind can still clear its listener after the activity
    // field is nulled.
    tvProvinceView = view;
    // A second click that arrives before the debounce resets is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_list, "field 'tvList' and method 'onViewClicked'");
    target.tvList = Utils.castView(view, R.id.tv_list, "field 'tvList'", TextView.class);
    tvListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InterestPointListActivity target = this.target;
    // A second unbind throws, because target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvProvince = null;
    target.tvList = null;

    tvProvinceView.setOnClickListener(null);
    tvProvinceView = null;
    tvListView.setOnClickListener(null);
    tvListView = null;
  }
}
