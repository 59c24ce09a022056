/*
 * Binds OfflineLevelActivity's annotated views. The constructor looks up each view in the source
 * view and assigns it to the activity's field. For the ten clickable views it also installs a
 * debouncing listener that forwards to onViewClicked. It keeps references to those views so unbind
 * can later detach their listeners after nulling the activity's fields. unbind may be called only
 * once.
 */
package com.zendavan.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendavan.commonlib.views.CustomTitleBar;
import com.zendavan.mine.R;

public class OfflineLevelActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which marks the binding as cleared.
   */
  private OfflineLevelActivity target;

  /**
   * Each of these view fields keeps one clickable view, so its listener can still be removed after
   * the activity's fields are nulled.
   */
  private View blendView;

  private View wxView;

  private View cityView;

  private View terrainView;

  private View gaoDeWxView;

  private View gaoDeCityView;

  private View roughView;

  private View commonlyView;

  private View fineView;

  private View superFineView;

  @UiThread
  public OfflineLevelActivity_ViewBinding(OfflineLevelActivity target) {
    // Without an explicit source, views are looked up under the window's decor view, so the layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfflineLevelActivity_ViewBinding(final OfflineLevelActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted description goes into that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CustomTitleBar.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    // Click targets use findRequiredView and then castView, so the same view instance is both
    // stored in the field and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_blend, "field 'tvBlend' and method 'onViewClicked'");
    target.tvBlend = Utils.castView(view, R.id.tv_blend, "field 'tvBlend'", TextView.class);
    blendView = view;
    // The debouncing listener drops a rapid repeat click. doClick passes the clicked view on, so
    // onViewClicked can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wx, "field 'tvWx' and method 'onViewClicked'");
    target.tvWx = Utils.castView(view, R.id.tv_wx, "field 'tvWx'", TextView.class);
    wxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onViewClicked'");
    target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
    cityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_terrain, "field 'tvTerrain' and method 'onViewClicked'");
    target.tvTerrain = Utils.castView(view, R.id.tv_terrain, "field 'tvTerrain'", TextView.class);
    terrainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gaode_wx, "field 'tvGaoDeWx' and method 'onViewClicked'");
    target.tvGaoDeWx = Utils.castView(view, R.id.tv_gaode_wx, "field 'tvGaoDeWx'", TextView.class);
    gaoDeWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gaode_city, "field 'tvGaoDeCity' and method 'onViewClicked'");
    target.tvGaoDeCity = Utils.castView(view, R.id.tv_gaode_city, "field 'tvGaoDeCity'", TextView.class);
    gaoDeCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rough, "field 'tvRough' and method 'onViewClicked'");
    target.tvRough = Utils.castView(view, R.id.tv_rough, "field 'tvRough'", TextView.class);
    roughView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commonly, "field 'tvCommonly' and method 'onViewClicked'");
    target.tvCommonly = Utils.castView(view, R.id.tv_commonly, "field 'tvCommonly'", TextView.class);
    commonlyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fine, "field 'tvFine' and method 'onViewClicked'");
    target.tvFine = Utils.castView(view, R.id.tv_fine, "field 'tvFine'", TextView.class);
    fineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_super_fine, "field 'tvSuperFine' and method 'onViewClicked'");
    target.tvSuperFine = Utils.castView(view, R.id.tv_super_fine, "field 'tvSuperFine'", TextView.class);
    superFineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The tile count label gets no listener; it is only bound to its field.
    target.tvTileCount = Utils.findRequiredViewAsType(source, R.id.tv_tile_count, "field 'tvTileCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfflineLevelActivity target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulling the fields leaves the activity with no references to its views.
    target.titleBar = null;
    target.etName = null;
    target.tvBlend = null;
    target.tvWx = null;
    target.tvCity = null;
    target.tvTerrain = null;
    target.tvGaoDeWx = null;
    target.tvGaoDeCity = null;
    target.tvRough = null;
    target.tvCommonly = null;
    target.tvFine = null;
    target.tvSuperFine = null;
    target.tvTileCount = null;

    // Listeners are detached, so the views no longer hold callbacks into the activity.
    blendView.setOnClickListener(null);
    blendView = null;
    wxView.setOnClickListener(null);
    wxView = null;
    cityView.setOnClickListener(null);
    cityView = null;
    terrainView.setOnClickListener(null);
    terrainView = null;
    gaoDeWxView.setOnClickListener(null);
    gaoDeWxView = null;
    gaoDeCityView.setOnClickListener(null);
    gaoDeCityView = null;
    roughView.setOnClickListener(null);
    roughView = null;
    commonlyView.setOnClickListener(null);
    commonlyView = null;
    fineView.setOnClickListener(null);
    fineView = null;
    superFineView.setOnClickListener(null);
    superFineView = null;
  }
}
