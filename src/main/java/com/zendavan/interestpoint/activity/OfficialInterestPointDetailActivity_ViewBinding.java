/*
 * Binds the detail activity's fourteen view fields by id and sends taps on the resource frame, the
 * map label and the import label to its single onViewClicked. It passes the tapped view along so
 * the handler can branch on its id. Each clickable view is cast into its field and also kept here,
 * so unbind can remove its listener. unbind nulls every field and listener, and it throws on a
 * second call.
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

public class OfficialInterestPointDetailActivity_ViewBinding implements Unbinder {
  private OfficialInterestPointDetailActivity target;

  /**
   * One of three views kept only so unbind can detach their listeners.
   */
  private View flPoiDetailResourceView;

  private View tvPoiDetailMapView;

  private View tvPoiDetailImportView;

  @UiThread
  public OfficialInterestPointDetailActivity_ViewBinding(OfficialInterestPointDetailActivity target) {
    // The decor view is the root that is searched, so the activity's content view must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfficialInterestPointDetailActivity_ViewBinding(
      final OfficialInterestPointDetailActivity target, View source) {
    this.target = target;

    target.llPoiDetail = Utils.findRequiredViewAsType(source, R.id.ll_poi_detail, "field 'llPoiDetail'", LinearLayout.class);
    target.poiDetailTitleBar = Utils.findRequiredViewAsType(source, R.id.poi_detail_titleBar, "field 'poiDetailTitleBar'", CustomTitleBar.class);
    View view;
    // The description names both the field and the method, so an error for a missing view reports
    // both uses. castView then checks the view's class on its own.
    view = Utils.findRequiredView(source, R.id.fl_poi_detail_resource, "field 'flPoiDetailResource' and method 'onViewClicked'");
    target.flPoiDetailResource = Utils.castView(view, R.id.fl_poi_detail_resource, "field 'flPoiDetailResource'", FrameLayout.class);
    flPoiDetailResourceView = view;
    // Debounced, so repeat taps on the frame in quick succession are ignored instead of opening
    // several previews.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on, because onViewClicked tells the three targets apart by
        // comparing its id.
        target.onViewClicked(p0);
      }
    });
    target.ivPoiDetailPicture = Utils.findRequiredViewAsType(source, R.id.iv_poi_detail_picture, "field 'ivPoiDetailPicture'", ImageView.class);
    target.tvPoiDetailPicCount = Utils.findRequiredViewAsType(source, R.id.tv_poi_detail_pic_count, "field 'tvPoiDetailPicCount'", TextView.class);
    target.ivPoiDetailPlay = Utils.findRequiredViewAsType(source, R.id.iv_poi_detail_play, "field 'ivPoiDetailPlay'", ImageView.class);
    target.tvPoiDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_poi_detail_title, "field 'tvPoiDetailTitle'", TextView.class);
    target.tvPoiDetailAddress = Utils.findRequiredViewAsType(source, R.id.tv_poi_detail_address, "field 'tvPoiDetailAddress'", TextView.class);
    target.tvPoiDetailLatLng = Utils.findRequiredViewAsType(source, R.id.tv_poi_detail_latlng, "field 'tvPoiDetailLatLng'", TextView.class);
    target.tvPoiDetailContactNumber = Utils.findRequiredViewAsType(source, R.id.tv_poi_detail_contactNumber, "field 'tvPoiDetailContactNumber'", TextView.class);
    target.tvPoiDetailDescribe = Utils.findRequiredViewAsType(source, R.id.tv_poi_detail_describe, "field 'tvPoiDetailDescribe'", TextView.class);
    target.tvPoiDetailCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_poi_detail_create_time, "field 'tvPoiDetailCreateTime'", TextView.class);
    // Follows the same pattern as the resource frame: the view is cast into its field, kept for
    // unbind, and its debounced click is forwarded.
    view = Utils.findRequiredView(source, R.id.tv_poi_detail_map, "field 'tvPoiDetailMap' and method 'onViewClicked'");
    target.tvPoiDetailMap = Utils.castView(view, R.id.tv_poi_detail_map, "field 'tvPoiDetailMap'", TextView.class);
    tvPoiDetailMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_poi_detail_import, "field 'tvPoiDetailImport' and method 'onViewClicked'");
    target.tvPoiDetailImport = Utils.castView(view, R.id.tv_poi_detail_import, "field 'tvPoiDetailImport'", TextView.class);
    tvPoiDetailImportView = view;
    // Import taps are debounced as well, which makes it less likely that a fast double tap sends
    // two collect requests before the flag changes.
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
    OfficialInterestPointDetailActivity target = this.target;
    // A null target means unbind has already run. Failing here stops a second pass from touching
    // listener views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

    // Each listener is removed before its reference is dropped, so these views no longer call into
    // the released activity.
    flPoiDetailResourceView.setOnClickListener(null);
    flPoiDetailResourceView = null;
    tvPoiDetailMapView.setOnClickListener(null);
    tvPoiDetailMapView = null;
    tvPoiDetailImportView.setOnClickListener(null);
    tvPoiDetailImportView = null;
  }
}
