/*
 * Looks up the views of the driving-navigation screen by resource id and stores each one in a
 * field of the target activity. Clicks on ten of those views are routed to the activity's single
 * onViewClicked handler. Every lookup is required, so the constructor throws when a view is
 * missing or has the wrong class; the one-argument form therefore needs the activity's layout to
 * be set first. The views that got a listener are also kept in this object's own fields, so that
 * unbind can detach those listeners. unbind clears the activity's view fields and those listeners,
 * and it may run only once per binding.
 */
package com.zendavan.navigation.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.view.DriveWayView;
import com.amap.api.navi.view.NextTurnTipView;
import com.amap.api.navi.view.TrafficProgressBar;
import com.amap.api.navi.view.ZoomInIntersectionView;
import com.zendavan.navigation.R;

public class DriveNaviActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value is how unbind detects a repeated
   * call.
   */
  private DriveNaviActivity target;

  /**
   * Each of these ten fields keeps a view that was given a click listener, so unbind can still
   * reach it and remove the listener after the activity's own fields are nulled.
   */
  private View viewIvFloatWindow;

  private View viewIvRefresh;

  private View viewIvZoomIn;

  private View viewIvZoomOut;

  private View viewTvBack;

  private View viewTvDistanceAndTime;

  private View viewTvContinueNavi;

  private View viewTvSetting;

  private View viewTvConfirmBack;

  private View viewTvCancel;

  @UiThread
  public DriveNaviActivity_ViewBinding(DriveNaviActivity target) {
    // Binds against the window's decor view, so the search covers all content the activity has
    // set; calling this before setContentView leaves the required views unfound and throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DriveNaviActivity_ViewBinding(final DriveNaviActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description only appears in the exception message, when the id is absent from
    // source or the view found is not an AMapNaviView.
    target.aMapNaviView = Utils.findRequiredViewAsType(source, R.id.aMapNaviView, "field 'aMapNaviView'", AMapNaviView.class);
    target.ivGps = Utils.findRequiredViewAsType(source, R.id.iv_gps, "field 'ivGps'", ImageView.class);
    target.nextTurnTipView = Utils.findRequiredViewAsType(source, R.id.nextTurnTipView, "field 'nextTurnTipView'", NextTurnTipView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.tvNextRoadName = Utils.findRequiredViewAsType(source, R.id.tv_nextRoadName, "field 'tvNextRoadName'", TextView.class);
    target.rlTurnTip = Utils.findRequiredViewAsType(source, R.id.rl_turn_tip, "field 'rlTurnTip'", RelativeLayout.class);
    target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
    // findRequiredView plus castView is used instead of one typed lookup because the untyped View
    // is also needed for the listener and for viewIvFloatWindow.
    view = Utils.findRequiredView(source, R.id.iv_floatWindow, "field 'ivFloatWindow' and method 'onViewClicked'");
    target.ivFloatWindow = Utils.castView(view, R.id.iv_floatWindow, "field 'ivFloatWindow'", ImageView.class);
    viewIvFloatWindow = view;
    // The debouncing listener drops repeat taps until the main thread re-enables clicks, so a fast
    // double tap calls onViewClicked once; the handler tells the buttons apart by the View passed
    // in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.zoomInIntersectionView = Utils.findRequiredViewAsType(source, R.id.zoomInIntersectionView, "field 'zoomInIntersectionView'", ZoomInIntersectionView.class);
    target.driveWayView = Utils.findRequiredViewAsType(source, R.id.driveWayView, "field 'driveWayView'", DriveWayView.class);
    target.cbTraffic = Utils.findRequiredViewAsType(source, R.id.cb_traffic, "field 'cbTraffic'", CheckBox.class);
    target.cbBroadcast = Utils.findRequiredViewAsType(source, R.id.cb_broadcast, "field 'cbBroadcast'", CheckBox.class);
    // Same find, cast, remember and listen sequence as the float-window button; every clickable
    // view in this class leads to the same onViewClicked method.
    view = Utils.findRequiredView(source, R.id.iv_refresh, "field 'ivRefresh' and method 'onViewClicked'");
    target.ivRefresh = Utils.castView(view, R.id.iv_refresh, "field 'ivRefresh'", ImageView.class);
    viewIvRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llZoomView = Utils.findRequiredViewAsType(source, R.id.ll_zoom_view, "field 'llZoomView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_zoomIn, "field 'ivZoomIn' and method 'onViewClicked'");
    target.ivZoomIn = Utils.castView(view, R.id.iv_zoomIn, "field 'ivZoomIn'", ImageView.class);
    viewIvZoomIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_zoomOut, "field 'ivZoomOut' and method 'onViewClicked'");
    target.ivZoomOut = Utils.castView(view, R.id.iv_zoomOut, "field 'ivZoomOut'", ImageView.class);
    viewIvZoomOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cbOverViewMode = Utils.findRequiredViewAsType(source, R.id.cb_overViewMode, "field 'cbOverViewMode'", CheckBox.class);
    target.tvRoadName = Utils.findRequiredViewAsType(source, R.id.tv_roadName, "field 'tvRoadName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    viewTvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_distance_and_time, "field 'tvDistanceAndTime' and method 'onViewClicked'");
    target.tvDistanceAndTime = Utils.castView(view, R.id.tv_distance_and_time, "field 'tvDistanceAndTime'", TextView.class);
    viewTvDistanceAndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_continue_navi, "field 'tvContinueNavi' and method 'onViewClicked'");
    target.tvContinueNavi = Utils.castView(view, R.id.tv_continue_navi, "field 'tvContinueNavi'", TextView.class);
    viewTvContinueNavi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting, "field 'tvSetting' and method 'onViewClicked'");
    target.tvSetting = Utils.castView(view, R.id.tv_setting, "field 'tvSetting'", TextView.class);
    viewTvSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llBackOrSetting and llBack get no listener; only tv_back, tv_setting, tv_confirm_back and
    // tv_cancel are clickable here.
    target.llBackOrSetting = Utils.findRequiredViewAsType(source, R.id.ll_back_or_setting, "field 'llBackOrSetting'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm_back, "field 'tvConfirmBack' and method 'onViewClicked'");
    target.tvConfirmBack = Utils.castView(view, R.id.tv_confirm_back, "field 'tvConfirmBack'", TextView.class);
    viewTvConfirmBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    // If any lookup above throws, the fields after it stay unset and no listener after the failing
    // view is attached.
    target.mTrafficProgressBar = Utils.findRequiredViewAsType(source, R.id.trafficProgressBar, "field 'mTrafficProgressBar'", TrafficProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local and nulling the field before any other step makes a second call
    // throw IllegalStateException instead of touching the activity again.
    DriveNaviActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null the views can be collected while the activity object lives on,
    // and any code that reads these fields afterwards gets null.
    target.aMapNaviView = null;
    target.ivGps = null;
    target.nextTurnTipView = null;
    target.tvDistance = null;
    target.tvUnit = null;
    target.tvNextRoadName = null;
    target.rlTurnTip = null;
    target.tvSpeed = null;
    target.ivFloatWindow = null;
    target.zoomInIntersectionView = null;
    target.driveWayView = null;
    target.cbTraffic = null;
    target.cbBroadcast = null;
    target.ivRefresh = null;
    target.llZoomView = null;
    target.ivZoomIn = null;
    target.ivZoomOut = null;
    target.cbOverViewMode = null;
    target.tvRoadName = null;
    target.tvBack = null;
    target.tvDistanceAndTime = null;
    target.tvContinueNavi = null;
    target.tvSetting = null;
    target.llBackOrSetting = null;
    target.tvConfirmBack = null;
    target.tvCancel = null;
    target.llBack = null;
    target.mTrafficProgressBar = null;

    // The listeners are removed before the references are dropped because each anonymous listener
    // captures the activity, and a view that outlives the binding would otherwise keep the
    // activity reachable.
    viewIvFloatWindow.setOnClickListener(null);
    viewIvFloatWindow = null;
    viewIvRefresh.setOnClickListener(null);
    viewIvRefresh = null;
    viewIvZoomIn.setOnClickListener(null);
    viewIvZoomIn = null;
    viewIvZoomOut.setOnClickListener(null);
    viewIvZoomOut = null;
    viewTvBack.setOnClickListener(null);
    viewTvBack = null;
    viewTvDistanceAndTime.setOnClickListener(null);
    viewTvDistanceAndTime = null;
    viewTvContinueNavi.setOnClickListener(null);
    viewTvContinueNavi = null;
    viewTvSetting.setOnClickListener(null);
    viewTvSetting = null;
    viewTvConfirmBack.setOnClickListener(null);
    viewTvConfirmBack = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
  }
}
