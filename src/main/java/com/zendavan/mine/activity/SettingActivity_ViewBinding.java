/*
 * Wires the settings layout to SettingActivity: three fields receive their views, and three views
 * get debounced click listeners that forward to onViewClicked. The views holding listeners are
 * kept so unbind can detach them and drop every reference, after which this binding cannot be used
 * again.
 */
package com.zendavan.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendavan.commonlib.views.CustomTitleBar;
import com.zendavan.mine.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View viewSettingUpdatePassword;

  private View viewSettingLogout;

  private View viewSettingDmsDegree;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Binds against the window's decor view, so the activity's content must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field when the id is absent, so a layout
    // missing any of these views fails at bind time.
    target.mSettingTitle = Utils.findRequiredViewAsType(source, R.id.setting_title, "field 'mSettingTitle'", CustomTitleBar.class);
    view = Utils.findRequiredView(source, R.id.setting_update_password, "field 'mSettingUpdatePassword' and method 'onViewClicked'");
    target.mSettingUpdatePassword = Utils.castView(view, R.id.setting_update_password, "field 'mSettingUpdatePassword'", LinearLayout.class);
    viewSettingUpdatePassword = view;
    // The debouncing listener collapses rapid repeated taps so onViewClicked runs once for them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_logout, "field 'mSettingLogout' and method 'onViewClicked'");
    target.mSettingLogout = Utils.castView(view, R.id.setting_logout, "field 'mSettingLogout'", Button.class);
    viewSettingLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // setting_dms_degree is looked up only for its click; no field receives it.
    view = Utils.findRequiredView(source, R.id.setting_dms_degree, "method 'onViewClicked'");
    viewSettingDmsDegree = view;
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
    SettingActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSettingTitle = null;
    target.mSettingUpdatePassword = null;
    target.mSettingLogout = null;

    viewSettingUpdatePassword.setOnClickListener(null);
    viewSettingUpdatePassword = null;
    viewSettingLogout.setOnClickListener(null);
    viewSettingLogout = null;
    viewSettingDmsDegree.setOnClickListener(null);
    viewSettingDmsDegree = null;
  }
}
