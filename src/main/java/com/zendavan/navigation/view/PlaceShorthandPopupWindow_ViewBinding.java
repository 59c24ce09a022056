/*
 * Fills PlaceShorthandPopupWindow's rvPlaceShorthand from the given source view, throwing if the
 * id is missing or is not a RecyclerView, and clears the field again on unbind.
 */
package com.zendavan.navigation.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendavan.navigation.R;

public class PlaceShorthandPopupWindow_ViewBinding implements Unbinder {
  private PlaceShorthandPopupWindow target;

  @UiThread
  public PlaceShorthandPopupWindow_ViewBinding(PlaceShorthandPopupWindow target, View source) {
    this.target = target;

    target.rvPlaceShorthand = Utils.findRequiredViewAsType(source, R.id.rv_place_shorthand, "field 'rvPlaceShorthand'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlaceShorthandPopupWindow target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPlaceShorthand = null;
  }
}
