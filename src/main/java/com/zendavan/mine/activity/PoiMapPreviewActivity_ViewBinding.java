/*
 * Looks up the views of PoiMapPreviewActivity in its layout, stores them into the activity's
 * public fields, and routes taps on nine of them to the activity's onViewClicked. The constructor
 * does all of the binding in one pass, and unbind undoes it. The binding keeps its own reference
 * to each clickable view, so unbind can still detach the listeners after the activity's fields
 * have been nulled. unbind may run only once per binding; a second call throws.
 */
package com.zendavan.mine.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendavan.commonlib.views.CustomTitleBar;
import com.zendavan.map.views.MapView;
import com.zendavan.mine.R;

/**
 * POI地图预览页面-ViewBinding
 */
public class PoiMapPreviewActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity, which also serves as the "still bound" flag: unbind sets it to null and
     * refuses to run when it finds null.
     */
    private PoiMapPreviewActivity activity;
    /**
     * Clickable views are held here as well as in the activity, so unbind can clear their
     * listeners without relying on the activity's fields.
     */
    private View ivMeasureReturnView;
    private View ivMeasureDeleteView;
    private View ivMeasureCancelView;
    private View ivTrackView;
    private View ivMyLocationView;
    private View ivMapView;
    private View ivRangingView;
    private View ivZoomInView;
    private View ivZoomOutView;

    /**
     * Binds against the window's decor view, so the activity's content view must already be set,
     * or the required lookups fail.
     */
    @UiThread
    public PoiMapPreviewActivity_ViewBinding(PoiMapPreviewActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public PoiMapPreviewActivity_ViewBinding(final PoiMapPreviewActivity target, View source) {
        this.activity = target;

        // findRequiredViewAsType throws IllegalStateException, naming the quoted field, when the
        // id is absent from source or the view is not of the given class. titleBar, mapView, the
        // checkbox and the map buttons use poi_-prefixed ids while the measurement views do not,
        // so the layout must define exactly these ids.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.poi_titleBar, "field 'titleBar'", CustomTitleBar.class);
        target.mapView = Utils.findRequiredViewAsType(source, R.id.poi_mapView, "field 'mapView'", MapView.class);
        target.tvMeasureDistance = Utils.findRequiredViewAsType(source, R.id.tv_measure_distance, "field 'tvMeasureDistance'", TextView.class);
        // One local is reused for each clickable view: it is found untyped, cast into the activity
        // field, remembered for unbind, and then given a listener.
        View view;
        view = Utils.findRequiredView(source, R.id.iv_measure_return, "field 'ivMeasureReturn' and method 'onViewClicked'");
        target.ivMeasureReturn = Utils.castView(view, R.id.iv_measure_return, "field 'ivMeasureReturn'", ImageView.class);
        ivMeasureReturnView = view;
        // DebouncingOnClickListener drops a click that arrives before the main thread re-enables
        // clicks after the previous one. It then forwards the tapped view, so onViewClicked can
        // branch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_measure_delete, "field 'ivMeasureDelete' and method 'onViewClicked'");
        target.ivMeasureDelete = Utils.castView(view, R.id.iv_measure_delete, "field 'ivMeasureDelete'", ImageView.class);
        ivMeasureDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_measure_cancel, "field 'ivMeasureCancel' and method 'onViewClicked'");
        target.ivMeasureCancel = Utils.castView(view, R.id.iv_measure_cancel, "field 'ivMeasureCancel'", ImageView.class);
        ivMeasureCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // rlMeasure and cbInterest get no click listener from this binding; they are only assigned
        // into the activity.
        target.rlMeasure = Utils.findRequiredViewAsType(source, R.id.rl_measure, "field 'rlMeasure'", RelativeLayout.class);
        target.cbInterest = Utils.findRequiredViewAsType(source, R.id.poi_cb_interest, "field 'cbInterest'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.poi_iv_track, "field 'ivTrack' and method 'onViewClicked'");
        target.ivTrack = Utils.castView(view, R.id.poi_iv_track, "field 'ivTrack'", ImageView.class);
        ivTrackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.poi_iv_my_location, "field 'ivMyLocation' and method 'onViewClicked'");
        target.ivMyLocation = Utils.castView(view, R.id.poi_iv_my_location, "field 'ivMyLocation'", ImageView.class);
        ivMyLocationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.poi_iv_map, "field 'ivMap' and method 'onViewClicked'");
        target.ivMap = Utils.castView(view, R.id.poi_iv_map, "field 'ivMap'", ImageView.class);
        ivMapView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.poi_iv_ranging, "field 'ivRanging' and method 'onViewClicked'");
        target.ivRanging = Utils.castView(view, R.id.poi_iv_ranging, "field 'ivRanging'", ImageView.class);
        ivRangingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.poi_iv_zoomIn, "field 'ivZoomIn' and method 'onViewClicked'");
        target.ivZoomIn = Utils.castView(view, R.id.poi_iv_zoomIn, "field 'ivZoomIn'", ImageView.class);
        ivZoomInView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.poi_iv_zoomOut, "field 'ivZoomOut' and method 'onViewClicked'");
        target.ivZoomOut = Utils.castView(view, R.id.poi_iv_zoomOut, "field 'ivZoomOut'", ImageView.class);
        ivZoomOutView = view;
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
        // activity is copied and then nulled first, so a repeated call hits the null check above
        // and the binding no longer holds the activity.
        PoiMapPreviewActivity target = activity;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        activity = null;

        // All fourteen bound fields are cleared, whether or not they are clickable.
        target.titleBar = null;
        target.mapView = null;
        target.tvMeasureDistance = null;
        target.ivMeasureReturn = null;
        target.ivMeasureDelete = null;
        target.ivMeasureCancel = null;
        target.rlMeasure = null;
        target.cbInterest = null;
        target.ivTrack = null;
        target.ivMyLocation = null;
        target.ivMap = null;
        target.ivRanging = null;
        target.ivZoomIn = null;
        target.ivZoomOut = null;

        // Listener removal reads the binding's own view references, not the activity fields just
        // nulled, so the order of these two blocks does not matter. Removing each listener drops
        // the anonymous class's reference to the activity.
        ivMeasureReturnView.setOnClickListener(null);
        ivMeasureReturnView = null;
        ivMeasureDeleteView.setOnClickListener(null);
        ivMeasureDeleteView = null;
        ivMeasureCancelView.setOnClickListener(null);
        ivMeasureCancelView = null;
        ivTrackView.setOnClickListener(null);
        ivTrackView = null;
        ivMyLocationView.setOnClickListener(null);
        ivMyLocationView = null;
        ivMapView.setOnClickListener(null);
        ivMapView = null;
        ivRangingView.setOnClickListener(null);
        ivRangingView = null;
        ivZoomInView.setOnClickListener(null);
        ivZoomInView = null;
        ivZoomOutView.setOnClickListener(null);
        ivZoomOutView = null;
    }
}
