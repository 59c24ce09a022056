/*
 * Butter Knife binding for InformationDialog. It fills the icon, message, button row and both
 * button fields, and routes both button clicks to onViewClicked. unbind clears the fields and
 * removes those click listeners.
 */
package com.zendavan.commonlib.views;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendavan.commonlib.R;

public class InformationDialog_ViewBinding implements Unbinder {
  private InformationDialog target;

  private View negativeView;
  private View positiveView;

  @UiThread
  public InformationDialog_ViewBinding(InformationDialog target) {
    // This is the form used by ButterKnife.bind(dialog). Views are searched under the window's
    // decor view, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InformationDialog_ViewBinding(final InformationDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so dialog_information
    // must hold all five views.
    target.ivTips = Utils.findRequiredViewAsType(source, R.id.iv_tips, "field 'ivTips'", ImageView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.llButton = Utils.findRequiredViewAsType(source, R.id.ll_button, "field 'llButton'", LinearLayout.class);
    int btn_negative = R.id.btn_negative;
    // Each button is both stored as a field and wired for clicks, which is why the error text
    // names both the field and the method.
    View view = Utils.findRequiredView(source, btn_negative, "field 'btnNegative' and method 'onViewClicked'");
    target.btnNegative = Utils.castView(view, btn_negative, "field 'btnNegative'", Button.class);
    negativeView = view;
    // Passing the clicked view lets onViewClicked pick the button by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    int btn_positive = R.id.btn_positive;
    view = Utils.findRequiredView(source, btn_positive, "field 'btnPositive' and method 'onViewClicked'");
    target.btnPositive = Utils.castView(view, btn_positive, "field 'btnPositive'", Button.class);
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
    InformationDialog target = this.target;
    // Throws if the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTips = null;
    target.tvMessage = null;
    target.llButton = null;
    target.btnNegative = null;
    target.btnPositive = null;

    // Listeners are removed through the views kept here, because the target's button fields were
    // cleared just above.
    negativeView.setOnClickListener(null);
    negativeView = null;
    positiveView.setOnClickListener(null);
    positiveView = null;
  }
}
