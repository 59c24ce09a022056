/*
 * Connects a RouteActivity to the views of its layout. The constructor looks up each required view
 * by id and stores it in the activity's fields. It also gives the recommend label and the three
 * plan rows debounced click listeners that all forward to the activity's onViewClicked. unbind
 * reverses this by nulling the activity's view fields and detaching those listeners, and it may
 * succeed only once per binding.
 */
package com.zendavan.navigation.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.zendavan.commonlib.views.CustomTitleBar;
import com.zendavan.navigation.R;

public class RouteActivity_ViewBinding implements Unbinder {
  private RouteActivity target;

  /**
   * The views that got click listeners are kept in these fields only so that unbind can detach
   * those listeners later.
   */
  private View recommendView;

  private View plan1View;

  private View plan2View;

  private View plan3View;

  @UiThread
  public RouteActivity_ViewBinding(RouteActivity target) {
    // Searches from the window's decor view, so any view in the activity's content can be found.
    // The content must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RouteActivity_ViewBinding(final RouteActivity target, View source) {
    this.target = target;

    // Each findRequired call throws if the id is missing from source or the view has another type,
    // so a layout that lacks any of these ids fails here at bind time.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CustomTitleBar.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.cbTraffic = Utils.findRequiredViewAsType(source, R.id.cb_traffic, "field 'cbTraffic'", CheckBox.class);
    View view;
    // Lookup and cast are split so that the same View reference can both be kept for unbind and
    // receive a listener.
    view = Utils.findRequiredView(source, R.id.tv_recommend, "field 'tvRecommend' and method 'onViewClicked'");
    target.tvRecommend = Utils.castView(view, R.id.tv_recommend, "field 'tvRecommend'", TextView.class);
    recommendView = view;
    // All four listeners call the same onViewClicked, so the activity must tell the views apart by
    // the view it is passed, for example by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.tvPlan1Time = Utils.findRequiredViewAsType(source, R.id.tv_plan1_time, "field 'tvPlan1Time'", TextView.class);
    target.tvPlan1Distance = Utils.findRequiredViewAsType(source, R.id.tv_plan1_distance, "field 'tvPlan1Distance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_plan1, "field 'llPlan1' and method 'onViewClicked'");
    target.llPlan1 = Utils.castView(view, R.id.ll_plan1, "field 'llPlan1'", LinearLayout.class);
    plan1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPlan2Time = Utils.findRequiredViewAsType(source, R.id.tv_plan2_time, "field 'tvPlan2Time'", TextView.class);
    target.tvPlan2Distance = Utils.findRequiredViewAsType(source, R.id.tv_plan2_distance, "field 'tvPlan2Distance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_plan2, "field 'llPlan2' and method 'onViewClicked'");
    target.llPlan2 = Utils.castView(view, R.id.ll_plan2, "field 'llPlan2'", LinearLayout.class);
    plan2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPlan3Time = Utils.findRequiredViewAsType(source, R.id.tv_plan3_time, "field 'tvPlan3Time'", TextView.class);
    target.tvPlan3Distance = Utils.findRequiredViewAsType(source, R.id.tv_plan3_distance, "field 'tvPlan3Distance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_plan3, "field 'llPlan3' and method 'onViewClicked'");
    target.llPlan3 = Utils.castView(view, R.id.ll_plan3, "field 'llPlan3'", LinearLayout.class);
    plan3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The start button is bound only as a field; no click listener is attached to it here.
    target.btnStartNavigation = Utils.findRequiredViewAsType(source, R.id.btn_start_navigation, "field 'btnStartNavigation'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RouteActivity target = this.target;
    // A second unbind call fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.mapView = null;
    target.cbTraffic = null;
    target.tvRecommend = null;
    target.tvEmpty = null;
    target.tvPlan1Time = null;
    target.tvPlan1Distance = null;
    target.llPlan1 = null;
    target.tvPlan2Time = null;
    target.tvPlan2Distance = null;
    target.llPlan2 = null;
    target.tvPlan3Time = null;
    target.tvPlan3Distance = null;
    target.llPlan3 = null;
    target.btnStartNavigation = null;

    // The listeners are detached from the saved views too, since each one holds the activity and
    // would otherwise keep it reachable from those views.
    recommendView.setOnClickListener(null);
    recommendView = null;
    plan1View.setOnClickListener(null);
    plan1View = null;
    plan2View.setOnClickListener(null);
    plan2View = null;
    plan3View.setOnClickListener(null);
    plan3View = null;
  }
}
