/*
 * Wires ToolsDialog's click handler for Butter Knife. The constructor finds ll_measure and
 * ll_gps_states in the source view, failing if either is absent, and sends their clicks to
 * onViewClicked through debouncing listeners. unbind removes both listeners and drops the
 * references; a second call throws.
 */
package com.zendavan.main.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendavan.main.R;

public class ToolsDialog_ViewBinding implements Unbinder {
  private ToolsDialog target;

  private View view2913;

  private View view2912;

  @UiThread
  public ToolsDialog_ViewBinding(ToolsDialog target) {
    // Binds against the dialog window's decor view, so setContentView must have run first, as it
    // does in the ToolsDialog constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ToolsDialog_ViewBinding(final ToolsDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_measure, "method 'onViewClicked'");
    view2913 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gps_states, "method 'onViewClicked'");
    view2912 = view;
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
    ToolsDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2913.setOnClickListener(null);
    view2913 = null;
    view2912.setOnClickListener(null);
    view2912 = null;
  }
}
