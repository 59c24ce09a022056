/*
 * Shows a map with recommended places to eat and stay, run through a PoiMapPresenter that owns the
 * map logic. The activity only forwards events: map readiness loads the interest points, the first
 * location fix zooms to the default view and fetches points, and the checkbox shows or hides them.
 * It also forwards the MapView lifecycle and the tool buttons, including a distance-measuring mode
 * whose panel visibility marks whether measuring is on. The presenter calls back onDistanceChanged
 * to update the measured distance text.
 */
package com.zendavan.mine.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.zendavan.basemap.BaseMapActivity;
import com.zendavan.commonlib.views.CustomTitleBar;
import com.zendavan.map.views.MapView;
import com.zendavan.mine.R;
import com.zendavan.mine.R2;
import com.zendavan.mine.mvp.presenter.PoiMapPresenter;

import app.helper.GeoUtils;
import app.mine.contract.PoiMapContract;

/**
 * 吃住推荐地图预览
 */
public class PoiMapPreviewActivity extends BaseMapActivity<PoiMapPresenter> implements PoiMapContract.View {

    @BindView(R2.id.poi_titleBar)
    public CustomTitleBar titleBar;
    @BindView(R2.id.poi_mapView)
    public MapView mapView;
    @BindView(R2.id.iv_measure_return)
    public ImageView ivMeasureReturn;
    @BindView(R2.id.iv_measure_delete)
    public ImageView ivMeasureDelete;
    @BindView(R2.id.iv_measure_cancel)
    public ImageView ivMeasureCancel;
    @BindView(R2.id.tv_measure_distance)
    public TextView tvMeasureDistance;
    @BindView(R2.id.rl_measure)
    public RelativeLayout rlMeasure;
    @BindView(R2.id.poi_iv_track)
    public ImageView ivTrack;
    @BindView(R2.id.poi_iv_my_location)
    public ImageView ivMyLocation;
    @BindView(R2.id.poi_iv_map)
    public ImageView ivMap;
    @BindView(R2.id.poi_iv_ranging)
    public ImageView ivRanging;
    @BindView(R2.id.poi_iv_zoomIn)
    public ImageView ivZoomIn;
    @BindView(R2.id.poi_iv_zoomOut)
    public ImageView ivZoomOut;
    @BindView(R2.id.poi_cb_interest)
    public CheckBox cbInterest;

    /**
     * Stays true until the first location update, so the zoom and fetch in onLocationChanged
     * happen once per activity instance.
     */
    private boolean firstLocate = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_poi_map_preview;
    }

    @Override
    public void initData() {
        super.initData();
        // The listener forwards the new checked state on every change, which makes the checkbox
        // the only switch for showing the points.
        cbInterest.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean value) {
                if (value) {
                    presenter.showInterestPoints();
                } else {
                    presenter.hideInterestPoints();
                }
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        titleBar.setTitle("吃住推荐");
        titleBar.setOnBackClickListener(new CustomTitleBar.OnBackClickListener() {
            @Override
            public void onBack() {
                finish();
            }
        });

        mapView.setUseDataConnection(true);
    }

    @Override
    public PoiMapPresenter createPresenter() {
        // The presenter receives the bound mapView so it can draw on the map directly.
        return new PoiMapPresenter(this, mapView);
    }

    @Override
    public void onMapReady() {
        // Loading starts only once the map reports ready, so the presenter has a usable map to
        // draw the points on.
        presenter.loadInterestPoints();
    }

    @Override
    public void onDestroy() {
        // The map is destroyed before super.onDestroy runs, while the activity's views still
        // exist.
        mapView.destroy();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume and pause are passed on to mapView so the map follows the activity lifecycle.
        mapView.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.pause();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Later location updates are ignored here, so the camera is not pulled back to the default
        // view after the user moves it.
        if (firstLocate) {
            firstLocate = false;
            presenter.zoomToDefault();
            presenter.fetchInterestPoints();
        }
    }

    @Override
    public void onDistanceChanged(double distance) {
        // formatDistanceEn turns the presenter's distance value into the text shown in the measure
        // panel.
        tvMeasureDistance.setText(GeoUtils.formatDistanceEn(distance));
    }

    @OnClick({R2.id.iv_measure_return, R2.id.iv_measure_delete, R2.id.iv_measure_cancel,
            R2.id.poi_iv_track, R2.id.poi_iv_my_location, R2.id.poi_iv_map, R2.id.poi_iv_ranging, R2.id.poi_iv_zoomIn, R2.id.poi_iv_zoomOut})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_measure_return) {
            presenter.undoMeasurePoint();
        } else if (view.getId() == R.id.iv_measure_delete) {
            presenter.clearMeasure();
        } else if (view.getId() == R.id.iv_measure_cancel) {
            // Cancel both stops measuring and hides the panel, while undo and clear leave
            // measuring on.
            presenter.stopMeasuring();
            rlMeasure.setVisibility(View.GONE);
        } else if (view.getId() == R.id.poi_iv_track) {
            // The track screen is opened by its router path.
            ARouter.getInstance().build("/track/LoadTrackActivity").navigation();
        } else if (view.getId() == R.id.poi_iv_my_location) {
            presenter.moveToCenter();
        } else if (view.getId() == R.id.poi_iv_map) {
            presenter.showMapTypeDialog();
        } else if (view.getId() == R.id.poi_iv_ranging) {
            // The panel's visibility is the measuring state: if it is visible, this tap ends
            // measuring; otherwise it starts measuring and shows the panel.
            if (rlMeasure.getVisibility() == View.VISIBLE) {
                presenter.stopMeasuring();
                rlMeasure.setVisibility(View.GONE);
            } else {
                presenter.startMeasuring();
                rlMeasure.setVisibility(View.VISIBLE);
            }
        } else if (view.getId() == R.id.poi_iv_zoomIn) {
            presenter.zoomIn();
        } else if (view.getId() == R.id.poi_iv_zoomOut) {
            presenter.zoomOut();
        }
    }
}
