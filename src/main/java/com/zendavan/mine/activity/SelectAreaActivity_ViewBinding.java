/*
 * Looks up the seventeen views SelectAreaActivity declares, writes them into its public fields,
 * and routes taps on twelve of them to its onViewClicked, where the branches are chosen by view
 * id. All binding happens in the constructor, and unbind reverses it exactly once. Clickable views
 * are also kept in this object, so their listeners can be removed after the activity's fields are
 * cleared. The ids here match the @BindView and @OnClick ids on the activity, so a layout change
 * must keep both in step.
 */
package com.zendavan.mine.activity;

import android.view.View;
import android.widget.Button;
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
 * 选择区域页面-ViewBinding
 */
public class SelectAreaActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; it is null after unbind, which is how a second unbind is detected.
     */
    private SelectAreaActivity activity;
    /**
     * One reference per clickable view, kept so unbind can clear the listeners without relying on
     * the activity's fields.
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
     * These last three cover the point-undo, reset and next controls that drive the area
     * selection.
     */
    private View ivReturnView;
    private View btnResetView;
    private View btnNextView;

    /**
     * Binds against the decor view, so the activity's content view must already be set, or the
     * required lookups throw.
     */
    @UiThread
    public SelectAreaActivity_ViewBinding(SelectAreaActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    /**
     * source is searched for each id. target is final because the anonymous listeners below
     * capture it.
     */
    @UiThread
    public SelectAreaActivity_ViewBinding(final SelectAreaActivity target, View source) {
        this.activity = target;

        // findRequiredViewAsType throws IllegalStateException, naming the quoted field, when the
        // id is missing or the view has the wrong class. A layout missing any of these ids
        // therefore fails at bind time rather than with a later null.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CustomTitleBar.class);
        target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
        target.tvMeasureDistance = Utils.findRequiredViewAsType(source, R.id.tv_measure_distance, "field 'tvMeasureDistance'", TextView.class);
        // For each clickable view the local is reused: the view is found untyped, cast into the
        // activity field, stored for unbind, and then given a listener. Its description names both
        // the field and the handler for error messages.
        View view;
        view = Utils.findRequiredView(source, R.id.iv_measure_return, "field 'ivMeasureReturn' and method 'onViewClicked'");
        target.ivMeasureReturn = Utils.castView(view, R.id.iv_measure_return, "field 'ivMeasureReturn'", ImageView.class);
        ivMeasureReturnView = view;
        // The debouncing listener ignores a click that arrives before the main thread re-enables
        // clicks after the previous one. It then passes the clicked view through, so onViewClicked
        // can branch on its id.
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
        // rlMeasure and cbInterest get no click listener from this binding. The activity toggles
        // rlMeasure's visibility and sets its own checked-change listener on cbInterest.
        target.rlMeasure = Utils.findRequiredViewAsType(source, R.id.rl_measure, "field 'rlMeasure'", RelativeLayout.class);
        target.cbInterest = Utils.findRequiredViewAsType(source, R.id.cb_interest, "field 'cbInterest'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.iv_track, "field 'ivTrack' and method 'onViewClicked'");
        target.ivTrack = Utils.castView(view, R.id.iv_track, "field 'ivTrack'", ImageView.class);
        ivTrackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_my_location, "field 'ivMyLocation' and method 'onViewClicked'");
        target.ivMyLocation = Utils.castView(view, R.id.iv_my_location, "field 'ivMyLocation'", ImageView.class);
        ivMyLocationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_map, "field 'ivMap' and method 'onViewClicked'");
        target.ivMap = Utils.castView(view, R.id.iv_map, "field 'ivMap'", ImageView.class);
        ivMapView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // iv_ranging toggles measuring in onViewClicked, using rlMeasure's visibility as the
        // state.
        view = Utils.findRequiredView(source, R.id.iv_ranging, "field 'ivRanging' and method 'onViewClicked'");
        target.ivRanging = Utils.castView(view, R.id.iv_ranging, "field 'ivRanging'", ImageView.class);
        ivRangingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_zoomIn, "field 'ivZoomIn' and method 'onViewClicked'");
        target.ivZoomIn = Utils.castView(view, R.id.iv_zoomIn, "field 'ivZoomIn'", ImageView.class);
        ivZoomInView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_zoomOut, "field 'ivZoomOut' and method 'onViewClicked'");
        target.ivZoomOut = Utils.castView(view, R.id.iv_zoomOut, "field 'ivZoomOut'", ImageView.class);
        ivZoomOutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // iv_return, btn_reset and btn_next lead to removeLastPoint, clearSelection and the
        // two-point check in onViewClicked.
        view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
        target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", ImageView.class);
        ivReturnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_reset, "field 'btnReset' and method 'onViewClicked'");
        target.btnReset = Utils.castView(view, R.id.btn_reset, "field 'btnReset'", Button.class);
        btnResetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // btn_next is bound last; its tap starts the level screen once at least two points are
        // selected.
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
        target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
        btnNextView = view;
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
        // activity is copied and then nulled, so a second call fails fast and this object stops
        // holding the activity.
        SelectAreaActivity target = activity;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        activity = null;

        // All seventeen fields are cleared, clickable or not, so the bound fields hold no views
        // after unbind.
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
        target.ivReturn = null;
        target.btnReset = null;
        target.btnNext = null;

        // Each listener is an anonymous class holding the activity, and clearing it breaks that
        // link. The listeners are reached through the binding's own references rather than the
        // already-nulled activity fields, and both steps are repeated for each of the twelve
        // views.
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
        ivReturnView.setOnClickListener(null);
        ivReturnView = null;
        btnResetView.setOnClickListener(null);
        btnResetView = null;
        btnNextView.setOnClickListener(null);
        btnNextView = null;
    }
}
