/*
 * Binds LocationPreviewActivity's views in the ButterKnife style. The constructor looks up each
 * view by id in the given root and stores it in the activity's matching public field. For the ten
 * clickable views it also keeps its own reference and installs a DebouncingOnClickListener that
 * forwards to onViewClicked. unbind reverses this: it nulls every activity field, detaches each
 * listener and drops the references, and it can run once per binding. Because it writes straight
 * into the fields, the field names and ids here must stay in step with the annotations on the
 * activity.
 */
package com.zendavan.basemap;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendavan.map.views.MapView;

public class LocationPreviewActivity_ViewBinding implements Unbinder {

    /**
     * Activity being bound. It is set in the constructor and cleared first in unbind, so a second
     * unbind can be detected.
     */
    private LocationPreviewActivity target;

    /**
     * Kept only so unbind can remove the click listener from each view it was attached to; each is
     * assigned right after its view is found.
     */
    private View viewMeasureReturn;
    private View viewMeasureDelete;
    private View viewMeasureCancel;
    private View viewBack;
    private View viewMap;
    private View viewRanging;
    private View viewZoomIn;
    private View viewZoomOut;
    private View viewMyLocation;
    private View viewGoTo;

    /**
     * Uses the window's decor view as the root, so each id is searched across the activity's whole
     * content. setContentView must have run before this.
     */
    @UiThread
    public LocationPreviewActivity_ViewBinding(LocationPreviewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LocationPreviewActivity_ViewBinding(final LocationPreviewActivity target, View source) {
        this.target = target;

        // Reused for each clickable view in turn: the view is found, cast into the activity field,
        // remembered for unbind and then given its listener.
        View view;
        // A missing view, or one of the wrong type, makes the lookup throw with the quoted field
        // description in its message, so binding fails at once instead of leaving a null field.
        target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
        target.tvMeasureDistance = Utils.findRequiredViewAsType(source, R.id.tv_measure_distance, "field 'tvMeasureDistance'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_measure_return, "field 'ivMeasureReturn' and method 'onViewClicked'");
        target.ivMeasureReturn = Utils.castView(view, R.id.iv_measure_return, "field 'ivMeasureReturn'", ImageView.class);
        viewMeasureReturn = view;
        // The debouncing listener ignores further clicks from any bound view until the main thread
        // has finished handling the current one, so a double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_measure_delete, "field 'ivMeasureDelete' and method 'onViewClicked'");
        target.ivMeasureDelete = Utils.castView(view, R.id.iv_measure_delete, "field 'ivMeasureDelete'", ImageView.class);
        viewMeasureDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_measure_cancel, "field 'ivMeasureCancel' and method 'onViewClicked'");
        target.ivMeasureCancel = Utils.castView(view, R.id.iv_measure_cancel, "field 'ivMeasureCancel'", ImageView.class);
        viewMeasureCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // Views without click handling are looked up and cast in one step and have no listener to
        // remember.
        target.rlMeasure = Utils.findRequiredViewAsType(source, R.id.rl_measure, "field 'rlMeasure'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_map, "field 'ivMap' and method 'onViewClicked'");
        target.ivMap = Utils.castView(view, R.id.iv_map, "field 'ivMap'", ImageView.class);
        viewMap = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_ranging, "field 'ivRanging' and method 'onViewClicked'");
        target.ivRanging = Utils.castView(view, R.id.iv_ranging, "field 'ivRanging'", ImageView.class);
        viewRanging = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_zoomIn, "field 'ivZoomIn' and method 'onViewClicked'");
        target.ivZoomIn = Utils.castView(view, R.id.iv_zoomIn, "field 'ivZoomIn'", ImageView.class);
        viewZoomIn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_zoomOut, "field 'ivZoomOut' and method 'onViewClicked'");
        target.ivZoomOut = Utils.castView(view, R.id.iv_zoomOut, "field 'ivZoomOut'", ImageView.class);
        viewZoomOut = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_my_location, "field 'ivMyLocation' and method 'onViewClicked'");
        target.ivMyLocation = Utils.castView(view, R.id.iv_my_location, "field 'ivMyLocation'", ImageView.class);
        viewMyLocation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.tvLpLatLng = Utils.findRequiredViewAsType(source, R.id.tv_lp_lat_lng, "field 'tvLpLatLng'", TextView.class);
        target.tvLpDistance = Utils.findRequiredViewAsType(source, R.id.tv_lp_distance, "field 'tvLpDistance'", TextView.class);
        target.tvLpAddress = Utils.findRequiredViewAsType(source, R.id.tv_lp_address, "field 'tvLpAddress'", TextView.class);
        // The go-to row is a RelativeLayout, not an ImageView, so it is cast to that type, and the
        // activity field must match it.
        view = Utils.findRequiredView(source, R.id.rl_go_to, "field 'rlGoto' and method 'onViewClicked'");
        target.rlGoto = Utils.castView(view, R.id.rl_go_to, "field 'rlGoto'", RelativeLayout.class);
        viewGoTo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    /**
     * Subclasses that override this must call through to it.
     */
    @CallSuper
    @Override
    public void unbind() {
        LocationPreviewActivity target = this.target;
        // A second call finds target already null and throws, so a double unbind shows up instead
        // of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the activity's fields lets the views be released with the layout, and any
        // activity code that reads them after this sees null.
        target.mapView = null;
        target.tvMeasureDistance = null;
        target.ivMeasureReturn = null;
        target.ivMeasureDelete = null;
        target.ivMeasureCancel = null;
        target.rlMeasure = null;
        target.ivBack = null;
        target.ivMap = null;
        target.ivRanging = null;
        target.ivZoomIn = null;
        target.ivZoomOut = null;
        target.ivMyLocation = null;
        target.tvLpLatLng = null;
        target.tvLpDistance = null;
        target.tvLpAddress = null;
        target.rlGoto = null;

        // Listeners are removed through the remembered views rather than through the activity
        // fields, which have just been set to null.
        viewMeasureReturn.setOnClickListener(null);
        viewMeasureReturn = null;
        viewMeasureDelete.setOnClickListener(null);
        viewMeasureDelete = null;
        viewMeasureCancel.setOnClickListener(null);
        viewMeasureCancel = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewMap.setOnClickListener(null);
        viewMap = null;
        viewRanging.setOnClickListener(null);
        viewRanging = null;
        viewZoomIn.setOnClickListener(null);
        viewZoomIn = null;
        viewZoomOut.setOnClickListener(null);
        viewZoomOut = null;
        viewMyLocation.setOnClickListener(null);
        viewMyLocation = null;
        viewGoTo.setOnClickListener(null);
        viewGoTo = null;
    }
}
