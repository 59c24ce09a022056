/*
 * Binds the views of a rescue popup's content view to its popup object. The constructor stores two
 * typed view fields on the target. It also attaches a debouncing click listener to seven views,
 * and every one of those listeners forwards to the target's onViewClicked, which tells them apart
 * by view id. Each clickable view is kept in a field so unbind can detach its listener. The
 * constructor must run on the UI thread, and unbind may be called once only, because a second call
 * throws.
 */
package com.zendavan.navigation.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendavan.navigation.R;

/**
 * Holds the target and the seven clickable views so that unbind can clear the listeners it
 * attached.
 */
public class RescuePopupWindow_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value here marks the bindings as already cleared.
   */
  private RescuePopupWindow rescuePopupWindow;

  private View llTrafficAccident;

  private View llMainland;

  private View llSafety;

  private View llLifeInsurance;

  private View llPacific;

  private View llSinopec;

  private View tvCancel;

  @UiThread
  public RescuePopupWindow_ViewBinding(final RescuePopupWindow rescuePopupWindow, View source) {
    this.rescuePopupWindow = rescuePopupWindow;

    // findRequiredViewAsType throws if the id is absent from source or the view has another type;
    // the quoted text names the field in that error message.
    rescuePopupWindow.llLayoutBg = Utils.findRequiredViewAsType(source, R.id.ll_layout_bg, "field 'llLayoutBg'", LinearLayout.class);
    rescuePopupWindow.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // A single local is reused for each clickable view in turn, and each view is also kept in its
    // own field.
    View view;
    view = Utils.findRequiredView(source, R.id.ll_traffic_accident, "method 'onViewClicked'");
    llTrafficAccident = view;
    // The debouncing listener ignores a further click until the current one has been handled on
    // the main thread, so a fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        rescuePopupWindow.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mainland, "method 'onViewClicked'");
    llMainland = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        rescuePopupWindow.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_safety, "method 'onViewClicked'");
    llSafety = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        rescuePopupWindow.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_life_insurance, "method 'onViewClicked'");
    llLifeInsurance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        rescuePopupWindow.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pacific, "method 'onViewClicked'");
    llPacific = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        rescuePopupWindow.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sinopec, "method 'onViewClicked'");
    llSinopec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        rescuePopupWindow.onViewClicked(p0);
      }
    });
    // The cancel view goes to the same handler as the six option rows, so onViewClicked must tell
    // it apart by its id.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    tvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        rescuePopupWindow.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is nulled, so it can still be used for
    // clearing below.
    RescuePopupWindow rescuePopupWindow = this.rescuePopupWindow;
    if (rescuePopupWindow == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The field is cleared before the work below, so a repeated call hits the exception above.
    this.rescuePopupWindow = null;

    // Nulls the fields the constructor assigned, so the target no longer holds those views.
    rescuePopupWindow.llLayoutBg = null;
    rescuePopupWindow.tvTitle = null;

    // Removing each listener drops the anonymous class that holds the target, and then the view
    // reference is released.
    llTrafficAccident.setOnClickListener(null);
    llTrafficAccident = null;
    llMainland.setOnClickListener(null);
    llMainland = null;
    llSafety.setOnClickListener(null);
    llSafety = null;
    llLifeInsurance.setOnClickListener(null);
    llLifeInsurance = null;
    llPacific.setOnClickListener(null);
    llPacific = null;
    llSinopec.setOnClickListener(null);
    llSinopec = null;
    tvCancel.setOnClickListener(null);
    tvCancel = null;
  }
}
