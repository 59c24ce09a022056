/*
 * Wires InterestPointEditActivity's annotated view fields and row click handlers to its layout,
 * and releases them again. The constructor looks up each required view under a root view, keeps
 * the five clickable rows, and sends their clicks to onViewClicked through debouncing listeners.
 * unbind clears the activity's view fields and detaches those listeners, and may run only once.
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

import com.zendavan.commonlib.views.CustomTitleBar;
import com.zendavan.interestpoint.R;

public class InterestPointEditActivity_ViewBinding implements Unbinder {
  private InterestPointEditActivity target;

  private View viewTitle;

  private View viewType;

  private View viewAddress;

  private View viewContactNumber;

  private View viewDescription;

  @UiThread
  public InterestPointEditActivity_ViewBinding(InterestPointEditActivity target) {
    // The window's decor view is used as the root, so every view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InterestPointEditActivity_ViewBinding(final InterestPointEditActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup is required and typed, so an id missing from the layout or a view of the wrong
    // class fails at bind time, and the field name is named in the error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CustomTitleBar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvContactNumber = Utils.findRequiredViewAsType(source, R.id.tv_contactNumber, "field 'tvContactNumber'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.rvPicture = Utils.findRequiredViewAsType(source, R.id.rv_picture, "field 'rvPicture'", RecyclerView.class);
    // Row views are kept only so unbind can detach their listeners; all five share onViewClicked,
    // which tells them apart by id.
    view = Utils.findRequiredView(source, R.id.ll_title, "method 'onViewClicked'");
    viewTitle = view;
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap does not start
    // two editors.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_type, "method 'onViewClicked'");
    viewType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address, "method 'onViewClicked'");
    viewAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_contactNumber, "method 'onViewClicked'");
    viewContactNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_description, "method 'onViewClicked'");
    viewDescription = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InterestPointEditActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of touching the
    // activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvTitle = null;
    target.tvType = null;
    target.tvLocation = null;
    target.tvAddress = null;
    target.tvContactNumber = null;
    target.tvDescription = null;
    target.rvPicture = null;

    // Listeners are detached before the references are dropped, so the rows no longer call back
    // into the activity.
    viewTitle.setOnClickListener(null);
    viewTitle = null;
    viewType.setOnClickListener(null);
    viewType = null;
    viewAddress.setOnClickListener(null);
    viewAddress = null;
    viewContactNumber.setOnClickListener(null);
    viewContactNumber = null;
    viewDescription.setOnClickListener(null);
    viewDescription = null;
  }
}
