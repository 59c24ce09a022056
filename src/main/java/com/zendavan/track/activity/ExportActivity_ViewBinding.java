/*
 * Connects ExportActivity's views to its fields and click handler. The constructor looks up the
 * title bar and the three format views under a root view and sends each of their clicks to
 * onViewClicked. unbind later detaches all of these and may run only once.
 */
package com.zendavan.track.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendavan.commonlib.views.CustomTitleBar;
import com.zendavan.track.R;

public class ExportActivity_ViewBinding implements Unbinder {
  private ExportActivity target;

  private View viewKml;

  private View viewGpx;

  private View viewKmz;

  @UiThread
  public ExportActivity_ViewBinding(ExportActivity target) {
    // Uses the window's decor view as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExportActivity_ViewBinding(final ExportActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw when the id is missing from the layout, and the quoted text names
    // the field or method in the error message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CustomTitleBar.class);
    view = Utils.findRequiredView(source, R.id.tv_kml, "method 'onViewClicked'");
    viewKml = view;
    // DebouncingOnClickListener suppresses repeated clicks that arrive in quick succession, so a
    // double tap does not start two exports.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gpx, "method 'onViewClicked'");
    viewGpx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kmz, "method 'onViewClicked'");
    viewKmz = view;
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
    ExportActivity target = this.target;
    // A second call throws, because the target reference was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    viewKml.setOnClickListener(null);
    viewKml = null;
    viewGpx.setOnClickListener(null);
    viewGpx = null;
    viewKmz.setOnClickListener(null);
    viewKmz = null;
  }
}
