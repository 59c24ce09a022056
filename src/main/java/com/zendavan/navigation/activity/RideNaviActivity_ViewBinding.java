/*
 * Binds the riding-navigation screen's views to the activity's fields by resource id and routes
 * clicks on the float-window, back and overview-toggle views to onViewClicked. Every lookup is
 * required, so a missing or mistyped view throws during construction. The three clickable views
 * are kept here so that unbind can detach their listeners; unbind nulls the activity's fields and
 * fails if it is called a second time.
 */
package com.zendavan.navigation.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.view.NextTurnTipView;
import com.zendavan.navigation.R;

public class RideNaviActivity_ViewBinding implements Unbinder {
  private RideNaviActivity target;

  private View viewIvFloatWindow;

  private View viewIvBack;

  private View viewTvRecoverLockMode;

  @UiThread
  public RideNaviActivity_ViewBinding(RideNaviActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RideNaviActivity_ViewBinding(final RideNaviActivity target, View source) {
    this.target = target;

    View view;
    // Each typed lookup throws with the quoted description if the id is absent or the view found
    // has another class.
    target.aMapNaviView = Utils.findRequiredViewAsType(source, R.id.aMapNaviView, "field 'aMapNaviView'", AMapNaviView.class);
    target.nextTurnTipView = Utils.findRequiredViewAsType(source, R.id.nextTurnTipView, "field 'nextTurnTipView'", NextTurnTipView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.tvNextRoadName = Utils.findRequiredViewAsType(source, R.id.tv_nextRoadName, "field 'tvNextRoadName'", TextView.class);
    target.ivGps = Utils.findRequiredViewAsType(source, R.id.iv_gps, "field 'ivGps'", ImageView.class);
    target.tvDistanceAndTime = Utils.findRequiredViewAsType(source, R.id.tv_distance_and_time, "field 'tvDistanceAndTime'", TextView.class);
    // The clickable views are found untyped first, because the same View object is both cast into
    // the activity's field and kept here for removing its listener.
    view = Utils.findRequiredView(source, R.id.iv_floatWindow, "field 'ivFloatWindow' and method 'onViewClicked'");
    target.ivFloatWindow = Utils.castView(view, R.id.iv_floatWindow, "field 'ivFloatWindow'", ImageView.class);
    viewIvFloatWindow = view;
    // The debouncing listener drops repeat taps until the main thread re-enables clicks, then
    // hands the tapped view to onViewClicked, which branches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cbLockTilt = Utils.findRequiredViewAsType(source, R.id.cb_lockTilt, "field 'cbLockTilt'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recoverLockMode, "field 'tvRecoverLockMode' and method 'onViewClicked'");
    target.tvRecoverLockMode = Utils.castView(view, R.id.tv_recoverLockMode, "field 'tvRecoverLockMode'", TextView.class);
    viewTvRecoverLockMode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cbBroadcast = Utils.findRequiredViewAsType(source, R.id.cb_broadcast, "field 'cbBroadcast'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and clearing the field first makes any later call throw
    // IllegalStateException.
    RideNaviActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aMapNaviView = null;
    target.nextTurnTipView = null;
    target.tvDistance = null;
    target.tvUnit = null;
    target.tvNextRoadName = null;
    target.ivGps = null;
    target.tvDistanceAndTime = null;
    target.ivFloatWindow = null;
    target.cbLockTilt = null;
    target.ivBack = null;
    target.tvRecoverLockMode = null;
    target.cbBroadcast = null;

    // Clearing the listeners matters because each anonymous listener captures the activity, which
    // would otherwise stay reachable through these views.
    viewIvFloatWindow.setOnClickListener(null);
    viewIvFloatWindow = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvRecoverLockMode.setOnClickListener(null);
    viewTvRecoverLockMode = null;
  }
}
