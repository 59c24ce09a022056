/*
 * Imports a track file and saves the parsed result locally, each through a cold Observable.
 * importTrackFile chooses a KML, GPX or KMZ parser from the file extension and turns a failed
 * parse or an unknown type into a code -1 result. saveImportedTrack inserts the track under a new
 * associated id and owner phone. It then inserts each point linked to the new track row, copying
 * image and video files into app storage and rewriting their paths. It queues an upload task for
 * each stored row.
 */
package app.track.data;

import android.text.TextUtils;

import com.zendavan.commonlib.application.BaseApplication;
import com.zendavan.commonlib.bean.Resource;
import com.zendavan.commonlib.sqlbean.Track;
import com.zendavan.commonlib.sqlbean.TrackPoint;
import com.zendavan.map.utils.GeoPoint;
import com.zendavan.track.bean.ImportResult;

import app.helper.AppPreferences;
import app.helper.DeviceUtils;
import app.helper.IdGenerator;
import app.helper.JsonUtils;
import app.helper.MediaStoreFiles;
import app.database.TrackPointRepository;
import app.database.TrackRepository;
import app.export.ImportUtils;
import app.track.contract.ImportContract;
import app.upload.TrackGeoUtils;
import app.upload.UploadScheduler;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.util.List;

public class ImportModelImpl implements ImportContract.ImportModel {

    @Override
    public Observable<ImportResult> importTrackFile(final String uri) {
        // Creation is deferred to subscription, and any exception from parsing or storage reaches
        // the subscriber as onError.
        return Observable.create(new ObservableOnSubscribe<ImportResult>() {
            @Override
            public void subscribe(ObservableEmitter<ImportResult> emitter) throws Exception {
                // Only an all-lowercase or all-uppercase extension matches, so a mixed-case name
                // such as "a.Kml" falls through to the unsupported branch.
                if (uri.endsWith(".kml") || uri.endsWith(".KML")) {
                    ImportResult importResult = ImportUtils.parseKml(uri, false, null);
                    // A null from the parser is replaced with a code -1 result, so the subscriber
                    // always gets one item.
                    if (importResult == null) {
                        importResult = new ImportResult();
                        importResult.setErrorCode(-1);
                        importResult.setErrorMessage("KML解析失败");
                    }
                    emitter.onNext(importResult);
                } else if (uri.endsWith(".gpx") || uri.endsWith(".GPX")) {
                    ImportResult importResult = ImportUtils.parseGpx(uri);
                    if (importResult == null) {
                        importResult = new ImportResult();
                        importResult.setErrorCode(-1);
                        importResult.setErrorMessage("GPX解析失败");
                    }
                    emitter.onNext(importResult);
                } else if (uri.endsWith(".kmz") || uri.endsWith(".KMZ")) {
                    ImportResult importResult = ImportUtils.parseKmz(uri);
                    if (importResult == null) {
                        importResult = new ImportResult();
                        importResult.setErrorCode(-1);
                        importResult.setErrorMessage("KMZ解析失败");
                    }
                    emitter.onNext(importResult);
                } else {
                    ImportResult importResult = new ImportResult();
                    importResult.setErrorCode(-1);
                    importResult.setErrorMessage("不支持文件");
                    emitter.onNext(importResult);
                }
                emitter.onComplete();
            }
        });
    }

    @Override
    public Observable<Boolean> saveImportedTrack(final Track track, final List<TrackPoint> trackPoints, final List<GeoPoint> geoPoints) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                // The parsed geometry is encoded into one string and kept on the track as its
                // local point list.
                String data = TrackGeoUtils.encodeGeoPoints(geoPoints);
                // A fresh associated id is made on every call, so importing the same file twice
                // stores two separate tracks.
                String id = IdGenerator.generateId();
                String phone = AppPreferences.getInstance().getPhone();
                // With no saved phone the device id is used, and that value becomes the owner of
                // the track and of every upload task queued below.
                if (TextUtils.isEmpty(phone)) {
                    phone = DeviceUtils.getDeviceId(BaseApplication.getInstance());
                }
                // The incoming id is overwritten with -1 before the insert; each point gets the
                // same treatment below.
                track.setId(-1);
                track.setPhone(phone);
                track.setAssociatedId(id);
                track.setTrackPointListLocalUrl(data);
                // Both timestamps come from separate clock reads, so they can differ by a
                // millisecond.
                track.setCreateTime(System.currentTimeMillis());
                track.setUpdateTime(System.currentTimeMillis());
                // If this insert fails, no point is stored, no upload is queued, and false is
                // emitted.
                boolean result = TrackRepository.insertTrack(track);
                if (result) {
                    // A null or empty point list still stores the track and queues its upload
                    // task.
                    if (trackPoints != null && trackPoints.size() > 0) {
                        for (TrackPoint trackPoint : trackPoints) {
                            trackPoint.setId(-1);
                            // Points are linked by the track's autoincrement id, which is read
                            // after the insert above, so that insert must come first.
                            trackPoint.setSourceId(track.getAutoincrementId());
                            // Each point takes the track's creation time instead of its own, so
                            // its upload task carries that time too.
                            trackPoint.setCreateTime(track.getCreateTime());
                            // Resource types 1 and 2 carry media, with 1 copied to the image
                            // folder and 2 to the video folder; every other type is inserted
                            // unchanged.
                            if (trackPoint.getResourceType() == 1 || trackPoint.getResourceType() == 2) {
                                if (!TextUtils.isEmpty(trackPoint.getResourceList())) {
                                    // The resource list is stored on the point as a JSON array
                                    // string and parsed here into Resource objects.
                                    List<Resource> resourceList = JsonUtils.fromJsonArray(trackPoint.getResourceList(), Resource[].class);
                                    // A list that parses to no entries is stored as a plain point
                                    // of type 0.
                                    if (resourceList.size() > 0) {
                                        for (Resource resource : resourceList) {
                                            // Resources without a local path are kept as they are
                                            // and are not copied.
                                            if (!TextUtils.isEmpty(resource.getLocalUrl())) {
                                                File file = new File(resource.getLocalUrl());
                                                if (trackPoint.getResourceType() == 1) {
                                                    // The copy keeps the source file name in a fixed
                                                    // storage folder, so two resources with the same
                                                    // name map to the same target path.
                                                    File targetPath = new File(MediaStoreFiles.getStorageDir("DgTravel/Images"));
                                                    File targetFile = new File(targetPath, file.getName());
                                                    MediaStoreFiles.copyFile(file.getAbsolutePath(), targetFile.getAbsolutePath());
                                                    // The resource now points at the copy, so the stored
                                                    // JSON refers to app storage and not to the imported
                                                    // location.
                                                    resource.setLocalUrl(targetFile.getAbsolutePath());
                                                } else {
                                                    File targetPath = new File(MediaStoreFiles.getStorageDir("DgTravel/Videos"));
                                                    File targetFile = new File(targetPath, file.getName());
                                                    MediaStoreFiles.copyFile(file.getAbsolutePath(), targetFile.getAbsolutePath());
                                                    resource.setLocalUrl(targetFile.getAbsolutePath());
                                                }
                                            }
                                        }
                                        // The list is serialized back only after every resource
                                        // has been handled, so the stored JSON holds all the
                                        // rewritten paths.
                                        trackPoint.setResourceList(JsonUtils.toJson(resourceList));
                                        boolean replaceResult = TrackPointRepository.insertTrackPoint(trackPoint);
                                        if (replaceResult) {
                                            // An upload task is queued only for a point that was
                                            // inserted, using its new autoincrement id.
                                            UploadScheduler.addTrackPointTask(BaseApplication.getInstance(),trackPoint.getAutoincrementId(),trackPoint.getCreateTime(),phone);
                                        }
                                    } else {
                                        trackPoint.setResourceType(0);
                                        boolean emptyResult = TrackPointRepository.insertTrackPoint(trackPoint);
                                        if (emptyResult) {
                                            UploadScheduler.addTrackPointTask(BaseApplication.getInstance(),trackPoint.getAutoincrementId(),trackPoint.getCreateTime(),phone);
                                        }
                                    }
                                } else {
                                    // media point without resources is stored as a plain point
                                    trackPoint.setResourceType(0);
                                    boolean pointResult = TrackPointRepository.insertTrackPoint(trackPoint);
                                    if (pointResult) {
                                        UploadScheduler.addTrackPointTask(BaseApplication.getInstance(),trackPoint.getAutoincrementId(),trackPoint.getCreateTime(),phone);
                                    }
                                }
                            } else {
                                // Non-media points keep their parsed fields and are stored
                                // directly.
                                boolean pointResult = TrackPointRepository.insertTrackPoint(trackPoint);
                                if (pointResult) {
                                    UploadScheduler.addTrackPointTask(BaseApplication.getInstance(),trackPoint.getAutoincrementId(),trackPoint.getCreateTime(),phone);
                                }
                            }
                        }
                    }
                    // The track's own upload task is queued after all its points, whatever the
                    // outcome of each point insert.
                    UploadScheduler.addTrackTask(BaseApplication.getInstance(), track.getAutoincrementId(), track.getCreateTime(), track.getPhone());
                }
                // The emitted value reflects only the track insert; failed point inserts or file
                // copies do not change it.
                emitter.onNext(result);
                emitter.onComplete();
            }
        });
    }

}
