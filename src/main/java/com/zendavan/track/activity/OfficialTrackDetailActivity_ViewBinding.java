/*
 * Binds the detail activity's views from a root view: it finds the title bar, back icon, tab strip
 * and pager, assigns them to the activity's fields, and routes back-icon clicks to onViewClicked.
 * unbind reverses each step and may run only once.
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

public class OfficialTrackDetailActivity_ViewBinding implements Unbinder {
  private OfficialTrackDetailActivity target;

  private View backView;

  /**
   * Uses the window's decor view as the search root, so every id must exist in the activity's
   * inflated layout.
   */
  @UiThread
  public OfficialTrackDetailActivity_ViewBinding(OfficialTrackDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfficialTrackDetailActivity_ViewBinding(final OfficialTrackDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // The Required lookups throw when a view is absent, naming the field in the message.
    target.mRLTitle = Utils.findRequiredViewAsType(source, R.id.rl_official_title, "field 'mRLTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_official_back, "field 'mIVBack' and method 'onViewClicked'");
    target.mIVBack = Utils.castView(view, R.id.iv_official_back, "field 'mIVBack'", ImageView.class);
    // Kept so unbind can detach the click listener.
    backView = view;
    // The debouncing listener ignores a rapid repeat click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSTLDetails = Utils.findRequiredViewAsType(source, R.id.stl_official_track_details, "field 'mSTLDetails'", SlidingTabLayout.class);
    target.mVPDetails = Utils.findRequiredViewAsType(source, R.id.vp_official_track_details, "field 'mVPDetails'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfficialTrackDetailActivity target = this.target;
    // Clearing target first makes a second unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRLTitle = null;
    target.mIVBack = null;
    target.mSTLDetails = null;
    target.mVPDetails = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
