/*
 * Connects AboutActivity's three view fields to views found in a view tree, and clears them again
 * in unbind. The one-argument constructor uses the activity window's decor view as the root of
 * that tree.
 */
package com.zendavan.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendavan.commonlib.views.CustomTitleBar;
import com.zendavan.mine.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class,
    // and the quoted field text names the field in that error.
    target.mAboutTitle = Utils.findRequiredViewAsType(source, R.id.about_title, "field 'mAboutTitle'", CustomTitleBar.class);
    target.mAboutLogo = Utils.findRequiredViewAsType(source, R.id.about_logo, "field 'mAboutLogo'", ImageView.class);
    target.mAboutVersion = Utils.findRequiredViewAsType(source, R.id.about_version, "field 'mAboutVersion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding is cleared at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAboutTitle = null;
    target.mAboutLogo = null;
    target.mAboutVersion = null;
  }
}
