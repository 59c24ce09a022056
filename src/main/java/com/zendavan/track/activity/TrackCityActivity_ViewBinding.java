/*
 * Binds TrackCityActivity's title bar, city RecyclerView and refresh layout by id, and throws if
 * any of them is missing from the layout. unbind nulls those fields, and a second call throws
 * because the target has already been cleared.
 */
package com.zendavan.track.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendavan.commonlib.smartrefresh.SmartRefreshLayout;
import com.zendavan.commonlib.views.CustomTitleBar;
import com.zendavan.track.R;

public class TrackCityActivity_ViewBinding implements Unbinder {
  private TrackCityActivity target;

  @UiThread
  public TrackCityActivity_ViewBinding(TrackCityActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrackCityActivity_ViewBinding(TrackCityActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CustomTitleBar.class);
    target.rvCity = Utils.findRequiredViewAsType(source, R.id.rv_city, "field 'rvCity'", RecyclerView.class);
    target.srlCity = Utils.findRequiredViewAsType(source, R.id.srl_city, "field 'srlCity'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrackCityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.rvCity = null;
    target.srlCity = null;
  }
}
