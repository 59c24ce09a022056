/*
 * Finds the three option views in the popup's content and routes their clicks to
 * CameraPopupWindow.onViewClicked. unbind() detaches those listeners and drops every reference so
 * the views no longer point at the popup.
 */
package com.zendavan.commonlib.gallery.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendavan.commonlib.R;

public class CameraPopupWindow_ViewBinding implements Unbinder {
  private CameraPopupWindow target;

  /**
   * These view references are kept only so unbind() can remove their click listeners.
   */
  private View viewTvCamera;

  private View viewTvVideo;

  private View viewTvCancel;

  @UiThread
  public CameraPopupWindow_ViewBinding(final CameraPopupWindow target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at bind time if tv_camera is absent. The text names the method in
    // that error.
    view = Utils.findRequiredView(source, R.id.tv_camera, "method 'onViewClicked'");
    viewTvCamera = view;
    // Uses a debouncing listener, so rapid repeat taps do not each reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_video, "method 'onViewClicked'");
    viewTvVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    viewTvCancel = view;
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
    // A second unbind() call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing each listener breaks the link from the view back to the popup.
    viewTvCamera.setOnClickListener(null);
    viewTvCamera = null;
    viewTvVideo.setOnClickListener(null);
    viewTvVideo = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
  }
}
