/*
 * Looks up seven views under a root view by id and stores each into a field of the list activity,
 * using Butter Knife's required-view lookup, so a missing id or a view of the wrong class fails at
 * bind time. The field name strings passed with each lookup are used only in that failure message.
 * unbind reverses the binding by nulling the same seven fields, and it may run only once per
 * binding.
 */
package com.zendavan.track.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendavan.commonlib.smartrefresh.SmartRefreshLayout;
import com.zendavan.commonlib.views.ClearEditText;
import com.zendavan.commonlib.views.CustomTitleBar;
import com.zendavan.track.R;

public class OfficialTrackListActivity_ViewBinding implements Unbinder {
  private OfficialTrackListActivity target;

  @UiThread
  public OfficialTrackListActivity_ViewBinding(OfficialTrackListActivity target) {
    // The search root is the window's decor view, so the activity must already have set its
    // content view before this constructor runs, or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfficialTrackListActivity_ViewBinding(OfficialTrackListActivity target, View source) {
    this.target = target;

    target.otlTitleBar = Utils.findRequiredViewAsType(source, R.id.otl_titleBar, "field 'otlTitleBar'", CustomTitleBar.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.cetSearch = Utils.findRequiredViewAsType(source, R.id.cet_search, "field 'cetSearch'", ClearEditText.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.otlSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.otl_smartRefreshLayout, "field 'otlSmartRefreshLayout'", SmartRefreshLayout.class);
    target.rvOtlTrackList = Utils.findRequiredViewAsType(source, R.id.rv_otl_track_list, "field 'rvOtlTrackList'", RecyclerView.class);
    target.tvOtlNoData = Utils.findRequiredViewAsType(source, R.id.tv_otl_no_data, "field 'tvOtlNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfficialTrackListActivity target = this.target;
    // this.target is nulled before the fields are cleared, so a second unbind call hits this check
    // and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.otlTitleBar = null;
    target.llSearch = null;
    target.cetSearch = null;
    target.tvCancel = null;
    target.otlSmartRefreshLayout = null;
    target.rvOtlTrackList = null;
    target.tvOtlNoData = null;
  }
}
