/*
 * Runs the main map screen: it binds the map, the status and compass readouts, the point-info
 * panel, the measure bar and the track-recording controls, and passes user actions to
 * MapPresenter, which calls back through view methods such as onLocationChanged, onCenterChanged,
 * onDistanceChanged and drawRoute. Each location fix refreshes the readouts, and the first fix
 * also zooms and centers the map. A chosen point, whether from a search result, the map center or
 * a pending jump, is flagged, its distance to the user is shown, and its address is fetched by
 * reverse geocoding, with a network lookup as fallback. Track recording is split between this
 * fragment, which shows the buttons and starts or stops TrackRecordService, and static state in
 * TrackSession and TrackRecordService that EventBus messages prompt the fragment to read again.
 * initView registers with EventBus and onDestroyView unregisters, so the two calls must stay
 * paired.
 */
package com.zendavan.main.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.zendavan.basemap.BaseMapFragment;
import com.zendavan.commonlib.activity.InputActivity;
import com.zendavan.commonlib.application.BaseApplication;
import com.zendavan.commonlib.bean.ShareBean;
import com.zendavan.commonlib.gallery.entity.LocalMedia;
import com.zendavan.commonlib.gallery.widget.CameraPopupWindow;
import com.zendavan.commonlib.sqlbean.ZenvoNor;
import com.zendavan.commonlib.views.LongPressButton;
import com.zendavan.main.R;
import com.zendavan.main.R2;
import com.zendavan.main.activity.CompassActivity;
import com.zendavan.main.activity.SearchActivity;
import com.zendavan.main.activity.TrackInfoActivity;
import com.zendavan.main.activity.WeatherActivity;
import com.zendavan.main.mvp.presenter.MapPresenter;
import com.zendavan.main.service.TrackRecordService;
import com.zendavan.main.view.ToolsDialog;
import com.zendavan.map.utils.GeoPoint;
import com.zendavan.map.views.MapView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.gyf.immersionbar.ImmersionBar;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import app.helper.GeoUtils;
import app.helper.TimeUtils;
import app.helper.PermissionRequester;
import app.helper.AppPreferences;
import app.helper.StringUtils;
import app.helper.TrackSession;
import app.database.TrackEventRepository;
import app.database.ZenvoNorStore;
import app.main.contract.NavigationContract;
import app.main.event.EventMessage2;
import app.upload.UploadScheduler;
import app.geocode.GeocodeResponse;
import app.geocode.ReverseGeocoder;
import app.gallery.GalleryPicker;
import com.zendavan.commonlib.gallery.config.PictureTypeHelper;
import org.osmdroid.api.IGeoPoint;
import org.osmdroid.views.MapController;
import app.core.map.event.MapEventListener;
import org.osmdroid.events.ScrollEvent;
import org.osmdroid.events.ZoomEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts both as the presenter's view and as the listener for AMap geocode searches, though only
 * reverse-geocode results are handled.
 */
public class MapFragment extends BaseMapFragment<MapPresenter> implements NavigationContract.NavigationView, GeocodeSearch.OnGeocodeSearchListener {

    /**
     * Taken from mapView in initView and used from then on for zooming and centering, so anything
     * that reaches it before initView runs would find it null.
     */
    private MapController mapController;

    @BindView(R2.id.ll_track_record)
    public LinearLayout llTrackRecord;

    @BindView(R2.id.layout_compass)
    public View layoutCompass;//指南针布局

    @BindView(R2.id.tv_measure_distance)
    public TextView tvMeasureDistance;

    /**
     * The point that the info panel and its buttons act on. A search result, the flag button,
     * moveToPoint or a pending jump sets it. Set-start, way-point, depart, interest, periphery and
     * share all read it.
     */
    private GeoPoint centerPoint;//屏幕中心点

    @BindView(R2.id.layout_address_info)
    public View layoutAddressInfo;

    @BindView(R2.id.tv_address)
    public TextView tvAddress;

    @BindView(R2.id.tv_address_distance)
    public TextView tvAddressDistance;

    @BindView(R2.id.tv_address_latlng)
    public TextView tvAddressLatlng;

    @BindView(R2.id.tv_set_interest)
    public TextView tvSetInterest;//设置为感兴趣

    @BindView(R2.id.tv_set_startPoint)
    public TextView tvSetStartPoint;//设为起点

    @BindView(R2.id.tv_set_wayPoint)
    public TextView tvSetWayPoint;//途经点

    @BindView(R2.id.tv_set_leavingfor)
    public TextView tvSetLeavingfor;//设置为出发

    /**
     * Checking it loads picture clusters through the presenter and unchecking stops them; the
     * listener is wired in initData.
     */
    @BindView(R2.id.cb_location_pic)
    public CheckBox cbLocationPic;

    @BindView(R2.id.cb_interest)
    public CheckBox cbInterest;

    @BindView(R2.id.tv_zoomLevel)
    public TextView tvZoomLevel;

    @BindView(R2.id.tv_latLng)
    public TextView tvLatLng;

    @BindView(R2.id.tv_gps)
    public TextView tvGps;

    @BindView(R2.id.tv_altitude)
    public TextView tvAltitude;

    @BindView(R2.id.tv_accuracy)
    public TextView tvAccuracy;

    @BindView(R2.id.iv_signal)
    public ImageView ivSignal;

    @BindView(R2.id.iv_compass)
    public ImageView ivCompass;//指南针

    @BindView(R2.id.tv_compass_orientation)
    public TextView tvCompassOrientation;//指南针方位

    @BindView(R2.id.tv_compass_my_location)
    public TextView tvCompassMyLocation;//我的位置：

    @BindView(R2.id.tv_compass_center)
    public TextView tvCompassCenter;//屏幕中央：

    @BindView(R2.id.tv_compass_accuracy)
    public TextView tvCompassAccuracy;//水平误差

    @BindView(R2.id.tv_compass_altitude)
    public TextView tvCompassAltitude;//海拔

    @BindView(R2.id.tv_compass_tilt)
    public TextView tvCompassTilt;//手机倾斜

    @BindView(R2.id.tv_compass_rotate)
    public TextView tvCompassRotate;//手机翻转

    /**
     * Its icon follows the following flag: the off icon once a drag or a search result ends
     * following, and the normal icon once the button turns following on.
     */
    @BindView(R2.id.iv_following)
    public ImageView ivFollowing;//是否跟随

    @BindView(R2.id.mapView)
    public MapView mapView;

    @BindView(R2.id.rl_top_view)
    public RelativeLayout rlTopView;//顶层布局

    @BindView(R2.id.rl_measure)
    public RelativeLayout rlMeasure;//测距布局

    /**
     * Pause and end need a completed long press; a short press only shows a hint toast (see
     * initData).
     */
    @BindView(R2.id.lpb_track_pause)
    public LongPressButton lpbTrackPause;

    @BindView(R2.id.lpb_track_end)
    public LongPressButton lpbTrackEnd;

    @BindView(R2.id.iv_start_record)
    public ImageView ivStartRecord;//开始记录按钮

    @BindView(R2.id.tv_track_data1)
    public TextView tvTrackData1;

    @BindView(R2.id.tv_track_dataName1)
    public TextView tvTrackDataName1;

    @BindView(R2.id.tv_track_data2)
    public TextView tvTrackData2;

    @BindView(R2.id.tv_track_dataName2)
    public TextView tvTrackDataName2;

    @BindView(R2.id.tv_track_data3)
    public TextView tvTrackData3;

    @BindView(R2.id.tv_track_dataName3)
    public TextView tvTrackDataName3;

    @BindView(R2.id.iv_navi_weather)
    public ImageView ivNaviWeather;//导航天气按钮

    @BindView(R2.id.layout_track_information)
    public View layoutTrackInformation;//记录信息布局

    @BindView(R2.id.iv_track_continue)
    public ImageView ivTrackContinue;//继续按钮

    @BindView(R2.id.iv_track_text)
    public ImageView ivTrackText;//文字按钮

    @BindView(R2.id.iv_track_camera)
    public ImageView ivTrackCamera;//相机按钮

    //是否居中跟随（拖动地图后无效）
    private boolean following;

    /**
     * Marks a jump target that was set before it could be shown. Whichever of initView or the
     * first onLocationChanged runs once a fix exists consumes it and resets it to 0, so the jump
     * happens only once.
     */
    public int pendingLocate; //是否有待跳转的位置，1：是，0：否
    public double pendingLatitude;
    public double pendingLongitude;
    /**
     * Request codes shared by startActivityForResult and the gallery picker, and onActivityResult
     * dispatches on them. Both the camera and gallery options of one popup use the same code, so
     * the result path does not depend on which option was chosen.
     */
    public final int requestSearch = 10010;
    public final int requestCameraPicture = 10030;
    public final int requestTrackPicture = 10040;
    public final int requestTrackText = 10050;

    //是否首次定位
    private boolean firstLocation = true;

    @BindView(R2.id.iv_camera)
    public ImageView ivCamera;

    @BindView(R2.id.iv_mine)
    public ImageView ivMine;//我的按钮

    @BindView(R2.id.iv_search)
    public ImageView ivSearch;//搜索按钮

    @BindView(R2.id.iv_map)
    public ImageView ivMap;//地图类型

    @BindView(R2.id.iv_tool)
    public ImageView ivTool;//工具

    @BindView(R2.id.iv_point_flag)
    public ImageView ivPointFlag;//标注点

    @BindView(R2.id.iv_trajectory)
    public ImageView ivTrajectory;//足迹图

    @BindView(R2.id.iv_zoomIn)
    public ImageView ivZoomIn;//放大

    @BindView(R2.id.iv_zoomOut)
    public ImageView ivZoomOut;//缩小

    /**
     * Loaded in initView and played when the address panel is shown or hidden.
     */
    private Animation showAnimation;
    private Animation hideAnimation;
    private CameraPopupWindow cameraPopup;
    /**
     * Created lazily by getPermissions and set to null in onDestroyView, so each new view gets a
     * new instance bound to the fragment.
     */
    private RxPermissions rxPermissions;//权限类
    private GeocodeSearch geocodeSearch;
    /**
     * Holds the last successful reverse-geocode result. A failed search does not clear it, so the
     * periphery and weather buttons use the most recent success, which may belong to an earlier
     * point.
     */
    private RegeocodeAddress regeocodeAddress;

    @Override
    public MapPresenter createPresenter() {
        return new MapPresenter(this, mapView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_map;
    }

    //打开相机
    private void openCamera(int requestCode) {
        GalleryPicker.create(this)
                .type(PictureTypeHelper.camera())
                .forResult(requestCode);
    }

    //打开相册
    private void openGallery(int requestCode) {
        GalleryPicker.create(this)
                .type(PictureTypeHelper.gallery())
                .forResult(requestCode);
    }

    /**
     * These static helpers let the anonymous popup and dialog listeners reach private members
     * through an explicit fragment reference.
     */
    public static void openCameraFrom(MapFragment fragment, int requestCode) {
        fragment.openCamera(requestCode);
    }

    public static void openGalleryFrom(MapFragment fragment, int requestCode) {
        fragment.openGallery(requestCode);
    }

    public static boolean isFollowing(MapFragment fragment) {
        return fragment.following;
    }

    /**
     * Returns the value just stored, so callers can set the flag and read it back in one call.
     */
    public static boolean setFollowing(MapFragment fragment, boolean bo) {
        fragment.following = bo;
        return fragment.following;
    }

    /**
     * The tools dialog's own click listener uses this to dismiss the dialog after acting.
     */
    public static ToolsDialog getToolsDialog(MapFragment fragment) {
        return fragment.toolsDialog;
    }

    /**
     * Fills both the status bar and the compass panel from one fix. The bar truncates accuracy and
     * altitude to whole metres, while the panel shows the raw float, so an accuracy of 12.7
     * appears as "误差12m" in the bar and "水平误差：±12.7米" in the panel.
     */
    public void updateLocationInfo (AMapLocation aMapLocation) {
        String gps = GeoUtils.formatCoordinates(aMapLocation.getLatitude(), aMapLocation.getLongitude());

        tvLatLng.setText(gps);
        tvAccuracy.setText("误差" + (int)aMapLocation.getAccuracy() + "m");
        tvAltitude.setText("海拔" + (int)aMapLocation.getAltitude() + "m");

        // Only a GPS accuracy status of 1 gives the green icon; 0 and every other value give the
        // red one.
        if (aMapLocation.getGpsAccuracyStatus() == 0) {
            ivSignal.setImageResource(R.drawable.icon_gps_red);
        } else if (aMapLocation.getGpsAccuracyStatus() == 1) {
            ivSignal.setImageResource(R.drawable.icon_gps_green);
        } else {
            ivSignal.setImageResource(R.drawable.icon_gps_red);
        }

        //指南针
        tvCompassMyLocation.setText("我的位置：" + gps);
        tvCompassAccuracy.setText("水平误差：±" + aMapLocation.getAccuracy() + "米");
        tvCompassAltitude.setText("海拔：" + aMapLocation.getAltitude() + "米");
    }

    @Override
    public void initData() {
        super.initData();

        // One-decimal pattern for the zoom label, shared with the zoom listener below; for example
        // 15.37 becomes "15.4级".
        DecimalFormat d=new DecimalFormat("#.0");

        tvZoomLevel.setText(d.format(mapView.getZoomLevelDouble()) + "级");

        // Both callbacks return false and so do not consume the event; only zoom changes update
        // the label, while scrolling does nothing here.
        mapView.addMapListener(new MapEventListener() {
            @Override
            public boolean onScroll(ScrollEvent event) {
                return false;
            }

            @Override
            public boolean onZoom(ZoomEvent event) {
                tvZoomLevel.setText(d.format(event.getZoomLevel()) + "级");
                return false;
            }
        });

        cbLocationPic.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    presenter.loadClusters();
                } else {
                    presenter.stopClusters();
                }
            }
        });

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

        // onComplete runs only after a full hold and then pauses recording; onCancel, fired when
        // the press is released early, only shows a hint.
        lpbTrackPause.setOnLongPressListener(new LongPressButton.LongPressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onCancel() {
                showToast("长按暂停轨迹记录");
            }

            @Override
            public void onComplete() {
                pauseTrackRecord();
            }
        });

        lpbTrackEnd.setOnLongPressListener(new LongPressButton.LongPressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onCancel() {
                showToast("长按结束轨迹记录");
            }

            @Override
            public void onComplete() {
                stopTrackRecord();
            }
        });
    }

    @Override
    public RxPermissions getPermissions() {
        // Created on first request and reused until onDestroyView clears it.
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(this);
        }
        return rxPermissions;
    }

    @Override
    public void initView() {
        super.initView();

        // ImmersionBar keeps the map below the status bar and switches the status-bar text to
        // dark.
        ImmersionBar.with(this)
                .titleBar(mapView)
                .statusBarDarkFont(true)
                .init();

        // The top bar and the measure bar are pushed down by the status-bar height. The measure
        // bar sits 6 pixels higher, so a 72 px status bar gives margins of 72 and 66. It also
        // copies the top bar's topToTop constraint so that both measure from the same anchor.
        int statusBarHeight = ImmersionBar.getStatusBarHeight(this);

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)rlTopView.getLayoutParams();
        layoutParams.setMargins(0, statusBarHeight, 0, 0);
        rlTopView.setLayoutParams(layoutParams);

        ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams)rlMeasure.getLayoutParams();
        layoutParams2.topToTop = layoutParams.topToTop;
        layoutParams2.setMargins(0, statusBarHeight - 6, 0, 0);
        rlMeasure.setLayoutParams(layoutParams2);

        // Pairs with the unregister call in onDestroyView; EventBus rejects a second registration
        // of the same subscriber, so the two calls must stay balanced.
        EventBus.getDefault().register(this);

        showAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.view_button_show);
        hideAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.view_button_hidden);

        mapController = mapView.getController();

        // A drag (ACTION_MOVE) while following stops the location overlay and clears following, so
        // the map no longer pulls back to the user. The listener returns false, so the map still
        // handles the gesture.
        mapView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                    if (following) {
                        presenter.stopLocationOverlay();
                        following = false;
                        ivFollowing.setImageResource(R.drawable.icon_location_off);
                    }
                }
                return false;
            }
        });

        // When TrackSession reports an active recording, the recording controls are restored and
        // the service start is repeated; startTrackRecord leaves the pause and continue buttons as
        // they are in this case.
        if (TrackSession.isRecording()) {
            startTrackRecord();
        }

        // Must exist before the showPointInfo call below, which sends its reverse-geocode query
        // through it.
        geocodeSearch = new GeocodeSearch(getActivity());
        geocodeSearch.setOnGeocodeSearchListener(this);

        //获取点位置
        if (pendingLocate == 1 && !firstLocation) {
            pendingLocate = 0;
            centerPoint = new GeoPoint(pendingLatitude, pendingLongitude);

            mapView.getController().setCenter(centerPoint);

            presenter.showFlagLocation(centerPoint);

            showPointInfo(centerPoint);
        }
    }

    /**
     * 处理标注点、轨迹线和轨迹数据的更新事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(EventMessage2 event){
        // Runs on the main thread so it can update views directly. Mark-point and track-line
        // events make the presenter redraw, and track-data events refresh the three readouts from
        // TrackRecordService's static fields.
        if (event.getEventType() == EventMessage2.MARK_POINTS_CHANGED) {//更新地图上的标注点
            presenter.loadMarkPoints();
        } else if (event.getEventType() == EventMessage2.TRACK_LINE_CHANGED) {//更新轨迹线
            ((MapPresenter)presenter).drawPath(TrackRecordService.trackPoints);
        } else if (event.getEventType() == EventMessage2.TRACK_DATA_CHANGED) {//更新轨迹数据
            // The label switches to km only above 1000 m. Elapsed time is shown as h:m:s, and
            // speed is multiplied by 3.6 with one decimal, so 2.5 becomes "9.0".
            tvTrackData1.setText(GeoUtils.formatDistanceNoUnit(TrackRecordService.totalDistance));
            if (TrackRecordService.totalDistance > 1000) { //1000 meters
                tvTrackDataName1.setText("里程(km)");
            } else {
                tvTrackDataName1.setText("里程(m)");
            }
            tvTrackData2.setText(TimeUtils.formatHms(TrackRecordService.elapsedTime));
            tvTrackData3.setText(new DecimalFormat("0.0").format(TrackRecordService.speed * 3.6));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(String content){
        // Only these two exact strings change the navigation-weather button; any other string is
        // ignored.
        if ("10022".equals(content)) { //显示导航天气按钮
            ivNaviWeather.setVisibility(View.VISIBLE);
        } else if ("10023".equals(content)) { //隐藏导航天气按钮
            ivNaviWeather.setVisibility(View.GONE);
        }
    }

    @Override
    public void onHide() {
        // Refreshes the compass panel's screen-center line with the map's current center.
        IGeoPoint point = mapView.getProjection().getCurrentCenter();
        String coordinatesStr = GeoUtils.formatCoordinates(point.getLatitude(), point.getLongitude());
        tvCompassCenter.setText("屏幕中间：" + coordinatesStr);
    }

    @Override
    public void onCenterChanged(GeoPoint point) {
        // Once the map center changes, location overlays are cleared and the address panel is
        // hidden, because the panel describes a fixed point that is no longer in focus.
        presenter.clearLocationOverlays();
        hideAddressInfo();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results that are not RESULT_OK are ignored. For a search, missing extras default to 0,0,
        // and centering on the result ends following so the location overlay does not pull the map
        // back.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == requestSearch) {
                if (data == null) return;

                double lat = data.getDoubleExtra("latitude", 0);
                double lng = data.getDoubleExtra("longitude", 0);

                centerPoint = new GeoPoint(lat, lng);

                mapController.setCenter(centerPoint);

                if (following) {//停止定位
                    presenter.stopLocationOverlay();
                    following = false;
                    ivFollowing.setImageResource(R.drawable.icon_location_off);
                }

                presenter.showFlagLocation(centerPoint);

                showPointInfo(centerPoint);
            } else if (requestCode == requestCameraPicture) {
                // Camera or gallery picks for a picture are sent, as a media list, to the save
                // screen reached by ARouter.
                List<LocalMedia> localMedias = GalleryPicker.obtainResult(data);
                ARouter.getInstance().build("/zenvonor/SaveZenvoNorActivity")
                        .withParcelableArrayList("localMedias", (ArrayList)localMedias)
                        .navigation();
            } else if (requestCode == requestTrackText) {
                String content = data.getStringExtra("result");
                if (content == null) return;
                // A text mark point is saved with no picture; a null result is ignored.
                presenter.saveMarkPoint(content, null);
            } else if (requestCode == requestTrackPicture) {
                List<LocalMedia> localMedias = GalleryPicker.obtainResult(data);
                // An empty or null selection is ignored, and only the first picked item becomes
                // the mark point's picture.
                if (localMedias == null || localMedias.size() <= 0) {
                    return;
                }
                presenter.saveMarkPoint("", localMedias.get(0));//只取一张
            }
        }
    }

    @Override
    public void onDestroyView() {
        // The map is detached before the superclass teardown, and EventBus is unregistered to
        // match the registration in initView.
        mapView.onDetach();
        super.onDestroyView();
        rxPermissions = null;

        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Only the first fix sets zoom 15, centers on the presenter's center and applies any
        // pending jump. firstLocation then becomes false, so later fixes never re-center the map.
        if (firstLocation) {

            mapController.setZoom(15.0); //设置缩放比例

            mapController.setCenter(presenter.getCenter());

            firstLocation = false;

            if (pendingLocate == 1) {
                pendingLocate = 0;
                centerPoint = new GeoPoint(pendingLatitude, pendingLongitude);

                mapView.getController().setCenter(centerPoint);

                presenter.showFlagLocation(centerPoint);

                showPointInfo(centerPoint);
            }
        }

        // Every fix, the first included, refreshes the readouts.
        updateLocationInfo(aMapLocation);
    }

    private ToolsDialog toolsDialog;
    /**
     * Builds the dialog on first use and reuses it after that.
     */
    public void showToolsDialog() {
        if (toolsDialog == null) {
            toolsDialog = new ToolsDialog(getActivity());
            toolsDialog.setOnViewClickListener(new ToolsDialog.OnViewClickListener() {
                @Override
                public void onViewClick(View view) {
                    // "Measure" shows the measure bar and starts measuring, and "GPS states" opens
                    // the compass screen; any click dismisses the dialog.
                    if (view.getId() == R.id.ll_measure) {

                        rlMeasure.setVisibility(View.VISIBLE);

                        presenter.startMeasuring();
                    } else if (view.getId() == R.id.ll_gps_states) {
                        Intent intent = new Intent(getActivity(), CompassActivity.class);
                        startActivity(intent);
                    }
                    getToolsDialog(MapFragment.this).dismiss();
                }
            });
        }
        toolsDialog.show();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * 逆地理编码回调
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // 1000 is the code treated as success. If the formatted address is empty, the network
        // lookup uses the query's own point rather than centerPoint, so the address always matches
        // the point that was queried even if centerPoint has since changed.
        if (rCode == 1000) {
            regeocodeAddress = result.getRegeocodeAddress();

            if (!StringUtils.isEmpty(regeocodeAddress.getFormatAddress()))
                tvAddress.setText(regeocodeAddress.getFormatAddress());
            else {//第三方SDK有可能返回空，使用自己的地址解析方法

                double latitude = result.getRegeocodeQuery().getPoint().getLatitude();
                double longitude = result.getRegeocodeQuery().getPoint().getLongitude();

                loadAddressByLatLng(latitude, longitude);
            }
        } else {
            // Any other code clears the address text but leaves regeocodeAddress as it was.
            tvAddress.setText("");
        }
    }

    /**
     * 通过经纬度查询地址信息
     */
    private void loadAddressByLatLng(double latitude, double longitude) {
        // The result passes through bindToLifecycle, so it is not delivered after that lifecycle
        // ends. Errors clear the address text.
        Observable.create(new ObservableOnSubscribe<GeocodeResponse>() {
            @Override
            public void subscribe(ObservableEmitter<GeocodeResponse> e) throws Exception {

                // This blocking lookup runs on the io scheduler. Its single result is emitted and
                // the stream then completes, with delivery on the main thread.
                GeocodeResponse result = ReverseGeocoder.getInstance().reverseGeocode(latitude, longitude);

                e.onNext(result);

                e.onComplete();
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
            public void onNext(GeocodeResponse geocodeResponse) {
                // A null response or null result clears the address text.
                if (geocodeResponse != null && geocodeResponse.getResult() != null) {
                    String address = geocodeResponse.getResult().getFormattedAddress();
                    tvAddress.setText(StringUtils.nullToEmpty(address));
                } else {
                    tvAddress.setText("");
                }
            }

            @Override
            public void onError(Throwable e) {
                tvAddress.setText("");
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * 正向地理编码回调
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        // Only orientation-sensor events are handled. values[0] is the heading in degrees, and
        // rotating the icon by its negative keeps the compass needle turned against the phone's
        // heading.
        if (sensorEvent.sensor.getType() == Sensor.TYPE_ORIENTATION) {
            float degree = sensorEvent.values[0];//orientation

            ivCompass.setRotation(-degree);

            String orientation = "";
            // The circle is split into 45-degree sectors starting at 30; for example 100 gives 东.
            // Anything below 30 or from 345 up falls to the else branch as 北, so both 10 and 350
            // read 北.
            if (degree >= 30 && degree < 75) {
                orientation = "东北";
            } else if (degree >= 75 && degree < 120) {
                orientation = "东";
            } else if (degree >= 120 && degree < 165) {
                orientation = "东南";
            } else if (degree >= 165 && degree < 210) {
                orientation = "南";
            } else if (degree >= 210 && degree < 255) {
                orientation = "西南";
            } else if (degree >= 255 && degree < 300) {
                orientation = "西";
            } else if (degree >= 300 && degree < 345) {
                orientation = "西北";
            } else {
                orientation = "北";
            }
            // Shows the sector name followed by the heading truncated to whole degrees, for
            // example 东100°.
            tvCompassOrientation.setText("[手机朝向] " + orientation + (int)(degree) + "°");
        }
    }

    @OnClick({R2.id.iv_measure_return, R2.id.iv_measure_delete, R2.id.iv_measure_cancel,
            R2.id.iv_mine, R2.id.iv_map, R2.id.iv_search,
            R2.id.iv_tool, R2.id.iv_camera, R2.id.iv_point_flag, R2.id.iv_trajectory,
            R2.id.iv_following, R2.id.iv_zoomIn, R2.id.iv_zoomOut, R2.id.tv_set_interest,
            R2.id.tv_set_startPoint, R2.id.tv_set_wayPoint, R2.id.tv_set_leavingfor, R2.id.layout_track_information,
            R2.id.iv_track_continue, R2.id.iv_track_text, R2.id.iv_track_camera,
            R2.id.iv_start_record, R2.id.tv_periphery, R2.id.tv_weather, R2.id.tv_share,
            R2.id.iv_navi_weather})
    public void onViewClicked(View view) {
        // One handler serves every bound button and branches on the view id; many of the branches
        // also call clearRoute on the presenter.
        if (view.getId() == R.id.iv_measure_return) {
            presenter.undoMeasurePoint();
        } else if (view.getId() == R.id.iv_measure_delete) {
            presenter.clearMeasure();
        } else if (view.getId() == R.id.iv_measure_cancel) {
            // Cancelling stops the measurement and also hides the measure bar that the tools
            // dialog showed.
            presenter.stopMeasuring();
            rlMeasure.setVisibility(View.GONE);
        } else if (view.getId() == R.id.iv_mine) { //我的
            ARouter.getInstance().build("/mine/MineActivity").navigation();
            presenter.clearRoute();
        } else if (view.getId() == R.id.iv_search) {//搜索
            Intent intent = new Intent(getActivity(), SearchActivity.class);
            // City code and location extras are added only when the presenter has a location;
            // otherwise the search starts without them.
            if (presenter.getLocation() != null) {
                intent.putExtra("cityCode", presenter.getLocation().getCityCode());
                intent.putExtra("location", (Parcelable) new GeoPoint(presenter.getLocation().getLatitude(), presenter.getLocation().getLongitude()));
            }
            startActivityForResult(intent, requestSearch);
        } else if (view.getId() == R.id.iv_map) { //地图类型
            presenter.showMapTypeDialog();
        } else if (view.getId() == R.id.iv_tool) { //工具
            showToolsDialog();
        } else if (view.getId() == R.id.iv_camera) { //相机
            // A new popup is made on each press. Its camera and gallery options both use
            // requestCameraPicture, so either result opens the save screen.
            cameraPopup = new CameraPopupWindow(getActivity());
            cameraPopup.setPopupGravity(Gravity.BOTTOM);
            cameraPopup.setActionListener(new CameraPopupWindow.OnCameraOptionListener() {
                @Override
                public void onCameraClick() {
                    openCameraFrom(MapFragment.this, requestCameraPicture);
                }

                @Override
                public void onVideoClick() {
                    openGalleryFrom(MapFragment.this, requestCameraPicture);
                }
            });
            cameraPopup.showPopupWindow();
            presenter.clearRoute();
        } else if (view.getId() == R.id.iv_point_flag) { //标注点
            // Flags the current map center and opens the info panel for it, which also starts a
            // reverse-geocode lookup.
            IGeoPoint center = mapView.getProjection().getCurrentCenter();
            centerPoint = new GeoPoint(center.getLatitude(), center.getLongitude());
            presenter.showFlagLocation(centerPoint);
            showPointInfo(centerPoint);
        } else if (view.getId() == R.id.iv_trajectory) {//足迹图
            ARouter.getInstance().build("/track/LoadTrackActivity").navigation();
            presenter.clearRoute();
        } else if (view.getId() == R.id.iv_following) {//指南针
            // While following, this button toggles the compass panel. When not following, it turns
            // on the location overlay and following.
            if (following) {
                if (layoutCompass.getVisibility() == View.GONE) {
                    layoutCompass.setVisibility(View.VISIBLE);
                } else {
                    layoutCompass.setVisibility(View.GONE);
                }
            } else {//获取当前位置
                presenter.showLocationOverlay();
                ivFollowing.setImageResource(R.drawable.btn_location_normal);
                following = true;
            }
        } else if (view.getId() == R.id.iv_zoomIn) { //放大
            mapController.zoomIn();
        } else if (view.getId() == R.id.iv_zoomOut) { //缩小
            mapController.zoomOut();
        } else if (view.getId() == R.id.tv_set_interest) { //设为感兴趣
            // Opens interest-point editing with centerPoint's coordinates.
            ARouter.getInstance().build("/interestpoint/InterestPointEditActivity")
                    .withDouble("latitude", centerPoint.getLatitude())
                    .withDouble("longitude", centerPoint.getLongitude())
                    .navigation();

            presenter.clearRoute();
        } else if (view.getId() == R.id.tv_set_startPoint) { //设为起点
            presenter.setOriginPoint(centerPoint);
        } else if (view.getId() == R.id.tv_set_wayPoint) { // 途经点
            presenter.addRoutePoint(centerPoint);
        } else if (view.getId() == R.id.tv_set_leavingfor) { // 出发
            // Any navigation type other than -1 shows a message and stops, so no route is planned.
            // Otherwise planRoute runs before clearRoute, and the planned points come back through
            // drawRoute.
            AMapNavi mapNavi = AMapNavi.getInstance(getActivity().getApplicationContext());
            if (mapNavi.getNaviType() != -1) {
                showAutoDismissInformationDialog("请先退出之前的导航！");
                return;
            }

            presenter.planRoute(centerPoint);

            presenter.clearRoute();
        } else if (view.getId() == R.id.layout_track_information) { // 轨迹信息
            startActivity(new Intent(getActivity(), TrackInfoActivity.class));

            presenter.clearRoute();
        } else if (view.getId() == R.id.iv_track_continue) { // 继续
            resumeTrackRecord();
        } else if (view.getId() == R.id.iv_track_text) { // 文字
            // Opens the input screen with a title, a hint and a 50-character limit; the text
            // returns under requestTrackText and becomes a mark point.
            Bundle bundle = new Bundle();
            bundle.putString("title","描述");
            bundle.putString("hint","请输入内容");
            bundle.putInt("maxCount",50);

            Intent intent = new Intent(getActivity(), InputActivity.class);
            intent.putExtras(bundle);

            startActivityForResult(intent, requestTrackText);

            presenter.clearRoute();
        } else if (view.getId() == R.id.iv_track_camera) { // 相机
            // Same popup as the main camera button, but with requestTrackPicture, so the chosen
            // image becomes a track mark point instead of going to the save screen.
            cameraPopup = new CameraPopupWindow(getActivity());
            cameraPopup.setPopupGravity(Gravity.BOTTOM);
            cameraPopup.setActionListener(new CameraPopupWindow.OnCameraOptionListener() {
                @Override
                public void onCameraClick() {
                    openCameraFrom(MapFragment.this, requestTrackPicture);
                }

                @Override
                public void onVideoClick() {
                    openGalleryFrom(MapFragment.this, requestTrackPicture);
                }
            });
            cameraPopup.showPopupWindow();

            presenter.clearRoute();
        } else if (view.getId() == R.id.iv_start_record) { // 开始记录轨迹
            startTrackRecord();
        } else if (view.getId() == R.id.tv_periphery) { // 周边
            Intent intent = new Intent(getActivity(), SearchActivity.class);
            // The city code is added only when a reverse geocode has succeeded. The result comes
            // back under requestSearch and is handled like a normal search.
            if (regeocodeAddress != null)
                intent.putExtra("cityCode", regeocodeAddress.getCityCode());
            intent.putExtra("location", (Parcelable) centerPoint);
            startActivityForResult(intent, requestSearch);

            presenter.clearRoute();
        } else if (view.getId() == R.id.tv_weather) { //查询天气
            // Weather needs the adcode from the last successful reverse geocode, which is passed
            // as a one-element list, the same list format the navigation-weather button sends.
            if (regeocodeAddress == null) {
                showToast("城市编码获取失败！");
                return;
            }
            Intent intent = new Intent(getActivity(), WeatherActivity.class);

            ArrayList<String> adCodeList = new ArrayList<>();
            adCodeList.add(regeocodeAddress.getAdCode());
            intent.putStringArrayListExtra("adCodeList", adCodeList);
            startActivity(intent);

            presenter.clearRoute();
        } else if (view.getId() == R.id.tv_share) { // 分享位置

            // Nothing is shared if encoding returns an empty string. The share description is the
            // address text as currently shown, which may still be empty while a lookup is pending.
            String queryString = ShareBean.encodeLocation(centerPoint.getLongitude(), centerPoint.getLatitude());

            if (!TextUtils.isEmpty(queryString)) {
                String url = "http://share.example/share/location/showLocation?queryString=" + queryString;
                url = url + "&appType=1";

                UMImage image = new UMImage(getActivity(), R.drawable.share_mark);

                UMWeb  web = new UMWeb(url);
                web.setTitle("位置");//标题
                web.setDescription(tvAddress.getText().toString());//描述
                web.setThumb(image);  //缩略图

                // Opens the share panel for the listed platforms; shareListener's callbacks take
                // no action.
                new ShareAction(getActivity())
                        .withMedia(web)
                        .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                        .setCallback(shareListener).open();
            }
        } else if (view.getId() == R.id.iv_navi_weather) { //导航天气
            AMapNavi mapNavi = AMapNavi.getInstance(getActivity().getApplicationContext());

            AMapNaviPath path = mapNavi.getNaviPath();

            // With no active navigation path, the button does nothing.
            if (path == null) return;

            // The route's city adcodes, in the list format of the single-city weather button.
            List<String> adCodes = path.getCityAdcodeList();

            ArrayList<String> adCodeList = new ArrayList<>();

            for (String adCode : adCodes) {
                adCodeList.add(adCode + "");
            }

            Intent intent = new Intent(getActivity(), WeatherActivity.class);

            intent.putStringArrayListExtra("adCodeList", adCodeList);
            startActivity(intent);

            presenter.clearRoute();
        }
    }

    @Override
    public void drawRoute(NaviLatLng start, ArrayList<NaviLatLng> viaList, NaviLatLng end) {
        // Called by the presenter with the planned points; it hands them to the route screen
        // through ARouter.
        ARouter.getInstance().build("/navigation/RouteActivity")
                .withParcelable("startPoint", start)
                .withParcelableArrayList("wayPointList", viaList)
                .withParcelable("endPoint", end)
                .navigation();
    }

    /**
     * Every callback is empty, so the share outcome, success or failure, is not reported to the
     * user.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    /**
     * Computes the distance from the presenter's center to the point in metres and keeps it in
     * distanceToMe. The panel is animated in only when it is hidden, so repeated calls do not
     * replay the animation. The address arrives later in onRegeocodeSearched.
     */
    public void showPointInfo(GeoPoint point) {
        GeoPoint center = presenter.getCenter();
        distanceToMe = point.distanceToAsDouble(center);

        tvAddressLatlng.setText(GeoUtils.formatCoordinates(point.getLatitude(), point.getLongitude()));
        tvAddressDistance.setText("距离我" + GeoUtils.formatDistanceEn(distanceToMe));

        if (layoutAddressInfo.getVisibility() == View.GONE) {
            layoutAddressInfo.startAnimation(showAnimation);
            layoutAddressInfo.setVisibility(View.VISIBLE);
        }

        //查询地址并在上方显示
        RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(point.getLatitude(), point.getLongitude()), 200, GeocodeSearch.AMAP);// 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火星坐标系还是GPS原生坐标系
        geocodeSearch.getFromLocationAsyn(query);
    }

    public void hideAddressInfo() {
        // Hides the panel with its animation only if it is showing, so calling it while hidden
        // does nothing.
        if (layoutAddressInfo.getVisibility() == View.VISIBLE) {
            layoutAddressInfo.startAnimation(hideAnimation);
            layoutAddressInfo.setVisibility(View.GONE);
        }
    }

    /**
     * Entry point for outside jumps; it runs the same steps as a search result but, unlike that
     * path, leaves following unchanged.
     */
    public void moveToPoint(double latitude, double longitude) {
        centerPoint = new GeoPoint(latitude, longitude);
        mapView.getController().setCenter(centerPoint);

        presenter.showFlagLocation(centerPoint);

        showPointInfo(centerPoint);
    }

    private double distanceToMe;

    @Override
    public void onDistanceChanged(double distance) {
        // Shows the running measured distance that the presenter reports.
        tvMeasureDistance.setText(GeoUtils.formatDistanceEn(distance));
    }

    /**
     * Swaps the start button for the recording controls and starts TrackRecordService, as a
     * foreground service on Android 8 and later. Pause and continue are reset only when no
     * recording is active, so a session that is restored keeps its paused state.
     */
    public void startTrackRecord() {

        ivStartRecord.setVisibility(View.GONE);
        llTrackRecord.setVisibility(View.VISIBLE);

        layoutTrackInformation.setVisibility(View.VISIBLE);

        if (!TrackSession.isRecording()) {
            lpbTrackPause.setVisibility(View.VISIBLE);
            ivTrackContinue.setVisibility(View.GONE);
        }

        Intent intent = new Intent(getActivity(), TrackRecordService.class);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getActivity().startForegroundService(intent);
        } else {
            getActivity().startService(intent);
        }

        // On Android 11 and later it also asks for background and media location. A grant needs no
        // action, a denial shows a toast, and a permanent denial tells the user to enable location
        // in system settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            PermissionRequester.requestPermissions(new PermissionRequester.PermissionCallback() {
                @Override
                @SuppressLint("MissingPermission")
                public void onGranted() {
                }

                @Override
                public void onDenied(List<String> deniedList) {
                    showToast("权限获取失败");
                }

                @Override
                public void onPermanentlyDenied(List<String> permanentlyDeniedList) {
                    showToast("请进入系统[设置]>[定位服务]中打开开关，并始终允许“图钉轨迹”使用定位服务。");
                }
            }, getPermissions(), Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.ACCESS_MEDIA_LOCATION);
        }
    }

    public void stopTrackRecord() {

        // Order matters: the service is stopped and the session marked not recording, then the end
        // time is set and logged with event code 3 using that same time, and the map markers are
        // cleared.
        llTrackRecord.setVisibility(View.GONE);

        layoutTrackInformation.setVisibility(View.GONE);

        ivStartRecord.setVisibility(View.VISIBLE);

        Intent intent = new Intent(getActivity(), TrackRecordService.class);

        getActivity().stopService(intent);

        TrackSession.setRecording(false);

        TrackSession.setEndTime(System.currentTimeMillis());

        presenter.clearClusterMarkers();

        presenter.removeMultiPointOverlay();

        TrackEventRepository.addTrackEvent(AppPreferences.getInstance().getPhone(), TrackSession.getAssociatedId(), 3, TrackSession.getEndTime());

        //轨迹距离大于500米，保存到数据库
        if (TrackSession.getDistance() > 500.0) {
            presenter.saveTrack();
        } else { //轨迹距离太短，重置关联的图片数据
            TrackSession.clearSession();

            List<ZenvoNor> pics = ZenvoNorStore.getValidPicturesByPhone(AppPreferences.getInstance().getPhone());

            for (ZenvoNor picture : pics) {
                picture.setState(0);
                picture.setSourceId(0L);
                if (ZenvoNorStore.updatePicture(picture)) {
                    UploadScheduler.updatePictureTask(BaseApplication.getInstance(), picture.getAutoincrementId(), picture.getCreateTime(), picture.getPhone());
                }

            }

            showToast("行程太短，不进行保存");
        }
     }

    public void pauseTrackRecord() {
        lpbTrackPause.setVisibility(View.GONE);
        ivTrackContinue.setVisibility(View.VISIBLE);

        // Pausing only clears the static isRunning flag, so the service stays alive; the pause is
        // logged with event code 1.
        TrackRecordService.isRunning = false;

        TrackEventRepository.addTrackEvent(AppPreferences.getInstance().getPhone(), TrackSession.getAssociatedId(), 1, System.currentTimeMillis());
    }

    public void resumeTrackRecord() {
        ivTrackContinue.setVisibility(View.GONE);
        lpbTrackPause.setVisibility(View.VISIBLE);

        // Resuming sets the flag again and logs event code 2 with the current time.
        TrackRecordService.isRunning = true;

        TrackEventRepository.addTrackEvent(AppPreferences.getInstance().getPhone(), TrackSession.getAssociatedId(), 2, System.currentTimeMillis());
    }
}
