/*
 * Looks up rv_folder in the popup's content view and assigns it to FolderPopupWindow.rvFolder.
 * unbind() clears that field and the stored target.
 */
package com.zendavan.commonlib.gallery.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendavan.commonlib.R;

public class FolderPopupWindow_ViewBinding implements Unbinder {
  private FolderPopupWindow target;

  @UiThread
  public FolderPopupWindow_ViewBinding(FolderPopupWindow target, View source) {
    this.target = target;

    // Fails at bind time if rv_folder is missing or is not a RecyclerView.
    target.rvFolder = Utils.findRequiredViewAsType(source, R.id.rv_folder, "field 'rvFolder'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FolderPopupWindow target = this.target;
    // A second unbind() call throws, because the target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFolder = null;
  }
}
