/*
 * Binds the views and click handlers of TrackDetailsActivity: it looks up six views in the source
 * view, writes them into the activity's fields, and sends clicks on back and more to
 * onViewClicked. unbind reverses this once, clearing the fields and detaching both listeners.
 */
package com.zendavan.track.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendavan.commonlib.tablayout.SlidingTabLayout;
import com.zendavan.track.R;

public class TrackDetailsActivity_ViewBinding implements Unbinder {
  private TrackDetailsActivity target;

  private View viewIvBack;

  private View viewIvMore;

  @UiThread
  public TrackDetailsActivity_ViewBinding(TrackDetailsActivity target) {
    // With no source given, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrackDetailsActivity_ViewBinding(final TrackDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequired* throws when the id is missing or has the wrong type, so a layout without any
    // of these views fails at bind time.
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // Debounced listener, so a rapid second tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.stlTrackDetails = Utils.findRequiredViewAsType(source, R.id.stl_track_details, "field 'stlTrackDetails'", SlidingTabLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    viewIvMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
    target.vpTrackDetails = Utils.findRequiredViewAsType(source, R.id.vp_track_details, "field 'vpTrackDetails'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrackDetailsActivity target = this.target;
    // A second unbind throws, because the cleared target marks the binding as already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTitle = null;
    target.ivBack = null;
    target.stlTrackDetails = null;
    target.ivMore = null;
    target.tvError = null;
    target.vpTrackDetails = null;

    // Detaching the listeners drops their references to the activity along with the fields.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvMore.setOnClickListener(null);
    viewIvMore = null;
  }
}
