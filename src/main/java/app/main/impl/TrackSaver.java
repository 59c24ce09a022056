/*
 * Turns the recording in progress into a stored track. On subscription it reads the buffered route
 * points, writes them to a local file, fills a Track from the first and last points and the
 * TrackSession totals, then inserts it. Only if that insert succeeds does it queue the track
 * upload, save and queue each mark point as a TrackPoint tied to the new track id, clear the
 * session and attach the user's valid pictures to the track. It emits a single 0 on that path,
 * emits 1 when there are no route points or the insert fails, then completes; an exception thrown
 * inside goes to onError instead.
 */
package app.main.impl;

import com.zendavan.commonlib.application.BaseApplication;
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
import app.helper.JsonUtils;
import app.helper.TimeUtils;
import app.helper.TrackSession;
import app.main.contract.NavigationContract;
import app.sync.model.GeoResource;
import app.upload.TrackGeoUtils;
import app.upload.UploadScheduler;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 保存当前记录的轨迹，发出 0 表示成功，1 表示失败
 */
public class TrackSaver implements NavigationContract.NavigationCallback {

    @Override
    public Observable<Integer> loadTrackCount() {

        // Observable.create runs this body again for every subscriber, on the subscriber's own
        // thread, so the caller chooses the scheduler.
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
//                轨迹保存存储到数据库中
                //保存轨迹数据，以及轨迹所产生的媒体文件

                // 保存轨迹点列表到本地
                List<RoutePoint> list = RoutePointStore.loadRoutePoints();
                // With no route points there is nothing to save: 1 is emitted, nothing is written
                // and the session is kept.
                if (list.isEmpty()) {
                    emitter.onNext(1);
                    emitter.onComplete();
                    return;
                }
                //存储完成后，获取写出到本地的 轨迹路径
                String localUrl = TrackGeoUtils.writeRoutePoints(list);

                Track track = new Track();
                //当前用户的电话号码
                track.setPhone(AppPreferences.getInstance().getPhone());
                track.setId(-1);//新对象，无id
                //轨迹关联标识
                track.setAssociatedId(TrackSession.getAssociatedId());
                track.setTitle(TimeUtils.getCurrentDate()); //轨迹标题
                track.setDescription(""); //轨迹备注
                track.setIsLoad(false);


                //轨迹起点和终点信息，根据轨迹点列表首尾点赋值
                RoutePoint start = list.get(0);
                track.setStartName(start.getAddress());
                track.setStartProvince(start.getProvince());
                track.setStartCity(start.getCity());
                track.setStartLatitude(start.getLatitude());
                track.setStartLongitude(start.getLongitude());

                RoutePoint end = list.get(list.size() - 1);
                track.setEndName(end.getAddress());
                track.setEndProvince(end.getProvince());
                track.setEndCity(end.getCity());
                track.setEndLatitude(end.getLatitude());
                track.setEndLongitude(end.getLongitude());

                // The times are in milliseconds, as the divisions by 1000 below assume. restTime
                // is the part of the total span that was not counted as motion.
                long duration = TrackSession.getEndTime() - TrackSession.getBeginTime();
                long motionDuration = TrackSession.getMotionDuration();
                double distance = TrackSession.getDistance();
                //计算休息时长
                long restTime = duration - motionDuration;
                //时速 总距离  总时长(秒)
                long durationSeconds = duration / 1000;
                // Integer division drops the fraction of a second first, and any span under 1000
                // ms gives 0 seconds, which the guard turns into speed 0 instead of a division by
                // zero. Example: a distance of 5000 over 1,800,500 ms gives 1800 s, and 5000 /
                // 1800 * 3.6 = 10.0, which is the km/h figure if distance is in metres.
                double speed = durationSeconds > 0 ? distance / durationSeconds * 3.6 : 0;
                //运动时速  总距离  运动时长(秒)
                long motionSeconds = motionDuration / 1000;
                // Uses the same formula over motion time only, so it is never below the overall
                // speed as long as both are non-zero. It is 0 if motion lasted under a second.
                double motionSpeed = motionSeconds > 0 ? distance / motionSeconds * 3.6 : 0;
                //最高时速
                double maxSpeed = TrackSession.getMaxSpeed();
//                平均配速
                double averagePace = 0;
                //最高海拔
                double maxAltitude = TrackSession.getMaxAltitude();
                //最低海拔
                double minAltitude = TrackSession.getMinAltitude();
                //累计爬升
                int climbSum = (int) TrackSession.getClimbSum();
                //累计下降
                int delineSum = (int) TrackSession.getDeclineSum();


                // The int casts above drop any fractional part of climb and decline before the
                // values are stored.
                track.setDuration(duration);
                track.setDistance(distance);
                track.setSpeed(speed);
                track.setMaxAltitude(maxAltitude);
                track.setMinAltitude(minAltitude);
                track.setTrackPointListLocalUrl(localUrl);
                track.setMotionSpeed(motionSpeed);
                track.setMaxSpeed(maxSpeed);
                track.setAveragePace(averagePace);
                track.setTrackPointListNumber(list.size());
                track.setClimbSum(climbSum);
                track.setDeclineSum(delineSum);
                track.setMotionDuration(motionDuration);
                track.setRestTime(restTime);
                //记录创建时间等
                long t = System.currentTimeMillis();
                track.setCreateTime(t);
                track.setCreateTime(t);
                track.setUpdateTime(t);
                // 保存关联的标注点与媒体文件
                List<GeoResource> geoResources = MarkPointStore.getMarkPoints();
                // This counts every mark point, including any whose save fails later. Uploads and
                // point records are created only if insertTrack succeeds.
                track.setNumber(geoResources.size());
                //保存trk到本地
                if (TrackRepository.insertTrack(track)) {
                    //保存成功就提交上传
                    UploadScheduler.addTrackTask(BaseApplication.getInstance(), track.getAutoincrementId(),
                            track.getCreateTime(), track.getPhone());

                    //生成相关轨迹点，加入数据库
                    for (GeoResource geoResource : geoResources) {
                        //创建轨迹标注点
                        TrackPoint trackPoint = new TrackPoint();
                        // Runs only after insertTrack succeeded, once per mark point. A point
                        // whose own insert fails gets no upload task, but it does not stop the
                        // loop or change the emitted result.
                        trackPoint.setLatitude(geoResource.getLatitude());
                        trackPoint.setLongitude(geoResource.getLongitude());
                        trackPoint.setAltitude(geoResource.getAltitude());
                        trackPoint.setDistance(geoResource.getDistance());
                        trackPoint.setDescription(geoResource.getDescription());
                        trackPoint.setState(geoResource.getState());

                        //存储该轨迹标记物中的媒体文件
                        if (geoResource.getResourceType() == 0) {
                            // Type 0 means no media: the list is stored as an empty string, and
                            // setResourceType is never called, so the point keeps its default
                            // type.
                            trackPoint.setResourceList("");
                        } else {
                            // Any other type stores a JSON array holding one Resource that has
                            // only its local path set.
                            trackPoint.setResourceType(geoResource.getResourceType());
                            List<Resource> resources = new ArrayList<>();
                            Resource resource = new Resource();
                            resource.setLocalUrl(geoResource.getResourceUrl());
                            resources.add(resource);
                            trackPoint.setResourceList(JsonUtils.toJson(resources));
                        }

                        trackPoint.setHorizontalAccuracy(geoResource.getHorizontalAccuracy());
                        trackPoint.setVerticalAccuracy(geoResource.getVerticalAccuracy());
                        trackPoint.setSpeed(geoResource.getSpeed());
                        trackPoint.setCourse(geoResource.getCourse());
                        trackPoint.setHeading(geoResource.getHeading());
                        trackPoint.setCreateTime(geoResource.getCreateTime());
                        // Uses the id read from the track after its insert succeeded, which links
                        // this point to that track row.
                        trackPoint.setSourceId(track.getAutoincrementId());
                        trackPoint.setId(-1);
                        //保存标注物
                        if (TrackPointRepository.insertTrackPoint(trackPoint)) {
                            //上传标注物数据
                            UploadScheduler.addTrackPointTask(BaseApplication.getInstance(),
                                    trackPoint.getAutoincrementId(), trackPoint.getCreateTime(), AppPreferences.getInstance().getPhone());
                        }
                    }
                    // 清理会话
                    TrackSession.clearSession();

                    // 把该用户的照片关联到刚保存的轨迹
                    List<ZenvoNor> locationPictures = ZenvoNorStore
                            .getValidPicturesByPhone(AppPreferences.getInstance().getPhone());
                    // Runs after clearSession and uses only values already copied into track. Each
                    // valid picture for the current phone gets the track's associated id, title
                    // and row id, and only pictures whose update succeeds get an update task
                    // queued.
                    for (ZenvoNor zenvoNor : locationPictures) {
                        zenvoNor.setAssociatedId(track.getAssociatedId());
                        zenvoNor.setTitle(track.getTitle());
                        zenvoNor.setSourceId(track.getAutoincrementId());
                        if (ZenvoNorStore.updatePicture(zenvoNor)) {
//                            更新相关记录的媒体数据
                            UploadScheduler.updatePictureTask(BaseApplication.getInstance(),
                                    zenvoNor.getAutoincrementId(),
                                    zenvoNor.getCreateTime(),
                                    zenvoNor.getPhone());
                        }
                    }

                    // 0 is emitted even if some mark points or pictures failed to save.
                    emitter.onNext(0);
                } else {
                    // When the insert fails, the session is not cleared and no upload task is
                    // queued.
                    emitter.onNext(1);
                }
                emitter.onComplete();
            }
        });
    }
}
