/*
 * Looks up the title bar, preview pager, description box and save button in the given view tree
 * and assigns them to SaveZenvoNorActivity's fields. unbind later sets those fields back to null.
 */
package com.zendavan.zenvonor.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendavan.commonlib.gallery.widget.PreviewViewPager;
import com.zendavan.commonlib.views.CustomTitleBar;
import com.zendavan.zenvonor.R;

/**
 * Binds SaveZenvoNorActivity's four views. None of them has a click handler here, so
 * unbind() only nulls the fields.
 */
public class SaveZenvoNorActivity_ViewBinding implements Unbinder {
  private SaveZenvoNorActivity target;

  @UiThread
  public SaveZenvoNorActivity_ViewBinding(SaveZenvoNorActivity target) {
    // Searches from the decor view, so the content view has to be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SaveZenvoNorActivity_ViewBinding(SaveZenvoNorActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view is not of the named class, so a layout
    // mismatch fails at bind time.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CustomTitleBar.class);
    target.previewViewPager = Utils.findRequiredViewAsType(source, R.id.previewViewPager, "field 'previewViewPager'", PreviewViewPager.class);
    target.etDescribe = Utils.findRequiredViewAsType(source, R.id.et_describe, "field 'etDescribe'", EditText.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SaveZenvoNorActivity target = this.target;
    // A second call throws because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.previewViewPager = null;
    target.etDescribe = null;
    target.btnSave = null;
  }
}
