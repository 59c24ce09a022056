/*
 * Connects ZenvoNorListActivity's annotated fields to views found under a root view and routes
 * tv_sort clicks to onViewClicked; unbind reverses both. The one-argument constructor uses the
 * window's decor view as that root. A required view that is missing or of the wrong type makes the
 * Utils lookup throw with the quoted field description.
 */
package com.zendavan.zenvonor.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendavan.commonlib.views.CustomTitleBar;
import com.zendavan.zenvonor.R;

/**
 * Binds the views of ZenvoNorListActivity and wires tv_sort to onViewClicked. unbind undoes
 * both.
 */
public class ZenvoNorListActivity_ViewBinding implements Unbinder {
  private ZenvoNorListActivity target;

  /**
   * Kept so unbind can remove the listener from the same view after the activity's tvSort field
   * has been nulled.
   */
  private View tvSortView;

  @UiThread
  public ZenvoNorListActivity_ViewBinding(ZenvoNorListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZenvoNorListActivity_ViewBinding(final ZenvoNorListActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CustomTitleBar.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sort, "field 'tvSort' and method 'onViewClicked'");
    target.tvSort = Utils.castView(view, R.id.tv_sort, "field 'tvSort'", TextView.class);
    tvSortView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a quick double
    // tap opens the popup once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.flContentLayout = Utils.findRequiredViewAsType(source, R.id.fl_content_layout, "field 'flContentLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZenvoNorListActivity target = this.target;
    // A second unbind is rejected with an exception instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvCount = null;
    target.tvSort = null;
    target.flContentLayout = null;

    tvSortView.setOnClickListener(null);
    tvSortView = null;
  }
}
