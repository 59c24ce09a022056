/*
 * Binds the map fragment's views by ID into its fields and routes clicks on ten of them to the
 * fragment's single onViewClicked(View). The constructor finds every view in the source layout,
 * and each click view gets a debouncing listener that calls back into the captured target.
 * unbind() reverses this: it nulls every field on the fragment and detaches each stored listener.
 * The binder can be unbound only once, and it must be constructed on the UI thread after the
 * fragment's layout exists.
 */
package com.zendavan.track.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendavan.map.views.MapView;
import com.zendavan.track.R;

public class TrackMapFragment_ViewBinding implements Unbinder {
  /**
   * Held so unbind() can clear the fragment's fields; set to null on unbind, which also marks the
   * binding as spent.
   */
  private TrackMapFragment target;

  /**
   * Each *View field keeps the untyped view that carries a click listener, so unbind() can remove
   * that listener later without going back through the fragment's typed fields.
   */
  private View ivMeasureReturnView;

  private View ivMeasureDeleteView;

  private View ivMeasureCancelView;

  private View ivMyLocationView;

  private View ivMapView;

  private View ivRangingView;

  private View ivZoomInView;

  private View ivZoomOutView;

  private View rlOfflineView;

  private View rlImportView;

  @UiThread
  public TrackMapFragment_ViewBinding(final TrackMapFragment target, View source) {
    this.target = target;

    // Reused for every clickable view: it is found untyped first, then cast for the fragment's
    // field, and kept for the listener and for unbind().
    View view;
    // findRequiredViewAsType fails with an exception whose message includes the quoted field
    // description if the ID is missing or the view has another type, so a layout change shows up
    // at bind time rather than as a null later.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.tvMeasureDistance = Utils.findRequiredViewAsType(source, R.id.tv_measure_distance, "field 'tvMeasureDistance'", TextView.class);
    // The description names both the field and onViewClicked, because this view is needed for the
    // field and for the click handler.
    view = Utils.findRequiredView(source, R.id.iv_measure_return, "field 'ivMeasureReturn' and method 'onViewClicked'");
    target.ivMeasureReturn = Utils.castView(view, R.id.iv_measure_return, "field 'ivMeasureReturn'", ImageView.class);
    ivMeasureReturnView = view;
    // Every click view uses the same onViewClicked(View) and passes the clicked view, so the
    // fragment must tell the ten sources apart by the view's ID; DebouncingOnClickListener filters
    // repeated clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_measure_delete, "field 'ivMeasureDelete' and method 'onViewClicked'");
    target.ivMeasureDelete = Utils.castView(view, R.id.iv_measure_delete, "field 'ivMeasureDelete'", ImageView.class);
    ivMeasureDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_measure_cancel, "field 'ivMeasureCancel' and method 'onViewClicked'");
    target.ivMeasureCancel = Utils.castView(view, R.id.iv_measure_cancel, "field 'ivMeasureCancel'", ImageView.class);
    ivMeasureCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rlMeasure, cbLocationPic and the text fields below are bound without listeners, so they have
    // no stored *View field and nothing to detach in unbind().
    target.rlMeasure = Utils.findRequiredViewAsType(source, R.id.rl_measure, "field 'rlMeasure'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_my_location, "field 'ivMyLocation' and method 'onViewClicked'");
    target.ivMyLocation = Utils.castView(view, R.id.iv_my_location, "field 'ivMyLocation'", ImageView.class);
    ivMyLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_map, "field 'ivMap' and method 'onViewClicked'");
    target.ivMap = Utils.castView(view, R.id.iv_map, "field 'ivMap'", ImageView.class);
    ivMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cbLocationPic = Utils.findRequiredViewAsType(source, R.id.cb_location_pic, "field 'cbLocationPic'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.iv_ranging, "field 'ivRanging' and method 'onViewClicked'");
    target.ivRanging = Utils.castView(view, R.id.iv_ranging, "field 'ivRanging'", ImageView.class);
    ivRangingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_zoomIn, "field 'ivZoomIn' and method 'onViewClicked'");
    target.ivZoomIn = Utils.castView(view, R.id.iv_zoomIn, "field 'ivZoomIn'", ImageView.class);
    ivZoomInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_zoomOut, "field 'ivZoomOut' and method 'onViewClicked'");
    target.ivZoomOut = Utils.castView(view, R.id.iv_zoomOut, "field 'ivZoomOut'", ImageView.class);
    ivZoomOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvMotionDuration = Utils.findRequiredViewAsType(source, R.id.tv_motion_duration, "field 'tvMotionDuration'", TextView.class);
    target.tvMaxAltitude = Utils.findRequiredViewAsType(source, R.id.tv_max_altitude, "field 'tvMaxAltitude'", TextView.class);
    target.tvMotionSpeed = Utils.findRequiredViewAsType(source, R.id.tv_motion_speed, "field 'tvMotionSpeed'", TextView.class);
    target.tvClimbSum = Utils.findRequiredViewAsType(source, R.id.tv_climbSum, "field 'tvClimbSum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_offline, "field 'rlOffline' and method 'onViewClicked'");
    target.rlOffline = Utils.castView(view, R.id.rl_offline, "field 'rlOffline'", RelativeLayout.class);
    rlOfflineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_import, "field 'rlImport' and method 'onViewClicked'");
    target.rlImport = Utils.castView(view, R.id.rl_import, "field 'rlImport'", RelativeLayout.class);
    rlImportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvImport = Utils.findRequiredViewAsType(source, R.id.tv_import, "field 'tvImport'", TextView.class);
  }

  /**
   * Clears the fragment's references, then the listeners, so that neither the fragment nor the
   * views keep the other reachable through this binding.
   */
  @Override
  @CallSuper
  public void unbind() {
    TrackMapFragment target = this.target;
    // A second call finds target already null and throws instead of calling setOnClickListener on
    // the *View fields, which are null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field work, so even if a later step throws, the binding still counts as
    // used.
    this.target = null;

    target.mapView = null;
    target.tvMeasureDistance = null;
    target.ivMeasureReturn = null;
    target.ivMeasureDelete = null;
    target.ivMeasureCancel = null;
    target.rlMeasure = null;
    target.ivMyLocation = null;
    target.ivMap = null;
    target.cbLocationPic = null;
    target.ivRanging = null;
    target.ivZoomIn = null;
    target.ivZoomOut = null;
    target.tvDistance = null;
    target.tvMotionDuration = null;
    target.tvMaxAltitude = null;
    target.tvMotionSpeed = null;
    target.tvClimbSum = null;
    target.rlOffline = null;
    target.rlImport = null;
    target.tvImport = null;

    // Each anonymous listener captures the fragment as target, so detaching it drops the view's
    // reference to the fragment.
    ivMeasureReturnView.setOnClickListener(null);
    ivMeasureReturnView = null;
    ivMeasureDeleteView.setOnClickListener(null);
    ivMeasureDeleteView = null;
    ivMeasureCancelView.setOnClickListener(null);
    ivMeasureCancelView = null;
    ivMyLocationView.setOnClickListener(null);
    ivMyLocationView = null;
    ivMapView.setOnClickListener(null);
    ivMapView = null;
    ivRangingView.setOnClickListener(null);
    ivRangingView = null;
    ivZoomInView.setOnClickListener(null);
    ivZoomInView = null;
    ivZoomOutView.setOnClickListener(null);
    ivZoomOutView = null;
    rlOfflineView.setOnClickListener(null);
    rlOfflineView = null;
    rlImportView.setOnClickListener(null);
    rlImportView = null;
  }
}
