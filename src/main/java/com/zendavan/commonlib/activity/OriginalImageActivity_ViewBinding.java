/*
 * Fills OriginalImageActivity.pvPicture from the given root view, defaulting to the window's decor
 * view, and clears it again in unbind.
 */
package com.zendavan.commonlib.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.zendavan.commonlib.R;

public class OriginalImageActivity_ViewBinding implements Unbinder {
  private OriginalImageActivity target;

  @UiThread
  public OriginalImageActivity_ViewBinding(OriginalImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OriginalImageActivity_ViewBinding(OriginalImageActivity target, View source) {
    this.target = target;

    // Throws if R.id.pv_picture is absent or not a PhotoView, naming the field in the message.
    target.pvPicture = Utils.findRequiredViewAsType(source, R.id.pv_picture, "field 'pvPicture'", PhotoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OriginalImageActivity target = this.target;
    // Only the first unbind succeeds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pvPicture = null;
  }
}
