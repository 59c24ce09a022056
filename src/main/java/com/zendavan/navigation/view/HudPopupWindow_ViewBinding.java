/*
 * Fills and later clears the HUD popup's aMapHudView field. The constructor requires a view with
 * that id and type inside the given source view, and unbind nulls the field and refuses a second
 * call.
 */
package com.zendavan.navigation.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.navi.AMapHudView;
import com.zendavan.navigation.R;

public class HudPopupWindow_ViewBinding implements Unbinder {
  private HudPopupWindow target;

  @UiThread
  public HudPopupWindow_ViewBinding(HudPopupWindow target, View source) {
    this.target = target;

    target.aMapHudView = Utils.findRequiredViewAsType(source, R.id.aMapHudView, "field 'aMapHudView'", AMapHudView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HudPopupWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aMapHudView = null;
  }
}
