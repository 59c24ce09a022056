/*
 * Binds the preview activity's view fields from a root view and routes clicks on its eight image
 * buttons to onViewClicked. Each lookup requires the view to exist and to match the field type,
 * and the description string names the field in the failure message. The clickable views are also
 * kept in fields of their own, so unbind can remove their listeners after the activity's fields
 * are cleared. A binding is single-use: unbind clears the target, and a second call throws.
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

public class OfflineMapPreviewActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; null marks the bindings as already
   * released.
   */
  private OfflineMapPreviewActivity target;

  /**
   * This field and the seven below hold the clicked views apart from the activity's fields,
   * because unbind nulls those fields before it detaches the listeners.
   */
  private View measureReturnView;

  private View measureDeleteView;

  private View measureCancelView;

  private View trackView;

  private View myLocationView;

  private View rangingView;

  private View zoomInView;

  private View zoomOutView;

  @UiThread
  public OfflineMapPreviewActivity_ViewBinding(OfflineMapPreviewActivity target) {
    // Uses the window's decor view as the root, so each id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfflineMapPreviewActivity_ViewBinding(final OfflineMapPreviewActivity target, View source) {
    this.target = target;

    View view;
    // Views with no click handler are found and cast in one step.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CustomTitleBar.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.tvMeasureDistance = Utils.findRequiredViewAsType(source, R.id.tv_measure_distance, "field 'tvMeasureDistance'", TextView.class);
    // Clickable views are found first and then cast, so one lookup serves both the field and the
    // listener; the message names both the field and the method.
    view = Utils.findRequiredView(source, R.id.iv_measure_return, "field 'ivMeasureReturn' and method 'onViewClicked'");
    target.ivMeasureReturn = Utils.castView(view, R.id.iv_measure_return, "field 'ivMeasureReturn'", ImageView.class);
    measureReturnView = view;
    // The debouncing listener drops rapid repeat clicks before it forwards the view to
    // onViewClicked, which branches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_measure_delete, "field 'ivMeasureDelete' and method 'onViewClicked'");
    target.ivMeasureDelete = Utils.castView(view, R.id.iv_measure_delete, "field 'ivMeasureDelete'", ImageView.class);
    measureDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_measure_cancel, "field 'ivMeasureCancel' and method 'onViewClicked'");
    target.ivMeasureCancel = Utils.castView(view, R.id.iv_measure_cancel, "field 'ivMeasureCancel'", ImageView.class);
    measureCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rlMeasure and cbInterest get no listener here; the activity attaches the checkbox listener
    // in initData.
    target.rlMeasure = Utils.findRequiredViewAsType(source, R.id.rl_measure, "field 'rlMeasure'", RelativeLayout.class);
    target.cbInterest = Utils.findRequiredViewAsType(source, R.id.cb_interest, "field 'cbInterest'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.iv_track, "field 'ivTrack' and method 'onViewClicked'");
    target.ivTrack = Utils.castView(view, R.id.iv_track, "field 'ivTrack'", ImageView.class);
    trackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_my_location, "field 'ivMyLocation' and method 'onViewClicked'");
    target.ivMyLocation = Utils.castView(view, R.id.iv_my_location, "field 'ivMyLocation'", ImageView.class);
    myLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ranging, "field 'ivRanging' and method 'onViewClicked'");
    target.ivRanging = Utils.castView(view, R.id.iv_ranging, "field 'ivRanging'", ImageView.class);
    rangingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_zoomIn, "field 'ivZoomIn' and method 'onViewClicked'");
    target.ivZoomIn = Utils.castView(view, R.id.iv_zoomIn, "field 'ivZoomIn'", ImageView.class);
    zoomInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_zoomOut, "field 'ivZoomOut' and method 'onViewClicked'");
    target.ivZoomOut = Utils.castView(view, R.id.iv_zoomOut, "field 'ivZoomOut'", ImageView.class);
    zoomOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OfflineMapPreviewActivity target = this.target;
    // Guards against a second unbind, when the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's view fields releases its references to the view tree; any later use
    // of these fields in the activity hits a null reference.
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
    target.ivRanging = null;
    target.ivZoomIn = null;
    target.ivZoomOut = null;

    // Each listener is removed before its stored view is dropped, so the views no longer hold the
    // anonymous listeners, which capture the target.
    measureReturnView.setOnClickListener(null);
    measureReturnView = null;
    measureDeleteView.setOnClickListener(null);
    measureDeleteView = null;
    measureCancelView.setOnClickListener(null);
    measureCancelView = null;
    trackView.setOnClickListener(null);
    trackView = null;
    myLocationView.setOnClickListener(null);
    myLocationView = null;
    rangingView.setOnClickListener(null);
    rangingView = null;
    zoomInView.setOnClickListener(null);
    zoomInView = null;
    zoomOutView.setOnClickListener(null);
    zoomOutView = null;
  }
}
