/*
 * Looks up the details screen's views by id and stores them in the activity's fields. Clicks on
 * the back button, the more button, the title-and-time row and the address row go to the
 * activity's onViewClicked. Those four views are also kept in this binding's own fields, because
 * unbind must reach them to remove their listeners. The address row has no activity field, so this
 * binding holds the only reference to it. Unbind clears the activity's fields and the listeners,
 * and it can run just once.
 */
package com.zendavan.zenvonor.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendavan.commonlib.gallery.widget.PreviewViewPager;
import com.zendavan.zenvonor.R;

/**
 * Binds ZenvoNorDetailsActivity's views. Four of them route their clicks to onViewClicked.
 */
public class ZenvoNorDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null here means the bindings were already
   * cleared.
   */
  private ZenvoNorDetailsActivity target;

  /**
   * Kept only so unbind can detach the listener; the activity's field for the same view is cleared
   * separately.
   */
  private View ivBackView;

  private View ivMoreView;

  private View llTitleAndTimeView;

  private View lyAddressView;

  @UiThread
  public ZenvoNorDetailsActivity_ViewBinding(ZenvoNorDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZenvoNorDetailsActivity_ViewBinding(final ZenvoNorDetailsActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: findRequiredView fetches it untyped, castView then types it
    // for the field, and the same reference is kept for unbind.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The anonymous listener captures target, so the view holds the activity until unbind removes
    // it; the debouncing base class drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.previewViewPager = Utils.findRequiredViewAsType(source, R.id.pv_location_pictures, "field 'previewViewPager'", PreviewViewPager.class);
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
    target.tvLatlng = Utils.findRequiredViewAsType(source, R.id.tv_latlng, "field 'tvLatlng'", TextView.class);
    target.tvInfoOriginal = Utils.findRequiredViewAsType(source, R.id.tv_info_original, "field 'tvInfoOriginal'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSource = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tvSource'", TextView.class);
    target.tvLocationSign = Utils.findRequiredViewAsType(source, R.id.tv_location_sign, "field 'tvLocationSign'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_title_and_time, "field 'llTitleAndTime' and method 'onViewClicked'");
    target.llTitleAndTime = Utils.castView(view, R.id.ll_title_and_time, "field 'llTitleAndTime'", LinearLayout.class);
    llTitleAndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llTitleBar = Utils.findRequiredViewAsType(source, R.id.ll_title_bar, "field 'llTitleBar'", LinearLayout.class);
    // The address row only needs a click handler, so it is found without a cast and stored nowhere
    // but lyAddressView.
    view = Utils.findRequiredView(source, R.id.ly_address, "method 'onViewClicked'");
    lyAddressView = view;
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
    ZenvoNorDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the work below, so a repeated unbind throws at the check above instead of
    // running twice.
    this.target = null;

    target.ivBack = null;
    target.tvAddress = null;
    target.previewViewPager = null;
    target.llInfo = null;
    target.tvLatlng = null;
    target.tvInfoOriginal = null;
    target.tvDesc = null;
    target.ivMore = null;
    target.tvSource = null;
    target.tvLocationSign = null;
    target.tvTitle = null;
    target.tvCreateTime = null;
    target.llTitleAndTime = null;
    target.llTitleBar = null;

    // Detaching each listener drops the activity reference it captured; all four views were set in
    // the constructor, so none is null here.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
    llTitleAndTimeView.setOnClickListener(null);
    llTitleAndTimeView = null;
    lyAddressView.setOnClickListener(null);
    lyAddressView = null;
  }
}
