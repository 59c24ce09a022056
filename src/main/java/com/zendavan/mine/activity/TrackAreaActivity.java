/*
 * Map screen that loads one stored track by id and draws it with a surrounding range. The user can
 * pick the range, measure distances, toggle interest points and move or zoom the map before going
 * on to offline level selection. initView injects trackId, sets the default range and calls
 * loadTrack, and clicks and the checkbox forward to OfflineMapPresenter, which reports measured
 * distance back through onDistanceChanged. When the level screen returns RESULT_OK, this screen
 * closes too.
 */
package com.zendavan.mine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zendavan.basemap.BaseMapActivity;
import com.zendavan.commonlib.sqlbean.Track;
import com.zendavan.commonlib.views.CustomTitleBar;
import com.zendavan.map.views.MapView;
import com.zendavan.mine.R;
import com.zendavan.mine.R2;
import com.zendavan.mine.mvp.presenter.OfflineMapPresenter;
import com.zendavan.mine.views.RangePopupWindow;

import app.helper.GeoUtils;
import app.database.TrackRepository;
import app.mine.contract.OfflineMapContract;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/mine/TrackAreaActivity")
public class TrackAreaActivity extends BaseMapActivity<OfflineMapPresenter> implements OfflineMapContract.View {
    @BindView(R2.id.iv_my_location)
    public ImageView ivMyLocation;
    @BindView(R2.id.iv_track)
    public ImageView ivTrack;
    @BindView(R2.id.titleBar)
    public CustomTitleBar titleBar;
    @BindView(R2.id.iv_measure_delete)
    public ImageView ivMeasureDelete;
    @BindView(R2.id.rl_measure)
    public RelativeLayout rlMeasure;
    @BindView(R2.id.tv_measure_distance)
    public TextView tvMeasureDistance;
    @BindView(R2.id.iv_measure_return)
    public ImageView ivMeasureReturn;
    @BindView(R2.id.tv_range)
    public TextView tvRange;
    @BindView(R2.id.iv_ranging)
    public ImageView ivRanging;
    @BindView(R2.id.cb_interest)
    public CheckBox cbInterest;
    @BindView(R2.id.iv_map)
    public ImageView ivMap;
    @BindView(R2.id.mapView)
    public MapView mapView;
    @BindView(R2.id.iv_measure_cancel)
    public ImageView ivMeasureCancel;
    @BindView(R2.id.iv_zoomIn)
    public ImageView ivZoomIn;
    @BindView(R2.id.iv_zoomOut)
    public ImageView ivZoomOut;
    @BindView(R2.id.tv_error)
    public TextView tvError;

    private Track track;

    /**
     * Filled by ARouter injection in initView from the "autoincrementId" extra. It stays 0 if the
     * extra is missing, and loadTrack then looks up that id.
     */
    @Autowired(name = "autoincrementId")
    public long trackId;
    private final int OFFLINE_LEVEL_REQUEST_CODE = 1002;

    /**
     * Range choice shared by the popup, the tvRange label, presenter.showTrack and the rangeZone
     * extra; initView sets it to 4.
     */
    private int rangeIndex;
    private List<String> rangeLabels;


    @OnClick({R2.id.iv_measure_return, R2.id.iv_measure_delete, R2.id.iv_measure_cancel, R2.id.iv_track, R2.id.iv_my_location, R2.id.iv_map, R2.id.iv_ranging, R2.id.iv_zoomIn, R2.id.iv_zoomOut, R2.id.tv_range})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_measure_return) {
            presenter.undoMeasurePoint();
        } else if (id == R.id.iv_measure_delete) {
            presenter.clearMeasure();
        } else if (id == R.id.iv_measure_cancel) {
            presenter.stopMeasuring();
            rlMeasure.setVisibility(View.GONE);
        } else if (id == R.id.iv_track) {
            ARouter.getInstance().build("/track/LoadTrackActivity").navigation();
        } else if (id == R.id.iv_my_location) {
            presenter.moveToCenter();
        } else if (id == R.id.iv_map) {
            presenter.showMapTypeDialog();
        } else if (id == R.id.iv_ranging) {
            // Visibility of rlMeasure doubles as the measuring state: visible means measuring, so
            // a second tap stops it and hides the panel.
            if (rlMeasure.getVisibility() == View.VISIBLE) {
                presenter.stopMeasuring();
                rlMeasure.setVisibility(View.GONE);
            } else {
                presenter.startMeasuring();
                rlMeasure.setVisibility(View.VISIBLE);
            }
        } else if (id == R.id.iv_zoomIn) {
            presenter.zoomIn();
        } else if (id == R.id.iv_zoomOut) {
            presenter.zoomOut();
        } else if (id == R.id.tv_range) {
            // A new popup is built on every tap, seeded with the labels and the current
            // rangeIndex.
            RangePopupWindow rangePopupWindow = new RangePopupWindow(this, rangeLabels, rangeIndex);
            rangePopupWindow.setPopupGravity(80);
            rangePopupWindow.setOnRangeSelectListener(new RangePopupWindow.RangeSelectListener() {
                @Override
                public void onRangeSelected(int index) {
                    rangeIndex = index;
                    // Indexes 1 to 7 map to labels from 100M to 10KM, so 5 sets 2KM. Any other
                    // index leaves the label unchanged but is still stored and passed to
                    // showTrack.
                    if (rangeIndex == 1) {
                        tvRange.setText("100M");
                    } else if (rangeIndex == 2) {
                        tvRange.setText("200M");
                    } else if (rangeIndex == 3) {
                        tvRange.setText("500M");
                    } else if (rangeIndex == 4) {
                        tvRange.setText("1KM");
                    } else if (rangeIndex == 5) {
                        tvRange.setText("2KM");
                    } else if (rangeIndex == 6) {
                        tvRange.setText("5KM");
                    } else if (rangeIndex == 7) {
                        tvRange.setText("10KM");
                    }
                    presenter.showTrack(track, rangeIndex);
                }
            });
            rangePopupWindow.showPopupWindow();
        }
    }

    /**
     * 加载线路
     */
    private void loadTrack() {
        // A missing track only shows the error view and adds no confirm menu, so the user cannot
        // go on to level selection.
        track = TrackRepository.getTrack(trackId);
        if (track == null) {
            tvError.setVisibility(View.VISIBLE);
        } else {
            presenter.showTrack(track, rangeIndex);
            // The menu reads rangeIndex and track when tapped, so a range picked after loading is
            // the one sent as rangeZone.
            titleBar.addClickableTextMenu("确定", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(TrackAreaActivity.this, OfflineLevelActivity.class);
                    intent.putExtra("downType", 2);
                    intent.putExtra("title", track.getTitle());
                    intent.putExtra("rangeZone", rangeIndex);
                    // Passing track as an extra requires Track to be Parcelable or Serializable
                    // for this putExtra overload.
                    intent.putExtra("track", track);
                    startActivityForResult(intent, OFFLINE_LEVEL_REQUEST_CODE);
                }
            });
            tvError.setVisibility(View.GONE);
        }
    }

    @Override
    public OfflineMapPresenter createPresenter() {
        return new OfflineMapPresenter(this, mapView);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the level screen closes this one; any other result returns to the
        // map with the range as it was.
        if (requestCode == OFFLINE_LEVEL_REQUEST_CODE && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    public void onDistanceChanged(double distance) {
        // The distance arrives from the presenter as a double and is shown in the format
        // GeoUtils.formatDistanceEn gives.
        tvMeasureDistance.setText(GeoUtils.formatDistanceEn(distance));
    }

    @Override
    public void onDestroy() {
        // Track overlays are cleared while mapView is still alive, then the map is destroyed
        // before the superclass teardown.
        presenter.clearTrackOverlays();
        mapView.destroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // MapView follows the activity's pause here and its resume in onResume below.
        mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_track_area;
    }

    @Override
    public void initData() {
        super.initData();
        // Checking shows interest points and unchecking hides them; this listener is set here
        // rather than through the click bindings.
        cbInterest.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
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
        // Injection must come before loadTrack, which reads trackId.
        ARouter.getInstance().inject(this);
        titleBar.setTitle("轨迹区域");
        titleBar.setOnBackClickListener(new CustomTitleBar.OnBackClickListener() {
            @Override
            public void onBack() {
                finish();
            }
        });
        // The labels are built once: seven entries from 100M to 10KM, handed to the popup.
        if (rangeLabels == null) {
            rangeLabels = new ArrayList<>();
            rangeLabels.add(0, "100M");
            rangeLabels.add("200M");
            rangeLabels.add("500M");
            rangeLabels.add("1KM");
            rangeLabels.add("2KM");
            rangeLabels.add("5KM");
            rangeLabels.add("10KM");
        }
        // The default range is index 4, shown as 1KM to match the mapping in the range listener.
        rangeIndex = 4;
        tvRange.setText("1KM");
        loadTrack();
    }


}
