/*
 * Connects LoadTrackActivity to its layout. The constructors find each required view, store it in
 * the activity's fields and route search and cancel clicks through debounced listeners to the
 * activity's onViewClicked. The two clickable views are also kept here so unbind can detach them.
 * unbind nulls everything and throws if it is called twice.
 */
package com.zendavan.track.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendavan.commonlib.views.ClearEditText;
import com.zendavan.commonlib.views.CustomTitleBar;
import com.zendavan.track.R;

/**
 * Binds the load screen's views; the search and cancel buttons share onViewClicked.
 */
public class LoadTrackActivity_ViewBinding implements Unbinder {
  private LoadTrackActivity target;

  private View tvSearchView;

  private View tvCancelView;

  @UiThread
  public LoadTrackActivity_ViewBinding(LoadTrackActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup fails with an exception naming the field when its id is missing under source.
   */
  @UiThread
  public LoadTrackActivity_ViewBinding(final LoadTrackActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CustomTitleBar.class);
    target.rvTrack = Utils.findRequiredViewAsType(source, R.id.rv_track, "field 'rvTrack'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llSearchEdit = Utils.findRequiredViewAsType(source, R.id.ll_search_edit, "field 'llSearchEdit'", LinearLayout.class);
    target.cetSearch = Utils.findRequiredViewAsType(source, R.id.cet_search, "field 'cetSearch'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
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
    LoadTrackActivity target = this.target;
    // A null target marks the bindings as already cleared, so a repeat call throws rather than
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.rvTrack = null;
    target.tvSearch = null;
    target.llSearchEdit = null;
    target.cetSearch = null;
    target.tvCancel = null;

    // Removing these listeners drops their hold on the activity, which the anonymous classes
    // capture.
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
