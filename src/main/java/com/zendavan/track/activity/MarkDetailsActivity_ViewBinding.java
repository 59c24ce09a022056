/*
 * Binds the detail screen's title bar, pager, text views and two arrow views from a root view into
 * the activity's fields, and routes clicks on both arrows to the activity's single onViewClicked
 * handler. unbind reverses this: it nulls the fields and detaches the listeners, and it may run
 * only once.
 */
package com.zendavan.track.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendavan.commonlib.gallery.widget.PreviewViewPager;
import com.zendavan.commonlib.views.CustomTitleBar;
import com.zendavan.track.R;

public class MarkDetailsActivity_ViewBinding implements Unbinder {
  private MarkDetailsActivity target;

  /**
   * Kept here, apart from the activity's field, so unbind can still detach the listener after it
   * has nulled the activity's fields.
   */
  private View ivPreviousView;

  private View tvNextView;

  @UiThread
  public MarkDetailsActivity_ViewBinding(MarkDetailsActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set when this runs;
    // ButterKnife's required lookups throw if any id is missing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MarkDetailsActivity_ViewBinding(final MarkDetailsActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CustomTitleBar.class);
    target.previewViewPager = Utils.findRequiredViewAsType(source, R.id.previewViewPager, "field 'previewViewPager'", PreviewViewPager.class);
    target.tvOriginal = Utils.findRequiredViewAsType(source, R.id.tv_original, "field 'tvOriginal'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    View view;
    // One lookup serves both the field and the click hookup, so the view is fetched as a plain
    // View first and then cast.
    view = Utils.findRequiredView(source, R.id.iv_previous, "field 'ivPrevious' and method 'onViewClicked'");
    target.ivPrevious = Utils.castView(view, R.id.iv_previous, "field 'ivPrevious'", ImageView.class);
    ivPreviousView = view;
    // Both arrows call the same handler, so onViewClicked must tell them apart by view id; the
    // debouncing listener drops a second click that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    // The view bound to tvNext is cast to ImageView, so the layout must declare an ImageView under
    // tv_next or the cast fails.
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", ImageView.class);
    tvNextView = view;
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
    MarkDetailsActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.previewViewPager = null;
    target.tvOriginal = null;
    target.tvDescription = null;
    target.ivPrevious = null;
    target.tvPosition = null;
    target.tvNext = null;

    // The anonymous listeners capture the activity, so detaching them lets the views stop
    // referring to it.
    ivPreviousView.setOnClickListener(null);
    ivPreviousView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
