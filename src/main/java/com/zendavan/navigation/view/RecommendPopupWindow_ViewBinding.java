/*
 * Looks up the four route check boxes of RecommendPopupWindow by id in the given source view and
 * stores them in its fields; a missing id or a view that is not a CheckBox throws. unbind nulls
 * those fields and works only once, throwing on a repeat call.
 */
package com.zendavan.navigation.view;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendavan.navigation.R;

public class RecommendPopupWindow_ViewBinding implements Unbinder {
  private RecommendPopupWindow target;

  @UiThread
  public RecommendPopupWindow_ViewBinding(RecommendPopupWindow target, View source) {
    this.target = target;

    // All four lookups happen here, before RecommendPopupWindow's constructor calls
    // initCheckBoxes, which uses these fields.
    target.cbCongestion = Utils.findRequiredViewAsType(source, R.id.cb_congestion, "field 'cbCongestion'", CheckBox.class);
    target.cbCost = Utils.findRequiredViewAsType(source, R.id.cb_cost, "field 'cbCost'", CheckBox.class);
    target.cbAvoidHightSpeed = Utils.findRequiredViewAsType(source, R.id.cb_avoidHightSpeed, "field 'cbAvoidHightSpeed'", CheckBox.class);
    target.cbHightSpeed = Utils.findRequiredViewAsType(source, R.id.cb_hightSpeed, "field 'cbHightSpeed'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendPopupWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbCongestion = null;
    target.cbCost = null;
    target.cbAvoidHightSpeed = null;
    target.cbHightSpeed = null;
  }
}
