/*
 * Shows the running track recording's figures as one text block, read from static fields of
 * TrackRecordService. initView draws the text once and then registers with EventBus. onEvent
 * redraws on each track-data event, and onDestroy unregisters. The screen has no presenter.
 */
package com.zendavan.main.activity;

import android.widget.TextView;

import com.zendavan.commonlib.base.BaseActivity;
import com.zendavan.commonlib.mvp.BasePresenter;
import com.zendavan.commonlib.views.CustomTitleBar;
import com.zendavan.main.R;
import com.zendavan.main.service.TrackRecordService;

import app.helper.GeoUtils;
import app.helper.TimeUtils;
import app.main.event.EventMessage2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.text.DecimalFormat;

/**
 * 轨迹信息：the running recording's figures from TrackRecordService, refreshed on each 2005 event
 * (every second and at each recorded point).
 */
public class TrackInfoActivity extends BaseActivity {
    private TextView tvTrackInfo;

    @Override
    public BasePresenter createPresenter() {
        // No presenter: the figures come straight from the service's static fields.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_track_info;
    }

    @Override
    public void initView() {
        super.initView();
        CustomTitleBar titleBar = findViewById(R.id.titleBar);
        titleBar.setTitle("轨迹信息");
        titleBar.setOnBackClickListener(new CustomTitleBar.OnBackClickListener() {
            @Override
            public void onBack() {
                finish();
            }
        });
        tvTrackInfo = findViewById(R.id.tv_track_info);
        // Drawn once before registering, so the screen shows figures before the first event
        // arrives.
        showFigures();
        // Registered only after tvTrackInfo is found, because onEvent writes to it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // Unregistered before the base teardown, so no event reaches the activity once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * MAIN mode delivers on the UI thread, which showFigures needs because it sets view text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage2 event) {
        // Any other event type is ignored.
        if (event.getEventType() == EventMessage2.TRACK_DATA_CHANGED) {
            showFigures();
        }
    }

    private void showFigures() {
        // Speeds are kept in m/s and shown in km/h; altitudes, climb and descent in whole metres.
        DecimalFormat kmh = new DecimalFormat("0.0");
        // The pattern 0.0 gives one decimal, so 5 m/s becomes 18.0km/h and 0.42 m/s (1.512)
        // becomes 1.5km/h. The (int) casts cut toward zero, so 123.9 shows as 123m and -4.7 as
        // -4m.
        tvTrackInfo.setText("里程：" + GeoUtils.formatDistanceEn(TrackRecordService.totalDistance)
                + "\n用时：" + TimeUtils.formatHms(TrackRecordService.elapsedTime)
                + "\n运动时长：" + TimeUtils.formatHms(TrackRecordService.movingTime)
                + "\n速度：" + kmh.format(TrackRecordService.speed * 3.6) + "km/h"
                + "\n最高速度：" + kmh.format(TrackRecordService.maxSpeed * 3.6) + "km/h"
                + "\n海拔：" + (int) TrackRecordService.altitude + "m"
                + "\n最高海拔：" + (int) TrackRecordService.maxAltitude + "m"
                + "\n最低海拔：" + (int) TrackRecordService.minAltitude + "m"
                + "\n累计爬升：" + (int) TrackRecordService.totalAscent + "m"
                + "\n累计下降：" + (int) TrackRecordService.totalDescent + "m");
    }
}
