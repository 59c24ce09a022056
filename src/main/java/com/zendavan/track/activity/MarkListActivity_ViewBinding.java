/*
 * Binds only the title bar from a root view into the activity, defaulting the root to the window's
 * decor view. unbind nulls that field and throws if it is called a second time.
 */
package com.zendavan.track.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendavan.commonlib.views.CustomTitleBar;
import com.zendavan.track.R;

public class MarkListActivity_ViewBinding implements Unbinder {
  private MarkListActivity target;

  @UiThread
  public MarkListActivity_ViewBinding(MarkListActivity target) {
    // The layout must be set before this runs, or the required title bar lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MarkListActivity_ViewBinding(MarkListActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CustomTitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarkListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
  }
}
