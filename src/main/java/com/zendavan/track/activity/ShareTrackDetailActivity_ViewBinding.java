/*
 * Binds ShareTrackDetailActivity's four views from its layout and routes clicks on the back icon
 * to onViewClicked. unbind reverses both steps, and it can succeed only once per binding.
 */
package com.zendavan.track.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendavan.commonlib.tablayout.SlidingTabLayout;
import com.zendavan.track.R;

public class ShareTrackDetailActivity_ViewBinding implements Unbinder {
  private ShareTrackDetailActivity activity;

  private View backView;

  @UiThread
  public ShareTrackDetailActivity_ViewBinding(ShareTrackDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareTrackDetailActivity_ViewBinding(final ShareTrackDetailActivity activity,
      View source) {
    this.activity = activity;
    View view;
    activity.mRLTitle = Utils.findRequiredViewAsType(source, R.id.rl_share_title, "field 'mRLTitle'", RelativeLayout.class);
    // findRequiredView throws if the id is missing from the layout. The view is kept in backView
    // so unbind can detach its listener later.
    view = Utils.findRequiredView(source, R.id.iv_share_back, "field 'mIVBack' and method 'onViewClicked'");
    activity.mIVBack = Utils.castView(view, R.id.iv_share_back, "field 'mIVBack'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener ignores clicks that follow too quickly, so a fast double tap on
    // back does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    activity.mSTLDetails = Utils.findRequiredViewAsType(source, R.id.stl_share_track_details, "field 'mSTLDetails'", SlidingTabLayout.class);
    activity.mVPDetails = Utils.findRequiredViewAsType(source, R.id.vp_share_track_details, "field 'mVPDetails'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareTrackDetailActivity target = activity;
    // Clearing activity first makes a second unbind throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.mRLTitle = null;
    target.mIVBack = null;
    target.mSTLDetails = null;
    target.mVPDetails = null;

    // Removing the listener drops its reference to the activity, which the anonymous class
    // captured.
    backView.setOnClickListener(null);
    backView = null;
  }
}
