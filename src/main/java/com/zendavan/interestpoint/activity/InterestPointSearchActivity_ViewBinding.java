/*
 * Wires the search screen's views into the activity's fields and sends taps on the cancel view to
 * onViewClicked, then undoes all of it in unbind. Both constructors look up each view by id under
 * one root. The one-argument form searches the window's decor view, so the activity's content must
 * already be set. unbind may run only once; a second call throws.
 */
package com.zendavan.interestpoint.activity;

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
import com.zendavan.interestpoint.R;

public class InterestPointSearchActivity_ViewBinding implements Unbinder {
  private InterestPointSearchActivity target;

  /**
   * Kept only so unbind can detach the click listener from the cancel view, because the activity
   * has no field for it.
   */
  private View tvCancelView;

  @UiThread
  public InterestPointSearchActivity_ViewBinding(InterestPointSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InterestPointSearchActivity_ViewBinding(final InterestPointSearchActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view is of another class.
    target.cetSearch = Utils.findRequiredViewAsType(source, R.id.cet_search, "field 'cetSearch'", ClearEditText.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.rvInterestPoint = Utils.findRequiredViewAsType(source, R.id.rv_interest_point, "field 'rvInterestPoint'", RecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    tvCancelView = view;
    // DebouncingOnClickListener ignores repeat taps that come in quick succession, so a burst of
    // taps does not call onViewClicked several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InterestPointSearchActivity target = this.target;
    // Clearing target first makes a second unbind fail at once instead of nulling the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cetSearch = null;
    target.smartRefreshLayout = null;
    target.rvInterestPoint = null;
    target.tvNoData = null;

    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
