/*
 * Binds the three views of OfflineTileManagerActivity by id into its public fields and clears them
 * again. The one-argument constructor searches the window's decor view. unbind must run only once:
 * a second call throws, because the first call has already nulled the stored target.
 */
package com.zendavan.mine.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendavan.commonlib.views.CustomTitleBar;
import com.zendavan.mine.R;

public class OfflineTileManagerActivity_ViewBinding implements Unbinder {
  private OfflineTileManagerActivity target;

  @UiThread
  public OfflineTileManagerActivity_ViewBinding(OfflineTileManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfflineTileManagerActivity_ViewBinding(OfflineTileManagerActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or has another type; the quoted field name
    // is used in that error message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CustomTitleBar.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.rvOfflineTile = Utils.findRequiredViewAsType(source, R.id.rv_offline_tile, "field 'rvOfflineTile'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfflineTileManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvNoData = null;
    target.rvOfflineTile = null;
  }
}
