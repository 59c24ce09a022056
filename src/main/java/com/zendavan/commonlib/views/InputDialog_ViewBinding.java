/*
 * Butter Knife binding for InputDialog. It fills the title and input fields and wires both buttons
 * to onViewClicked without keeping them as fields; unbind reverses both steps.
 */
package com.zendavan.commonlib.views;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendavan.commonlib.R;

public class InputDialog_ViewBinding implements Unbinder {
  private InputDialog target;

  private View negativeView;
  private View positiveView;

  @UiThread
  public InputDialog_ViewBinding(InputDialog target) {
    // Used by ButterKnife.bind(dialog). Views come from the window's decor view, so setContentView
    // must come first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputDialog_ViewBinding(final InputDialog target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    View view;
    // The buttons are only click targets, so each one is kept just in negativeView or positiveView
    // for unbind.
    view = Utils.findRequiredView(source, R.id.btn_negative, "method 'onViewClicked'");
    negativeView = view;
    // Clicks are debounced, and the view is passed so onViewClicked can tell the buttons apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_positive, "method 'onViewClicked'");
    positiveView = view;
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
    InputDialog target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etContent = null;

    negativeView.setOnClickListener(null);
    negativeView = null;
    positiveView.setOnClickListener(null);
    positiveView = null;
  }
}
