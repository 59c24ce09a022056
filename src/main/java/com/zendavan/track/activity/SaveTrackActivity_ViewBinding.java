/*
 * Connects SaveTrackActivity's public view fields to the views in its layout and routes clicks on
 * the five clickable rows to onViewClicked. The constructor looks up every view by resource id,
 * fails fast when a required one is missing or has the wrong type, and keeps the clickable rows so
 * their listeners can be removed later. unbind reverses all of this exactly once, clearing the
 * activity's fields and listeners. Binding must therefore happen before initView reads the fields,
 * and unbind must come last.
 */
package com.zendavan.track.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendavan.commonlib.views.CustomTitleBar;
import com.zendavan.track.R;

public class SaveTrackActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind; a second unbind call then throws.
   */
  private SaveTrackActivity target;

  /**
   * The clickable rows are kept here only so unbind can detach their listeners.
   */
  private View llTitleView;

  private View llStartView;

  private View llEndView;

  private View llDescriptionView;

  private View rlLoadView;

  @UiThread
  public SaveTrackActivity_ViewBinding(SaveTrackActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SaveTrackActivity_ViewBinding(final SaveTrackActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredViewAsType throws with the given description when the id is absent
    // or the view has another type, so a layout mismatch fails at bind time rather than later.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CustomTitleBar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // For each clickable row, the view is found once, cast to the field's type, kept, and given a
    // debouncing listener. All five listeners call the same onViewClicked, which tells the rows
    // apart by view id.
    view = Utils.findRequiredView(source, R.id.ll_title, "field 'llTitle' and method 'onViewClicked'");
    target.llTitle = Utils.castView(view, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    llTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_start, "field 'llStart' and method 'onViewClicked'");
    target.llStart = Utils.castView(view, R.id.ll_start, "field 'llStart'", LinearLayout.class);
    llStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_end, "field 'llEnd' and method 'onViewClicked'");
    target.llEnd = Utils.castView(view, R.id.ll_end, "field 'llEnd'", LinearLayout.class);
    llEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_description, "field 'llDescription' and method 'onViewClicked'");
    target.llDescription = Utils.castView(view, R.id.ll_description, "field 'llDescription'", LinearLayout.class);
    llDescriptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cbLoad = Utils.findRequiredViewAsType(source, R.id.cb_load, "field 'cbLoad'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.rl_load, "field 'rlLoad' and method 'onViewClicked'");
    target.rlLoad = Utils.castView(view, R.id.rl_load, "field 'rlLoad'", RelativeLayout.class);
    rlLoadView = view;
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
    SaveTrackActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means any access after unbind fails at once instead of touching detached
    // views.
    target.titleBar = null;
    target.tvTitle = null;
    target.llTitle = null;
    target.tvStart = null;
    target.llStart = null;
    target.tvEnd = null;
    target.llEnd = null;
    target.tvDescription = null;
    target.llDescription = null;
    target.cbLoad = null;
    target.rlLoad = null;

    // Removing the listeners breaks the reference each row holds to the activity through its
    // anonymous listener.
    llTitleView.setOnClickListener(null);
    llTitleView = null;
    llStartView.setOnClickListener(null);
    llStartView = null;
    llEndView.setOnClickListener(null);
    llEndView = null;
    llDescriptionView.setOnClickListener(null);
    llDescriptionView = null;
    rlLoadView.setOnClickListener(null);
    rlLoadView = null;
  }
}
