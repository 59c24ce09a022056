/*
 * Screen where the user builds a region on the map by collecting map-center points, then hands the
 * bounding box of those points to OfflineLevelActivity with downType 1. Map work goes to an
 * OfflineMapPresenter built around the bound mapView. This class forwards lifecycle events to
 * mapView, reacts to the presenter's center and distance callbacks, and dispatches button taps by
 * view id. The measuring panel's visibility tracks whether measuring is on, and a RESULT_OK from
 * the level screen closes this one too.
 */
package com.zendavan.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.zendavan.basemap.BaseMapActivity;
import app.helper.GeoUtils;
import com.zendavan.commonlib.views.CustomTitleBar;
import com.zendavan.map.utils.BoundingBox;
import com.zendavan.map.utils.GeoPoint;
import com.zendavan.map.views.MapView;
import com.zendavan.mine.R;
import com.zendavan.mine.mvp.presenter.OfflineMapPresenter;

import app.mine.contract.OfflineMapContract;

/**
 * 选择区域页面
 */
public class SelectAreaActivity extends BaseMapActivity<OfflineMapPresenter> implements OfflineMapContract.View {

    @BindView(R.id.titleBar)
    public CustomTitleBar titleBar;
    @BindView(R.id.mapView)
    public MapView mapView;
    @BindView(R.id.tv_measure_distance)
    public TextView tvMeasureDistance;
    @BindView(R.id.iv_measure_return)
    public ImageView ivMeasureReturn;
    @BindView(R.id.iv_measure_delete)
    public ImageView ivMeasureDelete;
    @BindView(R.id.iv_measure_cancel)
    public ImageView ivMeasureCancel;
    @BindView(R.id.rl_measure)
    public RelativeLayout rlMeasure;
    @BindView(R.id.cb_interest)
    public CheckBox cbInterest;
    @BindView(R.id.iv_track)
    public ImageView ivTrack;
    @BindView(R.id.iv_my_location)
    public ImageView ivMyLocation;
    @BindView(R.id.iv_map)
    public ImageView ivMap;
    @BindView(R.id.iv_ranging)
    public ImageView ivRanging;
    @BindView(R.id.iv_zoomIn)
    public ImageView ivZoomIn;
    @BindView(R.id.iv_zoomOut)
    public ImageView ivZoomOut;
    @BindView(R.id.iv_return)
    public ImageView ivReturn;
    @BindView(R.id.btn_reset)
    public Button btnReset;
    @BindView(R.id.btn_next)
    public Button btnNext;

    /**
     * Request code for the level screen; the same value is matched in onActivityResult.
     */
    private final int requestCode = 1002;
    /**
     * Cleared after the first location fix, so only that fix triggers zoomToDefault and later
     * fixes are ignored here.
     */
    private boolean isFirstLocation = true;

    @Override
    public OfflineMapPresenter createPresenter() {
        // The presenter receives mapView as it is when this runs, so binding must already have
        // filled the field, or a null is passed.
        return new OfflineMapPresenter(this, mapView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_area;
    }

    @Override
    public void initView() {
        super.initView();
        titleBar.setTitle("自选区域下载");
        titleBar.setOnBackClickListener(new CustomTitleBar.OnBackClickListener() {
            @Override
            public void onBack() {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // Checking the box shows interest points and unchecking hides them. The listener fires
        // only on later changes, so the box's initial state is not applied here.
        cbInterest.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    presenter.showInterestPoints();
                } else {
                    presenter.hideInterestPoints();
                }
            }
        });
    }

    /**
     * Every center reported while not measuring becomes a selection point, so panning the map
     * extends the region.
     */
    @Override
    public void onCenterChanged(GeoPoint center) {
        // Points are only added to the selection while not measuring
        if (!presenter.isMeasuring()) {
            presenter.addPoint(center);
        }
    }

    @Override
    public void onDistanceChanged(double distance) {
        // Shows the measured distance as formatted text in the measuring panel.
        tvMeasureDistance.setText(GeoUtils.formatDistanceEn(distance));
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The parameter shadows the field, so this.requestCode is needed to compare against 1002.
        // Any other request or a non-OK result leaves the screen open.
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // mapView is destroyed before the base class teardown runs.
        mapView.destroy();
        super.onDestroy();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (isFirstLocation) {
            presenter.zoomToDefault();
            isFirstLocation = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause and resume are forwarded to the map view after the base class has handled them.
        mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @OnClick({R.id.iv_measure_return, R.id.iv_measure_delete, R.id.iv_measure_cancel, R.id.iv_track, R.id.iv_my_location, R.id.iv_map, R.id.iv_ranging, R.id.iv_zoomIn, R.id.iv_zoomOut, R.id.iv_return, R.id.btn_reset, R.id.btn_next})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_measure_return) {
            presenter.undoMeasurePoint();
        } else if (view.getId() == R.id.iv_measure_delete) {
            presenter.clearMeasure();
        } else if (view.getId() == R.id.iv_measure_cancel) {
            // Cancelling both stops measuring and hides the panel, keeping the visibility that
            // iv_ranging checks in step with the measuring state.
            presenter.stopMeasuring();
            rlMeasure.setVisibility(View.GONE);
        } else if (view.getId() == R.id.iv_track) {
            // Opens the track-loading screen through ARouter by route path; no result comes back
            // here.
            ARouter.getInstance().build("/track/LoadTrackActivity").navigation();
        } else if (view.getId() == R.id.iv_my_location) {
            presenter.moveToCenter();
        } else if (view.getId() == R.id.iv_map) {
            presenter.showMapTypeDialog();
        } else if (view.getId() == R.id.iv_ranging) {
            // The panel's visibility is the toggle state. When it is visible, a tap stops
            // measuring and hides the panel; otherwise it starts measuring and shows the panel.
            if (rlMeasure.getVisibility() == View.VISIBLE) {
                presenter.stopMeasuring();
                rlMeasure.setVisibility(View.GONE);
            } else {
                presenter.startMeasuring();
                rlMeasure.setVisibility(View.VISIBLE);
            }
        } else if (view.getId() == R.id.iv_zoomIn) {
            presenter.zoomIn();
        } else if (view.getId() == R.id.iv_zoomOut) {
            presenter.zoomOut();
        } else if (view.getId() == R.id.iv_return) {
            presenter.removeLastPoint();
        } else if (view.getId() == R.id.btn_reset) {
            presenter.clearSelection();
        } else if (view.getId() == R.id.btn_next) {
            // At least two points are required; with zero or one, a toast appears and nothing
            // starts. For example, after two reported centers the list holds two points, and the
            // box spanning them is sent.
            if (presenter.getSelectedPoints().size() >= 2) {
                Intent intent = new Intent(this, OfflineLevelActivity.class);
                intent.putExtra("downType", 1);
                // The cast selects the Parcelable overload of putExtra; it throws
                // ClassCastException at run time if the box is not Parcelable.
                intent.putExtra("boundingBox", (Parcelable) BoundingBox.fromGeoPoints(presenter.getSelectedPoints()));
                startActivityForResult(intent, requestCode);
            } else {
                showToast("请选择区域！");
            }
        }
    }
}
