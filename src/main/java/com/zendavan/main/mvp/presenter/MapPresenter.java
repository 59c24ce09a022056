/*
 * Drives the navigation map screen by adding, replacing and removing overlays on the inherited
 * mapView. Route planning keeps an origin (originMarker plus startLatLng) and up to ten numbered
 * waypoints (routePoints paired by index with routeMarkers), and planRoute hands both to the
 * view's drawRoute. Saved mark points are shown from MarkPointStore or added one by one after
 * saveMarkPoint stores a new point. That save builds the point from the inherited last location on
 * an IO thread, optionally watermarks a photo, and uploads its media. Construction requests
 * location permissions and loads polylines. The other methods manage a flag marker linked to the
 * map center, a track polyline, and a track save that reports through toasts and EventBus.
 */
package com.zendavan.main.mvp.presenter;

import android.annotation.SuppressLint;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.navi.model.NaviLatLng;
import com.zendavan.basemap.BaseMapPresenter;
import com.zendavan.commonlib.application.BaseApplication;
import com.zendavan.commonlib.gallery.entity.LocalMedia;
import com.zendavan.main.R;
import com.zendavan.map.utils.GeoPoint;
import com.zendavan.map.views.MapView;

import app.map.infowindow.DeleteInfoWindow;
import app.helper.AppPreferences;
import app.helper.PermissionRequester;
import app.helper.TimeUtils;
import app.helper.TrackSession;
import app.helper.WatermarkBuilder;
import app.database.MarkPointStore;
import app.database.TrackPointTextEventRepository;
import app.sync.model.GeoResource;
import app.upload.ResourceUploader;
import app.main.contract.NavigationContract;
import app.main.impl.TrackSaver;
import com.zendavan.commonlib.gallery.config.PictureTypeHelper;
import com.app.maplib.views.overlay.Marker;
import com.app.maplib.views.overlay.Polyline;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MapPresenter extends BaseMapPresenter<NavigationContract.NavigationView> {

    private List<Marker> tempMarkers = new ArrayList<>();
    /**
     * Filled by loadMarkPoints and addMarkPointOverlay; clearMarkPointOverlays and loadMarkPoints
     * remove these markers from the map.
     */
    private List<Marker> markPointMarkers = new ArrayList<>();  // 数据库中取出的标记
    /**
     * Created lazily by showFlagLocation and then reused, so only its position changes between
     * calls.
     */
    private Marker locationMarker;   // 定位点

    private Marker originMarker;    // 定位起点点
    /**
     * Route start passed to view.drawRoute. It is null until setOriginPoint runs, and again after
     * the origin's delete button or clearRoute.
     */
    private NaviLatLng startLatLng;
    /**
     * Waypoints in visiting order, created lazily by addRoutePoint and capped at ten. Each index
     * matches the marker at the same index in routeMarkers. clearRoute sets it back to null.
     */
    private ArrayList<NaviLatLng> routePoints;
    private List<Marker> routeMarkers;
    /**
     * Red line from the flagged point to the map center; built once in showFlagLocation and kept
     * across clears.
     */
    private Polyline locationLine;
    /**
     * Track polyline created by drawPath and nulled by clearPathOverlay, so the next drawPath
     * builds and adds a new one.
     */
    private Polyline pathLine;
    private TrackSaver trackModel;

    /**
     * Permission request and polyline loading both run during construction, before any caller can
     * use the presenter.
     */
    public MapPresenter(NavigationContract.NavigationView view, MapView mapView) {
        super(view, mapView);
        trackModel = new TrackSaver();
        requestLocationPermission();
        loadPolylines();
    }

    /**
     * Removes every existing route marker and rebuilds them all from routePoints, so icons always
     * renumber to match list order. Example: with waypoints A, B, C, deleting B leaves [A, C], and
     * the rebuild gives C the "two" icon.
     */
    private void drawRouteMarkers() {

        if (routeMarkers == null) {
            routeMarkers = new ArrayList<>();
        }
        for (Marker marker : routeMarkers) {
            mapView.getOverlayManager().remove(marker);
        }
        routeMarkers.clear();
        // The icon is chosen by index, 0 to 9. A larger index would keep the default "one" icon,
        // but addRoutePoint stops at ten points, so that case is not reached through it.
        for (int i = 0; i < routePoints.size(); i++) {
            int iconResId = R.drawable.icon_approach_one;
            if (i == 0) {
                iconResId = R.drawable.icon_approach_one;
            } else if (i == 1) {
                iconResId = R.drawable.icon_approach_two;
            } else if (i == 2) {
                iconResId = R.drawable.icon_approach_three;
            } else if (i == 3) {
                iconResId = R.drawable.icon_approach_four;
            } else if (i == 4) {
                iconResId = R.drawable.icon_approach_five;
            } else if (i == 5) {
                iconResId = R.drawable.icon_approach_six;
            } else if (i == 6) {
                iconResId = R.drawable.icon_approach_seven;
            } else if (i == 7) {
                iconResId = R.drawable.icon_approach_eight;
            } else if (i == 8) {
                iconResId = R.drawable.icon_approach_nine;
            } else if (i == 9) {
                iconResId = R.drawable.icon_approach_ten;
            }
            Marker marker = new Marker(mapView);
            marker.setPosition(new GeoPoint(routePoints.get(i).getLatitude(), routePoints.get(i).getLongitude()));
            marker.setIcon(BitmapFactory.decodeResource(mapView.getResources(), iconResId));
            DeleteInfoWindow infoWindow = new DeleteInfoWindow(mapView);
            // The listener captures the index at build time. This stays correct because every
            // deletion triggers a full rebuild, which re-captures fresh indices for all markers.
            int position = i;
            infoWindow.setDeleteClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    routePoints.remove(position);
                    drawRouteMarkers();
                }
            });
            marker.setInfoWindow(infoWindow);
            mapView.getOverlayManager().add(marker);
            routeMarkers.add(marker);
        }
        mapView.postInvalidate();
    }

    public void requestLocationPermission() {
        // API 30 and above asks for coarse, fine and media location. API 29 asks for coarse, fine,
        // background and media location. Older versions ask only for coarse and fine. All branches
        // share the same denial toasts.
        if (Build.VERSION.SDK_INT >= 30) {
            // onGranted does nothing in any branch; only the denied and permanently denied paths
            // give the user feedback.
            PermissionRequester.requestPermissions(new PermissionRequester.PermissionCallback() {
                @Override
                @SuppressLint("MissingPermission")
                public void onGranted() {

                }

                @Override
                public void onDenied(List<String> deniedPermissions) {
                    showToast("权限获取失败");
                }

                @Override
                public void onPermanentlyDenied(List<String> permanentlyDeniedPermissions) {
                    showToast("请进入系统[设置]>[定位服务]中打开开关，并允许“图钉轨迹”使用定位服务。");
                }
            }, view.getPermissions(), "android.permission.ACCESS_COARSE_LOCATION",
                    "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_MEDIA_LOCATION");
        } else if (Build.VERSION.SDK_INT >= 29) {
            PermissionRequester.requestPermissions(new PermissionRequester.PermissionCallback() {
                @Override
                @SuppressLint("MissingPermission")
                public void onGranted() {
                }

                @Override
                public void onDenied(List<String> deniedPermissions) {
                    showToast("权限获取失败");
                }

                @Override
                public void onPermanentlyDenied(List<String> permanentlyDeniedPermissions) {
                    showToast("请进入系统[设置]>[定位服务]中打开开关，并允许“图钉轨迹”使用定位服务。");
                }
            }, view.getPermissions(), "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION",
                    "android.permission.ACCESS_BACKGROUND_LOCATION", "android.permission.ACCESS_MEDIA_LOCATION");
        } else {
            PermissionRequester.requestPermissions(new PermissionRequester.PermissionCallback() {
                @Override
                @SuppressLint("MissingPermission")
                public void onGranted() {

                }

                @Override
                public void onDenied(List<String> deniedPermissions) {
                    showToast("权限获取失败");
                }

                @Override
                public void onPermanentlyDenied(List<String> permanentlyDeniedPermissions) {
                    showToast("请进入系统[设置]>[定位服务]中打开开关，并允许“图钉轨迹”使用定位服务。");
                }
            }, view.getPermissions(), "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION");
        }
    }

    /**
     * Runs the save on an IO thread and shows a loading dialog until the stream ends. The map
     * marker and success toast appear only when the store insert succeeds. If the insert fails,
     * the stream just completes with no toast. Any exception thrown while building or saving
     * reaches onError and shows the failure toast.
     */
    public void saveMarkPoint(String markDetail, LocalMedia media) {
        Observable.create(new ObservableOnSubscribe<GeoResource>() {
            @Override
            public void subscribe(ObservableEmitter<GeoResource> e) throws Exception {
                GeoResource markPoint = new GeoResource();
                // Reads the inherited last location, so a fix must already have arrived. If
                // location is still null, the exception thrown here goes to onError.
                markPoint.setLatitude(location.getLatitude());
                markPoint.setLongitude(location.getLongitude());
                markPoint.setAltitude(location.getAltitude());
                markPoint.setProvince(location.getProvince());
                markPoint.setCity(location.getCity());
                markPoint.setAddress(location.getAddress());
                markPoint.setDistance(TrackSession.getDistance());
                markPoint.setDescription(markDetail);
                if (media != null) {
                    // 水印
                    if (!PictureTypeHelper.isVideo(media.getPictureType())) {
                        markPoint.setResourceType(1);
                        String sourcePath;
                        if (media.isCompressed()) {
                            sourcePath = media.getCompressPath();
                        } else {
                            sourcePath = media.getPath();
                        }
                        List<String> text = new ArrayList<>();
                        text.add("海拔：" + (int) markPoint.getAltitude() + "米");
                        text.add("时间：" + TimeUtils.formatDateTimeSeconds(System.currentTimeMillis()));
                        // The stored resource URL is the path returned for the watermarked image,
                        // not the source path.
                        String destPath = WatermarkBuilder.addWatermark(sourcePath, text);
                        markPoint.setResourceUrl(destPath);
                    } else {
                        markPoint.setResourceType(2);
                        markPoint.setResourceUrl(media.getPath());
                    }
                }
                // Accuracy, speed, course and heading are always stored as 0.0 for mark points,
                // whatever the current fix reports.
                markPoint.setHorizontalAccuracy(0.0);
                markPoint.setVerticalAccuracy(0.0);
                markPoint.setSpeed(0.0);
                markPoint.setCourse(0.0);
                markPoint.setHeading(0.0);
                markPoint.setCreateTime(System.currentTimeMillis());
                // The text event is recorded under the stored phone and the current TrackSession
                // associated id before the insert, so it is written even when the insert below
                // fails.
                TrackPointTextEventRepository.addTrackPointTextEvent(AppPreferences.getInstance().getPhone(), TrackSession.getAssociatedId(), markPoint.getLongitude(), markPoint.getLatitude(), markPoint.getDescription(), markPoint.getCreateTime());

                if (MarkPointStore.insertMarkPoint(markPoint)) {
                    if (media != null) {
                        // Upload only happens for points that carry media and were stored
                        // successfully.
                        ResourceUploader.uploadResource(BaseApplication.getInstance(), markPoint);
                    }
                    e.onNext(markPoint);
                }
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        view.showLoadingDialog("正在保存...");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        view.dismissLoadingDialog();
                    }
                })
                .compose(view.bindToLifecycle())
                .subscribe(new Observer<GeoResource>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GeoResource markPoint) {
                        addMarkPointOverlay(markPoint);
                        showToast("保存成功");
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast("保存失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * loadTrackCount emits an integer status: 0 means success, which shows a toast and posts two
     * string events on the default EventBus; any other value, or an error, shows the failure
     * toast.
     */
    public void saveTrack() {
        trackModel.loadTrackCount()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .compose(view.bindToLifecycle())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Integer status) {
                        if (status == 0) {
                            showToast("保存成功");
                            EventBus.getDefault().post("10020");
                            EventBus.getDefault().post("10019");
                        } else {
                            showToast("保存失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast("保存失败");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Any earlier origin marker is removed first, so at most one origin marker is on the map.
     * startLatLng is set last, from the same point.
     */
    public void setOriginPoint(GeoPoint point) {
        // 起点
        if (originMarker != null) {
            mapView.getOverlayManager().remove(originMarker);
            originMarker = null;
        }
        originMarker = new Marker(mapView);
        originMarker.setPosition(point);
        originMarker.setIcon(BitmapFactory.decodeResource(mapView.getResources(), R.drawable.icon_origin_point));
        DeleteInfoWindow infoWindow = new DeleteInfoWindow(mapView);
        infoWindow.setDeleteClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deleting removes the marker and clears startLatLng, but originMarker keeps its
                // reference until the next setOriginPoint or clearRoute.
                mapView.getOverlayManager().remove(originMarker);
                mapView.postInvalidate();
                startLatLng = null;
            }
        });
        originMarker.setInfoWindow(infoWindow);
        mapView.getOverlayManager().add(originMarker);
        mapView.postInvalidate();
        startLatLng = new NaviLatLng(point.getLatitude(), point.getLongitude());
    }

    /**
     * startLatLng and routePoints may each be null if no origin or waypoint has been set; they are
     * passed as they are together with the destination.
     */
    public void planRoute(GeoPoint point) {
        view.drawRoute(startLatLng, routePoints, new NaviLatLng(point.getLatitude(), point.getLongitude()));
    }

    /**
     * The base class is torn down first, then the overlay references held here are dropped.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        locationMarker = null;
        locationLine = null;
        tempMarkers.clear();
        tempMarkers = null;
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        super.onLocationChanged(location);
    }

    /**
     * Adds one marker without rereading the store and tracks it in markPointMarkers, so later
     * clears and reloads remove it too.
     */
    public void addMarkPointOverlay(GeoResource markPoint) {
        Marker marker = new Marker(mapView);
        marker.setIcon(BitmapFactory.decodeResource(mapView.getResources(), R.drawable.ic_label_normal));
        marker.setPosition(new GeoPoint(markPoint.getLatitude(), markPoint.getLongitude()));
        mapView.getOverlayManager().add(marker);
        markPointMarkers.add(marker);
        mapView.postInvalidate();
    }

    /**
     * The ten-point cap matches the ten numbered icons. An eleventh point is rejected with a toast
     * and the list is left unchanged.
     */
    public void addRoutePoint(GeoPoint point) {
        if (routePoints == null) {
            routePoints = new ArrayList();
        }
        if (routePoints.size() >= 10) {
            showToast("最多只能设置十个途径点，可以删除替换");
            return;
        }
        routePoints.add(new NaviLatLng(point.getLatitude(), point.getLongitude()));
        drawRouteMarkers();
    }

    // 清除相关定位点
    public void clearLocationOverlays() {
        if (mapView.getOverlayManager().contains(locationMarker)) {
            mapView.getOverlayManager().remove(locationMarker);
        }
        if (mapView.getOverlayManager().contains(locationLine)) {
            mapView.getOverlayManager().remove(locationLine);
        }
        mapView.postInvalidate();
    }

    /**
     * Leaves routeMarkers and routePoints null; addRoutePoint and drawRouteMarkers recreate both
     * lists on the next waypoint.
     */
    public void clearRoute() {
        if (originMarker != null) {
            mapView.getOverlayManager().remove(originMarker);
            originMarker = null;
        }
        startLatLng = null;
        if (routeMarkers != null) {
            for (Marker marker : routeMarkers) {
                mapView.getOverlayManager().remove(marker);
            }
            routeMarkers = null;
        }
        if (routePoints != null) {
            routePoints.clear();
            routePoints = null;
        }
        mapView.postInvalidate();
    }

    // 清除标记点
    public void clearMarkPointOverlays() {
        // Removes each tracked mark-point marker from the overlay manager, then requests one
        // redraw.
        for (Marker marker : markPointMarkers) {
            mapView.getOverlayManager().remove(marker);
        }
        mapView.postInvalidate();
    }

    // 清除轨迹路线
    public void clearPathOverlay() {
        if (pathLine != null) {
            mapView.getOverlayManager().remove(pathLine);
            mapView.postInvalidate();
            pathLine = null;
        }
    }

    // 显示标记点
    public void showFlagLocation(GeoPoint point) {
        // Both overlays are removed before they are added again below, so the same overlay object
        // is not added twice.
        if (mapView.getOverlayManager().contains(locationMarker)) {
            mapView.getOverlayManager().remove(locationMarker);
        }

        if (mapView.getOverlayManager().contains(locationLine)) {
            mapView.getOverlayManager().remove(locationLine);
        }
        if (locationLine == null) {
            locationLine = new Polyline(mapView);
            locationLine.setWidth(mapView.getResources().getDimension(R.dimen.dp_3));
            locationLine.setColor(Color.argb(255, 252, 37, 37));
        }
        List<GeoPoint> lines = new ArrayList<>();
        lines.add(point);
        // The line runs from the flagged point to the inherited center point, so it shows the link
        // between the two.
        lines.add(center);
        locationLine.setPoints(lines);
        mapView.getOverlayManager().add(locationLine);

        if (locationMarker == null) {
            locationMarker = new Marker(mapView);
            // An anchor of 0.5, 0.5 centers the icon on the point instead of pinning it by an
            // edge.
            locationMarker.setAnchor(0.5f, 0.5f);
            locationMarker.setIcon(BitmapFactory.decodeResource(mapView.getResources(), R.drawable.icon_location));
        }

        locationMarker.setPosition(point);
        mapView.getOverlayManager().add(locationMarker);
        mapView.postInvalidate();
    }

    // 加载已保存的标记点
    public void loadMarkPoints() {
        // Markers already drawn are removed before every saved point is read from MarkPointStore
        // and drawn again.
        for (Marker marker : markPointMarkers) {
            mapView.getOverlayManager().remove(marker);
        }

        List<GeoResource> markPoints = MarkPointStore.getMarkPoints();
        for (GeoResource point : markPoints) {
            Marker marker = new Marker(mapView);
            marker.setIcon(BitmapFactory.decodeResource(mapView.getResources(), R.drawable.ic_label_normal));
            marker.setPosition(new GeoPoint(point.getLatitude(), point.getLongitude()));
            mapView.getOverlayManager().add(marker);
            markPointMarkers.add(marker);
        }

        mapView.postInvalidate();
    }

    // 根据经纬度生成路线
    public void drawPath(List<GeoPoint> geoPoints) {
        // A null list is ignored and leaves any current path as it is.
        if (geoPoints == null) {
            return;
        }
        // The purple 4 dp polyline is created and added only once; later calls just replace its
        // points.
        if (pathLine == null) {
            pathLine = new Polyline(mapView);
            pathLine.setWidth(mapView.getResources().getDimension(R.dimen.dp_4));
            pathLine.setColor(Color.argb(255, 128, 0, 128));
            mapView.getOverlayManager().add(pathLine);
        }
        pathLine.setPoints(geoPoints);
        mapView.postInvalidate();
    }
}
