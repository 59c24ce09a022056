/*
 * Binds TrackSearchActivity's five view fields to views under the root and wires tv_cancel to the
 * no-argument onViewClicked through a debouncing listener. A missing or wrongly typed view makes
 * construction fail with the named field. unbind nulls the fields and detaches that one listener,
 * and a second call throws.
 */
package com.zendavan.track.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendavan.commonlib.smartrefresh.SmartRefreshLayout;
import com.zendavan.commonlib.views.ClearEditText;
import com.zendavan.track.R;

public class TrackSearchActivity_ViewBinding implements Unbinder {
  private TrackSearchActivity target;

  /**
   * Kept so unbind can remove the click listener after tvCancel has been nulled.
   */
  private View cancelView;

  @UiThread
  public TrackSearchActivity_ViewBinding(TrackSearchActivity target) {
    // The decor view is the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrackSearchActivity_ViewBinding(final TrackSearchActivity target, View source) {
    this.target = target;

    View view;
    target.cetSearch = Utils.findRequiredViewAsType(source, R.id.cet_search, "field 'cetSearch'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The target method takes no arguments, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
    target.rvTrackList = Utils.findRequiredViewAsType(source, R.id.rv_track_list, "field 'rvTrackList'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrackSearchActivity target = this.target;
    // A null target means unbind already ran, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cetSearch = null;
    target.tvCancel = null;
    target.rvTrackList = null;
    target.smartRefreshLayout = null;
    target.tvNoData = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
