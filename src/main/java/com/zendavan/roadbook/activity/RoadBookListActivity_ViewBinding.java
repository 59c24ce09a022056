/*
 * ButterKnife Unbinder for RoadBookListActivity. A constructor looks up each view by id in a root
 * view and stores it in the matching public field of the activity. unbind nulls those fields and
 * may run only once.
 */
package com.zendavan.roadbook.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendavan.commonlib.smartrefresh.SmartRefreshLayout;
import com.zendavan.commonlib.tablayout.SlidingTabLayout;
import com.zendavan.commonlib.views.ClearEditText;
import com.zendavan.commonlib.views.CustomTitleBar;
import com.zendavan.roadbook.R;

public class RoadBookListActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; null marks the bindings as cleared.
   */
  private RoadBookListActivity target;

  @UiThread
  public RoadBookListActivity_ViewBinding(RoadBookListActivity target) {
    // Uses the window decor view as the root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoadBookListActivity_ViewBinding(RoadBookListActivity target, View source) {
    this.target = target;

    // Throws if a required view is missing or of another type; the quoted string names the field
    // in that error.
    target.rblTitleBar = Utils.findRequiredViewAsType(source, R.id.rbl_titleBar, "field 'rblTitleBar'", CustomTitleBar.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.cetSearch = Utils.findRequiredViewAsType(source, R.id.cet_search, "field 'cetSearch'", ClearEditText.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.rlRoadBookList = Utils.findRequiredViewAsType(source, R.id.rbl_road_book_list, "field 'rlRoadBookList'", RelativeLayout.class);
    target.stlRoadBookList = Utils.findRequiredViewAsType(source, R.id.stl_road_book_list, "field 'stlRoadBookList'", SlidingTabLayout.class);
    target.vpRoadBookList = Utils.findRequiredViewAsType(source, R.id.vp_road_book_list, "field 'vpRoadBookList'", ViewPager.class);
    target.rblSearchResult = Utils.findRequiredViewAsType(source, R.id.rbl_search_result, "field 'rblSearchResult'", FrameLayout.class);
    target.rblSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rbl_smartRefreshLayout, "field 'rblSmartRefreshLayout'", SmartRefreshLayout.class);
    target.rvRoadBookList = Utils.findRequiredViewAsType(source, R.id.rv_rbl_road_book_list, "field 'rvRoadBookList'", RecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_rbl_no_data, "field 'tvNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoadBookListActivity target = this.target;
    // A second unbind call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call fails the check above.
    this.target = null;

    // Nulling each field lets the activity release its view references after unbinding.
    target.rblTitleBar = null;
    target.llSearch = null;
    target.cetSearch = null;
    target.tvCancel = null;
    target.rlRoadBookList = null;
    target.stlRoadBookList = null;
    target.vpRoadBookList = null;
    target.rblSearchResult = null;
    target.rblSmartRefreshLayout = null;
    target.rvRoadBookList = null;
    target.tvNoData = null;
  }
}
