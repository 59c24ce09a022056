/*
 * Connects SettingPopupWindow to its inflated layout. The constructor looks up each required view
 * under the given root, casts most of them and stores them in the target's fields. It attaches
 * debounced click listeners that all call the target's single onViewClicked, which must tell the
 * views apart by id. It keeps its own references to the nine clickable views so that unbind can
 * detach their listeners later. unbind clears the target's fields and these references, and a
 * second call throws because the target reference is already null.
 */
package com.zendavan.navigation.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendavan.navigation.R;

/**
 * Binds the views of SettingPopupWindow's layout to its fields and routes nine clicks to
 * onViewClicked. unbind reverses both and may run only once.
 */
public class SettingPopupWindow_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind uses null here to detect a repeated
   * call.
   */
  private SettingPopupWindow target;

  /**
   * Each of these fields keeps one clickable view so unbind can remove its listener. This includes
   * the HUD row and the complete button, which have no field on the target.
   */
  private View tvDetailView;

  private View tvConciseView;

  private View tvMuteView;

  private View tvHUDView;

  private View tv3dView;

  private View tv2dView;

  private View tvMoreView;

  private View tvRescueView;

  private View btnCompleteView;

  /**
   * Must run on the UI thread with source as a root that contains every id below; a missing id
   * makes findRequiredView fail with an exception naming the field or method.
   */
  @UiThread
  public SettingPopupWindow_ViewBinding(final SettingPopupWindow target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_detail, "field 'tvDetail' and method 'onViewClicked'");
    target.tvDetail = Utils.castView(view, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    tvDetailView = view;
    // DebouncingOnClickListener drops a rapid repeat click, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_concise, "field 'tvConcise' and method 'onViewClicked'");
    target.tvConcise = Utils.castView(view, R.id.tv_concise, "field 'tvConcise'", TextView.class);
    tvConciseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mute, "field 'tvMute' and method 'onViewClicked'");
    target.tvMute = Utils.castView(view, R.id.tv_mute, "field 'tvMute'", TextView.class);
    tvMuteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only a click target: the target has no field for this row, so it is found but not cast or
    // stored there.
    view = Utils.findRequiredView(source, R.id.tv_HUD, "method 'onViewClicked'");
    tvHUDView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_3d, "field 'tv3d' and method 'onViewClicked'");
    target.tv3d = Utils.castView(view, R.id.tv_3d, "field 'tv3d'", TextView.class);
    tv3dView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_2d, "field 'tv2d' and method 'onViewClicked'");
    target.tv2d = Utils.castView(view, R.id.tv_2d, "field 'tv2d'", TextView.class);
    tv2dView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onViewClicked'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
    tvMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rescue, "field 'tvRescue' and method 'onViewClicked'");
    target.tvRescue = Utils.castView(view, R.id.tv_rescue, "field 'tvRescue'", TextView.class);
    tvRescueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are only bound to fields and none gets a click listener here, so unbind nulls
    // them but has nothing to detach.
    target.stRestriction = Utils.findRequiredViewAsType(source, R.id.stRestriction, "field 'stRestriction'", Switch.class);
    target.cbCongestion = Utils.findRequiredViewAsType(source, R.id.cb_congestion, "field 'cbCongestion'", CheckBox.class);
    target.cbCost = Utils.findRequiredViewAsType(source, R.id.cb_cost, "field 'cbCost'", CheckBox.class);
    target.cbAvoidHightSpeed = Utils.findRequiredViewAsType(source, R.id.cb_avoidhightspeed, "field 'cbAvoidHightSpeed'", CheckBox.class);
    target.cbHightSpeed = Utils.findRequiredViewAsType(source, R.id.cb_hightspeed, "field 'cbHightSpeed'", CheckBox.class);
    target.llLayoutBg = Utils.findRequiredViewAsType(source, R.id.ll_layout_bg, "field 'llLayoutBg'", LinearLayout.class);
    target.llBg1 = Utils.findRequiredViewAsType(source, R.id.ll_bg_1, "field 'llBg1'", LinearLayout.class);
    target.llBg2 = Utils.findRequiredViewAsType(source, R.id.ll_bg_2, "field 'llBg2'", LinearLayout.class);
    target.llBg3 = Utils.findRequiredViewAsType(source, R.id.ll_bg_3, "field 'llBg3'", LinearLayout.class);
    target.rlBg4 = Utils.findRequiredViewAsType(source, R.id.rl_bg_4, "field 'rlBg4'", RelativeLayout.class);
    target.rlBg5 = Utils.findRequiredViewAsType(source, R.id.rl_bg_5, "field 'rlBg5'", RelativeLayout.class);
    // Like the HUD row, the complete button is bound for clicks only.
    view = Utils.findRequiredView(source, R.id.btn_complete, "method 'onViewClicked'");
    btnCompleteView = view;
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
    SettingPopupWindow target = this.target;
    // A second unbind finds target already null and throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work so a later call sees the bindings as gone.
    this.target = null;

    // Nulling the target's fields lets the popup drop its view references; each of the eighteen
    // fields set in the constructor is listed here.
    target.tvDetail = null;
    target.tvConcise = null;
    target.tvMute = null;
    target.tv3d = null;
    target.tv2d = null;
    target.tvMore = null;
    target.tvRescue = null;
    target.stRestriction = null;
    target.cbCongestion = null;
    target.cbCost = null;
    target.cbAvoidHightSpeed = null;
    target.cbHightSpeed = null;
    target.llLayoutBg = null;
    target.llBg1 = null;
    target.llBg2 = null;
    target.llBg3 = null;
    target.rlBg4 = null;
    target.rlBg5 = null;

    // Listeners are removed from all nine kept views, since their anonymous classes hold the
    // target and would otherwise keep the popup reachable from the views.
    tvDetailView.setOnClickListener(null);
    tvDetailView = null;
    tvConciseView.setOnClickListener(null);
    tvConciseView = null;
    tvMuteView.setOnClickListener(null);
    tvMuteView = null;
    tvHUDView.setOnClickListener(null);
    tvHUDView = null;
    tv3dView.setOnClickListener(null);
    tv3dView = null;
    tv2dView.setOnClickListener(null);
    tv2dView = null;
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
    tvRescueView.setOnClickListener(null);
    tvRescueView = null;
    btnCompleteView.setOnClickListener(null);
    btnCompleteView = null;
  }
}
