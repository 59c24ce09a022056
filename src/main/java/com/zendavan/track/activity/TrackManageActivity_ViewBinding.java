/*
 * Connects TrackManageActivity's annotated fields to views found under a root view and sends
 * clicks on five of them to onViewClicked. Each clickable view is also kept in a private field, so
 * unbind can detach its listener after the activity's fields are nulled. Utils.findRequiredView
 * throws when an id is missing, and its description string names the field and method involved.
 * Build one instance after the layout is set, and call unbind at most once.
 */
package com.zendavan.track.activity;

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

import com.zendavan.track.R;

public class TrackManageActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings were already cleared.
   */
  private TrackManageActivity target;

  private View ivBackView;

  private View tvCancelView;

  private View tvManageView;

  private View tvClearView;

  private View tvDeleteView;

  @UiThread
  public TrackManageActivity_ViewBinding(TrackManageActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrackManageActivity_ViewBinding(final TrackManageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent, and castView fails if the view is not an
    // ImageView; both fail with the given description.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that comes in before an earlier
    // debounced click has been re-enabled, then passes the clicked view on to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    // tvTitle, flContentLayout and rlDelete get no click handler, so they are bound directly as
    // their type.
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
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlDelete = Utils.findRequiredViewAsType(source, R.id.rl_delete, "field 'rlDelete'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrackManageActivity target = this.target;
    // Reading and then nulling target makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the views once the bindings are gone.
    target.ivBack = null;
    target.tvCancel = null;
    target.tvTitle = null;
    target.tvManage = null;
    target.tvClear = null;
    target.flContentLayout = null;
    target.tvDelete = null;
    target.rlDelete = null;

    // The listeners are removed through the saved view references, because the activity's own
    // fields are already null at this point.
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
