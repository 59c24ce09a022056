/*
 * Shows one location passed in the launching intent on a base-map tile layer. initView reads the
 * latitude, longitude and a marker type, prints the coordinates, drops a marker, centres the map
 * at zoom 16 and starts an AMap reverse geocode for the address. onRegeocodeSearched writes the
 * address, and when AMap returns an empty one it falls back to loadAddress, which runs
 * ReverseGeocoder on an RxJava background thread. The first successful device fix in
 * onLocationChanged adds the straight-line distance and a red line from the point to the user.
 * Toolbar clicks go through onViewClicked to the presenter (measuring, map type, recentring), to
 * the map controller (zoom) or to a navigation route screen.
 */
package com.zendavan.basemap;

import android.annotation.SuppressLint;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.zendavan.map.utils.GeoPoint;
import com.zendavan.map.views.MapView;

import app.map.MapCallback;
import app.geocode.GeocodeResponse;
import app.geocode.ReverseGeocoder;
import app.helper.GeoUtils;
import app.helper.StringUtils;
import org.osmdroid.views.MapController;
import app.core.map.tile.source.TileSource;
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

import java.util.ArrayList;
import java.util.List;

public class LocationPreviewActivity extends BaseMapActivity<BaseMapPresenter> implements MapCallback,GeocodeSearch.OnGeocodeSearchListener {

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

    @BindView(R2.id.iv_back)
    public ImageView ivBack;

    @BindView(R2.id.iv_map)
    public ImageView ivMap;

    @BindView(R2.id.iv_ranging)
    public ImageView ivRanging;

    @BindView(R2.id.iv_zoomIn)
    public ImageView ivZoomIn;

    @BindView(R2.id.iv_zoomOut)
    public ImageView ivZoomOut;

    @BindView(R2.id.iv_my_location)
    public ImageView ivMyLocation;

    @BindView(R2.id.tv_lp_lat_lng)
    public TextView tvLpLatLng;

    @BindView(R2.id.tv_lp_distance)
    public TextView tvLpDistance;

    @BindView(R2.id.tv_lp_address)
    public TextView tvLpAddress;

    @BindView(R2.id.rl_go_to)
    public RelativeLayout rlGoto;

    /**
     * Taken from mapView in initView and used afterwards by the zoom buttons, so it is null until
     * initView has run.
     */
    private MapController mapController;

    /**
     * Target point read from the intent extras, also used as the navigation end point. Both
     * default to 0.0 when the extras are missing, which places the marker at latitude 0, longitude
     * 0.
     */
    private double latitude;

    private double longitude;

    /**
     * Selects the marker icon: 0, 1 and 2 each map to a drawable, and any other value skips
     * setIcon.
     */
    private int markerType;

    /**
     * Stays true until the first location fix with error code 0 arrives, so the distance text and
     * the connecting line are drawn once rather than on every later update.
     */
    private boolean locationPending = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_location_preview;
    }

    @Override
    public void initView() {
        super.initView();

        mapController = mapView.getController();
        mapView.setTileSource(TileSource.BASE_MAP);

        // "type" defaults to 0, so a caller that omits it gets the first icon.
        markerType = getIntent().getIntExtra("type", 0);

        latitude = getIntent().getDoubleExtra("latitude", 0.0);
        longitude = getIntent().getDoubleExtra("longitude", 0.0);
        String latLngStr = GeoUtils.formatCoordinates(latitude, longitude);

        tvLpLatLng.setText(latLngStr);

        GeocodeSearch geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
        LatLonPoint latLonPoint = new LatLonPoint(latitude, longitude);
        // Asks AMap for the address within a 200 metre radius of the point, with the point given
        // in AMap's own coordinate type. The answer arrives later in onRegeocodeSearched on this
        // activity.
        RegeocodeQuery regeocodeQuery = new RegeocodeQuery(latLonPoint, 200, "autonavi");
        geocodeSearch.getFromLocationAsyn(regeocodeQuery);

        Marker startMarker = new Marker(mapView);

        if(markerType == 0) {
            startMarker.setIcon(BitmapFactory.decodeResource(getResources(), R.drawable.icon_interest));
        }else if(markerType == 1) {
            startMarker.setIcon(BitmapFactory.decodeResource(getResources(), R.drawable.icon_picloading));
        }else if(markerType == 2) {
            startMarker.setIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_location_normal));
        }

        GeoPoint geoPoint = new GeoPoint(latitude, longitude);
        startMarker.setPosition(geoPoint);

        mapView.getOverlays().add(startMarker);

        // Zoom 16 is a street-level view, and centring on the same GeoPoint as the marker puts the
        // point in the middle of the screen.
        mapController.setZoom(16);
        mapController.setCenter(geoPoint);

    }
    @Override
    public BaseMapPresenter createPresenter() {
        return new BaseMapPresenter<>(this, mapView);
    }

    @Override
    public void onDestroy() {
        // The map view is torn down before the base class finishes destroying the activity, while
        // the bound field still refers to it.
        mapView.destroy();
        super.onDestroy();
    }

    @OnClick({R2.id.iv_measure_return, R2.id.iv_measure_delete, R2.id.iv_measure_cancel, R2.id.iv_back, R2.id.iv_map, R2.id.iv_ranging, R2.id.iv_zoomIn, R2.id.iv_zoomOut, R2.id.iv_my_location, R2.id.rl_go_to})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_measure_return) {//点击退回键时
            presenter.undoMeasurePoint();
        } else if (view.getId() == R.id.iv_measure_delete) {//点击删除键时
            presenter.clearMeasure();
        } else if (view.getId() == R.id.iv_measure_cancel) {//点击取消键时
            presenter.stopMeasuring();
            rlMeasure.setVisibility(View.GONE);
        } else if (view.getId() == R.id.iv_back) {//点击返回
            finish();
        } else if (view.getId() == R.id.iv_map) {
            presenter.showMapTypeDialog();
        } else if (view.getId() == R.id.iv_ranging) {

            // In this class the panel's visibility is the record of whether measuring is on. A
            // visible panel means stop and hide, and a hidden one means start and show.
            if (rlMeasure.getVisibility() == View.VISIBLE) {
                presenter.stopMeasuring();
                rlMeasure.setVisibility(View.GONE);
            } else {
                presenter.startMeasuring();
                rlMeasure.setVisibility(View.VISIBLE);
            }

        } else if (view.getId() == R.id.iv_zoomIn) {
            mapController.zoomIn();
        } else if (view.getId() == R.id.iv_zoomOut) {
            mapController.zoomOut();
        } else if (view.getId() == R.id.iv_my_location) {
            presenter.moveToCenter();
        } else if (view.getId() == R.id.rl_go_to) {

            // The navigation engine is a process-wide singleton. A type other than -1 is taken to
            // mean an earlier navigation is still running, so the user is told to exit it and no
            // route screen opens.
            AMapNavi naviInstance = AMapNavi.getInstance(getApplicationContext());
            int naviType = naviInstance.getNaviType();

            if(naviType != -1) {
                showAutoDismissInformationDialog("请先退出之前的导航！");
                return;
            }
            NaviLatLng destinationNaviLatLng = new NaviLatLng(latitude, longitude);

            // Opens the route screen by its router path and passes the target as the "endPoint"
            // parcelable; that screen decides where the route starts.
            ARouter.getInstance().build("/navigation/RouteActivity")
                    .withParcelable("endPoint", destinationNaviLatLng)
                    .navigation();

        }
    }

    @Override
    public void onDistanceChanged(double distanceInMeters) {
        //表示从起点到当前点的总距离
        tvMeasureDistance.setText(GeoUtils.formatDistanceEn(distanceInMeters));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Fixes with a nonzero error code are ignored and leave locationPending set, so a later
        // good fix still draws the distance.
        if (aMapLocation.getErrorCode() == 0) {
            if(locationPending) {
                locationPending = false;
                DPoint dPoint1 = new DPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                DPoint dPoint2 = new DPoint(latitude, longitude);
                // Straight-line distance in metres between the user's fix and the target. For
                // example, a fix about 0.009 degrees of latitude north of the target gives roughly
                // 1000 metres.
                double distance = CoordinateConverter.calculateLineDistance(dPoint1, dPoint2);
                tvLpDistance.setText("距离我 " + GeoUtils.formatDistanceEn(distance));

                Polyline polyline = new Polyline(mapView);
                polyline.setWidth(mapView.getResources().getDimension(R.dimen.dp_3));
                // Opaque red line joining the previewed point to the user's position.
                polyline.setColor(Color.argb(255, 252, 37, 37));

                List<GeoPoint> pts = new ArrayList<>();
                GeoPoint startGeoPoint = new GeoPoint(latitude, longitude);
                pts.add(startGeoPoint);
                GeoPoint endGeoPoint = new GeoPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                pts.add(endGeoPoint);

                polyline.setPoints(pts);
                mapView.getOverlayManager().add(polyline);
                // Requests a redraw so the new line appears without waiting for the next map
                // gesture.
                mapView.postInvalidate();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing and resuming the map view along with the activity lets it stop and restart its
        // own work in step.
        mapView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.resume();
    }

    /**
     * Fallback reverse geocode, called only when AMap's result had an empty address. The
     * ReverseGeocoder call runs on an io thread, and the result comes back on the main thread so
     * the TextView can be set. bindToLifecycle ties the subscription to the activity's lifecycle.
     */
    private void loadAddress(double latitude, double longitude) {
        Observable.create(new ObservableOnSubscribe<GeocodeResponse>() {
            @Override
            public void subscribe(ObservableEmitter<GeocodeResponse> emitter) throws Exception {
                emitter.onNext(ReverseGeocoder.getInstance().reverseGeocode(latitude, longitude));
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {

            }
        }).observeOn(AndroidSchedulers.mainThread()).doFinally(new Action() {
            @Override
            public void run() throws Exception {

            }
        }).compose(bindToLifecycle()).subscribe(new Observer<GeocodeResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(GeocodeResponse reverseCodeResponse) {
                // A null response or a missing result leaves the address label unchanged, and a
                // null formatted address is shown as empty text.
                if(reverseCodeResponse != null && reverseCodeResponse.getResult() != null) {
                    String address = reverseCodeResponse.getResult().getFormattedAddress();

                    tvLpAddress.setText(StringUtils.nullToEmpty(address));
                }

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
     * Only reverse geocoding is requested here, so forward geocode results need no handling.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int resultCode) {
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int resultCode) {
        // On success with an empty formatted address, the same query point is retried through
        // loadAddress. Any non-success code clears the label instead.
        if(resultCode == AMapException.CODE_AMAP_SUCCESS) {
            RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
            String address = regeocodeAddress.getFormatAddress();
            if(StringUtils.isEmpty(regeocodeAddress.getFormatAddress())) {
                double lat = regeocodeResult.getRegeocodeQuery().getPoint().getLatitude();
                double lng = regeocodeResult.getRegeocodeQuery().getPoint().getLongitude();
                loadAddress(lat, lng);
            }else {
                tvLpAddress.setText(address);
            }
        }else {
            tvLpAddress.setText("");
        }
    }
}
