/*
 * Butter Knife binding for ClassifyPopupWindow. The constructor finds each view in the inflated
 * layout, stores it in the target's public fields and routes clicks on both options to
 * onViewClicked; unbind reverses this. It has only the (target, source) constructor because the
 * target is a plain object, bound with ButterKnife.bind(this, view).
 */
package com.zendavan.commonlib.views;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendavan.commonlib.R;
import com.zendavan.commonlib.bubbleview.BubbleLinearLayout;

public class ClassifyPopupWindow_ViewBinding implements Unbinder {
  private ClassifyPopupWindow target;

  /**
   * Kept so that unbind can detach the click listeners set here.
   */
  private View defaultView;
  private View provinceView;

  @UiThread
  public ClassifyPopupWindow_ViewBinding(final ClassifyPopupWindow target, View source) {
    this.target = target;

    int tv_default = R.id.tv_default;
    // findRequiredView throws if the id is missing from the layout, so the layout must contain
    // every bound id.
    View view = Utils.findRequiredView(source, tv_default, "field 'tvDefault' and method 'onViewClicked'");
    target.tvDefault = Utils.castView(view, tv_default, "field 'tvDefault'", TextView.class);
    defaultView = view;
    // The debouncing listener drops rapid repeat clicks. The clicked view is passed on so
    // onViewClicked can tell the two options apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    int tv_province = R.id.tv_province;
    view = Utils.findRequiredView(source, tv_province, "field 'tvProvince' and method 'onViewClicked'");
    target.tvProvince = Utils.castView(view, tv_province, "field 'tvProvince'", TextView.class);
    provinceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.popupBubble = Utils.findRequiredViewAsType(source, R.id.popup_bubble, "field 'popupBubble'", BubbleLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassifyPopupWindow target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDefault = null;
    target.tvProvince = null;
    target.popupBubble = null;

    defaultView.setOnClickListener(null);
    defaultView = null;
    provinceView.setOnClickListener(null);
    provinceView = null;
  }
}
