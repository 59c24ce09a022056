/*
 * Binds the detail screen's layout into its public view fields by id and wires six of those views
 * to the screen's onViewClicked. Each lookup fails at once when the id is absent or the view has
 * another type, so a layout that drops or retypes one of these ids breaks binding instead of
 * leaving a null field. The six clickable views are kept so that unbind can detach their listeners
 * after clearing every field.
 */
package com.zendavan.interestpoint.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendavan.commonlib.views.CustomTitleBar;
import com.zendavan.interestpoint.R;

public class InterestPointDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here marks the bindings as already cleared.
   */
  private InterestPointDetailsActivity target;

  /**
   * This and the five fields below hold the clickable views only so that unbind can remove their
   * listeners.
   */
  private View viewFlResource;

  private View viewBtnDelete;

  private View viewTvMap;

  private View viewTvNavigation;

  private View viewTvEdit;

  private View viewTvShare;

  @UiThread
  public InterestPointDetailsActivity_ViewBinding(InterestPointDetailsActivity target) {
    // Binds against the window's decor view, so ids are found anywhere in the activity's view
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InterestPointDetailsActivity_ViewBinding(final InterestPointDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CustomTitleBar.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
    target.ivPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'ivPicture'", ImageView.class);
    target.tvPicCount = Utils.findRequiredViewAsType(source, R.id.tv_pic_count, "field 'tvPicCount'", TextView.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    // findRequiredView followed by castView, instead of a single typed lookup, keeps the raw view
    // for the listener and the stored reference; the message names both the field and the method
    // for the failure text.
    view = Utils.findRequiredView(source, R.id.fl_resource, "field 'flResource' and method 'onViewClicked'");
    target.flResource = Utils.castView(view, R.id.fl_resource, "field 'flResource'", FrameLayout.class);
    viewFlResource = view;
    // DebouncingOnClickListener drops further clicks that follow quickly, so a double tap opens
    // one dialog or screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvLatlng = Utils.findRequiredViewAsType(source, R.id.tv_latlng, "field 'tvLatlng'", TextView.class);
    target.tvContactNumber = Utils.findRequiredViewAsType(source, R.id.tv_contactNumber, "field 'tvContactNumber'", TextView.class);
    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tvDescribe'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onViewClicked'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", Button.class);
    viewBtnDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_map, "field 'tvMap' and method 'onViewClicked'");
    target.tvMap = Utils.castView(view, R.id.tv_map, "field 'tvMap'", TextView.class);
    viewTvMap = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_navigation, "field 'tvNavigation' and method 'onViewClicked'");
    target.tvNavigation = Utils.castView(view, R.id.tv_navigation, "field 'tvNavigation'", TextView.class);
    viewTvNavigation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    viewTvEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onViewClicked'");
    target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
    viewTvShare = view;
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
    InterestPointDetailsActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so the check above fails for any later call.
    this.target = null;

    target.titleBar = null;
    target.tvError = null;
    target.ivPicture = null;
    target.tvPicCount = null;
    target.ivPlay = null;
    target.flResource = null;
    target.tvTitle = null;
    target.tvAddress = null;
    target.tvLatlng = null;
    target.tvContactNumber = null;
    target.tvDescribe = null;
    target.tvCreateTime = null;
    target.btnDelete = null;
    target.tvMap = null;
    target.tvNavigation = null;
    target.tvEdit = null;
    target.tvShare = null;

    // Each listener captured target, so leaving the listeners in place would keep the activity
    // reachable from its views.
    viewFlResource.setOnClickListener(null);
    viewFlResource = null;
    viewBtnDelete.setOnClickListener(null);
    viewBtnDelete = null;
    viewTvMap.setOnClickListener(null);
    viewTvMap = null;
    viewTvNavigation.setOnClickListener(null);
    viewTvNavigation = null;
    viewTvEdit.setOnClickListener(null);
    viewTvEdit = null;
    viewTvShare.setOnClickListener(null);
    viewTvShare = null;
  }
}
