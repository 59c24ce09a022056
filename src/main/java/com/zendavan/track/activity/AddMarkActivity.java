/*
 * Shows a stored track on the map and lets the user pick one of its route points, then opens
 * MarkEditActivity with the track and that point so a mark can be added. Measuring, zooming,
 * clusters, interest points, stepping between points and seeking are all delegated to
 * TrackMapPresenter, which reports back through showExportProgress and onDistanceChanged. initView
 * registers with EventBus and loads the track named by the autoincrementId extra. onDestroy
 * unregisters, and a "10021" string event reloads that same track.
 */
package com.zendavan.track.activity;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zendavan.basemap.BaseMapActivity;
import com.zendavan.commonlib.sqlbean.RoutePoint;
import com.zendavan.commonlib.sqlbean.Track;
import com.zendavan.commonlib.views.CustomTitleBar;
import com.zendavan.map.utils.GeoPoint;
import com.zendavan.map.views.MapView;
import com.zendavan.track.R;
import com.zendavan.track.R2;
import com.zendavan.track.mvp.presenter.TrackMapPresenter;

import app.helper.GeoUtils;
import app.database.TrackRepository;
import app.track.contract.ExportDataContract;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @anchor 添加标注点页面
 **/
public class AddMarkActivity extends BaseMapActivity<TrackMapPresenter> implements ExportDataContract.ExportProgressView{

    /**
     * Local row id read from the autoincrementId extra in initView. It is -1 when the extra is
     * absent.
     */
    private Long trackId;
    @BindView(3122)
    public CustomTitleBar titleBar;
    @BindView(2887)
    public MapView mapView;
    @BindView(3189)
    public TextView tvMeasureDistance;
    @BindView(2836)
    public ImageView ivMeasureReturn;
    @BindView(2835)
    public ImageView ivMeasureDelete;
    @BindView(2834)
    public ImageView ivMeasureCancel;
    @BindView(3002)
    public RelativeLayout rlMeasure;
    @BindView(2711)
    public CheckBox cbInterest;
    @BindView(2850)
    public ImageView ivTrack;
    @BindView(2838)
    public ImageView ivMyLocation;
    @BindView(2833)
    public ImageView ivMap;
    @BindView(2713)
    public CheckBox cbLocationPic;
    @BindView(2844)
    public ImageView ivRanging;
    @BindView(2851)
    public ImageView ivZoomIn;
    @BindView(2852)
    public ImageView ivZoomOut;
    @BindView(3040)
    public SeekBar seekBar;
    @BindView(2843)
    public ImageView ivPrevious;
    @BindView(2839)
    public ImageView ivNext;
    /**
     * True only between the user's touch start and touch release on the seek bar. It keeps
     * progress set by the presenter from being sent back to seekTo.
     */
    private boolean seekBarTracking;
    /**
     * Stays null when no track exists for trackId. btn_set_mark passes this value on to
     * MarkEditActivity as it stands.
     */
    private Track track;

    /**
     * The presenter is built around mapView, so that view must already be bound when this runs.
     */
    @Override
    public TrackMapPresenter createPresenter() {
        return new TrackMapPresenter(this, mapView);
    }

    /**
     * Progress from the presenter moves the seek bar. Because seekBarTracking is false unless the
     * user is dragging, this update does not call seekTo.
     */
    @Override
    public void showExportProgress(final int exportProgress) {
        seekBar.setProgress(exportProgress);
    }

    /**
     * Receives every String posted to the default bus, on the main thread. Only the exact value
     * "10021" triggers a reload, which uses the trackId read in initView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(String messageEvent) {
        if ("10021".equals(messageEvent)) {
            presenter.reloadTrack(this.trackId);
        }
    }

    /**
     * The map view is destroyed before the base class tears down. Unregistering undoes the
     * register call in initView, so the bus stops delivering to this activity.
     */
    @Override
    public void onDestroy() {
        mapView.destroy();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Pause and resume are forwarded so the map view follows the activity lifecycle.
     */
    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @OnClick({R2.id.iv_track, R2.id.iv_my_location, R2.id.iv_map, R2.id.iv_ranging, R2.id.iv_measure_return, R2.id.iv_measure_delete, R2.id.iv_measure_cancel, R2.id.iv_zoomIn, R2.id.iv_zoomOut, R2.id.iv_previous, R2.id.iv_next, R2.id.btn_set_mark})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_track) {
            ARouter.getInstance()
                    .build("/track/LoadTrackActivity")
                    .navigation();
        } else if (view.getId() == R.id.iv_my_location) {
            presenter.moveToCenter();
        } else if (view.getId() == R.id.iv_map) {
            presenter.showMapTypeDialog();
        } else if (view.getId() == R.id.iv_ranging) {
            // The measuring panel's visibility doubles as the measuring state. When it is visible,
            // a click stops measuring and hides the panel; otherwise it starts measuring and shows
            // the panel.
            if (rlMeasure.getVisibility() == View.VISIBLE) {
                presenter.stopMeasuring();
                rlMeasure.setVisibility(View.GONE);
            } else {
                presenter.startMeasuring();
                rlMeasure.setVisibility(View.VISIBLE);
            }
        } else if (view.getId() == R.id.iv_measure_return) {
            presenter.undoMeasurePoint();
        } else if (view.getId() == R.id.iv_measure_delete) {
            presenter.clearMeasure();
        } else if (view.getId() == R.id.iv_measure_cancel) {
            presenter.stopMeasuring();
            rlMeasure.setVisibility(View.GONE);
        } else if (view.getId() == R.id.iv_zoomIn) {
            presenter.zoomIn();
        } else if (view.getId() == R.id.iv_zoomOut) {
            presenter.zoomOut();
        } else if (view.getId() == R.id.iv_previous) {
            presenter.previous();
        } else if (view.getId() == R.id.iv_next) {
            presenter.next();
        } else if (view.getId() == R.id.btn_set_mark) {
            // Nothing happens unless a point is selected and carries an attached object. That
            // object is cast to RoutePoint, so whatever the presenter attaches here has to be one.
            GeoPoint geoPoint = presenter.getSelectedPoint();
            if (geoPoint != null) {
                Object object = geoPoint.getObject();
                if (object != null) {
                    Intent intent = new Intent(this, MarkEditActivity.class);
                    intent.putExtra("track", track);
                    intent.putExtra("routePoint", (RoutePoint) object);
                    startActivity(intent);
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_mark;
    }


    @Override
    public void initData() {
        super.initData();
        // The checked state switches the presenter's clusters on and off. The presenter keeps that
        // state, not this screen.
        cbLocationPic.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    presenter.loadClusters();
                } else {
                    presenter.stopClusters();
                }
            }
        });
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
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (seekBarTracking)
                    presenter.seekTo(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                seekBarTracking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                seekBarTracking = false;
            }
        });

    }

    @Override
    public void initView() {
        super.initView();
        // Pairs with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        titleBar.setTitle("添加标注点");
        titleBar.setOnBackClickListener(new CustomTitleBar.OnBackClickListener() {
            @Override
            public void onBack() {
                AddMarkActivity.this.finish();
            }
        });
        // If no track is found for this id, loadTrack is skipped, but the polylines are still
        // loaded.
        trackId = getIntent().getLongExtra("autoincrementId", -1L);
        track = TrackRepository.getTrack(trackId);
        if (track != null) {
            presenter.loadTrack(true, track);
        }
        presenter.loadPolylines();
    }

    /**
     * Called by the presenter while measuring; the running distance is formatted for the measuring
     * panel.
     */
    @Override
    public void onDistanceChanged(double distance) {
        tvMeasureDistance.setText(GeoUtils.formatDistanceEn(distance));
    }
}
