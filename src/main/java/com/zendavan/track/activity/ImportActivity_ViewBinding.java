/*
 * Binds ImportActivity's title layout, back icon, tab strip and view pager from a root view and
 * sends back-icon clicks to onViewClicked. unbind clears those fields and the listener, and it may
 * be called only once.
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

public class ImportActivity_ViewBinding implements Unbinder {
  private ImportActivity target;

  private View viewBack;

  @UiThread
  public ImportActivity_ViewBinding(ImportActivity target) {
    // The decor view of the activity's window serves as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImportActivity_ViewBinding(final ImportActivity target, View source) {
    this.target = target;

    View view;
    target.mRLTitle = Utils.findRequiredViewAsType(source, R.id.rl_import_title, "field 'mRLTitle'", RelativeLayout.class);
    // The back icon is both a bound field and a click source, so it is looked up once and then
    // cast to ImageView.
    view = Utils.findRequiredView(source, R.id.iv_import_back, "field 'mIVBack' and method 'onViewClicked'");
    target.mIVBack = Utils.castView(view, R.id.iv_import_back, "field 'mIVBack'", ImageView.class);
    viewBack = view;
    // The debouncing listener suppresses rapid repeated clicks, so one tap opens one exit dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSTLDetails = Utils.findRequiredViewAsType(source, R.id.stl_import_track_details, "field 'mSTLDetails'", SlidingTabLayout.class);
    target.mVPDetails = Utils.findRequiredViewAsType(source, R.id.vp_import_track_details, "field 'mVPDetails'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImportActivity target = this.target;
    // Guards against a second unbind, since the first one clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRLTitle = null;
    target.mIVBack = null;
    target.mSTLDetails = null;
    target.mVPDetails = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
