/*
 * Binds the views of the restriction popup's content view to its popup object. The constructor
 * assigns the four typed fields the popup reads. It attaches debouncing click listeners to three
 * views, each forwarding to the popup's onViewClicked. unbind nulls those fields, detaches the
 * listeners and may be called once only, because a second call throws.
 */
package com.zendavan.navigation.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendavan.commonlib.views.SeparatedEditText;
import com.zendavan.navigation.R;

public class RestrictionPopupWindow_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings were already cleared.
   */
  private RestrictionPopupWindow restrictionPopupWindow;

  private View llLocal;

  private View btnCancel;

  private View btnSave;

  @UiThread
  public RestrictionPopupWindow_ViewBinding(final RestrictionPopupWindow restrictionPopupWindow,
      View source) {
    this.restrictionPopupWindow = restrictionPopupWindow;

    // Each lookup throws if the id is missing or the view has another type. The popup's listeners
    // and save logic need all four fields, so they must exist in the layout.
    restrictionPopupWindow.setCarNumber = Utils.findRequiredViewAsType(source, R.id.set_car_number, "field 'setCarNumber'", SeparatedEditText.class);
    restrictionPopupWindow.tvLocal = Utils.findRequiredViewAsType(source, R.id.tv_local, "field 'tvLocal'", TextView.class);
    restrictionPopupWindow.cbNewEnergy = Utils.findRequiredViewAsType(source, R.id.cb_new_energy, "field 'cbNewEnergy'", CheckBox.class);
    restrictionPopupWindow.rgCarType = Utils.findRequiredViewAsType(source, R.id.rg_car_type, "field 'rgCarType'", RadioGroup.class);
    View view;
    // The three clickable views share one handler, which tells the place row, cancel and save
    // apart by id.
    view = Utils.findRequiredView(source, R.id.ll_local, "method 'onViewClicked'");
    llLocal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        restrictionPopupWindow.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
    btnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        restrictionPopupWindow.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    btnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        restrictionPopupWindow.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RestrictionPopupWindow restrictionPopupWindow = this.restrictionPopupWindow;
    if (restrictionPopupWindow == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the work below, so a second unbind throws instead of touching views that were
    // already released.
    this.restrictionPopupWindow = null;

    restrictionPopupWindow.setCarNumber = null;
    restrictionPopupWindow.tvLocal = null;
    restrictionPopupWindow.cbNewEnergy = null;
    restrictionPopupWindow.rgCarType = null;

    // Detaching each listener drops the anonymous class that holds the popup before the view
    // reference is released.
    llLocal.setOnClickListener(null);
    llLocal = null;
    btnCancel.setOnClickListener(null);
    btnCancel = null;
    btnSave.setOnClickListener(null);
    btnSave = null;
  }
}
