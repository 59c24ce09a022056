/*
 * Looks up the views in PicturePreviewActivity's layout, assigns them to the activity's fields and
 * routes clicks on four of them to the activity's onViewClicked. The constructor must run after
 * the content view is set, since every lookup fails when an id is absent. unbind reverses the
 * work: it nulls the activity's fields, detaches the listeners and drops this binder's references.
 */
package com.zendavan.commonlib.gallery;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendavan.commonlib.R;
import com.zendavan.commonlib.gallery.widget.PreviewViewPager;

public class PicturePreviewActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, so it also records whether the bindings are still live.
   */
  private PicturePreviewActivity activity;

  /**
   * The clickable views are kept here only so unbind can remove the listeners attached to them.
   */
  private View ivBackView;

  private View llCheckView;

  private View llCheckOriginalView;

  private View llOkView;

  @UiThread
  public PicturePreviewActivity_ViewBinding(PicturePreviewActivity target) {
    // The window's decor view is the search root, so every view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PicturePreviewActivity_ViewBinding(final PicturePreviewActivity activity, View source) {
    this.activity = activity;

    View view;
    // findRequiredView throws when the id is missing, and the description string becomes part of
    // that error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    activity.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores a click that arrives while an earlier click is still being
    // handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    activity.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    activity.tvCheck = Utils.findRequiredViewAsType(source, R.id.tv_check, "field 'tvCheck'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_check, "field 'llCheck' and method 'onViewClicked'");
    activity.llCheck = Utils.castView(view, R.id.ll_check, "field 'llCheck'", LinearLayout.class);
    llCheckView = view;
    // Each of the four listeners passes the clicked view to the same onViewClicked method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    activity.previewViewPager = Utils.findRequiredViewAsType(source, R.id.previewViewPager, "field 'previewViewPager'", PreviewViewPager.class);
    view = Utils.findRequiredView(source, R.id.ll_check_original, "field 'llCheckOriginal' and method 'onViewClicked'");
    activity.llCheckOriginal = Utils.castView(view, R.id.ll_check_original, "field 'llCheckOriginal'", LinearLayout.class);
    llCheckOriginalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    activity.ivCheckOriginal = Utils.findRequiredViewAsType(source, R.id.iv_check_original, "field 'ivCheckOriginal'", ImageView.class);
    activity.tvCheckOriginal = Utils.findRequiredViewAsType(source, R.id.tv_check_original, "field 'tvCheckOriginal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_ok, "field 'llOk' and method 'onViewClicked'");
    activity.llOk = Utils.castView(view, R.id.ll_ok, "field 'llOk'", LinearLayout.class);
    llOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    activity.tvImgNum = Utils.findRequiredViewAsType(source, R.id.tv_img_num, "field 'tvImgNum'", TextView.class);
    activity.tvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PicturePreviewActivity target = this.activity;
    // A second call to unbind fails here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvCheck = null;
    target.llCheck = null;
    target.previewViewPager = null;
    target.llCheckOriginal = null;
    target.ivCheckOriginal = null;
    target.tvCheckOriginal = null;
    target.llOk = null;
    target.tvImgNum = null;
    target.tvOk = null;

    // The anonymous listeners capture the activity, so they are detached to drop that reference
    // along with the views.
    this.ivBackView.setOnClickListener(null);
    this.ivBackView = null;
    this.llCheckView.setOnClickListener(null);
    this.llCheckView = null;
    this.llCheckOriginalView.setOnClickListener(null);
    this.llCheckOriginalView = null;
    this.llOkView.setOnClickListener(null);
    this.llOkView = null;
  }
}
