/*
 * Connects a MorePopupWindow to the views of its layout. The constructor looks up each required
 * view by id, casts it and stores it in the popup's field, and for six of those views it also
 * installs a click listener that forwards to the popup's onViewClicked. unbind reverses this by
 * clearing every field and detaching those listeners, and it can run only once per instance. Both
 * methods expect the UI thread.
 */
package com.zendavan.navigation.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendavan.navigation.R;

public class MorePopupWindow_ViewBinding implements Unbinder {
  /**
   * The popup whose fields get filled; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private MorePopupWindow target;

  /**
   * Kept apart from the popup's own field so that unbind can still detach the listener after it
   * has nulled target.ivBack; the other five ...View fields do the same for their views.
   */
  private View ivBackView;

  private View tvMediaView;

  private View tvTelephoneView;

  private View tvVoluntarilyView;

  private View tvDayView;

  private View tvNightView;

  /**
   * Every lookup is required: a view missing from source, or of the wrong class, makes the call
   * throw, so the layout must contain all 21 ids with matching types.
   */
  @UiThread
  public MorePopupWindow_ViewBinding(final MorePopupWindow target, View source) {
    this.target = target;

    // Reused for each clickable view, which is found once, cast into the popup's field, remembered
    // for unbind and then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debounced listener stops a quick double tap from running onViewClicked twice. It
    // captures the final target, so the popup stays reachable for as long as the view holds this
    // listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are looked up and cast in one call and are not remembered
    // here.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.cbCameraInfo = Utils.findRequiredViewAsType(source, R.id.cb_camera_info, "field 'cbCameraInfo'", CheckBox.class);
    target.cbTrafficInfo = Utils.findRequiredViewAsType(source, R.id.cb_traffic_info, "field 'cbTrafficInfo'", CheckBox.class);
    target.tbVolume = Utils.findRequiredViewAsType(source, R.id.tb_volume, "field 'tbVolume'", ToggleButton.class);
    target.tbCommunicate = Utils.findRequiredViewAsType(source, R.id.tb_communicate, "field 'tbCommunicate'", ToggleButton.class);
    view = Utils.findRequiredView(source, R.id.tv_media, "field 'tvMedia' and method 'onViewClicked'");
    target.tvMedia = Utils.castView(view, R.id.tv_media, "field 'tvMedia'", TextView.class);
    tvMediaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_telephone, "field 'tvTelephone' and method 'onViewClicked'");
    target.tvTelephone = Utils.castView(view, R.id.tv_telephone, "field 'tvTelephone'", TextView.class);
    tvTelephoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_voluntarily, "field 'tvVoluntarily' and method 'onViewClicked'");
    target.tvVoluntarily = Utils.castView(view, R.id.tv_voluntarily, "field 'tvVoluntarily'", TextView.class);
    tvVoluntarilyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_day, "field 'tvDay' and method 'onViewClicked'");
    target.tvDay = Utils.castView(view, R.id.tv_day, "field 'tvDay'", TextView.class);
    tvDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_night, "field 'tvNight' and method 'onViewClicked'");
    target.tvNight = Utils.castView(view, R.id.tv_night, "field 'tvNight'", TextView.class);
    tvNightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tbScale = Utils.findRequiredViewAsType(source, R.id.tb_scale, "field 'tbScale'", ToggleButton.class);
    target.tbDownload = Utils.findRequiredViewAsType(source, R.id.tb_download, "field 'tbDownload'", ToggleButton.class);
    target.tbLuminance = Utils.findRequiredViewAsType(source, R.id.tb_luminance, "field 'tbLuminance'", ToggleButton.class);
    target.rlBg1 = Utils.findRequiredViewAsType(source, R.id.rl_bg1, "field 'rlBg1'", RelativeLayout.class);
    target.llBg2 = Utils.findRequiredViewAsType(source, R.id.ll_bg2, "field 'llBg2'", LinearLayout.class);
    target.llBg3 = Utils.findRequiredViewAsType(source, R.id.ll_bg3, "field 'llBg3'", LinearLayout.class);
    target.llBg4 = Utils.findRequiredViewAsType(source, R.id.ll_bg4, "field 'llBg4'", LinearLayout.class);
    target.llBg5 = Utils.findRequiredViewAsType(source, R.id.ll_bg5, "field 'llBg5'", LinearLayout.class);
    target.llBg6 = Utils.findRequiredViewAsType(source, R.id.ll_bg6, "field 'llBg6'", LinearLayout.class);
    target.llLayoutBg = Utils.findRequiredViewAsType(source, R.id.ll_layout_bg, "field 'llLayoutBg'", LinearLayout.class);
  }

  /**
   * target is cleared before anything else so that a second call throws rather than nulling the
   * fields again.
   */
  @Override
  @CallSuper
  public void unbind() {
    MorePopupWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 21 view fields are nulled so the popup no longer refers to the layout.
    target.ivBack = null;
    target.tvTitle = null;
    target.cbCameraInfo = null;
    target.cbTrafficInfo = null;
    target.tbVolume = null;
    target.tbCommunicate = null;
    target.tvMedia = null;
    target.tvTelephone = null;
    target.tvVoluntarily = null;
    target.tvDay = null;
    target.tvNight = null;
    target.tbScale = null;
    target.tbDownload = null;
    target.tbLuminance = null;
    target.rlBg1 = null;
    target.llBg2 = null;
    target.llBg3 = null;
    target.llBg4 = null;
    target.llBg5 = null;
    target.llBg6 = null;
    target.llLayoutBg = null;

    // Removing each listener breaks the path from the view back to the popup through the captured
    // target; the view references are dropped afterwards so this object holds nothing either.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvMediaView.setOnClickListener(null);
    tvMediaView = null;
    tvTelephoneView.setOnClickListener(null);
    tvTelephoneView = null;
    tvVoluntarilyView.setOnClickListener(null);
    tvVoluntarilyView = null;
    tvDayView.setOnClickListener(null);
    tvDayView = null;
    tvNightView.setOnClickListener(null);
    tvNightView = null;
  }
}
