/*
 * Binds the type screen's title bar and grid RecyclerView into the activity's fields by id, and
 * clears them in unbind. The one-argument constructor searches the window's decor view, and a
 * missing or wrongly typed view throws at bind time. No click listeners are attached, so unbind
 * only nulls the two fields. It throws if it is called twice.
 */
package com.zendavan.interestpoint.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendavan.commonlib.views.CustomTitleBar;
import com.zendavan.interestpoint.R;

public class InterestPointTypeActivity_ViewBinding implements Unbinder {
  private InterestPointTypeActivity target;

  @UiThread
  public InterestPointTypeActivity_ViewBinding(InterestPointTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InterestPointTypeActivity_ViewBinding(InterestPointTypeActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CustomTitleBar.class);
    target.rvType = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'rvType'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InterestPointTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.rvType = null;
  }
}
