/*
 * Local, database-backed model for the track list. Every method wraps a store or repository call
 * in Observable.create, so the work runs only on subscription, on whichever thread the subscriber
 * chooses, and emits one value before completing. Most methods just return a query result.
 * saveTrackRoute builds a Track from the recorded route points and the statistics held in
 * TrackSession, then inserts it. It then copies the pending mark points into TrackPoint rows,
 * rebinds the phone's valid pictures to the new track, and queues an upload task for each row
 * saved. TrackSession is cleared only after a successful insert.
 */
package app.track.data;

import com.zendavan.commonlib.application.BaseApplication;
import com.zendavan.commonlib.bean.CityGroup;
import com.zendavan.commonlib.bean.ProvinceGroup;
import com.zendavan.commonlib.bean.Resource;
import com.zendavan.commonlib.sqlbean.ZenvoNor;
import com.zendavan.commonlib.sqlbean.RoutePoint;
import com.zendavan.commonlib.sqlbean.Track;
import com.zendavan.commonlib.sqlbean.TrackPoint;

import app.database.ZenvoNorStore;
import app.database.MarkPointStore;
import app.database.RoutePointStore;
import app.database.TrackPointRepository;
import app.database.TrackRepository;
import app.helper.AppPreferences;
import app.helper.IdGenerator;
import app.helper.JsonUtils;
import app.helper.TrackSession;
import app.sync.model.GeoResource;
import app.track.contract.TrackListContract;
import app.upload.TrackGeoUtils;
import app.upload.UploadScheduler;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

public class TrackLocalRepository implements TrackListContract.TrackListModel {

    @Override
    public Observable<List<CityGroup>> fetchCityGroups(final String phone, final String province) {
        // The query runs lazily on each subscription, and an exception from the repository call
        // reaches the subscriber's onError through Observable.create rather than being thrown to
        // the caller.
        return Observable.create(new ObservableOnSubscribe<List<CityGroup>>() {

            @Override
            public void subscribe(ObservableEmitter<List<CityGroup>> emitter) throws Exception {
                emitter.onNext(TrackRepository.getCityGroups(phone, province));
                emitter.onComplete();
            }
        });
    }

    @Override
    public Observable<List<ProvinceGroup>> fetchProvinceGroups(final String phone) {
        return Observable.create(new ObservableOnSubscribe<List<ProvinceGroup>>() {

            @Override
            public void subscribe(ObservableEmitter<List<ProvinceGroup>> emitter) throws Exception {
                emitter.onNext(TrackRepository.getProvinceGroups(phone));
                emitter.onComplete();
            }
        });
    }

    @Override
    public Observable<List<RoutePoint>> fetchRoutePoints() {
        return Observable.create(new ObservableOnSubscribe<List<RoutePoint>>() {

            @Override
            public void subscribe(ObservableEmitter<List<RoutePoint>> emitter) throws Exception {
                emitter.onNext(RoutePointStore.loadRoutePoints());
                emitter.onComplete();
            }
        });
    }

    @Override
    public Observable<List<Track>> fetchTracksInRange(final String phone, final String province, final String city) {
        return Observable.create(new ObservableOnSubscribe<List<Track>>() {

            @Override
            public void subscribe(ObservableEmitter<List<Track>> emitter) throws Exception {
                // Passes the province as well as the city, whereas fetchTracksByCity hands only
                // the city to TrackRepository.searchTracks.
                emitter.onNext(TrackRepository.getTracksByLocation(phone, province, city));
                emitter.onComplete();
            }
        });
    }

    @Override
    public Observable<List<Track>> fetchTracksByCity(final String phone, final String city) {
        return Observable.create(new ObservableOnSubscribe<List<Track>>() {

            @Override
            public void subscribe(ObservableEmitter<List<Track>> emitter) throws Exception {
                emitter.onNext(TrackRepository.searchTracks(phone, city));
                emitter.onComplete();
            }
        });
    }

    /**
     * Emits 0 when the Track row is inserted and 1 when that insert fails. A failed mark-point
     * insert or picture update does not change the result; it only skips that row's upload task.
     * routePoints must be non-empty, because get(0) on an empty list throws and Observable.create
     * turns that into onError.
     */
    @Override
    public Observable<Integer> saveTrackRoute(final String phone, final List<RoutePoint> routePoints,
                                     final String title, final String startName, final String endName,
                                     final String description, final boolean isLoad) {
        return Observable.create(new ObservableOnSubscribe<Integer>() {

            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                // The route points are written out by TrackGeoUtils, and only the returned string
                // is kept on the track as its point-list location. The route points themselves are
                // not stored as rows here.
                String trackPointList = TrackGeoUtils.writeRoutePoints(routePoints);
                Track track = new Track();
                track.setPhone(phone);
                // The id is set to -1; rows are linked afterwards by getAutoincrementId().
                // TrackPointRecorder.saveRoutePoint queues a track update task only when getId()
                // is positive.
                track.setId(-1);
                track.setAssociatedId(IdGenerator.generateId());
                track.setTitle(title);
                track.setDescription(description);
                track.setIsLoad(isLoad);
                // Start and end fields come from the first and last route point, so with a single
                // point both sets describe the same place.
                RoutePoint startPoint = routePoints.get(0);
                track.setStartName(startName);
                track.setStartProvince(startPoint.getProvince());
                track.setStartCity(startPoint.getCity());
                track.setStartLatitude(startPoint.getLatitude());
                track.setStartLongitude(startPoint.getLongitude());
                RoutePoint endPoint = routePoints.get(routePoints.size() - 1);
                track.setEndName(endName);
                track.setEndProvince(endPoint.getProvince());
                track.setEndCity(endPoint.getCity());
                track.setEndLatitude(endPoint.getLatitude());
                track.setEndLongitude(endPoint.getLongitude());
                // All statistics come from TrackSession rather than from routePoints. They must be
                // read before TrackSession.clearSession() below.
                long duration = TrackSession.getEndTime() - TrackSession.getBeginTime();
                long motionDuration = TrackSession.getMotionDuration();
                double distance = TrackSession.getDistance();
                // Rest time is the remainder of the session span, e.g. a duration of 90500 ms with
                // a motionDuration of 60000 ms leaves 30500.
                long restTime = duration - motionDuration;
                // Average speed uses whole seconds because duration / 1000 is long division: 90500
                // ms becomes 90 s, and a distance of 1800 gives 1800 / 90 * 3.6 = 72. A duration
                // under 1000 ms gives 0 seconds, so the speed is set to 0 instead of dividing by
                // zero.
                double speed = duration / 1000 > 0 ? (distance / (duration / 1000)) * 3.6 : 0;
                // Follows the same whole-second rule over motionDuration alone, e.g. 60000 ms and
                // a distance of 1800 give 1800 / 60 * 3.6 = 108.
                double motionSpeed = motionDuration / 1000 > 0 ? (distance / (motionDuration / 1000)) * 3.6 : 0;
                double maxSpeed = TrackSession.getMaxSpeed();
                double maxAltitude = TrackSession.getMaxAltitude();
                double minAltitude = TrackSession.getMinAltitude();
                // The int casts truncate the climb and decline totals toward zero, so 12.9 is
                // stored as 12.
                int climbSum = (int) TrackSession.getClimbSum();
                int declineSum = (int) TrackSession.getDeclineSum();
                track.setDuration(duration);
                track.setDistance(distance);
                track.setSpeed(speed);
                track.setMaxAltitude(maxAltitude);
                track.setMinAltitude(minAltitude);
                track.setTrackPointListLocalUrl(trackPointList);
                track.setMotionSpeed(motionSpeed);
                track.setMaxSpeed(maxSpeed);
                // Average pace is always stored as 0.0 by this save.
                track.setAveragePace(0.0);
                track.setTrackPointListNumber(routePoints.size());
                track.setClimbSum(climbSum);
                track.setDeclineSum(declineSum);
                track.setMotionDuration(motionDuration);
                track.setRestTime(restTime);
                long current = System.currentTimeMillis();
                track.setCreateTime(current);
                track.setCreateTime(current);
                track.setUpdateTime(current);

                // Mark points are read before the insert so that the track's number field can hold
                // their count; the same list is converted into TrackPoint rows below.
                List<GeoResource> markPoints = MarkPointStore.getMarkPoints();
                track.setNumber(markPoints.size());
                boolean isSuccess = TrackRepository.insertTrack(track);
                // Everything in this branch depends on track.getAutoincrementId(), which is read
                // only after the insert has succeeded.
                if (isSuccess) {
                    UploadScheduler.addTrackTask(BaseApplication.getInstance(),
                            track.getAutoincrementId(), track.getCreateTime(), track.getPhone());

                    for (GeoResource resource : markPoints) {
                        TrackPoint trackPoint = new TrackPoint();
                        trackPoint.setLatitude(resource.getLatitude());
                        trackPoint.setLongitude(resource.getLongitude());
                        trackPoint.setAltitude(resource.getAltitude());
                        trackPoint.setDistance(resource.getDistance());
                        trackPoint.setDescription(resource.getDescription());
                        trackPoint.setState(resource.getState());
                        // A non-zero resource type means the mark carries one file: its
                        // resourceUrl becomes the local URL of a single-entry Resource list stored
                        // as JSON. Type 0 stores an empty string instead.
                        if (resource.getResourceType() != 0) {
                            trackPoint.setResourceType(resource.getResourceType());
                            List<Resource> resourceList = new ArrayList<>();
                            Resource res = new Resource();
                            res.setLocalUrl(resource.getResourceUrl());
                            resourceList.add(res);
                            trackPoint.setResourceList(JsonUtils.toJson(resourceList));
                        } else {
                            trackPoint.setResourceList("");
                        }
                        trackPoint.setHorizontalAccuracy(resource.getHorizontalAccuracy());
                        trackPoint.setVerticalAccuracy(resource.getVerticalAccuracy());
                        trackPoint.setSpeed(resource.getSpeed());
                        trackPoint.setCourse(resource.getCourse());
                        trackPoint.setHeading(resource.getHeading());
                        trackPoint.setCreateTime(resource.getCreateTime());
                        // The source id is the new track's autoincrement id, the same value
                        // TrackPointRecorder later passes to countTrackPointsBySource.
                        trackPoint.setSourceId(track.getAutoincrementId());
                        trackPoint.setId(-1);
                        boolean isTrackPointSave = TrackPointRepository.insertTrackPoint(trackPoint);
                        if (isTrackPointSave) {
                            // Point upload tasks take the phone from AppPreferences, while the
                            // track task above uses the phone argument.
                            UploadScheduler.addTrackPointTask(BaseApplication.getInstance(),
                                    trackPoint.getAutoincrementId(), trackPoint.getCreateTime(), AppPreferences.getInstance().getPhone());
                        }
                    }
                    // Session statistics are cleared only after being copied into the track, and
                    // only on a successful insert. On failure they stay in TrackSession.
                    TrackSession.clearSession();

                    // Every valid picture for the AppPreferences phone is rebound to the new track
                    // through its associated id, title and source id, then saved again. Only
                    // pictures whose update succeeds get an upload task.
                    List<ZenvoNor> list = ZenvoNorStore.getValidPicturesByPhone(AppPreferences.getInstance().getPhone());
                    for (ZenvoNor bean : list) {
                        bean.setAssociatedId(track.getAssociatedId());
                        bean.setTitle(track.getTitle());
                        bean.setSourceId(track.getAutoincrementId());
                        boolean isPictureSave = ZenvoNorStore.updatePicture(bean);
                        if (isPictureSave) {
                            UploadScheduler.updatePictureTask(BaseApplication.getInstance(),
                                    bean.getAutoincrementId(), bean.getCreateTime(), bean.getPhone());
                        }
                    }
                    // 表示添加成功
                    emitter.onNext(0);
                } else {
                    emitter.onNext(1);
                }
                // Both branches reach onComplete, so when nothing throws, the subscriber receives
                // exactly one Integer.
                emitter.onComplete();
            }
        });
    }
}
