/*
 * Shows one track on a map with its distance, time, speed, altitude and climb figures. It also
 * offers zoom, location, map-type, measuring, offline-area and import controls. The previewType
 * argument picks the data source: LOCAL reads the track from TrackRepository by autoincrementId,
 * while other types use the track, trackPoints and geoPoints handed in through the setters. Those
 * setters must therefore be called before initView for the route and figures to appear. Drawing
 * and the map tools go through TrackMapPresenter, which is created with this fragment and the
 * MapView. Import requests and track reloads travel as string EventBus messages, and the delayed
 * route draw runs on a main-thread handler that is cleared along with the view.
 */
package com.zendavan.track.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendavan.basemap.BaseMapFragment;
import com.zendavan.commonlib.sqlbean.Track;
import com.zendavan.commonlib.sqlbean.TrackPoint;
import com.zendavan.map.utils.GeoPoint;
import com.zendavan.map.views.MapView;
import com.zendavan.track.R;
import com.zendavan.track.R2;
import com.zendavan.track.mvp.presenter.TrackMapPresenter;

import app.helper.GeoUtils;
import app.helper.TimeUtils;
import app.database.TrackRepository;
import app.core.map.tile.source.TileSources;
import app.track.contract.ExportDataContract;
import app.track.contract.ExportProgressMessages;
import app.core.track.preview.PreviewType;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TrackMapFragment extends BaseMapFragment<TrackMapPresenter> implements ExportDataContract.ExportProgressView {

    @BindView(R2.id.iv_map)
    public ImageView ivMap;
    @BindView(R2.id.mapView)
    public MapView mapView;
    @BindView(R2.id.iv_zoomOut)
    public ImageView ivZoomOut;
    @BindView(R2.id.iv_zoomIn)
    public ImageView ivZoomIn;
    @BindView(R2.id.iv_my_location)
    public ImageView ivMyLocation;
    @BindView(R2.id.iv_ranging)
    public ImageView ivRanging;
    @BindView(R2.id.rl_measure)
    public RelativeLayout rlMeasure;
    @BindView(R2.id.iv_measure_return)
    public ImageView ivMeasureReturn;
    @BindView(R2.id.iv_measure_delete)
    public ImageView ivMeasureDelete;
    @BindView(R2.id.iv_measure_cancel)
    public ImageView ivMeasureCancel;
    @BindView(R2.id.tv_measure_distance)
    public TextView tvMeasureDistance;
    @BindView(R2.id.tv_distance)
    public TextView tvDistance;
    @BindView(R2.id.tv_motion_duration)
    public TextView tvMotionDuration;
    @BindView(R2.id.tv_motion_speed)
    public TextView tvMotionSpeed;
    @BindView(R2.id.tv_max_altitude)
    public TextView tvMaxAltitude;
    @BindView(R2.id.tv_climbSum)
    public TextView tvClimbSum;
    @BindView(R2.id.cb_location_pic)
    public CheckBox cbLocationPic;
    @BindView(R2.id.tv_import)
    public TextView tvImport;
    @BindView(R2.id.rl_offline)
    public RelativeLayout rlOffline;
    @BindView(R2.id.rl_import)
    public RelativeLayout rlImport;
    /**
     * Database key of the track, -1 when the bundle lacks it; it is used for reloads and for the
     * offline-area screen in LOCAL mode.
     */
    private Long autoincrementId;
    private Track track;
    private List<GeoPoint> geoPoints;
    public List<TrackPoint> trackPoints;
    /**
     * A value of 1 selects the already-imported label for tvImport; any other value selects the
     * plain import label.
     */
    private int collectionFlag;

    /**
     * Stays LOCAL unless the arguments say otherwise.
     */
    private int previewType = PreviewType.LOCAL;
    /** Runs the delayed route draw; dropped with the view. */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public int getLayoutId() {
        return R.layout.fragment_track_map;
    }

    @Override
    public void initView() {
        super.initView();
        EventBus.getDefault().register(this);
        mapView.setTileSource(TileSources.current);
        cbLocationPic.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The checkbox starts or stops the presenter's clusters.
                if (isChecked) {
                    presenter.loadClusters();
                } else {
                    presenter.stopClusters();
                }
            }
        });
        Bundle bundle = getArguments();
        if (bundle != null) {
            previewType = bundle.getInt("previewType", PreviewType.LOCAL);
            autoincrementId = bundle.getLong("autoincrementId", -1L);
        }
        // Only LOCAL reads from the database here; other types keep whatever setTrack supplied.
        if (previewType == PreviewType.LOCAL) {
            track = TrackRepository.getTrack(autoincrementId);
        }else{
            rlOffline.setVisibility(View.GONE);
            rlImport.setVisibility(View.VISIBLE);
            // The label reflects collectionFlag as it stood before this point; later changes
            // arrive through setCollectionFlag.
            if(tvImport!=null){
                tvImport.setTextColor(getActivity().getResources().getColor(R.color.blueText));
                tvImport.setText(collectionFlag==1?"已导入":"导入");
            }
        }
        // A road-book track hides the import button, even though the non-local branch above just
        // made it visible; an official track (POINTS_READONLY) imports through it (10025).
        if(PreviewType.SHARED_READONLY == previewType){
            rlImport.setVisibility(View.GONE);
        }
        // Without a track (none was set, or none was found for the id), neither the route nor the
        // figures are shown.
        if(track!=null){
            showTrackInfo();
        }
    }
    private void showTrackInfo(){
        // LOCAL loads the track through the presenter, ROUTE draws with the supplied points after
        // a delay, and the read-only and shared types load with the supplied trackPoints.
        if(previewType == PreviewType.LOCAL) {
            presenter.loadTrack(false, track);
        }else if(previewType == PreviewType.ROUTE){
            // The route draw waits 2000 ms on the main handler; onDestroyView removes it so it
            // cannot run against a destroyed map.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    presenter.drawTrack(false, track, trackPoints, geoPoints);
                }
            }, 2000);
        }else if(previewType == PreviewType.POINTS_READONLY||previewType == PreviewType.SHARED || previewType == PreviewType.SHARED_READONLY){
            presenter.loadTrackWithPoints(false, track, trackPoints);
        }
        // The figures are filled from the track for every preview type, right after the draw is
        // requested.
        tvDistance.setText(GeoUtils.formatKilometers(track.getDistance()));
        tvMotionDuration.setText(TimeUtils.formatHms(track.getMotionDuration()));
        tvMotionSpeed.setText(GeoUtils.roundToDecimals(track.getMotionSpeed(), 1) + "km/h");
        // The rounded altitude is cast to int so the label shows no decimal part.
        tvMaxAltitude.setText((int) GeoUtils.roundToDecimals(track.getMaxAltitude(), 0) + "m");
        tvClimbSum.setText(track.getClimbSum() + "m");
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(String message) {
        // Only a LOCAL preview has a stored row to reload, so other types ignore every message.
        if(previewType != PreviewType.LOCAL){
            return;
        }
        switch (message) {
            // 重新获取本条轨迹的数据
            case "10021":
                presenter.reloadTrack(autoincrementId);
                break;
        }
    }

    @Override
    public TrackMapPresenter createPresenter() {
        return new TrackMapPresenter(this, mapView);
    }

    @Override
    public void onDestroyView() {
        // Pending route draws are removed first and the map is destroyed next; the base cleanup
        // and unregistering follow.
        handler.removeCallbacksAndMessages(null);
        mapView.destroy();
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The map view is paused and resumed together with the fragment.
        mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @OnClick({R2.id.iv_measure_return, R2.id.iv_measure_delete, R2.id.iv_measure_cancel, R2.id.iv_my_location, R2.id.iv_map, R2.id.iv_ranging, R2.id.iv_zoomIn, R2.id.iv_zoomOut, R2.id.rl_offline,R2.id.rl_import})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_measure_return) {
            presenter.undoMeasurePoint();
        } else if (view.getId() == R.id.iv_measure_delete) {
            presenter.clearMeasure();
        } else if (view.getId() == R.id.iv_measure_cancel) {
            presenter.stopMeasuring();
            rlMeasure.setVisibility(View.GONE);
        } else if (view.getId() == R.id.iv_my_location) {
            presenter.moveToCenter();
        } else if (view.getId() == R.id.iv_map) {
            presenter.showMapTypeDialog();
        } else if (view.getId() == R.id.iv_ranging) {
            // The ranging button toggles measuring and uses the panel's visibility as the current
            // state.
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
        }else if (view.getId() == R.id.rl_offline) {
            // The offline-area screen needs a database id, so it opens only in LOCAL mode.
            if(previewType == PreviewType.LOCAL) {
                ARouter.getInstance().build("/mine/TrackAreaActivity").withLong("autoincrementId", autoincrementId).navigation();
            }
        }else if (view.getId() == R.id.rl_import) {
            // Each non-local type posts its own string event for import; SHARED and
            // SHARED_READONLY post the same one, and LOCAL posts nothing.
            if(previewType == PreviewType.ROUTE){
                EventBus.getDefault().post("10024");
            }else if(previewType == PreviewType.POINTS_READONLY){
                EventBus.getDefault().post("10025");
            }else if(previewType == PreviewType.SHARED){
                EventBus.getDefault().post("10026");
            }else if(previewType == PreviewType.SHARED_READONLY){
                EventBus.getDefault().post("10026");
            }
        }
    }

    @Override
    public void showExportProgress(int progress) {
        ExportProgressMessages.notifyExportProgress(this, progress);
    }

    @Override
    public void onDistanceChanged(double distance) {
        // Updates the measuring readout whenever the measured distance changes.
        tvMeasureDistance.setText(GeoUtils.formatDistanceEn(distance));
    }

    /**
     * Supplies the track for non-local previews before initView; setting it later does not redraw
     * anything.
     */
    public void setTrack(Track track) {
        this.track = track;
    }

    public void setGeoPoints(List<GeoPoint> geoPoints) {
        this.geoPoints = geoPoints;
    }

    public void setTrackPoints(List<TrackPoint> trackPoints) {
        this.trackPoints = trackPoints;
    }

    /**
     * The flag may arrive before or after the views exist; if tvImport is bound, the label changes
     * at once, otherwise initView picks the flag up for non-local previews.
     */
    public void setCollectionFlag(int collectionFlag) {
        this.collectionFlag = collectionFlag;
        if(tvImport!=null)tvImport.setText(collectionFlag==1?"已导入":"导入");
    }
}
