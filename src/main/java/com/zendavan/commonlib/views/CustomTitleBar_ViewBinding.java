/*
 * Butter Knife binding for CustomTitleBar. It finds the back button, title and menu row, stores
 * them in the bar's public fields and sends back clicks to onViewClicked. unbind clears the fields
 * and the back listener.
 */
package com.zendavan.commonlib.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendavan.commonlib.R;

public class CustomTitleBar_ViewBinding implements Unbinder {
  private CustomTitleBar target;

  private View backView;

  @UiThread
  public CustomTitleBar_ViewBinding(CustomTitleBar target) {
    // The bar is a view, so it serves as its own source for the lookups.
    this(target, target);
  }

  @UiThread
  public CustomTitleBar_ViewBinding(final CustomTitleBar target, View source) {
    this.target = target;

    int iv_bar_back = R.id.iv_bar_back;
    View view = Utils.findRequiredView(source, iv_bar_back, "field 'ivBarBack' and method 'onViewClicked'");
    target.ivBarBack = Utils.castView(view, iv_bar_back, "field 'ivBarBack'", ImageView.class);
    backView = view;
    // Clicks are debounced, and the clicked view is dropped because onViewClicked takes no
    // argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The title and menu row only need lookup and cast. findRequiredViewAsType throws if either is
    // missing or has another type.
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    target.llBarMenu = Utils.findRequiredViewAsType(source, R.id.ll_bar_menu, "field 'llBarMenu'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomTitleBar target = this.target;
    // Throws on a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBarBack = null;
    target.tvBarTitle = null;
    target.llBarMenu = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
