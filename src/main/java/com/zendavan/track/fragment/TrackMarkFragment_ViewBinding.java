/*
 * Binds the mark fragment's list, empty-state panel, tip text and add button by ID, and routes
 * debounced clicks on the add button to the fragment's no-argument onViewClicked(). unbind() nulls
 * those fields and removes the listener. It can run only once, and a second call throws.
 */
package com.zendavan.track.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendavan.track.R;

public class TrackMarkFragment_ViewBinding implements Unbinder {
  private TrackMarkFragment target;

  private View tvAddMarkView;

  @UiThread
  public TrackMarkFragment_ViewBinding(final TrackMarkFragment target, View source) {
    this.target = target;

    View view;
    target.rvMark = Utils.findRequiredViewAsType(source, R.id.rv_mark, "field 'rvMark'", RecyclerView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.tvTipMark = Utils.findRequiredViewAsType(source, R.id.tv_tip_mark, "field 'tvTipMark'", TextView.class);
    // Found untyped so the same view can be kept in tvAddMarkView, which unbind() needs to detach
    // the listener that captures the fragment.
    view = Utils.findRequiredView(source, R.id.tv_add_mark, "field 'tvAddMark' and method 'onViewClicked'");
    target.tvAddMark = Utils.castView(view, R.id.tv_add_mark, "field 'tvAddMark'", TextView.class);
    tvAddMarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  /**
   * target is nulled before the fields are cleared, so a repeated call fails at the check instead
   * of reaching tvAddMarkView, which is null by then.
   */
  @Override
  @CallSuper
  public void unbind() {
    TrackMarkFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMark = null;
    target.llEmpty = null;
    target.tvTipMark = null;
    target.tvAddMark = null;

    tvAddMarkView.setOnClickListener(null);
    tvAddMarkView = null;
  }
}
