/*
 * Runs a map screen. It sends map camera, click and marker events to a view callback. It loads
 * track lines, track markers, interest points and picture clusters through MapDataRepository on an
 * io thread, then draws them as overlays on the main thread. It also keeps a distance-measuring
 * mode, and passes location and orientation events from EventBus to a location overlay and to the
 * view. Each kind of overlay is held in its own field, which the next load replaces. The
 * clustersEnabled and interestPointsVisible flags are checked again when async results arrive, so
 * results that land after a feature is turned off are dropped. The constructor registers with
 * EventBus, so onDestroy() must run to unregister.
 */
package com.zendavan.basemap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.zendavan.basemap.bean.Cluster;
import com.zendavan.commonlib.application.BaseApplication;
import com.zendavan.commonlib.sqlbean.InterestPoint;
import com.zendavan.commonlib.views.MapsDialog;
import com.zendavan.map.utils.GeoPoint;
import com.zendavan.map.views.MapView;
import com.zendavan.map.views.overlay.multipoint.MultiPointOverlay;
import com.zendavan.map.views.overlay.multipoint.MultiPointOverlayOptions;

import app.map.MapCallback;
import app.map.MapDataRepository;
import app.map.infowindow.InterestInfoWindow;
import app.map.infowindow.LocationOverlay;
import app.map.infowindow.PictureInfoWindow;
import app.map.infowindow.ThumbnailInfoWindow;
import app.helper.AppPreferences;
import app.helper.DensityUtils;
import app.core.common.mvp.BasePresenter;
import org.osmdroid.views.MapController;
import com.app.maplib.api.MapPoint;
import com.app.maplib.views.overlay.Marker;
import com.app.maplib.views.overlay.Polyline;
import app.core.map.overlay.shape.points.PointDataSet;
import app.core.map.tile.source.TileSources;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * V is the view callback that receives results. The presenter registers itself as the map's
 * camera, click and marker listener, and listens to EventBus and, when the view is a
 * LifecycleOwner, to the view's lifecycle.
 */
public class BaseMapPresenter<V extends MapCallback> implements BasePresenter, LifecycleObserver, MapView.OnCameraChangeListener, MapView.OnMapClickListener, MapView.OnMarkerClickListener {
    public V view;
    public AMapLocation location;
    /**
     * Starts at a fixed default position. onLocationChanged overwrites its coordinates in place
     * instead of replacing the object, so moveToCenter and zoomToDefault always use the latest
     * fix.
     */
    public GeoPoint center = new GeoPoint(39.9, 116.38);
    public MapController mapController;
    public MapView mapView;
    public CompositeDisposable disposables;
    /**
     * Track lines now on the map. The next loadPolylines result removes exactly these before
     * adding its own.
     */
    private List<Polyline> polylines = new ArrayList<>();
    /**
     * Track markers now on the map, replaced as a whole by each loadMarkers result.
     */
    private List<Marker> loadedMarkers = new ArrayList<>();
    /**
     * Markers added by showInterestPoints; hideInterestPoints empties this list.
     */
    private List<Marker> interestMarkers = new ArrayList<>();
    /**
     * Per-cluster markers used at zoom 8 and above. Below that zoom, multiPointOverlay is used
     * instead.
     */
    private List<Marker> clusterMarkers = new ArrayList<>();
    /**
     * While true, each map click adds a point to the measured path.
     */
    public boolean measuring = false;
    /**
     * Ordered vertices of the measured path. The last one is drawn with the red icon.
     */
    private List<GeoPoint> measurePoints = new ArrayList<>();
    private List<Marker> measureMarkers = new ArrayList<>();
    /**
     * Null whenever fewer than two points exist, since drawMeasure only builds a line from two
     * points up.
     */
    private Polyline measurePolyline;
    /**
     * Last marker passed to onMarkerClick. Its info window is hidden on the next marker or map
     * click unless its state is 2 or 4.
     */
    private Marker selectedMarker;
    private boolean interestPointsVisible;
    /**
     * Incremented by each showInterestPoints call. A result is applied only if this still equals
     * the id captured at the start, so older in-flight loads are ignored.
     */
    private int interestLoadId;
    /**
     * Set by loadClusters and cleared by stopClusters. Async cluster results and camera changes
     * check it before drawing.
     */
    private boolean clustersEnabled;
    private MultiPointOverlay multiPointOverlay;
    /**
     * Last cluster list received, kept so that camera changes can re-render it without reloading.
     */
    private List<Cluster> clusters;
    private MultiPointOverlayOptions multiPointOptions;
    /**
     * Half the pixel height of the loading icon. 0 means not yet measured.
     */
    private int iconHalfHeight;
    private MapsDialog mapTypeDialog;
    private PointDataSet pointData;
    /**
     * Created on the first showLocationOverlay call and reused after that.
     */
    public LocationOverlay locationOverlay;


    /**
     * Order matters here: zoom limits 3–19 are set before the initial zoom of 3, and dataLoader is
     * assigned before onStart(), which may start loading through the overlay and lifecycle hooks.
     */
    public BaseMapPresenter(V view, MapView mapView) {
        EventBus.getDefault().register(this);
        this.view = view;
        this.mapView = mapView;
        mapController = mapView.getController();
        mapView.setMinZoomLevel(3d);
        mapView.setMaxZoomLevel(19d);
        mapController.setZoom(3d);
        mapController.setCenter(center);
        mapView.setTilesScaledToDpi(true);
        mapView.setOnCameraChangeListener(this);
        mapView.setOnMapClickListener(this);
        mapView.setOnMarkerClickListener(this);
        // This field has no initializer where it is declared, so this is the only place it is set.
        // Any load method would throw before this line.
        dataLoader=new MapDataRepository();
        // Registers this presenter as a lifecycle observer when the view is a LifecycleOwner, and
        // adds the location overlay.
        onStart();
    }


    /**
     * 移动到中心点
     */
    public void moveToCenter() {
        // Because center is updated in place by location events, this moves to the latest known
        // position, or to the default before any fix.
        mapController.setCenter(center);
    }


    /**
     * 根据轨迹数组加载多点覆盖物
     *
     * @param clusters
     */
    private void renderClusters(List<Cluster> clusters) {
        // clusters is null until the first loadClusters result arrives, for example on a camera
        // change before that.
        if (clusters == null) {
            return;
        }
        if (mapView == null) {
            return;
        }
        //缩放级别低于8，加载聚合点覆盖图
        if (mapView.getZoomLevelDouble() < 8) {
            loadClusterOverlay();
            return;
        }
        int markerHeight;
        // Decodes the icon only to measure it, then recycles the bitmap. For example, a 60 px tall
        // icon caches 30.
        if (iconHalfHeight == 0) {
            Bitmap bitmap = BitmapFactory.decodeResource(mapView.getResources(),
                    R.drawable.icon_picloading);
            iconHalfHeight = bitmap.getHeight() / 2;
            bitmap.recycle();
        }
        //缩放级别不小于18时，点的显示高度取40dp，否则取图片高度的一半
        if (mapView.getZoomLevelDouble() >= 18) {
            markerHeight = DensityUtils.dp2px(mapView.getContext(), 40);
        } else markerHeight = iconHalfHeight;

        // clusterTracks groups the clusters for the current map view, using markerHeight as the
        // marker size. It works on the io thread and delivers on the main thread, and
        // bindToLifecycle ends the subscription with the view's lifecycle.
        dataLoader.clusterTracks(clusters, mapView, markerHeight)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                    }
                })
                .compose(view.bindToLifecycle())
                .subscribe(new Observer<List<Cluster>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(List<Cluster> aLong) {
                        // Both kinds of cluster overlay are cleared first, so crossing zoom 8 in
                        // either direction leaves no stale layer behind.
                        removeMultiPointOverlay();
                        clearClusterMarkers();
                        //轨迹聚合开启时才添加标记
                        if (clustersEnabled) {
                            for (final Cluster cluster : aLong) {
                                Marker m = new Marker(mapView);
                                m.setPosition(cluster.getGeoPoint());
                                // The zoom is read again at delivery time. Below 18, each cluster
                                // gets the loading icon and a picture info window opened on tap.
                                // At 18 and above, it gets an empty icon and a thumbnail window
                                // with a count, opened at once.
                                if (mapView.getZoomLevelDouble() < 18) {
                                    m.setIcon(BitmapFactory.decodeResource(mapView.getResources(),
                                            R.drawable.icon_picloading));
                                    PictureInfoWindow pictureInfoWindow = new PictureInfoWindow(mapView, cluster.getZenvoNor());
                                    pictureInfoWindow.setClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Opens the details screen with sortType 0, at the
                                            // position this cluster carries.
                                            ARouter.getInstance().build("/zenvonor/ZenvoNorDetailsActivity")
                                                    .withInt("sortType",0)
                                                    .withInt("currentPosition",cluster.getPosition())
                                            .navigation();
                                        }
                                    });
                                    m.setInfoWindow(pictureInfoWindow);
                                } else {
                                    m.setIcon(BitmapFactory.decodeResource(mapView.getResources(),
                                            R.drawable.icon_empty));
                                    // Z-index 4 places these thumbnail markers above interest
                                    // markers, which use 2.
                                    m.setZIndex(4);
                                    ThumbnailInfoWindow thumbnailInfoWindow = new ThumbnailInfoWindow(mapView, cluster.getZenvoNor());
                                    thumbnailInfoWindow.setClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            ARouter.getInstance().build("/zenvonor/ZenvoNorDetailsActivity")
                                                    .withInt("sortType",0)
                                                    .withInt("currentPosition",cluster.getPosition())
                                                    .navigation();
                                        }
                                    });
                                    // The thumbnail window shows how many items the cluster
                                    // groups.
                                    thumbnailInfoWindow.setCount(cluster.getCount());
                                    m.setInfoWindow(thumbnailInfoWindow);
                                }
                                mapView.getOverlayManager().add(m);
                                // At zoom 18 and above the thumbnail windows are shown without a
                                // tap, which is why these markers use an empty icon.
                                if (mapView.getZoomLevelDouble() >= 18) m.showInfoWindow();
                                clusterMarkers.add(m);
                            }
                        }
                        mapView.postInvalidate();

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
     * Removes every cluster marker from the map, then empties the list so the next render starts
     * fresh.
     */
    public void clearClusterMarkers() {
        for (Marker marker : clusterMarkers) {
            marker.removeFromMap(mapView);
        }
        clusterMarkers.clear();
    }

    /**
     * The whole measure drawing is rebuilt on each click: old overlays are removed, the point is
     * appended, and drawMeasure draws everything again. A null point changes nothing.
     */
    private void addMeasurePoint(GeoPoint point) {
        if (point == null) return;
        clearMeasureOverlays();
        measurePoints.add(point);
        drawMeasure();
    }

    /**
     * Does nothing when no points exist. Otherwise it drops the last point and redraws. Going from
     * two points to one removes the line and reports distance 0.
     */
    public void undoMeasurePoint() {
        if (measurePoints.size() == 0) return;
        clearMeasureOverlays();
        measurePoints.remove(measurePoints.size() - 1);
        drawMeasure();
    }

    /**
     * Removes only the drawn overlays. measurePoints stays intact so callers can redraw from it.
     */
    private void clearMeasureOverlays() {
        for (Marker m : measureMarkers) {
            mapView.getOverlayManager().remove(m);
        }
        if (measurePolyline != null) {
            mapView.getOverlayManager().remove(measurePolyline);
        }
        mapView.postInvalidate();
        measureMarkers.clear();
        measurePolyline = null;
    }

    /**
     * Returns early when the path is already empty, so the view is not sent a second 0 distance.
     */
    public void clearMeasure() {
        if (measurePoints.size() == 0) return;
        clearMeasureOverlays();
        measurePoints.clear();
        view.onDistanceChanged(0d);
    }

    /**
     * Safe to call repeatedly; the null check makes later calls do nothing.
     */
    public void removeMultiPointOverlay() {
        if (multiPointOverlay != null) {
            mapView.getOverlayManager().remove(multiPointOverlay);
            multiPointOverlay = null;
        }
    }


    /**
     * 加载标记
     */
    private void loadMarkers() {
        // Loads track markers for the phone value stored in AppPreferences. The view shows a
        // loading message on subscribe, and doFinally calls onShow after either success or error.
        dataLoader.loadTrackMarkers(AppPreferences.getInstance().getPhone(), mapView)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        view.showMessage("正在加载...");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        view.onShow();
                    }
                }).compose(view.bindToLifecycle())
                .subscribe(new Observer<List<Marker>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<Marker> markers) {
                        // Removes the previous batch before adopting the new list, so repeated
                        // loads never stack duplicate track markers.
                        for (Marker marker : loadedMarkers) {
                            mapView.getOverlayManager().remove(marker);
                        }
                        // The repository's list itself becomes loadedMarkers and is used for
                        // removal on the next load.
                        loadedMarkers = markers;
                        for (Marker marker : markers) {
                            mapView.getOverlayManager().add(marker);
                        }
                        mapView.postInvalidate();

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
     * Marks the layer visible and claims a new load id before subscribing. Existing
     * interestMarkers are not cleared here, so the 10017 event calls hideInterestPoints first.
     */
    public void showInterestPoints() {
        interestPointsVisible = true;
        final int loadId = ++interestLoadId;
        dataLoader.loadInterestPoints(AppPreferences.getInstance().getPhone())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                    }
                }).compose(view.bindToLifecycle())
                .subscribe(new Observer<List<InterestPoint>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<InterestPoint> interestPoints) {
                        // Example: show (id 1), hide, show (id 2). If the id-1 result arrives now,
                        // 1 ≠ 2, so it is skipped and only the id-2 result draws.
                        if (!interestPointsVisible || loadId != interestLoadId) return;
                        for (final InterestPoint p : interestPoints) {
                            Marker m = new Marker(mapView);
                            m.setPosition(new GeoPoint(p.getLatitude(), p.getLongitude()));
                            m.setIcon(BitmapFactory.decodeResource(mapView.getResources(),
                                    R.drawable.icon_interest));
                            // Z-index 2 places interest markers below the thumbnail cluster
                            // markers, which use 4.
                            m.setZIndex(2);
                            // Returning true reports the click as handled after opening the
                            // details screen for this point's autoincrementId.
                            m.setOnMarkerClickListener(new Marker.OnMarkerClickListener() {
                                @Override
                                public boolean onMarkerClick(Marker marker, MapView mapView) {
                                    ARouter.getInstance().build("/interestpoint/InterestPointDetailsActivity")
                                            .withLong("autoincrementId", p.getAutoincrementId())
                                            .navigation();
                                    return true;
                                }
                            });
                            // Each interest marker shows its title window at once, without waiting
                            // for a tap.
                            m.setInfoWindow(new InterestInfoWindow(mapView, p.getTitle()));
                            mapView.getOverlayManager().add(m);
                            m.showInfoWindow();
                            interestMarkers.add(m);
                        }
                        mapView.postInvalidate();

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
     * Clearing the flag first also makes any load still in flight discard its result when it
     * arrives.
     */
    public void hideInterestPoints() {
        interestPointsVisible = false;
        for (Marker m : interestMarkers) {
            m.removeFromMap(mapView);
        }
        interestMarkers.clear();
        mapView.postInvalidate();
    }

    /**
     * Used below zoom 8. It converts the stored clusters to MapPoints on the io thread and draws
     * them as one overlay.
     */
    private void loadClusterOverlay() {

        if (clusters == null) return;
        dataLoader.toMapPoints(clusters)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                    }
                })
                .compose(view.bindToLifecycle())
                .subscribe(new Observer<List<MapPoint>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(List<MapPoint> points) {
                        // Clears per-cluster markers and any earlier overlay, so only one cluster
                        // representation is visible at a time.
                        clearClusterMarkers();
                        removeMultiPointOverlay();
                        //未停止时才添加覆盖图
                        if (clustersEnabled) {
                            pointData = new PointDataSet(points);
                            // The points are drawn as non-clickable circles of radius 10, with
                            // cell size 15.
                            multiPointOptions = MultiPointOverlayOptions.getDefaultStyle()
                                    .setAlgorithm(MultiPointOverlayOptions.RenderingAlgorithm.MAXIMUM_OPTIMIZATION)
                                    .setRadius(10f)
                                    .setClickable(false)
                                    .setCellSize(15)
                                    .setShape(MultiPointOverlayOptions.Shape.CIRCLE);
                            multiPointOverlay = new MultiPointOverlay(pointData, multiPointOptions);
                            mapView.getOverlayManager().add(multiPointOverlay);
                        }
                        mapView.postInvalidate();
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
     * 更新轨迹线
     */
    public void loadPolylines() {
        // Loads track lines for the stored phone value. loadMarkers is chained from both onNext
        // and onError, so track markers always load after the lines attempt, whether it succeeds
        // or fails.
        dataLoader.loadTrackLines(AppPreferences.getInstance().getPhone(), mapView)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        view.showMessage("正在加载...");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        view.onShow();
                    }
                }).compose(view.bindToLifecycle())
                .subscribe(new Observer<List<Polyline>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<Polyline> polylines) {
                        // Qualified with BaseMapPresenter.this because the parameter shadows the
                        // field. This loop removes the old lines before the field is reassigned.
                        for (Polyline line : BaseMapPresenter.this.polylines) {
                            mapView.getOverlayManager().remove(line);
                        }
                        BaseMapPresenter.this.polylines = polylines;
                        for (Polyline line : polylines) {
                            mapView.getOverlayManager().add(line);
                        }
                        mapView.postInvalidate();
                        loadMarkers();
                    }


                    // Shows a toast for the failure but still loads the markers.
                    @Override
                    public void onError(Throwable e) {
                        showToast("轨迹线加载失败");
                        loadMarkers();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Does nothing before the overlay has been created.
     */
    public void hideLocationOverlay() {
        if (locationOverlay != null)
            locationOverlay.onPause();
    }

    public AMapLocation getLocation() {
        return location;
    }

    public GeoPoint getCenter() {
        return center;
    }

    public boolean isMeasuring() {
        return measuring;
    }

    public void startMeasuring() {
        measuring = true;
    }

    /**
     * Also erases the current path and reports distance 0 if any points existed.
     */
    public void stopMeasuring() {
        measuring = false;
        clearMeasure();
    }

    /**
     * The flag is cleared before removing overlays, so cluster results still in flight are dropped
     * when they arrive.
     */
    public void stopClusters() {
        clustersEnabled = false;
        clearClusterMarkers();
        removeMultiPointOverlay();
        mapView.postInvalidate();
    }
    /**
     * Enabling comes before the request, so a later stopClusters call can cancel the effect of
     * this result through the flag.
     */
    public void loadClusters() {
        clustersEnabled = true;
        dataLoader.loadPictureClusters(AppPreferences.getInstance().getPhone())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                    }
                }).compose(view.bindToLifecycle())
                .subscribe(new Observer<List<Cluster>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<Cluster> clusters_) {
                        // Drops the result if stopClusters ran while the load was running.
                        // Otherwise the list is stored for later camera changes and rendered.
                        if (!clustersEnabled) return;
                        clusters = clusters_;
                        renderClusters(clusters);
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
     * 画测量线条
     */
    private void drawMeasure() {
        // Example: three points give a polyline through all three, and its getLength() is sent to
        // the view. With zero or one point there is no line and the view gets 0.
        if (measurePoints.size() > 1) {
            measurePolyline = new Polyline(mapView);
            measurePolyline.setPoints(measurePoints);
            measurePolyline.setWidth(mapView.getResources().getDimension(R.dimen.dp_4));
            measurePolyline.setColor(Color.argb(255, 48, 170, 248));
            mapView.getOverlayManager().add(measurePolyline);
            view.onDistanceChanged(measurePolyline.getLength());
        } else {
            view.onDistanceChanged(0d);
        }

        // One centre-anchored marker per point: blue for all but the last, red for the last. With
        // one point, that single marker is red.
        for (int i = 0; i < measurePoints.size(); i++) {
            Marker m = new Marker(mapView);
            m.setPosition(measurePoints.get(i));
            m.setAnchor(0.5f, 0.5f);
            if (i == measurePoints.size() - 1) {
                m.setIcon(BitmapFactory.decodeResource(mapView.getResources(),
                        R.drawable.img_measure_red));
            } else
                m.setIcon(BitmapFactory.decodeResource(mapView.getResources(),
                        R.drawable.img_measure_blue));
            mapView.getOverlayManager().add(m);
            measureMarkers.add(m);
        }
        mapView.postInvalidate();
    }

    /**
     * The first call adds the overlay to the map; later calls (the follow button) recentre it on
     * the location and make it follow the location.
     */
    public void showLocationOverlay() {
        // The overlay is added to the map only once, so repeated calls never stack location
        // overlays.
        if (locationOverlay == null) {
            this.locationOverlay = new LocationOverlay(mapView);
            mapView.getOverlayManager().add(locationOverlay);
        } else {
            locationOverlay.recenterOnLocation();
        }
    }

    public void showToast(String text){
        BaseApplication.showToast(text);
    }

    /**
     * 停止跟踪定位结果
     */
    public void stopLocationOverlay() {
        // Does nothing before the overlay has been created.
        if (null != locationOverlay) {
            locationOverlay.stopFollowing();
        }
    }

    /**
     * 地图视角变化时
     */
    @Override
    public void onCameraChange() {
        // Every camera change re-renders the stored clusters at the new zoom while clustering is
        // on, so the choice between markers and overlay follows the zoom.
        if (clustersEnabled)
            renderClusters(clusters);
        if (null != view)
            view.onHide();
    }

    /**
     * 地图点击时
     *
     * @param centerPoint
     */
    @Override
    public void onMapClick(GeoPoint centerPoint) {
        // In measuring mode the tapped point is also added to the path. The view is always told
        // the tapped point.
        if (measuring)
            addMeasurePoint(centerPoint);
        // Info windows of markers in state 2 or 4 are left open on a map tap.
        if (selectedMarker != null && selectedMarker.getState() != 2 && selectedMarker.getState() != 4) {
            selectedMarker.hideInfoWindow();
        }
        view.onCenterChanged(centerPoint);
    }

    /**
     * Unregisters from EventBus and disposes subscriptions, then drops the view. Event handlers
     * check view for null, but map click and marker click handlers do not.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        clearDisposables();
        view = null;
        disposables = null;
    }

    /**
     * Only detaches this observer from the owner's lifecycle. It does not call the presenter's
     * onDestroy().
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(LifecycleOwner owner) {
        owner.getLifecycle().removeObserver(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationChanged(AMapLocation aMapLocation) {
        location = aMapLocation;
        // location was just set to aMapLocation, so both refer to the same fix. Altitude is copied
        // into center as well.
        center.setCoords(aMapLocation.getLatitude(), location.getLongitude(),location.getAltitude());
        if (locationOverlay != null)
            locationOverlay.onLocationUpdate(aMapLocation);
        if(view!=null)
        view.onLocationChanged(aMapLocation);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSensorChanged(SensorEvent event) {
        // For TYPE_ORIENTATION, values[0] is the azimuth in degrees, which is used as the
        // overlay's bearing. Every sensor event still reaches the view.
        if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
            float bearing = event.values[0];
            if (locationOverlay != null)
                locationOverlay.setBearing(bearing);
        }
        if(view!=null)
        view.onSensorChanged(event);
    }

    @Override
    public void onStart() {
        // The observer is added only when the view is also a LifecycleOwner. Other views get no
        // automatic lifecycle cleanup.
        if (null != view) {
            if (view instanceof LifecycleOwner) {
                LifecycleOwner owner = (LifecycleOwner) view;
                owner.getLifecycle().addObserver(this);
            }
        }
        // The constructor already calls onStart() once; that call adds the LocationOverlay.
        showLocationOverlay();
    }

    /**
     * Hides the previously selected marker's window unless its state is 2 or 4, then records the
     * new selection and reports the click as handled.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        if (selectedMarker != null && selectedMarker.getState() != 2 && selectedMarker.getState() != 4) {
            selectedMarker.hideInfoWindow();
        }
        selectedMarker = marker;
        view.onMarkerSelected(marker);
        return true;
    }


    /**
     * 在eventBus中对消息进行处理<br/>
     * 接收的mend如下:<br/>
     * 10017  传单:更改标注显示<br/>
     * 10018  传单:聚合点开关<br/>
     * 10019  传单:更新轨迹线<br/>
     * 10021  传单:添加标注<br/>
     *
     * @param mend
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(String mend) {
        // 10017 only reloads while interest points are shown, doing a full hide then show so no
        // duplicate markers remain. 10018 only reloads while clustering is on. 10019 and 10021
        // always reload.
        if ("10017".equals(mend) && interestPointsVisible) {
            //更改标注显示
            hideInterestPoints();
            showInterestPoints();
        } else if ("10018".equals(mend) && clustersEnabled) {
            //聚合点开关
            loadClusters();
        } else if ("10019".equals(mend)) {
            //更新轨迹线
            loadPolylines();
        } else if ("10021".equals(mend)) {
            //添加标注
            loadMarkers();
        }
    }

    /**
     * The composite is created lazily, which also provides a fresh one after onDestroy has set the
     * field to null.
     */
    public void addDisposable(Disposable disposable) {
        if (null == disposables)
            disposables = new CompositeDisposable();
        disposables.add(disposable);
    }

    /**
     * A disposed CompositeDisposable disposes anything added to it afterwards, so onDestroy also
     * sets the field to null.
     */
    public void clearDisposables() {
        if (null != disposables)
            disposables.dispose();
    }

    public void zoomIn() {
        mapController.zoomIn();
    }

    /**
     * Resets to zoom 15 over the latest known position.
     */
    public void zoomToDefault() {
        mapController.setZoom(15);
        mapController.setCenter(center);
    }

    public void zoomOut() {
        mapController.zoomOut();
    }

    /**
     * The dialog is created once and reused. Each click maps a view id to a tile source and a
     * numeric code, saves the code, selects it in TileSources, and then applies that source's zoom
     * limits.
     */
    public void showMapTypeDialog() {
        if (mapTypeDialog == null) {
            mapTypeDialog = new MapsDialog(mapView.getContext());
            mapTypeDialog.setOnViewClickListener(new MapsDialog.OnViewClickListener() {
                @Override
                public void onViewClick(View view) {
                    // If the clicked id matches none of the branches, the tile source stays the
                    // same, but code 0 is still saved and selected.
                    int currentTile = 0;
                    if (view.getId() == R.id.tv_google_blend) {
                        mapView.setTileSource(TileSources.GOOGLE_BLEND);
                        currentTile = 1;
                    } else if (view.getId() == R.id.tv_google_city) {
                        mapView.setTileSource(TileSources.GOOGLE_CITY);
                        currentTile = 3;
                    } else if (view.getId() == R.id.tv_google_terrain) {
                        mapView.setTileSource(TileSources.GOOGLE_TERRAIN);
                        currentTile = 4;
                    } else if (view.getId() == R.id.tv_google_wx) {
                        mapView.setTileSource(TileSources.GOOGLE_SATELLITE);
                        currentTile = 2;
                    } else if (view.getId() == R.id.tv_gaode) {
                        mapView.setTileSource(TileSources.GAODE);
                        currentTile = 6;
                    } else if (view.getId() == R.id.tv_gaode_wx) {
                        mapView.setTileSource(TileSources.GAODE_SATELLITE);
                        currentTile = 5;
                    }
                    // The saved code and the TileSources.select call must agree with the tile
                    // source chosen above, because the zoom limits come from TileSources.current.
                    AppPreferences.getInstance().setCurrentTile(currentTile);
                    TileSources.select(currentTile);
                    mapView.setMinZoomLevel(TileSources.current.getMinZoomLevel());
                    mapView.setMaxZoomLevel(TileSources.current.getMaxZoomLevel());
                    mapTypeDialog.dismiss();
                }
            });
        }
        mapTypeDialog.show();
    }


    /**
     * Assigned only in the constructor; every load method depends on it.
     */
    private MapDataRepository dataLoader;

}
