/*
 * Shows a live compass and position screen fed through EventBus. Location fixes update
 * coordinates, altitude and city, while orientation and accelerometer events drive the heading,
 * tilt and shake readouts, and weather arrives through showWeather. The activity registers for
 * events in initView and unregisters in onDestroy. Both subscribers run on the main thread because
 * they write to views. Tilt is shown relative to a zero reference toggled by the set-zero button,
 * and weather queries are limited by the time of the last request.
 */
package com.zendavan.main.activity;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.zendavan.commonlib.base.BaseActivity;
import com.zendavan.commonlib.views.CustomTitleBar;
import com.zendavan.main.R;
import com.zendavan.main.R2;
import com.zendavan.main.bean.Weather;
import com.zendavan.main.mvp.presenter.MainPresenter;
import com.zendavan.main.view.CompassView;

import app.helper.GeoUtils;
import app.helper.StringUtils;
import app.main.contract.WeatherContract;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.text.DecimalFormat;

/**
 * @Desc: 指南针界面
 */
public class CompassActivity extends BaseActivity<MainPresenter> implements WeatherContract.WeatherView {

    @BindView(R2.id.titleBar)
    public CustomTitleBar titleBar;
    @BindView(R2.id.tv_angle)
    public TextView tvAngle;
    @BindView(R2.id.tv_direction)
    public TextView tvDirection;
    @BindView(R2.id.compassView)
    public CompassView compassView;
    @BindView(R2.id.tv_acceleration)
    public TextView tvAcceleration;
    @BindView(R2.id.tv_latlng_accuracy)
    public TextView tvLatlngAccuracy;
    @BindView(R2.id.tv_latitude)
    public TextView tvLatitude;
    @BindView(R2.id.tv_longitude)
    public TextView tvLongitude;
    @BindView(R2.id.tv_city)
    public TextView tvCity;
    @BindView(R2.id.tv_temperature)
    public TextView tvTemperature;
    @BindView(R2.id.tv_pitch)
    public TextView tvPitch;
    @BindView(R2.id.tv_altitude)
    public TextView tvAltitude;
    @BindView(R2.id.tv_pressure)
    public TextView tvPressure;
    @BindView(R2.id.tv_set_zero)
    public TextView tvSetZero;
    /**
     * Formats the acceleration readout with exactly two decimals, so 0.4 becomes "0.40".
     */
    private DecimalFormat numberFormat = new DecimalFormat("0.00");
    /**
     * zeroPitch and zeroRoll are the tilt reference subtracted from the live pitch and roll. They
     * stay 0 until the set-zero button captures the current values.
     */
    private float pitch, roll, azimuth, zeroPitch = 0f, zeroRoll = 0f;
    private boolean zeroed;
    /**
     * Starts at 0, so the very first location fix is always outside the ten-minute window and
     * triggers a weather query.
     */
    private long lastGeocodeTime = 0;
    /**
     * Previous accelerometer sample. All three start at 0, so the first reading's change equals
     * the raw value on each axis.
     */
    private float lastAccelX;
    private float lastAccelY;
    private float lastAccelZ;

    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationChanged(AMapLocation amapLocation) {
        // Accuracy and altitude are cast to int, which truncates toward zero, so an accuracy of
        // 12.7 shows as 12.
        tvLatlngAccuracy.setText("Lat/Lng(±" + (int) amapLocation.getAccuracy() + "米)");
        tvLatitude.setText(GeoUtils.formatLatitude(amapLocation.getLatitude()));
        tvLongitude.setText(GeoUtils.formatLongitude(amapLocation.getLongitude()));
        tvAltitude.setText((int) amapLocation.getAltitude() + "米");
        tvCity.setText(amapLocation.getCity());
        long now = System.currentTimeMillis();
        // 10 * 60 * 1000L is 600000 ms, computed as a long because of the L suffix. A fix five
        // minutes after the last query skips the request, and one eleven minutes later sends it.
        if (now - this.lastGeocodeTime > 10 * 60 * 1000L) {
            this.presenter.queryWeather(amapLocation.getAdCode());
            this.lastGeocodeTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSensorChanged(SensorEvent event) {
        // For TYPE_ORIENTATION, Android puts azimuth in values[0], pitch in values[1] and roll in
        // values[2], all in degrees.
        if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
            pitch = event.values[1];
            roll = event.values[2];
            azimuth = event.values[0];

            tvAngle.setText("指向：" + (int) azimuth + "°");
            // Splits the circle into 45-degree sectors starting at 30, and north takes the
            // wrap-around range from 345 up to 30. For example, azimuth 100 falls in 75..120 and
            // shows east, while 350 shows north.
            String newDir = azimuth >= 30 && azimuth < 75 ? "方向：东北" :
                    azimuth >= 75 && azimuth < 120 ? "方向：东" :
                            azimuth >= 120 && azimuth < 165 ? "方向：东南" :
                                    azimuth >= 165 && azimuth < 210 ? "方向：南" :
                                            azimuth >= 210 && azimuth < 255 ? "方向：西南" :
                                                    azimuth >= 255 && azimuth < 300 ? "方向：西" :
                                                            azimuth >= 300 && azimuth < 345 ? "方向：西北" : "方向：北";
            tvDirection.setText(newDir);
            this.compassView.setCompassData(pitch, roll, azimuth, zeroPitch, zeroRoll);
            // Differences are taken against the zero reference; a negative pitch difference is
            // labelled up and a positive roll difference left. For example, pitch -20 with
            // zeroPitch -5 gives -15 and shows up 15°. Only an exact 0 prints "0°", so -0.4 prints
            // as up 0° after truncation.
            float dtp = pitch - zeroPitch, dtr = roll - zeroRoll;
            String pitchTxt = dtp == 0f ? "0°" : dtp < 0f ? "上" + (int) Math.abs(dtp) + "°" : "下" + (int) Math.abs(dtp) + "°";
            String rollTxt = dtr == 0f ? "0°" : dtr > 0f ? "左" + (int) Math.abs(dtr) + "°" : "右" + (int) Math.abs(dtr) + "°";
            tvPitch.setText(pitchTxt + "/" + rollTxt);
        } else if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            float x = (float) event.values[0];
            float y = (float) event.values[1];
            float z = (float) event.values[2];
            // Shows the largest per-axis change since the previous sample. From (0.1, 9.7, 0.2) to
            // (0.5, 9.6, 0.2) the deltas are 0.4, 0.1 and 0, so it shows 0.40.
            float deltaX = Math.abs(x - this.lastAccelX);
            float deltaY = Math.abs(y - this.lastAccelY);
            float deltaZ = Math.abs(z - this.lastAccelZ);
            float maxAccel = Math.max(Math.max(deltaX, deltaY), deltaZ);
            this.tvAcceleration.setText("" + this.numberFormat.format(maxAccel));
            // Stored after the display so the next event is compared against this sample.
            this.lastAccelX = x;
            this.lastAccelY = y;
            this.lastAccelZ = z;
        }
    }

    @OnClick({R2.id.tv_set_zero})
    public void onViewClicked() {
        // The first press captures the current pitch and roll as zero, the next press restores 0,
        // and the label flips to match. Pitch and roll are whatever the last orientation event
        // set, or 0 if none has arrived.
        if (zeroed) {
            zeroPitch = 0f;
            zeroRoll = 0f;
            tvSetZero.setText("置零");
            zeroed = false;
        } else {
            zeroPitch = pitch;
            zeroRoll = roll;
            tvSetZero.setText("解除置零");
            zeroed = true;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_compass;
    }

    @Override
    public void initView() {
        super.initView();
        titleBar.setTitle("GPS状态");
        titleBar.setOnBackClickListener(new CustomTitleBar.OnBackClickListener() {
            @Override
            public void onBack() {
                finish();
            }
        });
        // Registered here and released in onDestroy, so the subscriber methods stop receiving
        // events once the activity is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void showWeather(Weather weather) {
        // Each value is written only when non-empty, so a blank field leaves the previous reading
        // on screen.
        if (!StringUtils.isEmpty(weather.getTem()))
            this.tvTemperature.setText(weather.getTem() + "℃");
        if (!StringUtils.isEmpty(weather.getPressure()))
            this.tvPressure.setText("气压(" + weather.getPressure() + "hPa)");

    }
}
