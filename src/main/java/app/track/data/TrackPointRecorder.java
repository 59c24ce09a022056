/*
 * Attaches a description and optional media to a point on a track. The first media file, if there
 * is one, becomes the point's single resource. The point is then written to the database, an
 * upload task is queued, and any attached files go to ResourceUploader. saveTrackPoint updates an
 * existing TrackPoint, while saveRoutePoint builds a new one from a RoutePoint, inserts it and
 * refreshes the owning track's point count. Each Observable emits 0 on a successful write and 1
 * otherwise, then completes; on success it also posts string events on the default EventBus.
 */
package app.track.data;

import com.zendavan.commonlib.application.BaseApplication;
import com.zendavan.commonlib.bean.Resource;
import com.zendavan.commonlib.gallery.entity.LocalMedia;
import com.zendavan.commonlib.sqlbean.RoutePoint;
import com.zendavan.commonlib.sqlbean.Track;
import com.zendavan.commonlib.sqlbean.TrackPoint;

import app.database.TrackPointRepository;
import app.database.TrackRepository;
import com.zendavan.commonlib.gallery.config.PictureTypeHelper;
import app.helper.AppPreferences;
import app.helper.JsonUtils;
import app.helper.TimeUtils;
import app.helper.WatermarkBuilder;
import app.upload.ResourceUploader;
import app.upload.UploadScheduler;
import app.track.contract.TrackSaveContract;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 轨迹点记录模型
 */
public class TrackPointRecorder implements TrackSaveContract.TrackSaveModel {

    @Override
    public Observable<Integer> saveTrackPoint(final Track track, final TrackPoint trackPoint, final List<LocalMedia> medias, final String description) {
        return Observable.create(new ObservableOnSubscribe<Integer>() {

            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                // resourceList stays null when no media is given, and that null later skips the
                // file upload.
                List<Resource> resourceList = null;
                int resourceType = 0;
                if (medias != null && medias.size() > 0) {
                    // Only the first media item is used; any further items are ignored.
                    LocalMedia media = medias.get(0);
                    // A video keeps its original path and gets type 2. An image gets type 1 and a
                    // watermarked copy.
                    if (PictureTypeHelper.isVideo(media.getPictureType())) {
                        resourceType = 2;
                        String videoPath = media.getPath();
                        resourceList = new ArrayList<>();
                        Resource resource = new Resource();
                        resource.setLocalUrl(videoPath);
                        resourceList.add(resource);
                    } else {
                        // Uses the compressed file when the media reports one, and the original
                        // path otherwise.
                        String originalPath = media.isCompressed() ? media.getCompressPath() : media.getPath();
                        List<String> watermarkTexts = new ArrayList<>();
                        // The watermark lines hold the altitude truncated to whole metres (812.7
                        // gives 812) and the current time, not the point's recorded time.
                        watermarkTexts.add("海拔：" + (int) trackPoint.getAltitude() + "米");
                        watermarkTexts.add("时间：" + TimeUtils.formatDateTimeSeconds(System.currentTimeMillis()));
                        String imagePath = WatermarkBuilder.addWatermark(originalPath, watermarkTexts);
                        resourceList = new ArrayList<>();
                        Resource resource = new Resource();
                        resource.setLocalUrl(imagePath);
                        resourceList.add(resource);
                        resourceType = 1;
                    }
                    trackPoint.setResourceType(resourceType);
                    trackPoint.setResourceList(JsonUtils.toJson(resourceList));
                }
                // With no media, the existing resource type and list are left unchanged; only the
                // description is overwritten.
                trackPoint.setDescription(description);
                boolean isSuccess = TrackPointRepository.updateTrackPoint(trackPoint);
                if (isSuccess) {
                    // The task timestamp is the current time, whereas saveRoutePoint uses the
                    // point's creation time.
                    UploadScheduler.updateTrackPointTask(BaseApplication.getInstance(), trackPoint.getAutoincrementId(), System.currentTimeMillis(), AppPreferences.getInstance().getPhone());
                    if (resourceList != null && resourceList.size() > 0) {
                        // Files are handed over only after the row update succeeds, so a failed
                        // update queues nothing at all.
                        ResourceUploader.uploadResources(BaseApplication.getInstance(), track, trackPoint, resourceType, resourceList);
                    }
                    // 通知有个轨迹点改变了
                    emitter.onNext(0);
                    // Both methods post this same string on success, so a listener cannot tell an
                    // edited point from a newly added one by the event alone.
                    EventBus.getDefault().post("10021");
                } else {
                    emitter.onNext(1);
                }
                emitter.onComplete();
            }
        });
    }

    @Override
    public Observable<Integer> saveRoutePoint(final Track track, final RoutePoint routePoint, final List<LocalMedia> medias, final String description) {
        return Observable.create(new ObservableOnSubscribe<Integer>() {

            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                TrackPoint trackPoint = new TrackPoint();
                trackPoint.setLatitude(routePoint.getLatitude());
                trackPoint.setLongitude(routePoint.getLongitude());
                trackPoint.setAltitude(routePoint.getAltitude());
                trackPoint.setDistance(routePoint.getDistance());
                trackPoint.setDescription(description);
                // New points created here always get state 1, whereas TrackLocalRepository copies
                // the state from each mark point.
                trackPoint.setState(1);
                List<Resource> resourceList = null;
                int resourceType = 0;
                if (medias != null && medias.size() > 0) {
                    LocalMedia media = medias.get(0);
                    if (PictureTypeHelper.isVideo(media.getPictureType())) {
                        resourceType = 2;
                        String videoPath = media.getPath();
                        resourceList = new ArrayList<>();
                        Resource resource = new Resource();
                        resource.setLocalUrl(videoPath);
                        resourceList.add(resource);
                    } else {
                        String originalPath = media.isCompressed() ? media.getCompressPath() : media.getPath();
                        List<String> watermarkTexts = new ArrayList<>();
                        // Altitude was copied from routePoint above, so the watermark shows the
                        // route point's altitude.
                        watermarkTexts.add("海拔：" + (int) trackPoint.getAltitude() + "米");
                        watermarkTexts.add("时间：" + TimeUtils.formatDateTimeSeconds(System.currentTimeMillis()));
                        String imagePath = WatermarkBuilder.addWatermark(originalPath, watermarkTexts);
                        resourceList = new ArrayList<>();
                        Resource resource = new Resource();
                        resource.setLocalUrl(imagePath);
                        resourceList.add(resource);
                        resourceType = 1;
                    }
                    trackPoint.setResourceType(resourceType);
                    trackPoint.setResourceList(JsonUtils.toJson(resourceList));
                } else {
                    // Unlike saveTrackPoint, a point without media gets type 0 and an empty
                    // resource list, matching how TrackLocalRepository stores marks that have no
                    // file.
                    trackPoint.setResourceType(0);
                    trackPoint.setResourceList("");
                }
                trackPoint.setHorizontalAccuracy(routePoint.getHorizontalAccuracy());
                trackPoint.setVerticalAccuracy(routePoint.getVerticalAccuracy());
                trackPoint.setSpeed(routePoint.getSpeed());
                trackPoint.setCourse(routePoint.getCourse());
                trackPoint.setHeading(routePoint.getHeading());
                trackPoint.setCreateTime(System.currentTimeMillis());
                // Links the new point to the track by its autoincrement id, so the track must have
                // that id before this call.
                trackPoint.setSourceId(track.getAutoincrementId());
                trackPoint.setId(-1);
                boolean isSuccess = TrackPointRepository.insertTrackPoint(trackPoint);
                if (isSuccess) {
                    UploadScheduler.addTrackPointTask(BaseApplication.getInstance(), trackPoint.getAutoincrementId(), trackPoint.getCreateTime(), AppPreferences.getInstance().getPhone());
                    if (resourceList != null && resourceList.size() > 0) {
                        ResourceUploader.uploadResources(BaseApplication.getInstance(), track, trackPoint, resourceType, resourceList);
                    }
                    // 更新轨迹点个数
                    track.setNumber(TrackPointRepository.countTrackPointsBySource(track.getAutoincrementId()));
                    // The count is re-read from the database after the insert, so it includes the
                    // new point: 4 stored points before the insert give 5.
                    boolean isTrackUpdate = TrackRepository.updateTrack(track);
                    if (isTrackUpdate) {
                        // A track update task is queued only for a positive id. A track saved by
                        // TrackLocalRepository.saveTrackRoute starts with id -1 and is skipped
                        // here while its id stays at or below zero.
                        if (track.getId() > 0) {
                            UploadScheduler.updateTrackTask(BaseApplication.getInstance(), track.getAutoincrementId(), System.currentTimeMillis(), track.getPhone());
                        }
                        // 通知业务轨迹更新 这里发送异步消息，只更新轨迹点个数
                        EventBus.getDefault().post("10020");
                    }
                    // 通知业务轨迹点更新
                    emitter.onNext(0);
                    EventBus.getDefault().post("10021");
                } else {
                    // A failed insert emits 1 and skips the upload, the count refresh and both
                    // events.
                    emitter.onNext(1);
                }
                emitter.onComplete();
            }
        });
    }
}
