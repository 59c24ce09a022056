/*
 * Connects CompassActivity's view fields and set-zero click handler to the inflated layout using
 * ButterKnife's lookup helpers. The constructor finds each view by id and assigns it into the
 * activity's public fields. It throws if a required view is missing or has the wrong type. unbind
 * reverses this by clearing every field and detaching the click listener. Binding must happen
 * after the layout exists, and unbind may run only once.
 */
package com.zendavan.main.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendavan.commonlib.views.CustomTitleBar;
import com.zendavan.main.R;
import com.zendavan.main.view.CompassView;

public class CompassActivity_ViewBinding implements Unbinder {
    private CompassActivity target;

    /**
     * Kept so unbind can remove the click listener it installed; it is the same view assigned to
     * tvSetZero.
     */
    private View viewSetZero;

    @UiThread
    public CompassActivity_ViewBinding(CompassActivity target) {
        // Uses the window's decor view as the search root, so every id in the activity's content
        // is reachable. The layout must already be set, or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CompassActivity_ViewBinding(final CompassActivity target, View source) {
        this.target = target;

        View view;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CustomTitleBar.class);
        target.tvAngle = Utils.findRequiredViewAsType(source, R.id.tv_angle, "field 'tvAngle'", TextView.class);
        target.tvDirection = Utils.findRequiredViewAsType(source, R.id.tv_direction, "field 'tvDirection'", TextView.class);
        target.compassView = Utils.findRequiredViewAsType(source, R.id.compassView, "field 'compassView'", CompassView.class);
        target.tvAcceleration = Utils.findRequiredViewAsType(source, R.id.tv_acceleration, "field 'tvAcceleration'", TextView.class);
        target.tvLatlngAccuracy = Utils.findRequiredViewAsType(source, R.id.tv_latlng_accuracy, "field 'tvLatlngAccuracy'", TextView.class);
        target.tvLatitude = Utils.findRequiredViewAsType(source, R.id.tv_latitude, "field 'tvLatitude'", TextView.class);
        target.tvLongitude = Utils.findRequiredViewAsType(source, R.id.tv_longitude, "field 'tvLongitude'", TextView.class);
        target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
        target.tvTemperature = Utils.findRequiredViewAsType(source, R.id.tv_temperature, "field 'tvTemperature'", TextView.class);
        target.tvPitch = Utils.findRequiredViewAsType(source, R.id.tv_pitch, "field 'tvPitch'", TextView.class);
        target.tvAltitude = Utils.findRequiredViewAsType(source, R.id.tv_altitude, "field 'tvAltitude'", TextView.class);
        target.tvPressure = Utils.findRequiredViewAsType(source, R.id.tv_pressure, "field 'tvPressure'", TextView.class);
        // Fetched as a plain View first because it serves both the field and the click binding,
        // and castView then checks that it is a TextView.
        view = Utils.findRequiredView(source, R.id.tv_set_zero, "field 'tvSetZero' and method 'onViewClicked'");
        target.tvSetZero = Utils.castView(view, R.id.tv_set_zero, "field 'tvSetZero'", TextView.class);
        viewSetZero = view;
        // DebouncingOnClickListener forwards a click to doClick and drops further clicks until it
        // re-enables. Rapid taps therefore do not toggle the zero reference twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CompassActivity target = this.target;
        // Clearing target before nulling the fields makes a second unbind fail fast with this
        // exception instead of touching the activity again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.tvAngle = null;
        target.tvDirection = null;
        target.compassView = null;
        target.tvAcceleration = null;
        target.tvLatlngAccuracy = null;
        target.tvLatitude = null;
        target.tvLongitude = null;
        target.tvCity = null;
        target.tvTemperature = null;
        target.tvPitch = null;
        target.tvAltitude = null;
        target.tvPressure = null;
        target.tvSetZero = null;

        // Detaching the listener drops its reference to the activity, so a retained view cannot
        // reach it after unbinding.
        viewSetZero.setOnClickListener(null);
        viewSetZero = null;
    }
}
