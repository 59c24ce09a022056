/*
 * Runs a foreground service that records a movement track from AMapLocation events received over
 * EventBus. On creation it either resumes a session that TrackSession still marks as recording,
 * restoring totals and reloading stored route points, or starts a new session with a fresh id and
 * track event. Each fix first updates speed and altitude extremes, then recordRoutePoint filters
 * it, stores a route point and adds to distance, climb and descent, while saveLocation stores a
 * live location record. A one-second timer updates elapsed and moving time. The public static
 * fields hold the live totals, are reset in onCreate and onDestroy, and isRunning gates location
 * handling.
 */
package com.zendavan.main.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.zendavan.commonlib.sqlbean.RoutePoint;
import com.zendavan.main.R;
import com.zendavan.main.activity.MainActivity;
import com.zendavan.map.utils.GeoPoint;

import app.sync.model.LocationRecord;
import app.helper.AppPreferences;
import app.helper.IdGenerator;
import app.helper.TrackSession;
import app.database.LiveLocationPointQuery;
import app.database.RoutePointStore;
import app.database.TrackEventRepository;
import app.main.event.EventMessage2;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TrackRecordService extends Service {

    // 运行标志
    public static boolean isRunning = false;

    // 运动时间
    public static long elapsedTime = 0;
    // 运动时长
    public static long movingTime = 0;

    // 累积距离
    public static double totalDistance = 0;
    // 瞬时速度(m/s)
    public static double speed = 0;
    // 瞬时海拔(m)
    public static double altitude = 0;
    // 最大速度(m/s)
    public static double maxSpeed = 0;
    // 最大海拔(m)
    public static double maxAltitude = 0;
    // 最小海拔(m)
    public static double minAltitude = 0;
    // 总上升长度(m)
    public static double totalAscent = 0;
    // 总下降长度(m)
    public static double totalDescent = 0;

    // 轨迹点列表
    public static List<GeoPoint> trackPoints = new ArrayList<>();

    /**
     * Set from the first accepted fix of a session, or from the first stored route point on
     * resume; each stored RoutePoint's distance is measured from it.
     */
    private GeoPoint startPoint; // 起始位置
    /**
     * Null means no point is stored yet; it moves only after a successful insert, so rejected or
     * unsaved fixes never shift the 10 m comparison base.
     */
    private GeoPoint lastPoint; // 上一次的位置
    /**
     * A value of 0 makes the next tick add no moving time.
     */
    private long lastTickTime;//秒定时器返回时间(System.currentTimeMillis())
    /**
     * Altitude reference point; only points at odd positions in trackPoints (1st, 3rd, ...) become
     * references, so climb and descent are summed between every second stored point.
     */
    private RoutePoint lastAltitudePoint = null;

    /**
     * One-second timer handle, disposed in onDestroy.
     */
    private Disposable timerDisposable;

    /**
     * Clears only in-memory totals and point references and empties trackPoints; TrackSession is
     * left untouched, so a session's persisted values survive for onCreate to reload.
     */
    private void resetState() {
        elapsedTime = 0;
        movingTime = 0;

        totalDistance = 0;
        speed = 0;
        altitude = 0;

        maxSpeed = 0;
        maxAltitude = 0;
        minAltitude = 0;

        totalAscent = 0;
        totalDescent = 0;

        startPoint = null;
        lastPoint = null;
        lastAltitudePoint = null;

        trackPoints.clear();
    }

    /**
     * Stores every received fix, with no accuracy filter, as a LocationRecord tagged with the
     * phone from AppPreferences and the current wall-clock time.
     */
    private void saveLocation(AMapLocation location) {
        LocationRecord record = new LocationRecord();
        record.setPhone(AppPreferences.getInstance().getPhone());
        record.setLatitude(location.getLatitude());
        record.setLongitude(location.getLongitude());
        record.setAltitude(location.getAltitude());
        record.setAccuracy(location.getAccuracy());
        record.setBearing(location.getBearing());
        record.setSpeed(location.getSpeed());
        record.setAddress(location.getAddress());
        record.setCreateTime(System.currentTimeMillis());

        if (LiveLocationPointQuery.insertLiveLocationPoint(record)) {
            String str = "保存位置信息：" + location.getLatitude() + ", " + location.getLongitude();
        }
    }

    /**
     * 记录运动轨迹
     */
    private void recordRoutePoint(AMapLocation location) {
        // Only fixes with accuracy in (1e-8, 30] metres are used; e.g. 25 m is kept, while 35 m or
        // a reported 0 is dropped.
        if (!location.hasAccuracy()) {
            return;
        }
        if (location.getAccuracy() > 30) { // 水平精度30m内
            return;
        }
        if (location.getAccuracy() <= 1.0E-8) {
            return;
        }

        double horizontalDistance = 0; //对比上一个点的直线距离(m)
        double elapsedDistance = 0; //对比起始点的距离(m)

        // The elapsed-distance math below uses only the latitude and longitude of this point.
        GeoPoint current = new GeoPoint(location.getLatitude(), location.getLongitude(), location.getAltitude());

        // The first accepted fix becomes the start point and is stored with distance 0.
        if (lastPoint == null) {
            startPoint = current;
        } else {
            // Straight-line metres to the last stored point; under 10 m the fix is dropped, so
            // steps of 6 m are skipped until a fix lands at least 10 m away, and only that jump is
            // added to totalDistance.
            horizontalDistance = AMapUtils.calculateLineDistance(new LatLng(location.getLatitude(), location.getLongitude()), new LatLng(lastPoint.getLatitude(), lastPoint.getLongitude()));
            if (horizontalDistance < 10) {
                return;
            }
            totalDistance += horizontalDistance;
            // Straight line to startPoint, not the path length; e.g. walking 500 m out and back
            // stores a distance near 0 while totalDistance is near 1000.
            elapsedDistance = AMapUtils.calculateLineDistance(new LatLng(location.getLatitude(), location.getLongitude()), new LatLng(startPoint.getLatitude(), startPoint.getLongitude()));
        }

        RoutePoint record = new RoutePoint();
        record.setLatitude(location.getLatitude()); //纬度
        record.setLongitude(location.getLongitude()); //经度
        record.setAltitude(location.getAltitude()); //海拔高度
        record.setDistance(elapsedDistance); //移动距离(起点到该点的距离)
        record.setHorizontalAccuracy(location.getAccuracy()); //水平精度(误差半径)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { //大于安卓8以上可以取到垂直精度
            record.setVerticalAccuracy(location.getVerticalAccuracyMeters()); //垂直精度(米)
        } else {
            record.setVerticalAccuracy(0); //垂直精度(米)
        }
        record.setSpeed(location.getSpeed()); //当前瞬时速度
        record.setCourse(0);
        record.setHeading(location.getBearing()); //罗盘信息
        record.setProvince(location.getProvince()); //省份
        record.setCity(location.getCity()); //城市
        record.setAddress(location.getAddress()); //地址
        record.setCreateTime(System.currentTimeMillis()); //创建时间
        // In-memory state advances only after a successful insert, keeping it in step with the
        // stored points that onCreate reloads on resume.
        if (RoutePointStore.insertRoutePoint(record)) { //如果插入数据库成功
            trackPoints.add(current);
            lastPoint = current;
            if (location.hasAltitude()) {
                // Size is odd after adding the 1st, 3rd, 5th point, the same test used on resume;
                // e.g. altitudes 100, 104, 103 at points 1, 3, 5 give climb 4 and then descent 1.
                if ((trackPoints.size() % 2 != 0)) {
                    if (lastAltitudePoint != null) {
                        double altitudeDiff = record.getAltitude() - lastAltitudePoint.getAltitude();
                        if (altitudeDiff > 0) {
                            totalAscent += altitudeDiff;
                            TrackSession.setClimbSum(totalAscent);
                        } else if (altitudeDiff < 0) {
                            altitudeDiff = Math.abs(altitudeDiff);
                            totalDescent += altitudeDiff;
                            TrackSession.setDeclineSum(totalDescent);
                        }
                    }
                    lastAltitudePoint = record;
                }
            }

            //保存轨迹总长度
            TrackSession.setDistance(totalDistance);
            // Posted only when a point was stored, so observers hear of each accepted fix once.
            EventBus.getDefault().post(new EventMessage2(EventMessage2.TRACK_DATA_CHANGED));
            EventBus.getDefault().post(new EventMessage2(EventMessage2.TRACK_LINE_CHANGED));
        }
    }

    //请求开启前台通知
    private void startForegroundNotification() {
        NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        Intent mainIntent = new Intent(this, MainActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, mainIntent, 0);

        Notification.Builder builder = new Notification.Builder(this)
                .setSmallIcon(R.drawable.icon_logo_dg)
                .setContentTitle(getString(R.string.app_name))
                .setContentText("正在记录轨迹...")
                .setContentIntent(pendingIntent);

        // From Android 8 a notification must name a channel; creating one with an existing id
        // again does not add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "TrackRecordServiceId";
            builder.setChannelId(channelId);
            NotificationChannel channel = new NotificationChannel(channelId, "TrackRecordService", NotificationManager.IMPORTANCE_LOW);
            channel.setShowBadge(false);
            nm.createNotificationChannel(channel);
        }
        Notification notification = builder.build();
        // The id 10010 names this foreground notification; stopForeground(true) in onDestroy
        // removes it.
        startForeground(10010, notification);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Order matters: go foreground, register for location events and reset state, then resume or
     * start a session, and only at the end start the timer and set isRunning.
     */
    @Override
    public void onCreate() {

        super.onCreate();
        startForegroundNotification();
        EventBus.getDefault().register(this);
        resetState();
        // Resume branch: totals come back from TrackSession, while elapsedTime is recomputed from
        // the stored begin time.
        if (TrackSession.isRecording()) {
            long beginTime = TrackSession.getBeginTime();
            TrackRecordService.elapsedTime = System.currentTimeMillis() - beginTime;
            TrackRecordService.movingTime = TrackSession.getMotionDuration();

            TrackRecordService.totalDistance = TrackSession.getDistance();
            TrackRecordService.maxSpeed = TrackSession.getMaxSpeed();
            TrackRecordService.maxAltitude = TrackSession.getMaxAltitude();
            TrackRecordService.minAltitude = TrackSession.getMinAltitude();
            TrackRecordService.totalAscent = TrackSession.getClimbSum();
            TrackRecordService.totalDescent = TrackSession.getDeclineSum();

            // Rebuilds trackPoints in stored order; the last point becomes lastPoint, so the next
            // fix is compared against it.
            List<RoutePoint> routePoints = RoutePointStore.loadRoutePoints();
            if (routePoints.size() > 0) {
                lastPoint = new GeoPoint(routePoints.get(routePoints.size() - 1).getLatitude(), routePoints.get(routePoints.size() - 1).getLongitude());
                startPoint = new GeoPoint(routePoints.get(0).getLatitude(), routePoints.get(0).getLongitude());
                for (int i = 0; i < routePoints.size(); i++) {
                    RoutePoint routePoint = routePoints.get(i);
                    GeoPoint trackPoint = new GeoPoint(routePoint.getLatitude(), routePoint.getLongitude());
                    trackPoints.add(trackPoint);
                    // Picks the 1st, 3rd, ... point, so lastAltitudePoint ends at the last
                    // odd-numbered point; e.g. with 4 stored points it is the 3rd.
                    if ((i + 1) % 2 != 0) {
                        lastAltitudePoint = routePoint;
                    }
                }
            }
            EventBus.getDefault().post(new EventMessage2(EventMessage2.MARK_POINTS_CHANGED));
        } else {
            // New session: clear old values, mark it as recording, stamp the begin time and a new
            // associated id, then add a track event for the user's phone with that id.
            TrackSession.clearSession();
            TrackSession.setRecording(true);
            TrackSession.setBeginTime(System.currentTimeMillis());
            TrackSession.setAssociatedId(IdGenerator.generateId());
            TrackEventRepository.addTrackEvent(AppPreferences.getInstance().getPhone(), TrackSession.getAssociatedId(), 0, TrackSession.getBeginTime());
        }

        // Posted in both branches so the reset or restored totals show at once.
        EventBus.getDefault().post(new EventMessage2(EventMessage2.TRACK_DATA_CHANGED));
        EventBus.getDefault().post(new EventMessage2(EventMessage2.TRACK_LINE_CHANGED));

        lastTickTime = 0;
        // Observable.interval emits on RxJava's computation scheduler, so the consumer runs off
        // the main thread while location events arrive on the main thread.
        timerDisposable = Observable.interval(1, TimeUnit.SECONDS).doOnDispose(new Action() {
            @Override
            public void run() throws Exception {
            }
        }).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                long now = System.currentTimeMillis();
                elapsedTime = now - TrackSession.getBeginTime();

                // Wall-clock milliseconds since the previous tick, normally about 1000.
                long deltaTime = now - lastTickTime;
                if (lastTickTime == 0) {
                    deltaTime = 0;
                }
                lastTickTime = now;

                //如果速度大于5km/h，增加移动时间(暂停时不计)
                if (isRunning && speed * 3.6 > 5) {
                    // Counts only while the last accepted speed is above 5 km/h; e.g. 1.5 m/s is
                    // 5.4 km/h and adds about 1000 ms, while 1.3 m/s (4.68 km/h) adds nothing.
                    movingTime = movingTime + deltaTime;
                    TrackSession.setMotionDuration(movingTime);
                }
                EventBus.getDefault().post(new EventMessage2(EventMessage2.TRACK_DATA_CHANGED));
            }
        });
        // Set after subscribing so the first tick, a second later, has a real previous time.
        lastTickTime = System.currentTimeMillis();
        // Set last so location events are handled only once the state is prepared.
        isRunning = true;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        // Cleared first so any event still delivered is ignored; resetState later clears memory
        // only, and the session in TrackSession stays recorded.
        isRunning = false;
        EventBus.getDefault().unregister(this);

        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }

        resetState();
        stopForeground(true);
        super.onDestroy();
    }

    /**
     * Receives AMapLocation objects posted on EventBus and handles them on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationChanged(AMapLocation location) {
        if (!isRunning) {
            return;
        }

        // 如果定位结果可信的话
        if (location.hasAccuracy() && location.hasSpeed() && location.hasAltitude()) {
            if (0 < location.getAccuracy() && location.getAccuracy() <= 20) { //位置精度范围，0-20m内
                // Speed is taken at up to 20 m accuracy, but the max speed and altitude stats need
                // 10 m or better; e.g. a 15 m fix updates speed only.
                speed = location.getSpeed();
                if (location.getAccuracy() <= 10) { // 水平精度10m内

                    if (speed > maxSpeed) {
                        maxSpeed = speed;
                        TrackSession.setMaxSpeed(speed);
                    }

                    altitude = location.getAltitude();
                    if (altitude > maxAltitude) {
                        maxAltitude = altitude;
                        TrackSession.setMaxAltitude(maxAltitude);
                    }
                    // After a reset minAltitude is 0, which stands for "none yet": the first
                    // altitude sets it.
                    if (altitude < minAltitude || minAltitude == 0) {
                        minAltitude = altitude;
                        TrackSession.setMinAltitude(minAltitude);
                    }
                }
            }
        }

        // Runs for every fix, even those that failed the checks above, because recordRoutePoint
        // applies its own 30 m filter.
        recordRoutePoint(location); //保存每一个点到数据库
        saveLocation(location); //实时当前位置
    }
}
