/*
 * Finds the save and cancel views in the popup's content and sends their clicks to
 * PreviewPopupWindow.onViewClicked through debouncing listeners. unbind() removes both listeners
 * and clears every reference, and it may be called once only.
 */
package com.zendavan.commonlib.gallery.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendavan.commonlib.R;

public class PreviewPopupWindow_ViewBinding implements Unbinder {
  private PreviewPopupWindow target;

  private View viewTvSave;

  private View viewTvCancel;

  @UiThread
  public PreviewPopupWindow_ViewBinding(final PreviewPopupWindow target, View source) {
    this.target = target;

    View view;
    // Fails at bind time if tv_save is missing. The text names the bound method in that error.
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    viewTvSave = view;
    // A debouncing listener keeps rapid repeat taps from each triggering a save.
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
    // Throws on a second call, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners stops the views from keeping the popup reachable.
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
  }
}
