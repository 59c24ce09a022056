/*
 * Binds the mark editor's title bar, image views, description field, counter and point labels from
 * a root view into the activity. Clicks on the picture, delete and add views all go to the
 * activity's onViewClicked, which branches by view id. unbind nulls every field, detaches the
 * three listeners and throws if it is called again.
 */
package com.zendavan.track.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendavan.commonlib.views.CustomTitleBar;
import com.zendavan.track.R;

public class MarkEditActivity_ViewBinding implements Unbinder {
  private MarkEditActivity target;

  /**
   * The three clickable views are also kept here so unbind can detach their listeners after the
   * activity's fields are nulled.
   */
  private View ivPictureView;

  private View ivDeleteView;

  private View ivAddPicView;

  @UiThread
  public MarkEditActivity_ViewBinding(MarkEditActivity target) {
    // The decor view is the root, so the layout must be set before binding; a missing id makes the
    // required lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MarkEditActivity_ViewBinding(final MarkEditActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CustomTitleBar.class);
    View view;
    // One local View is reused for each clickable view: it is looked up once, cast into the field
    // and then given its listener.
    view = Utils.findRequiredView(source, R.id.iv_picture, "field 'ivPicture' and method 'onViewClicked'");
    target.ivPicture = Utils.castView(view, R.id.iv_picture, "field 'ivPicture'", ImageView.class);
    ivPictureView = view;
    // Each debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so a double tap cannot open the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The play overlay gets a field but no listener, so taps on it do nothing here.
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_pic, "field 'ivAddPic' and method 'onViewClicked'");
    target.ivAddPic = Utils.castView(view, R.id.iv_add_pic, "field 'ivAddPic'", ImageView.class);
    ivAddPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views only receive fields; the activity sets their text and filters itself.
    target.etDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'etDesc'", EditText.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvAltitude = Utils.findRequiredViewAsType(source, R.id.tv_altitude, "field 'tvAltitude'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_createTime, "field 'tvCreateTime'", TextView.class);
    target.tvLatlng = Utils.findRequiredViewAsType(source, R.id.tv_latlng, "field 'tvLatlng'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarkEditActivity target = this.target;
    // The target is cleared before the fields are nulled, so any later call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.ivPicture = null;
    target.ivPlay = null;
    target.ivDelete = null;
    target.ivAddPic = null;
    target.etDesc = null;
    target.tvCount = null;
    target.tvDistance = null;
    target.tvAltitude = null;
    target.tvCreateTime = null;
    target.tvLatlng = null;

    // Removing the listeners drops their references to the activity held by the views.
    ivPictureView.setOnClickListener(null);
    ivPictureView = null;
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
    ivAddPicView.setOnClickListener(null);
    ivAddPicView = null;
  }
}
