/*
 * Shows one offline map file on a map view and adds measuring, zoom, location, track and
 * point-of-interest controls. initView reads the file path, name, zoom range and type from the
 * launching intent. When the file's extension is an archive type, initView installs an archive
 * tile provider; otherwise it shows an error in tvError. Button clicks and the checkbox are
 * forwarded to the presenter, and measured distances come back through onDistanceChanged. The
 * activity lifecycle drives the map view's pause, resume and detach.
 */
package com.zendavan.mine.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zendavan.basemap.BaseMapActivity;
import com.zendavan.commonlib.views.CustomTitleBar;
import com.zendavan.map.views.MapView;
import com.zendavan.mine.R;
import com.zendavan.mine.R2;
import com.zendavan.mine.mvp.presenter.OfflineMapPresenter;

import app.mine.contract.OfflineMapContract;

import app.helper.GeoUtils;

import app.base.map.tiles.archive.ArchiveLayer;
import app.base.map.tiles.archive.ArchiveTileProvider;
import app.base.map.tiles.archive.ArchiveUtils;
import app.base.map.tiles.sources.TileSourceFactory;
import app.core.map.tile.source.TileSources;
import app.base.map.tiles.util.ArchiveContext;

import java.io.File;
import java.util.Set;

public class OfflineMapPreviewActivity extends BaseMapActivity<OfflineMapPresenter> implements OfflineMapContract.View {

    @BindView(R2.id.titleBar)
    public CustomTitleBar titleBar;
    @BindView(R2.id.tv_error)
    public TextView tvError;
    @BindView(R2.id.mapView)
    public MapView mapView;
    @BindView(R2.id.tv_measure_distance)
    public TextView tvMeasureDistance;
    @BindView(R2.id.iv_measure_return)
    public ImageView ivMeasureReturn;
    @BindView(R2.id.iv_measure_delete)
    public ImageView ivMeasureDelete;
    @BindView(R2.id.iv_measure_cancel)
    public ImageView ivMeasureCancel;
    @BindView(R2.id.rl_measure)
    public RelativeLayout rlMeasure;
    @BindView(R2.id.cb_interest)
    public CheckBox cbInterest;
    @BindView(R2.id.iv_track)
    public ImageView ivTrack;
    @BindView(R2.id.iv_my_location)
    public ImageView ivMyLocation;
    @BindView(R2.id.iv_ranging)
    public ImageView ivRanging;
    @BindView(R2.id.iv_zoomIn)
    public ImageView ivZoomIn;
    @BindView(R2.id.iv_zoomOut)
    public ImageView ivZoomOut;

    /**
     * Path from the intent's "url" extra, set in initView; after that it is never null, and it is
     * empty when the extra is missing.
     */
    private String filePath;

    @Override
    public OfflineMapPresenter createPresenter() {
        return new OfflineMapPresenter(this, mapView);
    }

    @Override
    public void onDestroy() {
        // The map view is detached before the base class teardown runs.
        mapView.onDetach();
        super.onDestroy();
    }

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

    @OnClick({R2.id.iv_measure_return, R2.id.iv_measure_delete, R2.id.iv_measure_cancel, R2.id.iv_track, R2.id.iv_my_location, R2.id.iv_ranging, R2.id.iv_zoomIn, R2.id.iv_zoomOut})
    public void onViewClicked(View view) {
        int id = view.getId();
        //测量
        if (id == R.id.iv_measure_return) {
            presenter.undoMeasurePoint();
        } else if (id == R.id.iv_measure_delete) {
            presenter.clearMeasure();
        } else if (id == R.id.iv_measure_cancel) {
            // Cancel stops measuring and also hides the panel, so the next ranging tap finds the
            // panel hidden and starts a new measurement.
            presenter.stopMeasuring();
            rlMeasure.setVisibility(View.GONE);

        } else if (id == R.id.iv_track) {
            // Opens the track-loading screen by its router path; no extras are passed.
            ARouter.getInstance().build("/track/LoadTrackActivity").navigation();

        } else if (id == R.id.iv_my_location) {
            presenter.moveToCenter();

        } else if (id == R.id.iv_ranging) {
            //结束测距时关闭测距工具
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
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_offline_map_preview;
    }

    @Override
    public void initData() {
        super.initData();
        // Checking the box shows interest points and unchecking hides them; setting the listener
        // does not fire it, so the initial checked state triggers nothing.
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

    @Override
    public void initView() {
        super.initView();
        String name = getIntent().getStringExtra("name");
        filePath = getIntent().getStringExtra("url");
        // Missing extras become empty strings; new File("") does not exist, so an absent path
        // reaches the "file missing" message instead of failing on null.
        if (name == null) {
            name = "";
        }
        if (filePath == null) {
            filePath = "";
        }
        // The zoom range defaults to 3..18 and type to 1 when the intent omits them; both bounds
        // go to the map view and again to the tile source.
        int min = getIntent().getIntExtra("min", 3);
        int max = getIntent().getIntExtra("max", 18);
        int type = getIntent().getIntExtra("type", 1);
        //标题
        titleBar.setTitle(name);
        titleBar.setOnBackClickListener(new CustomTitleBar.OnBackClickListener() {
            @Override
            public void onBack() {
                finish();
            }
        });
        //地图设置
        mapView.setUseDataConnection(false);
        mapView.setMinZoomLevel((double) min);
        mapView.setMaxZoomLevel((double) max);
        File file = new File(filePath);
        if (file.exists()) {
            //按扩展名判断是否为压缩格式
            boolean isArchive = ArchiveUtils.isArchiveExtension(file.getName().substring(file.getName().lastIndexOf(".") + 1));
            if (isArchive) {
                try {
                    ArchiveTileProvider provider = new ArchiveTileProvider(new ArchiveContext(this), new File[]{file});
                    mapView.setTileProvider(provider);

                    // Only the first archive's first source name is used; when there are several
                    // names, the set's iteration order decides which source is chosen.
                    ArchiveLayer[] archiveLayers = provider.getArchives();
                    if (archiveLayers.length > 0) {
                        Set<String> layers = archiveLayers[0].getSourceNames();
                        if (!layers.isEmpty()) {
                            String layer = layers.iterator().next();
                            // The last argument is 256 when type is 5 or more and 512 otherwise,
                            // so the default type 1 gives 512.
                            mapView.setTileSource(TileSourceFactory.create(layer, min, max, type >= 5 ? 256 : 512));
                        } else {
                            // Falls back to the current global tile source when the archive lists
                            // no source names or the provider holds no archives.
                            mapView.setTileSource(TileSources.current);
                        }
                    } else {
                        mapView.setTileSource(TileSources.current);
                    }

                    // Tiles that fail to load are drawn with the offline placeholder; the provider
                    // read back here is the one just installed above.
                    mapView.getTileProvider().setTileLoadFailureImage(ContextCompat.getDrawable(this, R.drawable.offline_default));
                    mapView.invalidate();
                    tvError.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                    tvError.setVisibility(View.VISIBLE);
                    tvError.setText("加载失败！");
                }
            } else {
                // An existing file with a non-archive extension gets the same load-failure
                // message.
                tvError.setVisibility(View.VISIBLE);
                tvError.setText("加载失败！");
            }
        } else {
            tvError.setVisibility(View.VISIBLE);
            tvError.setText("离线文件不存在！");
        }
    }

    @Override
    public void onDistanceChanged(double distance) {
        // Contract callback; the raw distance is formatted before display.
        tvMeasureDistance.setText(GeoUtils.formatDistanceEn(distance));
    }
}
