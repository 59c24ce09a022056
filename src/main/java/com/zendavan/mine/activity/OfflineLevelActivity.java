/*
 * Lets the user name an offline map download, pick one map type and one of four detail levels, and
 * save it as a pending task. The area arrives through the intent, either as a bounding box
 * (downType 1) or as a track (downType 2). initView reads these extras, hides map-type buttons
 * that the stored zoom configuration disables, selects defaults and calls loadTiles. loadTiles
 * computes tile ids on an IO thread into the tiles field, which the confirm menu's save then
 * compresses into an OfflineTile record. Picking a detail level reruns loadTiles because the tile
 * list depends on zoomLevel; picking a map type does not.
 */
package com.zendavan.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendavan.commonlib.base.BaseActivity;
import com.zendavan.commonlib.bean.ZoomConfig;
import com.zendavan.commonlib.mvp.BasePresenter;
import com.zendavan.commonlib.sqlbean.Track;
import com.zendavan.commonlib.views.CustomTitleBar;
import com.zendavan.map.utils.GeoPoint;
import com.zendavan.mine.R;
import com.zendavan.mine.R2;

import app.sync.model.OfflineTile;
import app.helper.GeoUtils;
import app.helper.MediaStoreFiles;
import app.helper.AppPreferences;
import app.helper.GzipUtils;
import app.helper.JsonUtils;
import app.helper.StringUtils;
import app.database.OfflineTileStore;
import app.upload.TrackGeoUtils;
import app.map.geo.ZoneTiler;
import app.core.map.offline.tile.TileCalculator;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import com.jakewharton.rxbinding3.view.RxView;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 自定离线地图
 */
public class OfflineLevelActivity extends BaseActivity {

    /**
     * The view fields below are filled in by OfflineLevelActivity_ViewBinding and set back to null
     * by its unbind.
     */
    @BindView(R2.id.titleBar)
    public CustomTitleBar titleBar;
    @BindView(R2.id.et_name)
    public EditText etName;
    @BindView(R2.id.tv_blend)
    public TextView tvBlend;
    @BindView(R2.id.tv_wx)
    public TextView tvWx;
    @BindView(R2.id.tv_city)
    public TextView tvCity;
    @BindView(R2.id.tv_terrain)
    public TextView tvTerrain;
    @BindView(R2.id.tv_gaode_wx)
    public TextView tvGaoDeWx;
    @BindView(R2.id.tv_gaode_city)
    public TextView tvGaoDeCity;
    @BindView(R2.id.tv_rough)
    public TextView tvRough;
    @BindView(R2.id.tv_commonly)
    public TextView tvCommonly;
    @BindView(R2.id.tv_fine)
    public TextView tvFine;
    @BindView(R2.id.tv_super_fine)
    public TextView tvSuperFine;
    @BindView(R2.id.tv_tile_count)
    public TextView tvTileCount;

    /**
     * Tile ids from the last finished loadTiles; it stays null until one completes, and
     * saveOfflineTask refuses to save while it is null.
     */
    private List<Long> tiles;

    /**
     * Read from the intent with default 1; loadTiles handles only 1 (use boundingBox) and 2 (use
     * track).
     */
    private int downType;
    /**
     * Passed to ZoneTiler.toTileIds in track mode and saved with the task; read from the intent
     * with default 4.
     */
    private int rangeZone;

    /**
     * A value from 1 to 6, one per map-type button, saved as the record's tile type; initView can
     * leave it at 0 when the zoom configuration disables every type.
     */
    private int mapType = 1;

    /**
     * The computed range is minZoom..zoomLevel; the initial 17 for zoomLevel is replaced by 10 in
     * initView before the first load.
     */
    private int minZoom = 3;
    private int zoomLevel = 17;
    // The drawn area comes back from the intent as osmdroid's box (the map library's own box has
    // no parcel form of its own).
    private org.osmdroid.util.BoundingBox boundingBox;
    /**
     * Derived from the track inside loadTiles and kept for the static getter.
     */
    private List<GeoPoint> geoPoints;
    private Track track;


    /**
     * Computes tile ids for minZoom..zoomLevel off the main thread and shows a loading dialog
     * while it runs, then stores the result in tiles and shows the count with a size estimate.
     * Each call starts a new subscription bound to the activity lifecycle, so a load still pending
     * at teardown is disposed.
     */
    private void loadTiles() {
        Observable.create(new ObservableOnSubscribe<List<Long>>() {
            @Override
            public void subscribe(ObservableEmitter<List<Long>> emitter) throws Exception {
                List<Long> tiles = null;

                if (downType == 1 && boundingBox != null) {
                    tiles = TileCalculator.computeTileIds(boundingBox, minZoom, zoomLevel);
                } else if (downType == 2 && track != null) {
                    // geoPoints is written here on the IO thread, not on the main thread.
                    geoPoints = TrackGeoUtils.toGeoPoints(track);
                    tiles = ZoneTiler.toTileIds(geoPoints, minZoom, zoomLevel, rangeZone);
                }
                emitter.onNext(tiles);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Runs on the thread that calls subscribe, the main thread here, because
                        // doOnSubscribe sits below subscribeOn.
                        showLoading("请稍等...");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Placed after observeOn, so the dialog is dismissed on the main thread
                        // after completion, error or disposal.
                        dismissLoadingDialog();
                    }
                })
                .compose(bindToLifecycle())
                .subscribe(new Observer<List<Long>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<Long> longs) {
                        tiles = longs;
                        // The size estimate is the tile count times 64 divided by 1024 in integer
                        // math before formatting: 1000 tiles give 64000 / 1024 = 62.
                        tvTileCount.setText("瓦片数：" + tiles.size() + " (" + GeoUtils.formatFileSize(tiles.size() * 64 / 1024) + ")");
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Checks the name and the tile list, builds an OfflineTile from the current settings, and
     * inserts it. The two events are posted and the activity finishes with RESULT_OK only when the
     * insert succeeds. A blank name or missing tiles shows a toast and keeps the screen open.
     */
    private void saveOfflineTask() {
        String name = etName.getText().toString();
        if (StringUtils.isBlank(name)) {
            showToast("请输入名称！");
            return;
        }
        if (tiles == null) {
            showToast("下载失败！");
            return;
        }
        OfflineTile offlineTile = new OfflineTile();
        offlineTile.setName(name);
        offlineTile.setTileType(mapType);
        offlineTile.setDownType(downType);
        offlineTile.setRangeZone(rangeZone);
        offlineTile.setZoomMin(minZoom);
        offlineTile.setZoomMax(zoomLevel);
        offlineTile.setTileCount(tiles.size());

        // A new task starts at progress 0 with download status 2.
        offlineTile.setProgress(0);
        try {
            // The tile ids are stored as gzip-compressed JSON, while their count is kept
            // separately in tileCount.
            offlineTile.setTiles(GzipUtils.compress(JsonUtils.toJson(tiles)));
        } catch (IOException e) {
            e.printStackTrace();
        }
        offlineTile.setDownloadStatus(2);
        // The target file is a timestamped .sqlite file under the DgTravel/Tiles storage
        // directory, so tasks created in different milliseconds get distinct paths.
        offlineTile.setUrl(MediaStoreFiles.getStorageDir("DgTravel/Tiles") + "/" + System.currentTimeMillis() + ".sqlite");
        offlineTile.setCreateTime(System.currentTimeMillis());
        if (OfflineTileStore.insertOfflineTile(offlineTile)) {
            // Two string events go out on the default EventBus before finishing; subscribers match
            // on these exact strings.
            EventBus.getDefault().post("10010");
            EventBus.getDefault().post("10013");

            setResult(RESULT_OK);
            finish();
        }

    }

    /**
     * These static helpers read or write private state of the given activity; each setter returns
     * the list it was given.
     */
    public static void triggerSave(OfflineLevelActivity activity) {
        activity.saveOfflineTask();
    }

    public static List getTiles(OfflineLevelActivity activity) {
        return activity.tiles;
    }

    public static List setTiles(OfflineLevelActivity activity, List tiles) {
        activity.tiles = tiles;
        return tiles;
    }

    public static int getDownType(OfflineLevelActivity activity) {
        return activity.downType;
    }

    public static org.osmdroid.util.BoundingBox getBoundingBox(OfflineLevelActivity activity) {
        return activity.boundingBox;
    }

    public static int getMinZoom(OfflineLevelActivity activity) {
        return activity.minZoom;
    }

    public static int getZoomLevel(OfflineLevelActivity activity) {
        return activity.zoomLevel;
    }

    public static Track getTrack(OfflineLevelActivity activity) {
        return activity.track;
    }

    public static List getGeoPoints(OfflineLevelActivity activity) {
        return activity.geoPoints;
    }

    public static List setGeoPoints(OfflineLevelActivity activity, List geoPoints) {
        activity.geoPoints = geoPoints;
        return geoPoints;
    }

    public static int getRangeZone(OfflineLevelActivity activity) {
        return activity.rangeZone;
    }

    /**
     * Drops the track and its derived points after the base teardown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        track = null;
        geoPoints = null;
    }

    /**
     * A map-type button sets mapType and selects only its own button among the six. A detail
     * button sets zoomLevel to 9, 10, 11 or 12, selects only its own button among the four, and
     * recomputes the tiles, because the tile set depends on the top zoom.
     */
    @OnClick({R2.id.tv_blend, R2.id.tv_wx, R2.id.tv_city, R2.id.tv_terrain, R2.id.tv_gaode_wx, R2.id.tv_gaode_city, R2.id.tv_rough, R2.id.tv_commonly, R2.id.tv_fine, R2.id.tv_super_fine})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.tv_blend) {
            mapType = 1;
            tvBlend.setSelected(true);
            tvWx.setSelected(false);
            tvCity.setSelected(false);
            tvTerrain.setSelected(false);
            tvGaoDeWx.setSelected(false);
            tvGaoDeCity.setSelected(false);
        } else if (i == R.id.tv_wx) {
            mapType = 2;
            tvBlend.setSelected(false);
            tvWx.setSelected(true);
            tvCity.setSelected(false);
            tvTerrain.setSelected(false);
            tvGaoDeWx.setSelected(false);
            tvGaoDeCity.setSelected(false);
        } else if (i == R.id.tv_city) {
            mapType = 3;
            tvBlend.setSelected(false);
            tvWx.setSelected(false);
            tvCity.setSelected(true);
            tvTerrain.setSelected(false);
            tvGaoDeWx.setSelected(false);
            tvGaoDeCity.setSelected(false);
        } else if (i == R.id.tv_terrain) {
            mapType = 4;
            tvBlend.setSelected(false);
            tvWx.setSelected(false);
            tvCity.setSelected(false);
            tvTerrain.setSelected(true);
            tvGaoDeWx.setSelected(false);
            tvGaoDeCity.setSelected(false);
        } else if (i == R.id.tv_gaode_wx) {
            mapType = 5;
            tvBlend.setSelected(false);
            tvWx.setSelected(false);
            tvCity.setSelected(false);
            tvTerrain.setSelected(false);
            tvGaoDeWx.setSelected(true);
            tvGaoDeCity.setSelected(false);
        } else if (i == R.id.tv_gaode_city) {
            mapType = 6;
            tvBlend.setSelected(false);
            tvWx.setSelected(false);
            tvCity.setSelected(false);
            tvTerrain.setSelected(false);
            tvGaoDeWx.setSelected(false);
            tvGaoDeCity.setSelected(true);
        } else if (i == R.id.tv_rough) {
            // Rough gives the zoom range 3 to 9, the smallest of the four tile sets.
            zoomLevel = 9;
            tvRough.setSelected(true);
            tvCommonly.setSelected(false);
            tvFine.setSelected(false);
            tvSuperFine.setSelected(false);
            loadTiles();
        } else if (i == R.id.tv_commonly) {
            zoomLevel = 10;
            tvRough.setSelected(false);
            tvCommonly.setSelected(true);
            tvFine.setSelected(false);
            tvSuperFine.setSelected(false);
            loadTiles();
        } else if (i == R.id.tv_fine) {
            zoomLevel = 11;
            tvRough.setSelected(false);
            tvCommonly.setSelected(false);
            tvFine.setSelected(true);
            tvSuperFine.setSelected(false);
            loadTiles();
        } else if (i == R.id.tv_super_fine) {
            zoomLevel = 12;
            tvRough.setSelected(false);
            tvCommonly.setSelected(false);
            tvFine.setSelected(false);
            tvSuperFine.setSelected(true);
            loadTiles();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_offline_level;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    /**
     * Reads the intent extras, sets up the title bar and confirm menu, applies the map-type
     * defaults, selects detail level 10 and starts the first tile load. The extras must be read
     * before loadTiles, since the tile computation uses downType, boundingBox, track and
     * rangeZone.
     */
    @Override
    public void initView() {
        super.initView();
        downType = getIntent().getIntExtra("downType", 1);
        boundingBox = getIntent().getParcelableExtra("boundingBox");
        String title = getIntent().getStringExtra("title");
        if (title != null) {
            etName.setText(title);
            // Puts the cursor at the end of the prefilled name.
            etName.setSelection(title.length());
        }
        track = getIntent().getParcelableExtra("track");
        rangeZone = getIntent().getIntExtra("rangeZone", 4);
        titleBar.setTitle("选择地图层级");
        titleBar.setOnBackClickListener(new CustomTitleBar.OnBackClickListener() {
            @Override
            public void onBack() {
                finish();
            }
        });
        View addTextMenu = titleBar.addTextMenu("确定", ContextCompat.getColor(this, R.color.blueText));
        // throttleFirst passes the first tap and ignores further taps for 2 seconds, so a quick
        // double tap cannot insert the task twice.
        RxView.clicks(addTextMenu)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        triggerSave(OfflineLevelActivity.this);
                    }
                });
        // With a stored configuration, each map type whose status is 0 has its button hidden, and
        // mapType becomes the first enabled type in check order 1, 2, 3, 4, 6, 5. For example, if
        // types 1 and 2 are off and 3 is on, mapType ends as 3. If all are off, mapType stays 0.
        ZoomConfig zoomConfig = AppPreferences.getInstance().getZoomConfig();
        if (zoomConfig != null) {
            mapType = 0;

            if (zoomConfig.getGoogleMix().getStatus() == 0) {
                tvBlend.setVisibility(View.GONE);
            } else {
                if (mapType == 0) {
                    mapType = 1;
                }
            }

            if (zoomConfig.getGoogleSatellite().getStatus() == 0) {
                tvWx.setVisibility(View.GONE);
            } else {
                if (mapType == 0) {
                    mapType = 2;
                }
            }

            if (zoomConfig.getGoogleCity().getStatus() == 0) {
                tvCity.setVisibility(View.GONE);
            } else {
                if (mapType == 0) {
                    mapType = 3;
                }
            }

            if (zoomConfig.getGoogleTerrain().getStatus() == 0) {
                tvTerrain.setVisibility(View.GONE);
            } else {
                if (mapType == 0) {
                    mapType = 4;
                }
            }

            if (zoomConfig.getGaodeCity().getStatus() == 0) {
                tvGaoDeCity.setVisibility(View.GONE);
            } else {
                if (mapType == 0) {
                    mapType = 6;
                }
            }

            if (zoomConfig.getGaodeSatellite().getStatus() == 0) {
                tvGaoDeWx.setVisibility(View.GONE);
            } else {
                if (mapType == 0) {
                    mapType = 5;
                }
            }

            // Only the chosen default is highlighted; with mapType 0, none is.
            tvBlend.setSelected(mapType == 1);
            tvWx.setSelected(mapType == 2);
            tvCity.setSelected(mapType == 3);
            tvTerrain.setSelected(mapType == 4);
            tvGaoDeWx.setSelected(mapType == 5);
            tvGaoDeCity.setSelected(mapType == 6);

        } else {
            // Without a configuration, all six buttons stay visible and type 1 is the default.
            mapType = 1;
            tvBlend.setSelected(true);
            tvWx.setSelected(false);
            tvCity.setSelected(false);
            tvTerrain.setSelected(false);
            tvGaoDeWx.setSelected(false);
            tvGaoDeCity.setSelected(false);
        }
        // The default detail level is 10 whatever the configuration says, matching the commonly
        // button.
        zoomLevel = 10;
        tvRough.setSelected(false);
        tvCommonly.setSelected(true);
        tvFine.setSelected(false);
        tvSuperFine.setSelected(false);

        // This first load runs only after both defaults are set, so the count shown matches the
        // selected buttons.
        loadTiles();
    }
}
