/*
 * Looks up the activity's three views by id and assigns them to its fields, then clears them again
 * on unbind. findRequiredViewAsType throws if a view is missing or of the wrong type, and the
 * field description appears in the message.
 */
package com.zendavan.interestpoint.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendavan.commonlib.smartrefresh.SmartRefreshLayout;
import com.zendavan.commonlib.views.CustomTitleBar;
import com.zendavan.interestpoint.R;

public class InterestPointCityActivity_ViewBinding implements Unbinder {
  private InterestPointCityActivity target;

  @UiThread
  public InterestPointCityActivity_ViewBinding(InterestPointCityActivity target) {
    // Uses the window's decor view, so the activity's layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InterestPointCityActivity_ViewBinding(InterestPointCityActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CustomTitleBar.class);
    target.rvCity = Utils.findRequiredViewAsType(source, R.id.rv_city, "field 'rvCity'", RecyclerView.class);
    target.srlCity = Utils.findRequiredViewAsType(source, R.id.srl_city, "field 'srlCity'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InterestPointCityActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.rvCity = null;
    target.srlCity = null;
  }
}
