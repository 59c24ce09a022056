/*
 * Wires the track area layout to TrackAreaActivity: sixteen fields receive their views, and ten of
 * those views get debounced click listeners that forward to onViewClicked. The ten clickable views
 * are also kept here, so unbind can detach their listeners after nulling every field. unbind may
 * run only once.
 */
package com.zendavan.mine.activity;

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

import com.zendavan.commonlib.views.CustomTitleBar;
import com.zendavan.map.views.MapView;
import com.zendavan.mine.R;

public class TrackAreaActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value here is the sign that the bindings are gone.
   */
  private TrackAreaActivity target;

  /**
   * Each clickable view is held apart from the activity field, so its listener can still be
   * removed after the activity's fields are nulled.
   */
  private View viewIvMeasureReturn;

  private View viewIvMeasureDelete;

  private View viewIvMeasureCancel;

  private View viewIvTrack;

  private View viewIvMyLocation;

  private View viewIvMap;

  private View viewIvRanging;

  private View viewIvZoomIn;

  private View viewIvZoomOut;

  private View viewTvRange;

  @UiThread
  public TrackAreaActivity_ViewBinding(TrackAreaActivity target) {
    // Binds against the decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrackAreaActivity_ViewBinding(final TrackAreaActivity target, View source) {
    this.target = target;

    View view;
    // Views with no click handler are fetched and cast in one step; a missing id or wrong type
    // fails here with a message naming the field.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CustomTitleBar.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
    // mapView must be bound here, since the activity's presenter and lifecycle calls use this
    // field.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.tvMeasureDistance = Utils.findRequiredViewAsType(source, R.id.tv_measure_distance, "field 'tvMeasureDistance'", TextView.class);
    // Clickable views are found first and then cast into the field, so the same view object gets
    // both the field and the listener.
    view = Utils.findRequiredView(source, R.id.iv_measure_return, "field 'ivMeasureReturn' and method 'onViewClicked'");
    target.ivMeasureReturn = Utils.castView(view, R.id.iv_measure_return, "field 'ivMeasureReturn'", ImageView.class);
    viewIvMeasureReturn = view;
    // The debounced listener collapses rapid repeated taps into one onViewClicked call. Every
    // clickable view here routes to that same method, which dispatches on the id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_measure_delete, "field 'ivMeasureDelete' and method 'onViewClicked'");
    target.ivMeasureDelete = Utils.castView(view, R.id.iv_measure_delete, "field 'ivMeasureDelete'", ImageView.class);
    viewIvMeasureDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_measure_cancel, "field 'ivMeasureCancel' and method 'onViewClicked'");
    target.ivMeasureCancel = Utils.castView(view, R.id.iv_measure_cancel, "field 'ivMeasureCancel'", ImageView.class);
    viewIvMeasureCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rlMeasure and cbInterest have no click binding: the panel is toggled by onViewClicked, and
    // the checkbox listener is set in the activity's initData.
    target.rlMeasure = Utils.findRequiredViewAsType(source, R.id.rl_measure, "field 'rlMeasure'", RelativeLayout.class);
    target.cbInterest = Utils.findRequiredViewAsType(source, R.id.cb_interest, "field 'cbInterest'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.iv_track, "field 'ivTrack' and method 'onViewClicked'");
    target.ivTrack = Utils.castView(view, R.id.iv_track, "field 'ivTrack'", ImageView.class);
    viewIvTrack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_my_location, "field 'ivMyLocation' and method 'onViewClicked'");
    target.ivMyLocation = Utils.castView(view, R.id.iv_my_location, "field 'ivMyLocation'", ImageView.class);
    viewIvMyLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_map, "field 'ivMap' and method 'onViewClicked'");
    target.ivMap = Utils.castView(view, R.id.iv_map, "field 'ivMap'", ImageView.class);
    viewIvMap = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ranging, "field 'ivRanging' and method 'onViewClicked'");
    target.ivRanging = Utils.castView(view, R.id.iv_ranging, "field 'ivRanging'", ImageView.class);
    viewIvRanging = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    // tvRange is both a label updated by the range listener and the click target that opens the
    // range popup.
    view = Utils.findRequiredView(source, R.id.tv_range, "field 'tvRange' and method 'onViewClicked'");
    target.tvRange = Utils.castView(view, R.id.tv_range, "field 'tvRange'", TextView.class);
    viewTvRange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Undoes the constructor in order: clear target, null the activity's fields, then detach the
   * listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    TrackAreaActivity target = this.target;
    // A second unbind finds target null and throws rather than passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity keeps no view references after unbinding. The views stay
    // reachable through the held references until the listeners are removed below.
    target.titleBar = null;
    target.tvError = null;
    target.mapView = null;
    target.tvMeasureDistance = null;
    target.ivMeasureReturn = null;
    target.ivMeasureDelete = null;
    target.ivMeasureCancel = null;
    target.rlMeasure = null;
    target.cbInterest = null;
    target.ivTrack = null;
    target.ivMyLocation = null;
    target.ivMap = null;
    target.ivRanging = null;
    target.ivZoomIn = null;
    target.ivZoomOut = null;
    target.tvRange = null;

    // Each held view loses its listener, which captured the activity, and is then dropped.
    viewIvMeasureReturn.setOnClickListener(null);
    viewIvMeasureReturn = null;
    viewIvMeasureDelete.setOnClickListener(null);
    viewIvMeasureDelete = null;
    viewIvMeasureCancel.setOnClickListener(null);
    viewIvMeasureCancel = null;
    viewIvTrack.setOnClickListener(null);
    viewIvTrack = null;
    viewIvMyLocation.setOnClickListener(null);
    viewIvMyLocation = null;
    viewIvMap.setOnClickListener(null);
    viewIvMap = null;
    viewIvRanging.setOnClickListener(null);
    viewIvRanging = null;
    viewIvZoomIn.setOnClickListener(null);
    viewIvZoomIn = null;
    viewIvZoomOut.setOnClickListener(null);
    viewIvZoomOut = null;
    viewTvRange.setOnClickListener(null);
    viewTvRange = null;
  }
}
