/*
 * Binds the detail activity's title bar, back image, tab layout and view pager from a root view.
 * It also attaches a Butter Knife debouncing click listener to the back image that forwards clicks
 * to onViewClicked. The back view is kept in a field so that unbind can remove that listener after
 * clearing the four target fields. As with other Butter Knife bindings, a missing id or wrong view
 * class throws during construction, and a second unbind throws.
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

public class RoadBookTrackDetailActivity_ViewBinding implements Unbinder {
  private RoadBookTrackDetailActivity target;

  private View backView;

  @UiThread
  public RoadBookTrackDetailActivity_ViewBinding(RoadBookTrackDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoadBookTrackDetailActivity_ViewBinding(final RoadBookTrackDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.mRLTitle = Utils.findRequiredViewAsType(source, R.id.rl_share_title, "field 'mRLTitle'", RelativeLayout.class);
    // The view is fetched untyped first so that the same instance can be both cast into mIVBack
    // and given the click listener.
    view = Utils.findRequiredView(source, R.id.iv_share_back, "field 'mIVBack' and method 'onViewClicked'");
    target.mIVBack = Utils.castView(view, R.id.iv_share_back, "field 'mIVBack'", ImageView.class);
    // Keeping the view lets unbind detach the listener; otherwise the view would still hold a
    // listener referring to the activity.
    backView = view;
    // The debouncing listener suppresses rapid repeated clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSTLDetails = Utils.findRequiredViewAsType(source, R.id.stl_share_track_details, "field 'mSTLDetails'", SlidingTabLayout.class);
    target.mVPDetails = Utils.findRequiredViewAsType(source, R.id.vp_share_track_details, "field 'mVPDetails'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoadBookTrackDetailActivity target = this.target;
    // Nulling this.target first makes any later unbind call fail here instead of touching backView
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRLTitle = null;
    target.mIVBack = null;
    target.mSTLDetails = null;
    target.mVPDetails = null;

    // The listener is removed after the fields are cleared; backView is then nulled, so this
    // binding holds no view references.
    backView.setOnClickListener(null);
    backView = null;
  }
}
