/*
 * Fills LatLngStyleSettingActivity's five view fields from a view tree and sends clicks on both
 * style rows to its onViewClicked. Each row is found once, cast to LinearLayout for its field,
 * kept in styleOneView or styleTwoView, and given a debounced listener. unbind clears the
 * activity's fields, then removes those listeners, and a second unbind throws.
 */
package com.zendavan.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendavan.commonlib.views.CustomTitleBar;
import com.zendavan.mine.R;

public class LatLngStyleSettingActivity_ViewBinding implements Unbinder {
  private LatLngStyleSettingActivity target;

  private View styleOneView;

  private View styleTwoView;

  @UiThread
  public LatLngStyleSettingActivity_ViewBinding(LatLngStyleSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LatLngStyleSettingActivity_ViewBinding(final LatLngStyleSettingActivity target,
      View source) {
    this.target = target;

    View view;
    target.mLatLngSettingTitle = Utils.findRequiredViewAsType(source, R.id.lat_lng_setting_title, "field 'mLatLngSettingTitle'", CustomTitleBar.class);
    target.mStyleOneSelect = Utils.findRequiredViewAsType(source, R.id.style_one_select, "field 'mStyleOneSelect'", ImageView.class);
    // The description names both the field and the click method, since this one lookup serves
    // both.
    view = Utils.findRequiredView(source, R.id.style_one, "field 'mStyleOne' and method 'onViewClicked'");
    target.mStyleOne = Utils.castView(view, R.id.style_one, "field 'mStyleOne'", LinearLayout.class);
    styleOneView = view;
    // Both rows call the same onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The select icons are plain lookups with no listeners, so nothing about them is kept for
    // unbind.
    target.mStyleTwoSelect = Utils.findRequiredViewAsType(source, R.id.style_two_select, "field 'mStyleTwoSelect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.style_two, "field 'mStyleTwo' and method 'onViewClicked'");
    target.mStyleTwo = Utils.castView(view, R.id.style_two, "field 'mStyleTwo'", LinearLayout.class);
    styleTwoView = view;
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
    LatLngStyleSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLatLngSettingTitle = null;
    target.mStyleOneSelect = null;
    target.mStyleOne = null;
    target.mStyleTwoSelect = null;
    target.mStyleTwo = null;

    // Only the two row views got listeners, so only they are cleared here.
    styleOneView.setOnClickListener(null);
    styleOneView = null;
    styleTwoView.setOnClickListener(null);
    styleTwoView = null;
  }
}
