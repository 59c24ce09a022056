/*
 * Connects AddMarkActivity to its layout. The constructor looks up each view by id, stores it in
 * the activity's public fields and gives twelve clickable views a debouncing listener that
 * forwards to onViewClicked; btn_set_mark gets a listener but no field. A reference to each
 * clickable view is kept here so that unbind can detach the listeners and null out every field
 * once the activity is done with its views. unbind may run only once, and a second call throws.
 */
package com.zendavan.track.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendavan.commonlib.views.CustomTitleBar;
import com.zendavan.map.views.MapView;
import com.zendavan.track.R;

public class AddMarkActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it to detect a repeated call.
   */
  private AddMarkActivity target;

  /**
   * These references are kept only so unbind can remove the click listeners. btnSetMarkView is the
   * only handle to that button, because the activity has no field for it.
   */
  private View ivMeasureReturnView;
  private View ivMeasureDeleteView;
  private View ivMeasureCancelView;
  private View ivTrackView;
  private View ivMyLocationView;
  private View ivMapView;
  private View ivRangingView;
  private View ivZoomInView;
  private View ivZoomOutView;
  private View ivPreviousView;
  private View ivNextView;
  private View btnSetMarkView;

  /**
   * Uses the window's decor view as the root, so any view in the activity's window can be found.
   */
  @UiThread
  public AddMarkActivity_ViewBinding(AddMarkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is missing from source. castView and findRequiredViewAsType also
   * throw if the view has a different type, so the layout must contain every one of these ids with
   * a matching type. The description strings only feed those error messages.
   */
  @UiThread
  public AddMarkActivity_ViewBinding(final AddMarkActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CustomTitleBar.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.tvMeasureDistance = Utils.findRequiredViewAsType(source, R.id.tv_measure_distance, "field 'tvMeasureDistance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_measure_return, "field 'ivMeasureReturn' and method 'onViewClicked'");
    target.ivMeasureReturn = Utils.castView(view, R.id.iv_measure_return, "field 'ivMeasureReturn'", ImageView.class);
    ivMeasureReturnView = view;
    // The listener captures target, which is why unbind has to clear it. DebouncingOnClickListener
    // drops further clicks on any bound view until the current one has been handled, so a quick
    // double tap does not run onViewClicked twice.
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
    // Views with no click handling are only looked up and cast; no reference to them is kept here.
    target.rlMeasure = Utils.findRequiredViewAsType(source, R.id.rl_measure, "field 'rlMeasure'", RelativeLayout.class);
    target.cbInterest = Utils.findRequiredViewAsType(source, R.id.cb_interest, "field 'cbInterest'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.iv_track, "field 'ivTrack' and method 'onViewClicked'");
    target.ivTrack = Utils.castView(view, R.id.iv_track, "field 'ivTrack'", ImageView.class);
    ivTrackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.iv_previous, "field 'ivPrevious' and method 'onViewClicked'");
    target.ivPrevious = Utils.castView(view, R.id.iv_previous, "field 'ivPrevious'", ImageView.class);
    ivPreviousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'onViewClicked'");
    target.ivNext = Utils.castView(view, R.id.iv_next, "field 'ivNext'", ImageView.class);
    ivNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btn_set_mark must be in the layout even though no field holds it, because onViewClicked
    // handles its click.
    view = Utils.findRequiredView(source, R.id.btn_set_mark, "method 'onViewClicked'");
    btnSetMarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Overrides must call super. target is cleared before any field, so a second call reaches the
   * exception instead of touching the activity again.
   */
  @Override
  @CallSuper
  public void unbind() {
    AddMarkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to the views. Code that runs after
    // unbind must not use them.
    target.titleBar = null;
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
    target.cbLocationPic = null;
    target.ivRanging = null;
    target.ivZoomIn = null;
    target.ivZoomOut = null;
    target.seekBar = null;
    target.ivPrevious = null;
    target.ivNext = null;

    // Removing each listener breaks the path from the view back to the activity through the
    // captured target.
    ivMeasureReturnView.setOnClickListener(null);
    ivMeasureReturnView = null;
    ivMeasureDeleteView.setOnClickListener(null);
    ivMeasureDeleteView = null;
    ivMeasureCancelView.setOnClickListener(null);
    ivMeasureCancelView = null;
    ivTrackView.setOnClickListener(null);
    ivTrackView = null;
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
    ivPreviousView.setOnClickListener(null);
    ivPreviousView = null;
    ivNextView.setOnClickListener(null);
    ivNextView = null;
    btnSetMarkView.setOnClickListener(null);
    btnSetMarkView = null;
  }
}
