/*
 * Hosts the map screen. It reads routing extras, shows a single MapFragment, starts high-accuracy
 * location updates and the orientation and accelerometer sensors, and rebroadcasts their readings
 * on EventBus. It also runs offline tile downloads one at a time: loadTask picks a stored tile
 * task, startDownload runs it and persists its status, and completion or failure loops back into
 * loadTask. String events on the shared bus pause, resume or retry downloads, and a connectivity
 * receiver posts one of them when the network returns. What initView registers, onDestroy
 * releases.
 */
package com.zendavan.main.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.zendavan.commonlib.application.BaseApplication;
import com.zendavan.commonlib.base.BaseActivity;
import com.zendavan.commonlib.bean.EventMessage;
import com.zendavan.main.R;
import com.zendavan.main.bean.Weather;
import com.zendavan.main.fragment.MapFragment;
import com.zendavan.main.mvp.presenter.MainPresenter;
import com.zendavan.task.service.AddLocationService;
import com.zendavan.task.service.SyncService;
import com.umeng.socialize.UMShareAPI;

import app.sync.model.OfflineTile;
import app.helper.JsonUtils;
import app.helper.NetworkUtils;
import app.helper.GzipUtils;
import app.database.OfflineTileStore;
import app.main.contract.WeatherContract;
import app.main.contract.WeatherRenderer;
import app.core.map.tile.download.TileDownloader;
import app.core.map.tile.provider.MapType;
import app.core.map.tile.provider.MapTypes;
import app.core.map.tile.source.UrlTileSource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/main/MainActivity")
public class MainActivity extends BaseActivity<MainPresenter> implements WeatherContract.WeatherView,
        AMapLocationListener, SensorEventListener {
    /**
     * Created in startLocation, then destroyed and set to null in onDestroy.
     */
    private AMapLocationClient locationClient;
    private SensorManager sensorManager;
    private MapFragment mapFragment;
    /**
     * Time of the last back press that only showed the exit hint; onBackPressed compares against
     * it.
     */
    private long lastBackPressTime;
    /**
     * Used twice: as the MapFragment's tag in the fragment manager, and as the string event posted
     * after every download status change.
     */
    private final String mainTag = "10010";

    // 地图下载
    private TileDownloader downloadTask;
    /**
     * The tile task most recently passed to startDownload; pauseDownload writes its status.
     */
    private OfflineTile currentTask;

    /**
     * Filled from the "need.sync" extra when initView calls ARouter inject; a value of 1 makes
     * initView request a sync once the network is available.
     */
    @Autowired(name = "need.sync")
    public int needSync;

    /**
     * A value of 1 makes initView hand latitude and longitude to the map fragment as a pending
     * location.
     */
    @Autowired(name = "share.location")
    public int shareLocation;
    @Autowired(name = "latitude")
    public double latitude;
    @Autowired(name = "longitude")
    public double longitude;

    /**
     * 创建 定位参数 实例
     */
    private AMapLocationClientOption createLocationOption() {
        // High-accuracy mode, with a fix every 2000 ms and an address lookup on each fix.
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setInterval(2000);
        option.setNeedAddress(true);
        option.setSensorEnable(true); //返回方向
        return option;
    }

    /**
     * 开始定位
     */
    private void startLocation() {
        // 创建定位实例
        locationClient = new AMapLocationClient(this);
        // The listener is this activity, so every fix goes to onLocationChanged.
        locationClient.setLocationOption(createLocationOption());
        locationClient.setLocationListener(this);
        // 开始定位
        locationClient.startLocation();
    }

    /**
     * 离线地图下载(每次只下载一个任务)
     */
    private void loadTask() {
        // 判断网络是否可用，不可用直接返回
        if(!NetworkUtils.isNetworkAvailable(this)) {
            // With no network nothing starts; the connectivity receiver later posts the event that
            // calls back into here.
            return;
        }
        // Pending tasks take priority; only when there is none does the store's first downloaded
        // tile get passed to startDownload.
        OfflineTile task = OfflineTileStore.findFirstPendingTile();
        if (task != null) {
            startDownload(task);
            return;
        }
        task = OfflineTileStore.findFirstDownloadedTile();
        if (task != null) {
            startDownload(task);
        }
    }

    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    /**
     * 下载离线地图
     */
    public void startDownload(final OfflineTile task) {
        currentTask = task;
        try {
            // Tile types 1 to 6 map to the matching MapTypes constant; any other value keeps the
            // default TYPE_1.
            MapType mapType = MapTypes.TYPE_1;
            if (task.getTileType() == 1) {
                mapType = MapTypes.TYPE_1;
            } else if (task.getTileType() == 2) {
                mapType = MapTypes.TYPE_2;
            } else if (task.getTileType() == 3) {
                mapType = MapTypes.TYPE_3;
            } else if (task.getTileType() == 4) {
                mapType = MapTypes.TYPE_4;
            } else if (task.getTileType() == 5) {
                mapType = MapTypes.TYPE_5;
            } else if (task.getTileType() == 6) {
                mapType = MapTypes.TYPE_6;
            }
            // Replaces the downloader reference that pauseDownload, eventBus and onDestroy all act
            // on.
            downloadTask = new TileDownloader(mapType, new UrlTileSource(task.getUrl()), task.getZoomMin(), task.getZoomMax());
            List<Long> list;
            try {
                // The task's tile list is stored as gzip-compressed JSON of Long values; if
                // decompression throws IOException, the download runs with an empty list.
                String str = GzipUtils.decompress(task.getTiles());
                list = JsonUtils.fromJsonArray(str, Long[].class);
            } catch (IOException e) {
                list = new ArrayList<>();
            }
            // Every callback below updates and persists this same captured task object.
            downloadTask.download(this, list, task.getZoomMin(), task.getZoomMax(), new TileDownloader.Callback() {
                @Override
                public void onProgressChanged(int progress, int currentZoomLevel, int zoomMin, int zoomMax, int errors) {
                    // Progress is counted without errors and stored only when it grows. For
                    // example, progress 50 with 5 errors stores 45, and a later 52 with 10 errors
                    // gives 42, which is not stored.
                    int t = progress - errors;
                    if (t > task.getProgress()) {
                        task.setProgress(t);
                    }
                    // Each progress callback persists the task with status 0 and posts mainTag, so
                    // listeners see every step.
                    task.setDownloadStatus(0);
                    OfflineTileStore.updateOfflineTile(task);
                    // 通知下载状态已更新
                    EventBus.getDefault().post(mainTag);
                }

                // On failure the task's stored status is left as it was, and the next task is
                // loaded.
                @Override
                public void onFailed(int errors) {
                    // 加载下一个离线地图
                    reloadTask(MainActivity.this);
                    // 通知下载状态已更新
                    EventBus.getDefault().post(mainTag);
                }

                @Override
                public void onStarted() {
                    task.setDownloadStatus(0);
                    OfflineTileStore.updateOfflineTile(task);
                    // 通知下载状态已更新
                    EventBus.getDefault().post(mainTag);
                }

                @Override
                public void onCompleted() {
                    // Status 3 is persisted before reloadTask, so the store already shows
                    // completion when loadTask queries it.
                    task.setDownloadStatus(3);
                    OfflineTileStore.updateOfflineTile(task);
                    // 加载下一个离线地图
                    reloadTask(MainActivity.this);
                    // 通知下载状态已更新
                    EventBus.getDefault().post(mainTag);
                }

                @Override
                public void onTotalCounted(int total) {

                }

                @Override
                public void updateProgress(int progress, int currentZoomLevel, int zoomMin, int zoomMax) {

                }
            });
        } catch (Exception e) {
            // An exception during setup is only printed: no status is written and no next task is
            // loaded.
            e.printStackTrace();
        }
    }

    /**
     * 暂停下载离线地图
     */
    public void pauseDownload() {
        // Does nothing unless a download was started. Otherwise it stops the download, writes
        // status 1 and posts mainTag together.
        if (downloadTask != null && currentTask != null) {
            downloadTask.stop();
            currentTask.setDownloadStatus(1);
            OfflineTileStore.updateOfflineTile(currentTask);
            // 通知下载状态已更新
            EventBus.getDefault().post(mainTag);
        }
    }

    // 重启下载
    public static void reloadTask(MainActivity activity) {
        // Static entry point to loadTask, called by the download callbacks.
        activity.loadTask();
    }

    /**
     * 使用EventBus进行事件传递
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(Object obj) {
        // String events are download commands. "10011" pauses and then loads again, while "10012"
        // and "10013" load only when no download is active or none exists.
        if (obj instanceof String) {
            if (obj.equals("10011")) {
                // 暂停下载离线地图
                pauseDownload();
                // 启动其他下载任务
                loadTask();
            } else if (obj.equals("10012") || obj.equals("10013")) {
                // 只有没有任务才进行下载
                if(downloadTask == null || downloadTask.getActiveCount() <= 0) {
                    // 启动其他下载任务
                    loadTask();
                }
            }
        } else if(obj instanceof EventMessage) {
            // Sync messages end the loading shown in initView and toast the error text.
            // Share-location messages recenter the map if the fragment exists.
            EventMessage eventMsg = (EventMessage) obj;
            if(eventMsg.getType() == EventMessage.SYNC_MESSAGE) {
                hideLoading();
                showToast(eventMsg.getErrmsg());
            } else if(eventMsg.getType() == EventMessage.SHARE_LOCATION) {
                // 更改位置
                double lat = eventMsg.getLat();
                double lon = eventMsg.getLng();
                if(mapFragment != null) {
                    mapFragment.moveToPoint(lat, lon);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the Umeng share SDK so its callbacks can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Exits only on a second press within 2000 ms. Presses at t=0 and t=1500 exit, but presses
        // at t=0 and t=2500 only show the hint again and restart the window.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            showToast("再按一次，退出应用");
            lastBackPressTime = System.currentTimeMillis();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // 取消监听网络连接
        unregisterReceiver(connectivityReceiver);
        // Undoes the receiver and EventBus registrations made in initView, then stops the
        // download, the location client and the sensor listeners before the base teardown.
        EventBus.getDefault().unregister(this);
        if (downloadTask != null) {
            downloadTask.stop();
        }
        if (locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
        }
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        super.onDestroy();
    }

    /**
     * 监听网络变化，当网络恢复后，继续下载
     */
    private BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reacts only to connectivity broadcasts. When the network is usable it posts "10012",
            // which eventBus handles by loading a task if none is active.
            if(intent != null && ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                // 当网络恢复后，继续下载
                if(NetworkUtils.isNetworkAvailable(context.getApplicationContext())) {
                    // 启动其他下载任务
                    EventBus.getDefault().post("10012");
                }
            }
        }
    };

    @Override
    public void initStatusBar() {
    }

    @Override
    public void initView() {
        super.initView();
        // Injection runs first, so needSync, shareLocation, latitude and longitude hold the
        // intent's values before they are read below.
        ARouter.getInstance().inject(this);
        // Registered before the sync starts, so its SYNC_MESSAGE result reaches eventBus.
        EventBus.getDefault().register(this);
        // 如果 fragment 不存在则创建
        if (savedState != null) {
            // After recreation the fragment manager already holds the old fragment under mainTag;
            // reusing it keeps a second copy from being added.
            mapFragment = (MapFragment) getSupportFragmentManager().findFragmentByTag(mainTag);
        }
        if (mapFragment == null) {
            mapFragment = new MapFragment();
        }
        // 显示 Fragment
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (!mapFragment.isAdded()) {
            transaction.add(R.id.fl_container, mapFragment, mainTag);
        }
        // The flag is reset in both branches, so the shared location is consumed here and handed
        // to the fragment only as pending values.
        if(shareLocation == 1) {
            shareLocation = 0;
            // 显示地图上的位置坐标
            mapFragment.pendingLocate = 1;
            mapFragment.pendingLatitude = latitude;
            mapFragment.pendingLongitude = longitude;
        } else {
            shareLocation = 0;
        }
        transaction.show(mapFragment);
        transaction.commit();

        // 启用定位
        startLocation();
        // 获取传感器管理器的实例
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        // 注册方向传感器监听器
        sensorManager.registerListener(this,
                sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_GAME);
        // 注册加速度传感器监听器
        sensorManager.registerListener(this,
                sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);

        // Starts the first offline download right away if the network allows.
        loadTask();

        // 同步数据
        if(needSync == 1) {
            // Cleared so the request runs once. The loading dialog stays until eventBus receives
            // SYNC_MESSAGE.
            this.needSync = 0;
            if(NetworkUtils.isNetworkAvailable(this)) {
                // 正在同步数据，请稍候...
                showLoading("正在同步数据，请稍候...");
                SyncService.startSync(this);
            }
        }
        startService(AddLocationService.createIntent(this)); // 上报位置与事件，之后按配置的间隔自行重排
        // 监听网络连接
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Paired with unregisterReceiver in onDestroy.
        registerReceiver(connectivityReceiver, filter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation == null) {
            return;
        }
        // Only fixes with error code 0 update the app location, the map, the accuracy events and
        // the saved record.
        if (aMapLocation.getErrorCode() == 0) {
            // 设置位置坐标
            BaseApplication.getInstance().setLocation(aMapLocation.getLatitude(), aMapLocation.getLongitude(),
                    aMapLocation.getAltitude());
            // 更新地图中位置
            EventBus.getDefault().post(aMapLocation);
            // GPS accuracy status 0, 1 and -1 each map to its own string event; any other value
            // posts none.
            if(aMapLocation.getGpsAccuracyStatus() == 0) {
                EventBus.getDefault().post("10014");
            }
            else if(aMapLocation.getGpsAccuracyStatus() == 1) {
                EventBus.getDefault().post("10015");
            } else if(aMapLocation.getGpsAccuracyStatus() == -1) {
                EventBus.getDefault().post("10016");
            }
            // 保存定位记录
            presenter.saveLocation(aMapLocation);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Every sensor reading, whether orientation or accelerometer, is forwarded on EventBus for
        // subscribers to handle.
        EventBus.getDefault().post(event);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void showWeather(Weather bean) {
        // Called through WeatherContract.WeatherView; WeatherRenderer draws the data into this
        // activity.
        WeatherRenderer.renderWeather(this, bean);
    }
}
