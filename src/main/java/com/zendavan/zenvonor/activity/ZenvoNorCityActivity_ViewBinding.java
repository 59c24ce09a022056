/*
 * Copies the activity's title bar, city list and refresh layout out of a view tree into the
 * activity's fields, and clears them on unbind. The binding holds the activity only until unbind,
 * so a second unbind finds null and throws.
 */
package com.zendavan.zenvonor.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendavan.commonlib.smartrefresh.SmartRefreshLayout;
import com.zendavan.commonlib.views.CustomTitleBar;
import com.zendavan.zenvonor.R;

public class ZenvoNorCityActivity_ViewBinding implements Unbinder {
  private ZenvoNorCityActivity target;

  @UiThread
  public ZenvoNorCityActivity_ViewBinding(ZenvoNorCityActivity target) {
    // Searches the whole window, so the activity's content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZenvoNorCityActivity_ViewBinding(ZenvoNorCityActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type, and
    // names the field in the message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CustomTitleBar.class);
    target.rvCity = Utils.findRequiredViewAsType(source, R.id.rv_city, "field 'rvCity'", RecyclerView.class);
    target.srlCity = Utils.findRequiredViewAsType(source, R.id.srl_city, "field 'srlCity'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZenvoNorCityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.rvCity = null;
    target.srlCity = null;
  }
}
