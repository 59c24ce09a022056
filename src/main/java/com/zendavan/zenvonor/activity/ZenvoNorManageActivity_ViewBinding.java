/*
 * Looks up ZenvoNorManageActivity's views under a root view, assigns them to its fields, and
 * attaches a debouncing click listener to each of the five clickable ids. Each clickable view is
 * also kept in a private field, so unbind can detach its listener after the activity's fields are
 * nulled. tv_delete has no activity field and is reached only through tvDeleteView.
 */
package com.zendavan.zenvonor.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendavan.zenvonor.R;

/**
 * Binds the views of ZenvoNorManageActivity. All five clickable ids route to one
 * onViewClicked, which branches on the view id.
 */
public class ZenvoNorManageActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null value marks the bindings as cleared.
   */
  private ZenvoNorManageActivity target;

  private View ivBackView;

  private View tvCancelView;

  private View tvManageView;

  private View tvClearView;

  /**
   * The only reference to the delete button, since the activity declares no field for it.
   */
  private View tvDeleteView;

  @UiThread
  public ZenvoNorManageActivity_ViewBinding(ZenvoNorManageActivity target) {
    // Uses the window's decor view, so the content layout must already be set when this
    // constructor runs, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZenvoNorManageActivity_ViewBinding(final ZenvoNorManageActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and castView then checks the type before the
    // field is assigned.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on, so onViewClicked can branch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a field only, with no click handler.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_manage, "field 'tvManage' and method 'onViewClicked'");
    target.tvManage = Utils.castView(view, R.id.tv_manage, "field 'tvManage'", TextView.class);
    tvManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear, "field 'tvClear' and method 'onViewClicked'");
    target.tvClear = Utils.castView(view, R.id.tv_clear, "field 'tvClear'", TextView.class);
    tvClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flContentLayout = Utils.findRequiredViewAsType(source, R.id.fl_content_layout, "field 'flContentLayout'", FrameLayout.class);
    // The bar that the manage-mode methods show and hide.
    target.rlDelete = Utils.findRequiredViewAsType(source, R.id.rl_delete, "field 'rlDelete'", RelativeLayout.class);
    // Bound for the click only; the description names a method and no field.
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onViewClicked'");
    tvDeleteView = view;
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
    ZenvoNorManageActivity target = this.target;
    // A second unbind throws rather than running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvCancel = null;
    target.tvTitle = null;
    target.tvManage = null;
    target.tvClear = null;
    target.flContentLayout = null;
    target.rlDelete = null;

    // Each listener is removed so the views no longer hold the activity through the anonymous
    // listeners.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvManageView.setOnClickListener(null);
    tvManageView = null;
    tvClearView.setOnClickListener(null);
    tvClearView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
  }
}
