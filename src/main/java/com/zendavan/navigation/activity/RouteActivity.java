/*
 * Plans driving or riding routes with the inherited navigation engine, aMapNavi, from the injected
 * start, waypoints and end point. It draws each route on the map and lets the user choose one
 * before navigation starts. requestRoute reads the route preferences, sets routeStatus to 0 and
 * calls calculateDriveRoute or calculateRideRoute. The engine answers through
 * onCalculateRouteSuccess or onCalculateRouteFailure, which rebuild routeOverlays, set routeStatus
 * to 2 or 1 and fill up to three plan panels through updatePlanViews and selectPlan. A route
 * request starts when the map finishes loading, when the transport mode changes and when the
 * recommendation options change. The start button saves the chosen path as a Track on a worker
 * thread and opens the drive or ride navigation screen for a result.
 */
package com.zendavan.navigation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.AMapNaviStep;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.model.RouteOverlayOptions;
import com.amap.api.navi.view.RouteOverLay;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.jakewharton.rxbinding2.view.RxView;
import com.zendavan.commonlib.application.BaseApplication;
import com.zendavan.commonlib.bubbleview.BubbleLinearLayout;
import com.zendavan.commonlib.mvp.BasePresenter;
import com.zendavan.commonlib.sqlbean.Track;
import com.zendavan.commonlib.views.CustomTitleBar;
import com.zendavan.navigation.R;
import com.zendavan.navigation.R2;
import com.zendavan.navigation.view.RecommendPopupWindow;

import app.core.common.bubble.PopupOffset;
import app.core.common.bubble.BubblePopupWindow;
import app.map.geo.PolylineSimplifier;
import app.helper.AppPreferences;
import app.helper.GeoUtils;
import app.helper.IdGenerator;
import app.helper.LogUtil;
import app.helper.TimeUtils;
import app.database.TrackRepository;
import app.core.navigation.config.RoutePreferences;
import app.upload.TrackGeoUtils;
import app.upload.UploadScheduler;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 路线计算结果页面
 */
@Route(path = "/navigation/RouteActivity")
public class RouteActivity extends BaseNaviActivity {
    @BindView(R2.id.mapView)
    public MapView mapView;
    @BindView(R2.id.titleBar)
    public CustomTitleBar titleBar;
    @BindView(R2.id.ll_plan1)
    public LinearLayout llPlan1;
    @BindView(R2.id.tv_plan1_time)
    public TextView tvPlan1Time;
    @BindView(R2.id.tv_plan1_distance)
    public TextView tvPlan1Distance;
    @BindView(R2.id.ll_plan2)
    public LinearLayout llPlan2;
    @BindView(R2.id.tv_plan2_time)
    public TextView tvPlan2Time;
    @BindView(R2.id.tv_plan2_distance)
    public TextView tvPlan2Distance;
    @BindView(R2.id.ll_plan3)
    public LinearLayout llPlan3;
    @BindView(R2.id.tv_plan3_time)
    public TextView tvPlan3Time;
    @BindView(R2.id.tv_plan3_distance)
    public TextView tvPlan3Distance;
    @BindView(R2.id.tv_empty)
    public TextView tvEmpty;
    @BindView(R2.id.btn_start_navigation)
    public Button btnStartNavigation;
    @BindView(R2.id.cb_traffic)
    public CheckBox cbTraffic;
    @BindView(R2.id.tv_recommend) //推荐
    public TextView tvRecommend;

    /**
     * These four flags are overwritten from RoutePreferences at the start of every requestRoute
     * and are read only by strategyConvert in calculateDriveRoute, so they have no effect on ride
     * routes.
     */
    private boolean avoidHighway; //不走高速
    private boolean avoidCongestion; //躲避拥堵
    private boolean avoidCost; //避免收费
    private boolean highwayFirst; //高速优先
    /**
     * Built on the first tap of the transport menu, reused on every later tap and set to null in
     * onDestroy.
     */
    private BubblePopupWindow transportPopup; //切换交通工具
    private PopupOffset popupOffset;

    @Override
    public int getLayoutId() {
        return R.layout.activity_route;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Autowired(name = "startPoint")
    public  NaviLatLng startPoint; //起点
    @Autowired(name = "wayPointList")
    public  ArrayList<NaviLatLng> wayPointList; //途经点
    @Autowired(name = "endPoint")
    public  NaviLatLng endPoint; //终点（必要）
    /**
     * Chooses both the engine call in requestRoute and the navigation screen that the start button
     * opens.
     */
    private boolean driveMode = true; //模式
    /**
     * onActivityResult closes this screen only when a result arrives for this code with RESULT_OK.
     */
    private final int naviRequestCode = 10015;
    /**
     * The start button shows a message for 0 and for 1, and moves on to saving and navigation for
     * any other value.
     */
    private int routeStatus = 0; //路线状态 0默认 1计算失败 2成功
    /**
     * Both lists hold a single point; they are built on the first drive calculation and reused by
     * every later one.
     */
    private ArrayList<NaviLatLng> startPointList;
    private ArrayList<NaviLatLng> endPointList;
    /**
     * This is an engine route id, used as a key into routeOverlays, not a panel index.
     */
    private int selectedRouteId; //选中的路线id
    private AMap aMap;
    /**
     * Overlays are keyed by engine route id, and SparseArray keeps its keys in ascending order, so
     * keyAt(0) is always the smallest id. For example, with ids 14, 12 and 13 the first panel
     * shows route 12.
     */
    private SparseArray<RouteOverLay> routeOverlays = new SparseArray<>();
    private static final float UNSELECTED_ALPHA = 0.3f;
    private static final float SELECTED_ALPHA = 1.0f;
    /**
     * selectPlan increments this on every selection, so each newly selected route is drawn above
     * every route selected before it: the first selection gets z-index 0, the next gets 1.
     */
    private int zIndexCounter;

    @Override
    public void initListeners() {
        super.initListeners();
        // Turns the live traffic layer of the map in aMap on or off.
        cbTraffic.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                getAMap(RouteActivity.this).setTrafficEnabled(isChecked);
            }
        });
    }

    @Override
    public void initViews() {
        super.initViews();
        // Fills startPoint, wayPointList and endPoint from the Intent extras; route requests read
        // these fields, and the first one is sent from onMapLoaded.
        ARouter.getInstance().inject(this);
        titleBar.setTitle("路线选择");
        titleBar.setOnBackClickListener(new CustomTitleBar.OnBackClickListener() {
            @Override
            public void onBack() {
                finish();
            }
        });
        //Menu
        final TextView modeText = new TextView(this);//Menu选择交通工具
        modeText.setText("驾车");
        modeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(com.zendavan.commonlib.R.dimen.sp_14));
        modeText.setTextColor(ContextCompat.getColor(this, R.color.blueText));
        modeText.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, R.drawable.icon_down), null);
        modeText.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.dp_5));
        titleBar.addViewMenu(modeText, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup and its two option listeners are built once, on the first tap, and the
                // same instance is shown after that.
                if (transportPopup == null) {
                    View contentView = LayoutInflater.from(RouteActivity.this).inflate(R.layout.popup_transport, null);
                    final TextView tv_drive = (TextView) contentView.findViewById(R.id.tv_drive);
                    final TextView tv_ride = (TextView) contentView.findViewById(R.id.tv_ride);
                    tv_drive.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            tv_drive.setTextColor(ContextCompat.getColor(RouteActivity.this, R.color.blueText));
                            tv_ride.setTextColor(ContextCompat.getColor(RouteActivity.this, R.color.grayText));
                            // The recommendation button is visible only in drive mode, because the
                            // preferences it edits feed only the drive strategy.
                            tvRecommend.setVisibility(View.VISIBLE);
                            modeText.setText("驾车");
                            driveMode = true;
                            // The current engine is destroyed and restartNavi is called before the
                            // new route request, so the recalculation in the chosen mode runs
                            // after restartNavi.
                            aMapNavi.destroy();
                            restartNavi();
                            refreshRouteFromActivity(RouteActivity.this);
                            getTransportPopup(RouteActivity.this).dismiss();
                        }
                    });
                    tv_ride.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            tv_ride.setTextColor(ContextCompat.getColor(RouteActivity.this, R.color.blueText));
                            tv_drive.setTextColor(ContextCompat.getColor(RouteActivity.this, R.color.grayText));
                            // Hidden in ride mode because the route preferences are used only by
                            // calculateDriveRoute.
                            tvRecommend.setVisibility(View.GONE);
                            modeText.setText("骑行");
                            driveMode = false;
                            aMapNavi.destroy();
                            restartNavi();
                            refreshRouteFromActivity(RouteActivity.this);
                            getTransportPopup(RouteActivity.this).dismiss();
                        }
                    });
                    BubbleLinearLayout bubbleLayout = contentView.findViewById(R.id.popup_bubble);
                    transportPopup = new BubblePopupWindow(contentView, bubbleLayout);
                }
                if (popupOffset == null) {
                    popupOffset = new PopupOffset(4, 2);
                }
                getTransportPopup(RouteActivity.this).showAt(titleBar,popupOffset,getResources().getDimensionPixelSize(R.dimen.dp_15),0);
            }
        });

        //开始导航
        RxView.clicks(btnStartNavigation)
                .throttleFirst(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (getRouteStatus(RouteActivity.this) == 0) {
                            showMessage("路线规划还未完成，请稍后再试！");
                        } else if (getRouteStatus(RouteActivity.this) == 1) {
                            showMessage("路线规划失败，请重试！");
                        } else {
                            //保存轨迹
                            if (getRouteOverlays(RouteActivity.this).get(getSelectedRouteId(RouteActivity.this)) != null) {
                                saveSelectedRoute(RouteActivity.this, ((RouteOverLay) getRouteOverlays(RouteActivity.this).get(getSelectedRouteId(RouteActivity.this))).getAMapNaviPath());
                            }
                            // The drive screen receives no extras, while the ride screen receives
                            // endPoint and, when one was given, startPoint.
                            if (driveMode) {
                                Intent intent = new Intent(RouteActivity.this, DriveNaviActivity.class);
                                startActivityForResult(intent, naviRequestCode);
                            } else {
                                Intent intent = new Intent(RouteActivity.this, RideNaviActivity.class);
                                if (startPoint != null) {
                                    intent.putExtra("startPoint", startPoint);
                                }
                                intent.putExtra("endPoint", endPoint);
                                startActivityForResult(intent, naviRequestCode);
                            }
                        }
                    }
                });
        // The map view is told of each lifecycle step: here onCreate, then onPause, onResume,
        // onSaveInstanceState and onDestroy in the matching overrides below.
        mapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mapView.getMap();
            aMap.setMapType(AMap.MAP_TYPE_NORMAL);
            aMap.setTrafficEnabled(false);
            UiSettings uiSettings = aMap.getUiSettings();
            uiSettings.setZoomControlsEnabled(false);
            uiSettings.setMyLocationButtonEnabled(false);
            uiSettings.setScaleControlsEnabled(true);
            uiSettings.setTiltGesturesEnabled(false);
            uiSettings.setLogoBottomMargin(-100);
            uiSettings.setRotateGesturesEnabled(false);
            // The first route request waits until the map has loaded, so overlays are always added
            // to a ready map.
            aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
                @Override
                public void onMapLoaded() {
                    refreshRouteFromActivity(RouteActivity.this);
                }
            });
        }
    }

    /**
     * Sends a drive request for the end point and waypoints, with a strategy built from the four
     * preference flags.
     */
    private void calculateDriveRoute() {
        if (endPointList == null) {
            endPointList = new ArrayList<>();
            endPointList.add(endPoint);
        }
        // If strategyConvert throws, the request still goes out with strategy 0.
        int strategy = 0;
        try {
            // The final true asks the engine for several alternative routes, which is what can
            // fill more than one plan panel.
            strategy = aMapNavi.strategyConvert(avoidCongestion, avoidHighway, avoidCost, highwayFirst, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With no start point, the overload without a start list is used, and the engine starts
        // the route from the device's current position.
        if (startPoint == null) {
            aMapNavi.calculateDriveRoute(endPointList, wayPointList, strategy);
        } else {
            if (startPointList == null) {
                startPointList = new ArrayList<>();
                startPointList.add(startPoint);
            }
            aMapNavi.calculateDriveRoute(startPointList, endPointList, wayPointList, strategy);
        }
    }

    private void calculateRideRoute() {
        // As in the drive case, a missing start point makes the engine start from the current
        // position.
        if (startPoint == null) {
            aMapNavi.calculateRideRoute(endPoint);
        } else {
            aMapNavi.stopNavi();
            aMapNavi.calculateRideRoute(startPoint, endPoint);
        }
    }

    /**
     * 删除地图上路线
     */
    private void clearRouteOverlays() {
        // Each overlay is destroyed to take its lines off the map before the array is emptied, so
        // no route from an earlier result stays drawn.
        for (int j = 0; j < routeOverlays.size(); j++) {
            routeOverlays.valueAt(j).destroy();
        }
        routeOverlays.clear();
    }

    /**
     * Draws one route 50 wide, with lines colored by traffic and traffic-light markers hidden, and
     * stores it under the engine's route id so that selectPlan can pass that id back to aMapNavi.
     */
    private void addRouteOverlay(int routeId, AMapNaviPath path) {
        RouteOverLay routeOverlay = new RouteOverLay(aMap, path, this);
        RouteOverlayOptions routeOverlayOption = new RouteOverlayOptions();
        routeOverlayOption.setLineWidth(50);
        routeOverlay.setTrafficLine(true);
        routeOverlay.setLightsVisible(false);
        routeOverlay.setRouteOverlayOptions(routeOverlayOption);
        routeOverlay.addToMap();
        routeOverlays.put(routeId, routeOverlay);
    }

    /**
     * Builds an HTML summary with the toll cost in red followed by the traffic-light count, and
     * leaves out either part when it is zero. For example, a toll of 15 and 8 lights give
     * "过路费约<font color="red" >15</font>元红绿灯8个"; a null path, or one with no toll and no lights,
     * gives an empty string.
     */
    private Spanned buildRouteInfo(AMapNaviPath path) {
        StringBuilder sb = new StringBuilder();
        if (path != null) {
            int tollCost = path.getTollCost();
            if (tollCost > 0) {
                sb.append("过路费约<font color=\"red\" >").append(tollCost).append("</font>元");
            }
            int trafficLightNumber = countTrafficLights(path);
            if (trafficLightNumber > 0) {
                sb.append("红绿灯").append(trafficLightNumber).append("个");
            }
        }
        return Html.fromHtml(sb.toString());
    }

    /**
     * Adds up the traffic lights of every step of the path and returns 0 for a null path.
     */
    private int countTrafficLights(AMapNaviPath path) {
        int number = 0;
        if (path == null) {
            return number;
        }
        List<AMapNaviStep> steps = path.getSteps();
        for (AMapNaviStep step : steps) {
            number += step.getTrafficLightNumber();
        }
        return number;
    }

    /**
     * Hides all three panels first, so that panels from an earlier result never stay visible.
     */
    private void updatePlanViews() {
        //初始化状态
        llPlan1.setVisibility(View.GONE);
        llPlan2.setVisibility(View.GONE);
        llPlan3.setVisibility(View.GONE);
        // Returning early when there are no overlays keeps selectPlan(0) from running on an empty
        // array.
        if (routeOverlays.size() == 0) {
            return;
        }
        // At most three routes get a panel, taken in ascending route id order; any further routes
        // are drawn but cannot be chosen. Time comes from getAllTime in seconds, and distance from
        // getAllLength, formatted as whole kilometres.
        if (routeOverlays.size() > 0) {
            llPlan1.setVisibility(View.VISIBLE);
            AMapNaviPath path = routeOverlays.get(routeOverlays.keyAt(0)).getAMapNaviPath();
            tvPlan1Time.setText(TimeUtils.formatSecondsZh(path.getAllTime()));
            tvPlan1Distance.setText(GeoUtils.formatKilometersInt(path.getAllLength()) + "公里");
        }
        if (routeOverlays.size() > 1) {
            llPlan2.setVisibility(View.VISIBLE);
            AMapNaviPath path = routeOverlays.get(routeOverlays.keyAt(1)).getAMapNaviPath();
            tvPlan2Time.setText(TimeUtils.formatSecondsZh(path.getAllTime()));
            tvPlan2Distance.setText(GeoUtils.formatKilometersInt(path.getAllLength()) + "公里");
        }
        if (routeOverlays.size() > 2) {
            llPlan3.setVisibility(View.VISIBLE);
            AMapNaviPath path = routeOverlays.get(routeOverlays.keyAt(2)).getAMapNaviPath();
            tvPlan3Time.setText(TimeUtils.formatSecondsZh(path.getAllTime()));
            tvPlan3Distance.setText(GeoUtils.formatKilometersInt(path.getAllLength()) + "公里");
        }
        // After each successful calculation the route with the smallest id is selected, which also
        // tells the engine which route to navigate.
        selectPlan(0);
    }

    /**
     * 抽稀路线保存到轨迹
     */
    private void saveTrack(final AMapNaviPath path) {
        // Reverse geocoding is synchronous network work, so it and the database insert run on a
        // new thread; only the GeocodeSearch is created on the calling thread.
        final GeocodeSearch geocodeSearch = new GeocodeSearch(this);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // These locals hide the fields of the same name and come from the path itself, so
                // they hold the route's real start even when no start point was injected.
                NaviLatLng startPoint = path.getStartPoint();
                NaviLatLng endPoint = path.getEndPoint();
                String startName = "";
                String startProvince = "";
                String startCity = "";
                String endName = "";
                String endProvince = "";
                String endCity = "";
                // The radius is 200 metres around each point. If either lookup throws, the names,
                // provinces and cities not yet filled stay empty and the track is still saved.
                try {
                    RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(startPoint.getLatitude(), startPoint.getLongitude()), 200, GeocodeSearch.AMAP);
                    RegeocodeAddress address = geocodeSearch.getFromLocation(query);
                    if (address != null) {
                        startName = address.getFormatAddress();
                        startProvince = address.getProvince();
                        startCity = address.getCity();
                    }
                    query = new RegeocodeQuery(new LatLonPoint(endPoint.getLatitude(), endPoint.getLongitude()), 200, GeocodeSearch.AMAP);
                    address = geocodeSearch.getFromLocation(query);
                    if (address != null) {
                        endName = address.getFormatAddress();
                        endProvince = address.getProvince();
                        endCity = address.getCity();
                    }
                } catch (AMapException error) {
                    error.printStackTrace();
                }
                List<NaviLatLng> coordList = path.getCoordList();
                List<LatLng> latLngList = new ArrayList<>();
                for (NaviLatLng latLng : coordList) {
                    latLngList.add(new LatLng(latLng.getLatitude(), latLng.getLongitude()));
                }
                // The route's coordinates are copied into map LatLng values and thinned with a
                // tolerance of 5 before encoding; the full list is cleared once the simplified
                // copy exists.
                List<LatLng> simplifiedList = PolylineSimplifier.simplify(latLngList, 5);
                latLngList.clear();
                String pointUrl;
                // If encoding fails, a failure toast is shown and no track is written.
                try {
                    pointUrl = TrackGeoUtils.encodePoints(simplifiedList);
                } catch (IOException e) {
                    LogUtil.showToast("保存失败");
                    return;
                }
                Track track = new Track();
                track.setPhone(AppPreferences.getInstance().getPhone());
                // The track describes a planned route, not a recorded trip, so id is -1, state is
                // 0, and every duration, speed, altitude and climb value is 0; only the distance
                // comes from the path.
                track.setId(-1);
                track.setAssociatedId(IdGenerator.generateId());
                track.setTitle("导航" + TimeUtils.getCurrentDate());
                track.setDescription("");
                track.setState(0);
                track.setStartName(startName);
                track.setStartProvince(startProvince);
                track.setStartCity(startCity);
                track.setStartLatitude(startPoint.getLatitude());
                track.setStartLongitude(startPoint.getLongitude());
                track.setEndName(endName);
                track.setEndProvince(endProvince);
                track.setEndCity(endCity);
                track.setEndLatitude(endPoint.getLatitude());
                track.setEndLongitude(endPoint.getLongitude());
                track.setDuration(0);
                track.setDistance(path.getAllLength());
                track.setSpeed(0);
                track.setMaxAltitude(0);
                track.setMinAltitude(0);
                track.setTrackPointListLocalUrl(pointUrl);
                track.setMotionSpeed(0);
                track.setMaxSpeed(0);
                track.setAveragePace(0);
                track.setTrackPointListNumber(simplifiedList.size());
                track.setClimbSum(0);
                track.setDeclineSum(0);
                track.setMotionDuration(0);
                track.setRestTime(0);
                long time = System.currentTimeMillis();
                track.setCreateTime(time);
                track.setUpdateTime(time);
                // The upload task is scheduled only after the insert succeeds, using the
                // auto-increment id that the insert set on the track.
                if(TrackRepository.insertTrack(track)) {
                    UploadScheduler.addTrackTask(BaseApplication.getInstance(),track.getAutoincrementId(),track.getCreateTime(),track.getPhone());
                    LogUtil.showToast("保存成功");
                }else {
                    LogUtil.showToast("保存失败");
                }
            }
        }).start();
    }

    /**
     * index must be below routeOverlays.size(); the panels that call this are shown only when an
     * overlay exists at that position, which keeps clicks in range.
     */
    private void selectPlan(int index) {
        selectedRouteId = routeOverlays.keyAt(index);
        // Tells the engine which route the navigation screen will follow.
        aMapNavi.selectRouteId(selectedRouteId);
        for (int j = 0; j < routeOverlays.size(); j++) {
            RouteOverLay overLay = routeOverlays.valueAt(j);
            // The selected route is fully opaque and raised above the rest, while every other
            // route is dimmed to 0.3 opacity and keeps its z-index.
            if (selectedRouteId == routeOverlays.keyAt(j)) {
                overLay.setTransparency(SELECTED_ALPHA);
                overLay.setZindex(zIndexCounter++);
            } else {
                overLay.setTransparency(UNSELECTED_ALPHA);
            }
        }
        // Only indexes 0 to 2 have a panel, so only these mark a panel as selected.
        if (index == 0) {
            llPlan1.setSelected(true);
            llPlan2.setSelected(false);
            llPlan3.setSelected(false);
        } else if (index == 1) {
            llPlan1.setSelected(false);
            llPlan2.setSelected(true);
            llPlan3.setSelected(false);
        } else if (index == 2) {
            llPlan1.setSelected(false);
            llPlan2.setSelected(false);
            llPlan3.setSelected(true);
        }
        // Moves the camera so the whole selected route is in view.
        routeOverlays.get(selectedRouteId).zoomToSpan();
    }

    /**
     * Reloads the route preferences, shows the loading text and sets routeStatus to 0 until the
     * engine calls back.
     */
    private void requestRoute() {
        avoidCongestion = RoutePreferences.isAvoidCongestion();
        highwayFirst = RoutePreferences.isHighSpeedFirst();
        avoidCost = RoutePreferences.isAvoidCost();
        avoidHighway = RoutePreferences.isAvoidHighSpeed();
        tvEmpty.setVisibility(View.VISIBLE);
        tvEmpty.setText("正在请求数据...");
        routeStatus = 0;
        // A missing end point is treated as a failed plan at once, without calling the engine, and
        // clears any routes already drawn.
        if (endPoint == null) {
            tvEmpty.setText("路线规划失败！");
            routeStatus = 1;
            clearRouteOverlays();
            updatePlanViews();
            return;
        }
        if (driveMode) {
            calculateDriveRoute();
        } else {
            calculateRideRoute();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //导航结束
        if (requestCode == naviRequestCode && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult aMapCalcRouteResult) {
        super.onCalculateRouteFailure(aMapCalcRouteResult);
        // A failure clears the old routes and panels, so the start button then refuses to navigate
        // until a new request succeeds.
        tvEmpty.setText("路线规划失败！");
        routeStatus = 1;
        clearRouteOverlays();
        updatePlanViews();
    }

    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {
        super.onCalculateRouteSuccess(aMapCalcRouteResult);
        // Only error code 0 counts as success; any other code falls through to the same handling
        // as a failure.
        if (aMapCalcRouteResult.getErrorCode() == 0) {
            //算路成功
            //获取路径规划线路，显示到地图上
            int[] routeId = aMapCalcRouteResult.getRouteid();
            clearRouteOverlays();
            // The ids in the result are looked up in the engine's path map, and an id that has no
            // path is skipped rather than drawn.
            HashMap<Integer, AMapNaviPath> aMapNaviPathHashMap = aMapNavi.getNaviPaths();
            for (int i = 0; i < routeId.length; i++) {
                AMapNaviPath path = aMapNaviPathHashMap.get(routeId[i]);
                if (path != null) {
                    addRouteOverlay(routeId[i], path);
                }
            }
            updatePlanViews();
            tvEmpty.setVisibility(View.GONE);
            // routeStatus is set to 2 only after the overlays and panels are in place, so the
            // start button never sees success with an empty route list.
            routeStatus = 2;
        } else {
            //算路失败
            tvEmpty.setText("路线规划失败！");
            routeStatus = 1;
            clearRouteOverlays();
            updatePlanViews();
        }
    }

    @Override
    public void onDestroy() {
        mapView.onDestroy();
        // The engine is destroyed here only when getNaviType returns -1.
        if (aMapNavi.getNaviType() == -1) {
            aMapNavi.destroy();
        }
        super.onDestroy();
        popupOffset = null;
        transportPopup = null;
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

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * The recommendation popup's change listener makes a new route request, and requestRoute reads
     * the updated preferences.
     */
    @OnClick({R2.id.tv_recommend, R2.id.ll_plan1, R2.id.ll_plan2, R2.id.ll_plan3})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_recommend) {
            RecommendPopupWindow popupWindow = new RecommendPopupWindow(RouteActivity.this);
            popupWindow.setPopupGravity(Gravity.TOP);
            popupWindow.setChangeListener(new RecommendPopupWindow.OnRecommendChangedListener() {
                @Override
                public void onChanged() {
                    refreshRouteFromActivity(RouteActivity.this);
                }
            });
            popupWindow.showPopupWindow(tvRecommend);
        } else if (view.getId() == R.id.ll_plan1) {
            selectPlan(0);
        } else if (view.getId() == R.id.ll_plan2) {
            selectPlan(1);
        } else if (view.getId() == R.id.ll_plan3) {
            selectPlan(2);
        }
    }

    /**
     * These static helpers let the anonymous listeners above read and change private state and
     * call private methods through a RouteActivity reference.
     */
    public static void refreshRouteFromActivity(RouteActivity activity) {
        activity.requestRoute();
    }

    public static BubblePopupWindow getTransportPopup(RouteActivity activity) {
        return activity.transportPopup;
    }

    public static BubblePopupWindow setTransportPopup(RouteActivity activity, BubblePopupWindow popup) {
        return (activity.transportPopup = popup);
    }

    public static boolean isDriveMode(RouteActivity activity) {
        return activity.driveMode;
    }

    public static boolean setDriveMode(RouteActivity activity, boolean mode) {
        return (activity.driveMode = mode);
    }

    public static PopupOffset getPopupOffset(RouteActivity activity) {
        return activity.popupOffset;
    }

    public static PopupOffset setPopupOffset(RouteActivity activity, PopupOffset offset) {
        return (activity.popupOffset = offset);
    }

    public static int getRouteStatus(RouteActivity activity) {
        return activity.routeStatus;
    }

    public static int getSelectedRouteId(RouteActivity activity) {
        return activity.selectedRouteId;
    }

    /**
     * Returns the raw SparseArray, which is why the start button casts the value it looks up to
     * RouteOverLay.
     */
    public static SparseArray getRouteOverlays(RouteActivity activity) {
        return activity.routeOverlays;
    }

    /**
     * Delegates to saveTrack, which returns at once and does its work on a new thread.
     */
    public static void saveSelectedRoute(RouteActivity activity, AMapNaviPath path) {
        activity.saveTrack(path);
    }

   public static AMap getAMap(RouteActivity activity) {
        return activity.aMap;
   }
}
