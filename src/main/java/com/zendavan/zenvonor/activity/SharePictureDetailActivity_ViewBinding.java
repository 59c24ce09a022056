/*
 * Connects SharePictureDetailActivity to its layout by looking up sixteen views by their
 * sp-prefixed ids and storing them in the activity's fields. Clicks on four views go to the
 * activity's single onViewClicked handler: the back button, the more button, the title-and-time
 * block and the address row. Construction needs every id to be present. unbind clears all the
 * fields, removes the four listeners and may be called only once.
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

import com.github.chrisbanes.photoview.PhotoView;
import com.zendavan.zenvonor.R;

public class SharePictureDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind runs. unbind relies on null to detect a repeat call.
   */
  private SharePictureDetailActivity target;

  /**
   * The four View fields exist only so unbind can detach listeners. The address row has no
   * activity field, so this field is its only reference.
   */
  private View ivBackView;

  private View ivMoreView;

  private View llTitleAndTimeView;

  private View lyAddressView;

  @UiThread
  public SharePictureDetailActivity_ViewBinding(SharePictureDetailActivity target) {
    // Uses the decor view as the lookup root, which requires the content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SharePictureDetailActivity_ViewBinding(final SharePictureDetailActivity target, View source) {
    this.target = target;

    View view;
    // Field names drop the sp part of the resource ids; for example, pv_sp_picture fills
    // pvPicture. The quoted description appears only in the exception raised when the id is
    // missing or the type differs.
    target.pvPicture = Utils.findRequiredViewAsType(source, R.id.pv_sp_picture, "field 'pvPicture'", PhotoView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_sp_cover, "field 'ivCover'", ImageView.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_sp_play, "field 'ivPlay'", ImageView.class);
    // A view that is both a field and a click target is looked up once and then cast, so the same
    // instance is stored and given the listener.
    view = Utils.findRequiredView(source, R.id.iv_sp_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_sp_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // All four listeners call the same handler, and the activity tells them apart by the clicked
    // View. The debouncing drops a click that arrives while another is still being dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_sp_address, "field 'tvAddress'", TextView.class);
    target.tvLatlng = Utils.findRequiredViewAsType(source, R.id.tv_sp_latlng, "field 'tvLatlng'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_sp_more, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = Utils.castView(view, R.id.iv_sp_more, "field 'ivMore'", ImageView.class);
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llTitleBar = Utils.findRequiredViewAsType(source, R.id.ll_sp_titleBar, "field 'llTitleBar'", LinearLayout.class);
    target.tvInfoOriginal = Utils.findRequiredViewAsType(source, R.id.tv_sp_info_original, "field 'tvInfoOriginal'", TextView.class);
    target.tvSource = Utils.findRequiredViewAsType(source, R.id.tv_sp_source, "field 'tvSource'", TextView.class);
    target.tvLocationSign = Utils.findRequiredViewAsType(source, R.id.tv_sp_location_sign, "field 'tvLocationSign'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_sp_desc, "field 'tvDesc'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_sp_title, "field 'tvTitle'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_sp_create_time, "field 'tvCreateTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_sp_title_and_time, "field 'llTitleAndTime' and method 'onViewClicked'");
    target.llTitleAndTime = Utils.castView(view, R.id.ll_sp_title_and_time, "field 'llTitleAndTime'", LinearLayout.class);
    llTitleAndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_sp_info, "field 'llInfo'", LinearLayout.class);
    // Only the listener is wired for the address row.
    view = Utils.findRequiredView(source, R.id.ly_sp_address, "method 'onViewClicked'");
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
    SharePictureDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pvPicture = null;
    target.ivCover = null;
    target.ivPlay = null;
    target.ivBack = null;
    target.tvAddress = null;
    target.tvLatlng = null;
    target.ivMore = null;
    target.llTitleBar = null;
    target.tvInfoOriginal = null;
    target.tvSource = null;
    target.tvLocationSign = null;
    target.tvDesc = null;
    target.tvTitle = null;
    target.tvCreateTime = null;
    target.llTitleAndTime = null;
    target.llInfo = null;

    // Detaching the listeners after target is cleared keeps the views from holding the released
    // activity through these anonymous classes.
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
