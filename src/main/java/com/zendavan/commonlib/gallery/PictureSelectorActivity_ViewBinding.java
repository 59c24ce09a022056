/*
 * Wires a PictureSelectorActivity's views into its fields and sends clicks on six of them to its
 * onViewClicked method. The constructor looks up each required view by id and casts it to the
 * field's type. For each clickable view it also installs a debouncing listener and keeps the view
 * in a private field. unbind may be called at most once after binding; it nulls the activity's
 * view fields and then removes the listeners through those kept views.
 */
package com.zendavan.commonlib.gallery;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendavan.commonlib.R;

public class PictureSelectorActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bound views; unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private PictureSelectorActivity target;

  /**
   * Kept only so unbind can detach the click listener from the back view; the other View fields
   * below serve the same purpose for their views.
   */
  private View viewIvBack;

  private View viewTvTitle;

  private View viewTvRight;

  private View viewTvPreview;

  private View viewLlCheckOriginal;

  private View viewLlOk;

  @UiThread
  public PictureSelectorActivity_ViewBinding(PictureSelectorActivity target) {
    // Uses the window's decor view as the search root, so every id below must already be in the
    // activity's content when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PictureSelectorActivity_ViewBinding(final PictureSelectorActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing or the view has the wrong type; the quoted
    // description names the field in that error.
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // All six listeners forward to the same onViewClicked, which must tell the views apart by the
    // View it receives; the debouncing base class drops repeated clicks that arrive before the
    // main thread re-enables it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    viewTvTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list, empty-state text, check icon and label views are bound without listeners, so they
    // have no kept View field and unbind only clears their references.
    target.rvPicture = Utils.findRequiredViewAsType(source, R.id.rv_picture, "field 'rvPicture'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_preview, "field 'tvPreview' and method 'onViewClicked'");
    target.tvPreview = Utils.castView(view, R.id.tv_preview, "field 'tvPreview'", TextView.class);
    viewTvPreview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_check_original, "field 'llCheckOriginal' and method 'onViewClicked'");
    target.llCheckOriginal = Utils.castView(view, R.id.ll_check_original, "field 'llCheckOriginal'", LinearLayout.class);
    viewLlCheckOriginal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivCheckOriginal = Utils.findRequiredViewAsType(source, R.id.iv_check_original, "field 'ivCheckOriginal'", ImageView.class);
    target.tvCheckOriginal = Utils.findRequiredViewAsType(source, R.id.tv_check_original, "field 'tvCheckOriginal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_ok, "field 'llOk' and method 'onViewClicked'");
    target.llOk = Utils.castView(view, R.id.ll_ok, "field 'llOk'", LinearLayout.class);
    viewLlOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvImgNum = Utils.findRequiredViewAsType(source, R.id.tv_img_num, "field 'tvImgNum'", TextView.class);
    target.tvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PictureSelectorActivity target = this.target;
    // Clearing target first makes a repeated call fail fast here instead of dereferencing view
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTitle = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.rvPicture = null;
    target.tvEmpty = null;
    target.tvPreview = null;
    target.llCheckOriginal = null;
    target.ivCheckOriginal = null;
    target.tvCheckOriginal = null;
    target.llOk = null;
    target.tvImgNum = null;
    target.tvOk = null;

    // Listeners are removed through the kept views rather than through the activity fields, which
    // were set to null just above.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvTitle.setOnClickListener(null);
    viewTvTitle = null;
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewTvPreview.setOnClickListener(null);
    viewTvPreview = null;
    viewLlCheckOriginal.setOnClickListener(null);
    viewLlCheckOriginal = null;
    viewLlOk.setOnClickListener(null);
    viewLlOk = null;
  }
}
