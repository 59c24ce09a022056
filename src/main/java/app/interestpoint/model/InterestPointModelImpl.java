/*
 * Implements the point model on top of the local database. Each read wraps one InterestPointQuery
 * call in an Observable that runs only when subscribed, emits the result once and completes. Add
 * and update build or change an InterestPoint and turn the picked media into Resource entries:
 * images are watermarked, and a single video is kept as it is. The resource list is stored as JSON
 * and the row is written; on success an upload task is scheduled and the new media files are
 * uploaded. Both write paths emit 0 when the database write succeeds and 1 when it fails.
 */
package app.interestpoint.model;

import com.zendavan.commonlib.application.BaseApplication;
import com.zendavan.commonlib.bean.CityGroup;
import com.zendavan.commonlib.bean.ProvinceGroup;
import com.zendavan.commonlib.bean.Resource;
import com.zendavan.commonlib.gallery.entity.LocalMedia;
import com.zendavan.commonlib.sqlbean.InterestPoint;

import app.database.InterestPointQuery;
import app.interestpoint.contract.InterestPointContract;
import app.helper.AppPreferences;
import app.helper.IdGenerator;
import app.helper.JsonUtils;
import app.helper.TimeUtils;
import app.helper.WatermarkBuilder;
import com.zendavan.commonlib.gallery.config.PictureTypeHelper;
import app.upload.ResourceUploader;
import app.upload.UploadScheduler;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

public class InterestPointModelImpl implements InterestPointContract.Model {


    @Override
    public Observable<List<CityGroup>> getCityGroups(final String phone, final String province) {
        // The query runs inside subscribe, once for each subscription, on whatever scheduler the
        // caller subscribes on. Observable.create passes any exception it throws to the subscriber
        // as onError.
        return Observable.create(new ObservableOnSubscribe<List<CityGroup>>() {
            @Override
            public void subscribe(ObservableEmitter<List<CityGroup>> emitter) throws Exception {
                List<CityGroup> cityGroups = InterestPointQuery.getCityGroups(phone, province);
                emitter.onNext(cityGroups);
                emitter.onComplete();
            }
        });
    }

    @Override
    public Observable<List<ProvinceGroup>> getProvinceGroups(final String phone) {
        return Observable.create(new ObservableOnSubscribe<List<ProvinceGroup>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ProvinceGroup>> emitter) throws Exception {
                // Same pattern as getCityGroups: one query, one emission, then completion.
                List<ProvinceGroup> provinceGroups = InterestPointQuery.getProvinceGroups(phone);
                emitter.onNext(provinceGroups);
                emitter.onComplete();
            }
        });
    }

    @Override
    public Observable<List<InterestPoint>> getInterestPoints(final String phone, final String province, final String city) {
        return Observable.create(new ObservableOnSubscribe<List<InterestPoint>>() {
            @Override
            public void subscribe(ObservableEmitter<List<InterestPoint>> emitter) throws Exception {
                // Filters by owner phone, province and city, as passed to the query.
                List<InterestPoint> interestPoints = InterestPointQuery.queryInterestPoints(phone, province, city);
                emitter.onNext(interestPoints);
                emitter.onComplete();
            }
        });
    }

    @Override
    public Observable<Integer> addInterestPoint(final String title, final double lat, final double lng, final int category, final String address, final String province, final String city, final String phone, final String content, final List<LocalMedia> localMediaList) {
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                // The time is read once, so the watermark text and the stored create time share
                // the same instant.
                long createTime = System.currentTimeMillis();
                String associatedId = IdGenerator.generateId();

                InterestPoint interestPoint = new InterestPoint();
                // The owner phone comes from preferences. The phone argument is stored only as the
                // contact number below.
                interestPoint.setPhone(AppPreferences.getInstance().getPhone());
                interestPoint.setAssociatedId(associatedId);
                interestPoint.setLatitude(lat);
                interestPoint.setLongitude(lng);
                // The sensor fields are set to zero, so the altitude that getAltitude adds to each
                // image watermark is always 0 for a new point.
                interestPoint.setAltitude(0);
                interestPoint.setHorizontalAccuracy(0);
                interestPoint.setVerticalAccuracy(0);
                interestPoint.setSpeed(0);
                interestPoint.setCourse(0);
                interestPoint.setHeading(0);
                interestPoint.setTitle(title);
                interestPoint.setType(category);
                interestPoint.setAddress(address);
                interestPoint.setProvince(province);
                interestPoint.setCity(city);
                interestPoint.setDescription(content);
                interestPoint.setContactNumber(phone);
                interestPoint.setState(1);
                // With no media picked, resourceList stays null and mediaType stays 0, and the
                // resource setters below are skipped.
                List<Resource> resourceList = null;
                int mediaType = 0;
                // localMediaList must not be null, because size() is called on it directly.
                if (localMediaList.size() > 0) {
                    LocalMedia firstMedia = localMediaList.get(0);
                    // The first item alone decides the kind of the whole selection. If it is an
                    // image, every item is handled as an image; if it is a video, only that first
                    // item is used.
                    int firstMediaType = PictureTypeHelper.getMediaType(firstMedia.getPictureType());
                    if (firstMediaType == PictureTypeHelper.ofImage()) {
                        mediaType = 1;
                        resourceList = new ArrayList<>();
                        for (LocalMedia localMedia : localMediaList) {
                            // The compressed file is used when compression ran; otherwise the
                            // original path is used.
                            String path = localMedia.isCompressed() ? localMedia.getCompressPath() : localMedia.getPath();
                            // Watermark the image with altitude and capture time
                            List<String> wmContents = new ArrayList<>();
                            wmContents.add("\u6d77\u62d4\uff1a" + (int) interestPoint.getAltitude() + "\u7c73");
                            wmContents.add("\u65f6\u95f4\uff1a" + TimeUtils.formatDateTimeSeconds(createTime));
                            // The watermarked file's path is what gets stored and uploaded, not
                            // the source path.
                            String watermarkPath = WatermarkBuilder.addWatermark(path, wmContents);
                            Resource resource = new Resource();
                            resource.setLocalUrl(watermarkPath);
                            resourceList.add(resource);
                        }
                    } else if (firstMediaType == PictureTypeHelper.ofVideo()) {
                        // A video gets one resource pointing at its original path, with no
                        // watermark.
                        mediaType = 2;
                        resourceList = new ArrayList<>();
                        LocalMedia localMedia = localMediaList.get(0);
                        Resource resource = new Resource();
                        resource.setLocalUrl(localMedia.getPath());
                        resourceList.add(resource);
                    }

                    // For example, three images give resource type 1 and a JSON list with three
                    // local URLs.
                    interestPoint.setResourceType(mediaType);
                    interestPoint.setResourceList(JsonUtils.toJson(resourceList));
                }

                interestPoint.setCreateTime(createTime);

                // getAutoincrementId is read only after this insert, so scheduling and uploading
                // must stay below it.
                interestPoint.setId(-1);
                boolean addResult = InterestPointQuery.insertInterestPoint(interestPoint);

                if (addResult) {//入库成功
                    // The record upload is scheduled only when the row was stored.
                    UploadScheduler.addInterestPointTask(BaseApplication.getInstance(), interestPoint.getAutoincrementId(), interestPoint.getCreateTime(), interestPoint.getPhone());
                }

                // Files are uploaded only after a successful insert that has at least one
                // resource.
                if (addResult && resourceList != null && resourceList.size() > 0) {
                    ResourceUploader.upload(BaseApplication.getInstance(), interestPoint, mediaType, resourceList);
                }

                // Exactly one code is emitted before completion: 0 for a stored row, 1 for a
                // failed insert.
                if (addResult) {
                    emitter.onNext(0);
                } else {
                    emitter.onNext(1);
                }
                emitter.onComplete();
            }
        });
    }

    @Override
    public Observable<Integer> updateInterestPoint(final InterestPoint interestPoint, final String title, final int category, final String address, final String phone, final String content, final List<LocalMedia> localMediaList) {
        // The caller's object is changed before the database write, so it holds the new values
        // even when the update fails.
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                interestPoint.setTitle(title);
                interestPoint.setType(category);
                interestPoint.setAddress(address);
                interestPoint.setContactNumber(phone);
                interestPoint.setDescription(content);
                int mediaType = 0;
                List<Resource> allResourceList = null;
                List<Resource> newResourceList = null;
                // An empty selection clears the media: the resource type becomes 0 and the
                // resource list becomes null in the else branch.
                if (localMediaList.size() > 0) {
                    // allResourceList collects everything to keep and is what gets saved.
                    // newResourceList holds only freshly picked items, and only those are
                    // uploaded. For example, two old images and one new image store three entries
                    // and upload one.
                    allResourceList = new ArrayList<>();
                    newResourceList = new ArrayList<>();
                    LocalMedia firstMedia = localMediaList.get(0);
                    int firstMediaType = PictureTypeHelper.getMediaType(firstMedia.getPictureType());
                    if (firstMediaType == PictureTypeHelper.ofImage()) {
                        mediaType = 1;
                        for (LocalMedia localMedia : localMediaList) {

                            // An existing resource keeps its local, thumbnail and remote URLs and
                            // is not watermarked again.
                            if (localMedia.isOldResource()) {
                                Resource resource = new Resource();
                                resource.setLocalUrl(localMedia.getLocalUrl());
                                resource.setThumbnailUrl(localMedia.getThumbnailUrl());
                                resource.setUrl(localMedia.getUrl());
                                allResourceList.add(resource);
                            } else {
                                String path = localMedia.isCompressed() ? localMedia.getCompressPath() : localMedia.getPath();

                                // Watermark the image with altitude and capture time
                                List<String> wmContents = new ArrayList<>();
                                wmContents.add("\u6d77\u62d4\uff1a" + (int) interestPoint.getAltitude() + "\u7c73");
                                // A new image is stamped with the current time, not the point's
                                // create time, and with the altitude already stored on the point.
                                wmContents.add("\u65f6\u95f4\uff1a" + TimeUtils.formatDateTimeSeconds(System.currentTimeMillis()));
                                String watermarkPath = WatermarkBuilder.addWatermark(path, wmContents);
                                Resource resource = new Resource();
                                resource.setLocalUrl(watermarkPath);
                                allResourceList.add(resource);
                                newResourceList.add(resource);
                            }
                        }
                    } else if (firstMediaType == PictureTypeHelper.ofVideo()) {
                        mediaType = 2;

                        // As in add, only the first video is considered. An existing video is
                        // copied with its URLs, and a new one is queued for upload.
                        LocalMedia localMedia = localMediaList.get(0);
                        if (localMedia.isOldResource()) {
                            Resource resource = new Resource();
                            resource.setLocalUrl(localMedia.getLocalUrl());
                            resource.setThumbnailUrl(localMedia.getThumbnailUrl());
                            resource.setUrl(localMedia.getUrl());
                            allResourceList.add(resource);
                        } else {
                            Resource resource = new Resource();
                            resource.setLocalUrl(localMedia.getPath());
                            allResourceList.add(resource);
                            newResourceList.add(resource);
                        }
                    }
                    interestPoint.setResourceType(mediaType);
                    interestPoint.setResourceList(JsonUtils.toJson(allResourceList));
                } else {
                    interestPoint.setResourceType(0);
                    interestPoint.setResourceList(null);
                }

                // The scheduled task is keyed on the point's autoincrement id, create time and
                // owner phone, all read after this write.
                boolean updateResult = InterestPointQuery.updateInterestPoint(interestPoint);
                if (updateResult) {//入库成功，上传
                    UploadScheduler.updateInterestPointTask(BaseApplication.getInstance(), interestPoint.getAutoincrementId(), interestPoint.getCreateTime(), interestPoint.getPhone());
                }

                // Only the newly picked files are uploaded; old resources already carry their
                // URLs.
                if (updateResult && newResourceList != null && newResourceList.size() > 0) {
                    ResourceUploader.upload(BaseApplication.getInstance(), interestPoint, mediaType, newResourceList);
                }

                // Same codes as add: 0 for a successful update, 1 for a failed one.
                if (updateResult) {
                    emitter.onNext(0);
                } else {
                    emitter.onNext(1);
                }
                emitter.onComplete();
            }
        });
    }

    @Override
    public Observable<List<InterestPoint>> searchInterestPoints(final String phone, final String keyword) {
        return Observable.create(new ObservableOnSubscribe<List<InterestPoint>>() {
            @Override
            public void subscribe(ObservableEmitter<List<InterestPoint>> emitter) throws Exception {
                // Matches the keyword within the given owner phone's points, with one emission and
                // then completion.
                List<InterestPoint> interestPoints = InterestPointQuery.searchInterestPoints(phone, keyword);
                emitter.onNext(interestPoints);
                emitter.onComplete();
            }
        });
    }
}
