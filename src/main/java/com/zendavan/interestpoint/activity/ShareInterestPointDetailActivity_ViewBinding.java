/*
 * Looks up each view field of the activity by id within a source view and assigns it. Click
 * listeners are attached to the resource frame, the map label and the import label, and all three
 * forward to onViewClicked. Those three views are kept so that unbind can detach their listeners
 * after nulling every field.
 */
package com.zendavan.interestpoint.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendavan.commonlib.views.CustomTitleBar;
import com.zendavan.interestpoint.R;

public class ShareInterestPointDetailActivity_ViewBinding implements Unbinder {
  /**
   * This becomes null in unbind and is the marker used to reject a second unbind.
   */
  private ShareInterestPointDetailActivity target;

  /**
   * The clickable view is held so that unbind can remove its listener.
   */
  private View resourceView;

  private View mapView;

  private View importView;

  @UiThread
  public ShareInterestPointDetailActivity_ViewBinding(ShareInterestPointDetailActivity target) {
    // By default the whole window's decor view is searched. findRequiredView throws when an id is
    // missing, so this must run after the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareInterestPointDetailActivity_ViewBinding(final ShareInterestPointDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // This finds the view and casts it to the field's type. The quoted text names the field in the
    // error raised when the view is missing or of the wrong type.
    target.llPoiDetail = Utils.findRequiredViewAsType(source, R.id.ll_spoi_detail, "field 'llPoiDetail'", LinearLayout.class);
    target.poiDetailTitleBar = Utils.findRequiredViewAsType(source, R.id.spoi_detail_titleBar, "field 'poiDetailTitleBar'", CustomTitleBar.class);
    // A clickable view is found as a plain View first, so the same object can be stored, cast into
    // the field and given a listener. Its description names both the field and the method.
    view = Utils.findRequiredView(source, R.id.fl_spoi_detail_resource, "field 'flPoiDetailResource' and method 'onViewClicked'");
    target.flPoiDetailResource = Utils.castView(view, R.id.fl_spoi_detail_resource, "field 'flPoiDetailResource'", FrameLayout.class);
    resourceView = view;
    // DebouncingOnClickListener suppresses a further click that arrives before the previous one
    // has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivPoiDetailPicture = Utils.findRequiredViewAsType(source, R.id.iv_spoi_detail_picture, "field 'ivPoiDetailPicture'", ImageView.class);
    target.tvPoiDetailPicCount = Utils.findRequiredViewAsType(source, R.id.tv_spoi_detail_pic_count, "field 'tvPoiDetailPicCount'", TextView.class);
    target.ivPoiDetailPlay = Utils.findRequiredViewAsType(source, R.id.iv_spoi_detail_play, "field 'ivPoiDetailPlay'", ImageView.class);
    target.tvPoiDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_spoi_detail_title, "field 'tvPoiDetailTitle'", TextView.class);
    target.tvPoiDetailAddress = Utils.findRequiredViewAsType(source, R.id.tv_spoi_detail_address, "field 'tvPoiDetailAddress'", TextView.class);
    target.tvPoiDetailLatLng = Utils.findRequiredViewAsType(source, R.id.tv_spoi_detail_latlng, "field 'tvPoiDetailLatLng'", TextView.class);
    target.tvPoiDetailContactNumber = Utils.findRequiredViewAsType(source, R.id.tv_spoi_detail_contactNumber, "field 'tvPoiDetailContactNumber'", TextView.class);
    target.tvPoiDetailDescribe = Utils.findRequiredViewAsType(source, R.id.tv_spoi_detail_describe, "field 'tvPoiDetailDescribe'", TextView.class);
    target.tvPoiDetailCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_spoi_detail_create_time, "field 'tvPoiDetailCreateTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_spoi_detail_map, "field 'tvPoiDetailMap' and method 'onViewClicked'");
    target.tvPoiDetailMap = Utils.castView(view, R.id.tv_spoi_detail_map, "field 'tvPoiDetailMap'", TextView.class);
    mapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_spoi_detail_import, "field 'tvPoiDetailImport' and method 'onViewClicked'");
    target.tvPoiDetailImport = Utils.castView(view, R.id.tv_spoi_detail_import, "field 'tvPoiDetailImport'", TextView.class);
    importView = view;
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
    ShareInterestPointDetailActivity target = this.target;
    // Calling unbind twice fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so any later unbind hits the check
    // above.
    this.target = null;

    target.llPoiDetail = null;
    target.poiDetailTitleBar = null;
    target.flPoiDetailResource = null;
    target.ivPoiDetailPicture = null;
    target.tvPoiDetailPicCount = null;
    target.ivPoiDetailPlay = null;
    target.tvPoiDetailTitle = null;
    target.tvPoiDetailAddress = null;
    target.tvPoiDetailLatLng = null;
    target.tvPoiDetailContactNumber = null;
    target.tvPoiDetailDescribe = null;
    target.tvPoiDetailCreateTime = null;
    target.tvPoiDetailMap = null;
    target.tvPoiDetailImport = null;

    // Detaching the listeners drops the anonymous classes that capture the activity, and the views
    // are then released.
    resourceView.setOnClickListener(null);
    resourceView = null;
    mapView.setOnClickListener(null);
    mapView = null;
    importView.setOnClickListener(null);
    importView = null;
  }
}
