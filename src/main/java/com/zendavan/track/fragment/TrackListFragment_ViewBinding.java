/*
 * Binds the two views TrackListFragment needs: the constructor finds each one by id in the source
 * view and stores it in the fragment's public field, and unbind sets those fields back to null.
 */
package com.zendavan.track.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendavan.commonlib.smartrefresh.SmartRefreshLayout;
import com.zendavan.track.R;

public class TrackListFragment_ViewBinding implements Unbinder {
  private TrackListFragment target;

  @UiThread
  public TrackListFragment_ViewBinding(TrackListFragment target, View source) {
    this.target = target;

    target.rvTrackList = Utils.findRequiredViewAsType(source, R.id.rv_track_list, "field 'rvTrackList'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrackListFragment target = this.target;
    // A second unbind throws, because the first one sets the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTrackList = null;
    target.smartRefreshLayout = null;
  }
}
