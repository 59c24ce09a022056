/*
 * Wires a MapsDialog to its layout. The constructor looks up each view by id, stores the four
 * field views in the dialog and attaches a click listener to six item views, all of which call
 * onViewClicked. It keeps its own references to those six views so that unbind can detach their
 * listeners and drop every reference. unbind may be called only once.
 */
package com.zendavan.commonlib.views;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendavan.commonlib.R;

public class MapsDialog_ViewBinding implements Unbinder {
  private MapsDialog target;

  /**
   * These references to the clickable views are kept only so unbind can remove their listeners.
   */
  private View viewGoogleTerrain;

  private View viewGoogleWx;

  private View viewGoogleBlend;

  private View viewGoogleCity;

  private View viewGaodeWx;

  private View viewGaode;

  @UiThread
  public MapsDialog_ViewBinding(MapsDialog target) {
    // Without an explicit source, views are searched under the decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapsDialog_ViewBinding(final MapsDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView and its typed variant throw if an id is missing from the layout, so a
    // layout lacking any of these views fails at binding time, not later.
    target.ll_google_all = Utils.findRequiredViewAsType(source, R.id.ll_google_all, "field 'll_google_all'", LinearLayout.class);
    target.v_google_all = Utils.findRequiredView(source, R.id.v_google_all, "field 'v_google_all'");
    // tv_google_terrain is both a bound field and a click target, so it is found once, cast to
    // TextView for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_google_terrain, "field 'tv_google_terrain' and method 'onViewClicked'");
    target.tv_google_terrain = Utils.castView(view, R.id.tv_google_terrain, "field 'tv_google_terrain'", TextView.class);
    viewGoogleTerrain = view;
    // DebouncingOnClickListener drops clicks that follow too closely on an earlier one, so one tap
    // cannot fire onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.v_google_terrain = Utils.findRequiredView(source, R.id.v_google_terrain, "field 'v_google_terrain'");
    view = Utils.findRequiredView(source, R.id.tv_google_blend, "method 'onViewClicked'");
    viewGoogleBlend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_google_wx, "method 'onViewClicked'");
    viewGoogleWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_google_city, "method 'onViewClicked'");
    viewGoogleCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gaode_wx, "method 'onViewClicked'");
    viewGaodeWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gaode, "method 'onViewClicked'");
    viewGaode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MapsDialog target = this.target;
    // Because target is nulled on the first call, a second unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_google_all = null;
    target.v_google_all = null;
    target.tv_google_terrain = null;
    target.v_google_terrain = null;

    // Detaching the listeners stops clicks from reaching the dialog after unbinding, and nulling
    // the fields releases the views.
    viewGoogleTerrain.setOnClickListener(null);
    viewGoogleTerrain = null;
    viewGoogleBlend.setOnClickListener(null);
    viewGoogleBlend = null;
    viewGoogleWx.setOnClickListener(null);
    viewGoogleWx = null;
    viewGoogleCity.setOnClickListener(null);
    viewGoogleCity = null;
    viewGaodeWx.setOnClickListener(null);
    viewGaodeWx = null;
    viewGaode.setOnClickListener(null);
    viewGaode = null;
  }
}
