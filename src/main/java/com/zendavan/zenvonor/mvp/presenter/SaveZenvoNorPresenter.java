/*
 * Turns picked or shared images into local ZenvoNor records and queues an upload for each one it
 * stores. resolveAddresses and loadSingleLocation fill BitmapBean objects with coordinates, a take
 * time and a reverse-geocoded province, city and address, then hand them to the view. saveBatch
 * and saveSingle later copy those beans into records, insert them through ZenvoNorStore and
 * schedule uploads with the new row key. Every public method does its work inside
 * Observable.create on Schedulers.io and shows a loading state when subscribed. It hides that
 * state on the main thread when the work ends and reports the outcome through the view.
 */
package com.zendavan.zenvonor.mvp.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.zendavan.commonlib.application.BaseApplication;
import com.zendavan.commonlib.bean.Exif;
import com.zendavan.commonlib.bean.Metadata;
import com.zendavan.commonlib.bean.Resource;
import com.zendavan.commonlib.gallery.entity.LocalMedia;
import com.zendavan.commonlib.mvp.BasePresenter;
import com.zendavan.commonlib.sqlbean.ZenvoNor;
import com.zendavan.zenvonor.bean.BitmapBean;

import app.modules.common.utils.MetadataReader;
import app.helper.WatermarkBuilder;
import app.helper.ImageUtils;
import app.helper.GeoUtils;
import app.helper.IdGenerator;
import app.helper.TimeUtils;
import app.helper.ExifReader;
import app.helper.MediaStoreFiles;
import app.helper.JsonUtils;
import app.helper.AppPreferences;
import app.helper.StringUtils;
import app.database.ZenvoNorStore;
import app.upload.UploadScheduler;
import app.zenvonor.contract.BitmapContract;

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

/**
 * Presenter that turns picked or shared images into BitmapBean entries with location, time and
 * reverse-geocoded address, then stores them as ZenvoNor records.
 */
public class SaveZenvoNorPresenter extends BasePresenter<BitmapContract.BitmapView> {
    /**
     * The view given here is the inherited view field that every callback below uses.
     */
    public SaveZenvoNorPresenter(BitmapContract.BitmapView baseView) {
        super(baseView);
    }

    /**
     * 从一张图片中获取经度纬度和时间
     * @param localMedia 图片
     * @return BitmapBean
     */
    private BitmapBean buildBitmapBean(Context context, LocalMedia localMedia) {
        BitmapBean bitmapBean = new BitmapBean();
        // The stored path prefers the compressed copy, but the EXIF below is read from
        // localMedia.getPath(), so location and time come from the uncompressed file even when the
        // compressed copy is the one shown and saved.
        if (localMedia.isCompressed()) {
            bitmapBean.setOriginalPath(localMedia.getCompressPath());
        } else {
            bitmapBean.setOriginalPath(localMedia.getPath());
        }
        Exif exif = ExifReader.readExif(context, localMedia.getPath());
        String altitude = exif.getGPSAltitude();
        String altitudeRef = exif.getGPSAltitudeRef();
        String latitude = exif.getGPSLatitude();
        String latitudeRef = exif.getGPSLatitudeRef();
        String longitude = exif.getGPSLongitude();
        String longitudeRef = exif.getGPSLongitudeRef();
        String takeTime = exif.getDateTime();
        double tempAltitude;
        // A value is parsed when either it or its reference string is present, and it falls back
        // only when both are empty; for example, a photo with no GPS tags gets BaseApplication's
        // current altitude, latitude and longitude, so it is placed where the device is at
        // processing time.
        if (!StringUtils.isEmpty(altitude) || !StringUtils.isEmpty(altitudeRef)) {
            tempAltitude = GeoUtils.parseSignedRational(altitude, altitudeRef);
        } else {
            tempAltitude = BaseApplication.getInstance().getAltitude();
        }
        double tempLatitude;
        if (!StringUtils.isEmpty(latitude) || !StringUtils.isEmpty(latitudeRef)) {

            tempLatitude = GeoUtils.parseDmsCoordinate(latitude, latitudeRef);
        } else {
            tempLatitude = BaseApplication.getInstance().getLatitude();
        }
        double tempLongitude;
        if (!StringUtils.isEmpty(longitude) || !StringUtils.isEmpty(longitudeRef)) {
            tempLongitude = GeoUtils.parseDmsCoordinate(longitude, longitudeRef);
        } else {
            tempLongitude = BaseApplication.getInstance().getLongitude();
        }
        long tempTakeTime;
        // Without an EXIF DateTime the take time becomes the moment this runs, not any date of the
        // file.
        if (!StringUtils.isEmpty(takeTime)) {
            tempTakeTime = TimeUtils.parseDateTime(takeTime);
        } else {
            tempTakeTime = System.currentTimeMillis();
        }
        bitmapBean.setAltitude(tempAltitude);
        bitmapBean.setLatitude(tempLatitude);
        bitmapBean.setLongitude(tempLongitude);
        bitmapBean.setTakeTime(tempTakeTime);
        // The whole Exif object is kept as JSON so saveBatch and saveSingle can copy it into the
        // record unchanged.
        bitmapBean.setExifInfo(JsonUtils.toJson(exif));
        return bitmapBean;
    }

    /**
     * 给图片添加水印
     * @param isUseWaterMark isUseWaterMark
     * @param bitmapBean BitmapBean
     * @return Bitmap
     */
    private Bitmap addWatermark(boolean isUseWaterMark, BitmapBean bitmapBean) {
        // The decoded image is stored on the bean as its original bitmap in both branches below.
        Bitmap origin = BitmapFactory.decodeFile(bitmapBean.getOriginalPath());
        bitmapBean.setOriginalBitmap(origin);
        if (isUseWaterMark) {
            List<String> contentList = new ArrayList<>();
            // The int cast cuts altitude to whole metres, so 123.9 is drawn as 123; the second
            // line holds the take time down to the second.
            contentList.add("海拔：" + (int) bitmapBean.getAltitude() + "米");
            contentList.add("时间：" + TimeUtils.formatDateTimeSeconds(bitmapBean.getTakeTime()));
            Bitmap bitmap1 = WatermarkBuilder.buildWatermark(origin, contentList, 20);
            // Once the watermarked copy exists the decoded source is recycled, so only the
            // returned bitmap stays usable.
            origin.recycle();
            return bitmap1;
        } else {
            // Without a watermark the returned bitmap is the same object just stored on the bean.
            return origin;
        }
    }

    /**
     * 查询图片的省市信息
     * @param context       context
     * @param geocodeSearch geocodeSearch
     * @param localMediaList    localMediaList
     */
    public void resolveAddresses(Context context, GeocodeSearch geocodeSearch, List<LocalMedia> localMediaList) {
        Observable.create(new ObservableOnSubscribe<List<BitmapBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<BitmapBean>> emitter) throws Exception {
                // This runs on the IO scheduler because EXIF reading and the synchronous
                // getFromLocation call both block.
                List<BitmapBean> resultList = new ArrayList<>();
                for (LocalMedia localMedia : localMediaList) {
                    BitmapBean bitmapBean = buildBitmapBean(context, localMedia);
                    // Type 0 sets these beans apart from the type 1 beans that loadSingleLocation
                    // builds.
                    bitmapBean.setType(0);
                    try {
                        // The query uses the bean's resolved coordinates, which may be the
                        // application's fallback location, with a radius of 200 and the autonavi
                        // coordinate type.
                        RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(bitmapBean.getLatitude(), bitmapBean.getLongitude()), 200, "autonavi");
                        RegeocodeAddress regeocodeAddress = geocodeSearch.getFromLocation(query);
                        bitmapBean.setProvince(regeocodeAddress.getProvince());
                        bitmapBean.setCity(regeocodeAddress.getCity());
                        bitmapBean.setAddress(regeocodeAddress.getFormatAddress());
                    } catch (Exception e) {
                        bitmapBean.setProvince("");
                        bitmapBean.setCity("");
                        bitmapBean.setAddress("");
                    }
                    resultList.add(bitmapBean);
                }
                // The beans are emitted together as one list after every image is processed, so
                // the view gets nothing until the last geocode returns.
                emitter.onNext(resultList);
                emitter.onComplete();
            }
        }).
        subscribeOn(Schedulers.io()).
        doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                // Because it sits after subscribeOn, this runs on the subscribing thread, not on
                // the IO thread.
                view.showLoading("处理中...");
            }
        }).
        observeOn(AndroidSchedulers.mainThread()).
        doOnTerminate(new Action() {
            @Override
            public void run() throws Exception {
                // Because doOnTerminate sits after observeOn, the loading state is hidden on the
                // main thread for both completion and error.
                view.hideLoading();
            }
        }).
        compose(view.bindToLifecycle()).
        subscribe(new Observer<List<BitmapBean>>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(List<BitmapBean> bitmapBeans) {
                // The list keeps the order of localMediaList, with address fields either filled or
                // blank.
                view.showBitmaps(bitmapBeans);
            }

            @Override
            public void onError(Throwable e) {
                // This is reached when building a bean throws, for example while reading EXIF or
                // parsing coordinates; geocoding errors never get here because each one is caught
                // per image.
                showMessage("处理失败");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 定位单个图片位置
     * @param context       context
     * @param geocodeSearch geocodeSearch
     * @param filePath      filePath
     */
    public void loadSingleLocation(Context context, GeocodeSearch geocodeSearch, String filePath) {
        Observable.create(new ObservableOnSubscribe<BitmapBean>() {
            @Override
            public void subscribe(ObservableEmitter<BitmapBean> emitter) throws Exception {
                String finalFilePath;
                if (filePath != null && filePath.startsWith("content://")) {
                    finalFilePath = MediaStoreFiles.getPathFromUri(context, Uri.parse(filePath), null);
                } else {
                    finalFilePath = filePath;
                }
                BitmapBean bitmapBean = new BitmapBean();
                bitmapBean.setType(1);
                bitmapBean.setOriginalPath(finalFilePath);
                // Metadata is read from the string as passed in, not from the resolved path; no
                // EXIF JSON or altitude is set on this bean.
                Metadata metadata = MetadataReader.readMetadata(context, filePath);
                bitmapBean.setLatitude(metadata.getLatitude());
                bitmapBean.setLongitude(metadata.getLongitude());
                bitmapBean.setTakeTime(metadata.getTakeTime());
                try {
                    RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(bitmapBean.getLatitude(), bitmapBean.getLongitude()), 200, "autonavi");
                    RegeocodeAddress regeocodeAddress = geocodeSearch.getFromLocation(query);
                    bitmapBean.setProvince(regeocodeAddress.getProvince());
                    bitmapBean.setCity(regeocodeAddress.getCity());
                    bitmapBean.setAddress(regeocodeAddress.getFormatAddress());
                } catch (Exception e) {
                    bitmapBean.setProvince("");
                    bitmapBean.setCity("");
                    bitmapBean.setAddress("");
                }
                // A single bean is emitted, with the same blank-address fallback that
                // resolveAddresses uses.
                emitter.onNext(bitmapBean);
                emitter.onComplete();
            }
        }).
        subscribeOn(Schedulers.io()).
        doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                view.showLoading("处理中...");
            }
        }).
        observeOn(AndroidSchedulers.mainThread()).
        doOnTerminate(new Action() {
            @Override
            public void run() throws Exception {
                view.hideLoading();
            }
        }).
        compose(view.bindToLifecycle()).
        subscribe(new Observer<BitmapBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(BitmapBean bitmapBean) {
                view.showBitmap(bitmapBean);
            }

            @Override
            public void onError(Throwable e) {
                showMessage("处理失败");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 批量保存
     * @param desc     描述
     */
    public void saveBatch(List<BitmapBean> beans, boolean isUseWaterMark, String desc) {
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                // Each image is watermarked, written to a JPEG file whose path is stored as the
                // resource's local URL with resourceType 1. Recycling right after writing keeps
                // only one decoded image alive per iteration.
                boolean noneStored = !beans.isEmpty();
                // noneStored starts true only for a non-empty list, so an empty list completes as
                // a success, while a list of three whose inserts all fail takes the error branch.
                for (BitmapBean bitmapBean : beans) {
                    // An exception while decoding, watermarking or saving ends the whole batch in
                    // onError; records stored by earlier passes stay stored and their uploads stay
                    // queued.
                    Bitmap bitmap = addWatermark(isUseWaterMark, bitmapBean);
                    String imagePath = ImageUtils.saveBitmap(bitmap);
                    bitmap.recycle();

                    Resource resource = new Resource();
                    resource.setLocalUrl(imagePath);

                    ZenvoNor zenvoNor = new ZenvoNor();
                    // The phone number saved in AppPreferences ties the record to the user and is
                    // passed on to the upload task.
                    zenvoNor.setPhone(AppPreferences.getInstance().getPhone());
                    zenvoNor.setLatitude(bitmapBean.getLatitude());
                    zenvoNor.setLongitude(bitmapBean.getLongitude());
                    zenvoNor.setAltitude(bitmapBean.getAltitude());
                    // The bean carries no accuracy, speed, course or heading, so each is stored as
                    // 0.
                    zenvoNor.setHorizontalAccuracy(0);
                    zenvoNor.setVerticalAccuracy(0);
                    zenvoNor.setSpeed(0);
                    zenvoNor.setCourse(0);
                    zenvoNor.setHeading(0);
                    zenvoNor.setResourceType(1);
                    // The resource JSON holds the path of the newly written file, so the record
                    // points at the possibly watermarked copy rather than the picked file.
                    zenvoNor.setResource(JsonUtils.toJson(resource));
                    zenvoNor.setProvince(bitmapBean.getProvince());
                    zenvoNor.setCity(bitmapBean.getCity());
                    zenvoNor.setAddress(bitmapBean.getAddress());
                    zenvoNor.setDesc(desc);
                    zenvoNor.setState(0);
                    zenvoNor.setParentId(0);
                    // Each record gets its own freshly generated associated id.
                    zenvoNor.setAssociatedId(IdGenerator.generateId());
                    zenvoNor.setTitle("");
                    // Create and update time share one timestamp taken for each image, while the
                    // take time comes from the bean.
                    long time = System.currentTimeMillis();
                    zenvoNor.setCreateTime(time);
                    zenvoNor.setCreateTimeFormat(TimeUtils.formatDateZh(time));
                    zenvoNor.setUpdateTime(time);
                    zenvoNor.setTakeTime(bitmapBean.getTakeTime());
                    zenvoNor.setTakeTimeFormat(TimeUtils.formatDateZh(bitmapBean.getTakeTime()));
                    zenvoNor.setExif(bitmapBean.getExifInfo());
                    zenvoNor.setId(-1);
                    // The autoincrement id is read only after insertPicture returns true, so the
                    // upload must stay after the store call. A record that fails to store is not
                    // uploaded, and the loop continues with the next one.
                    if (ZenvoNorStore.insertPicture(zenvoNor)) {
                        noneStored = false;
                        UploadScheduler.addPictureTask(
                                BaseApplication.getInstance(),
                                zenvoNor.getAutoincrementId(),
                                zenvoNor.getCreateTime(),
                                zenvoNor.getPhone());
                    }
                }
                // The "10018" event is posted once after the loop whether or not any record was
                // stored, but an exception that escapes the loop skips it.
                EventBus.getDefault().post("10018");
                if (noneStored) {
                    emitter.onError(new Exception("保存失败"));
                    return;
                }
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).
        doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                view.showLoading("正在保存...");
            }
        }).observeOn(AndroidSchedulers.mainThread()).
        doOnTerminate(new Action() {
            @Override
            public void run() throws Exception {
                view.hideLoading();
            }
        }).
        compose(view.bindToLifecycle()).
        subscribe(new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            // saveBatch's source never emits a value, so only onError and onComplete have any
            // effect.
            @Override
            public void onNext(Integer integer) {

            }

            @Override
            public void onError(Throwable e) {
                showMessage("保存失败");
            }

            @Override
            public void onComplete() {
                // Success clears the view's pending images, and this includes the empty-list case.
                showMessage("保存成功");
                view.clearBitmaps();
            }
        });
    }

    /**
     * 单个保存
     * @param bitmapBean 图片信息
     * @param desc       描述
     */
    public void saveSingle(BitmapBean bitmapBean, String desc) {
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                Resource resource = new Resource();
                // Unlike saveBatch, the picked file's own path is stored, and no watermark is
                // drawn. resourceType 2 marks this form.
                resource.setLocalUrl(bitmapBean.getOriginalPath());

                ZenvoNor zenvoNor = new ZenvoNor();
                zenvoNor.setPhone(AppPreferences.getInstance().getPhone());
                zenvoNor.setLatitude(bitmapBean.getLatitude());
                zenvoNor.setLongitude(bitmapBean.getLongitude());
                zenvoNor.setAltitude(bitmapBean.getAltitude());
                zenvoNor.setHorizontalAccuracy(0);
                zenvoNor.setVerticalAccuracy(0);
                zenvoNor.setSpeed(0);
                zenvoNor.setCourse(0);
                zenvoNor.setHeading(0);
                zenvoNor.setResourceType(2);
                zenvoNor.setResource(JsonUtils.toJson(resource));
                zenvoNor.setProvince(bitmapBean.getProvince());
                zenvoNor.setCity(bitmapBean.getCity());
                zenvoNor.setAddress(bitmapBean.getAddress());
                zenvoNor.setDesc(desc);
                zenvoNor.setState(0);
                zenvoNor.setParentId(0);
                zenvoNor.setAssociatedId(IdGenerator.generateId());
                zenvoNor.setTitle("");
                long time = System.currentTimeMillis();
                zenvoNor.setCreateTime(time);
                zenvoNor.setCreateTimeFormat(TimeUtils.formatDateZh(time));
                zenvoNor.setUpdateTime(time);
                zenvoNor.setTakeTime(bitmapBean.getTakeTime());
                zenvoNor.setTakeTimeFormat(TimeUtils.formatDateZh(bitmapBean.getTakeTime()));
                zenvoNor.setExif(bitmapBean.getExifInfo());
                zenvoNor.setId(-1);
                // The event is posted here only when the insert succeeds, unlike saveBatch, which
                // posts it after its loop whatever the outcome.
                if (ZenvoNorStore.insertPicture(zenvoNor)) {
                    EventBus.getDefault().post("10018");
                    UploadScheduler.addPictureTask(
                            BaseApplication.getInstance(),
                            zenvoNor.getAutoincrementId(),
                            zenvoNor.getCreateTime(),
                            zenvoNor.getPhone());
                    // 0 stands for a stored record and 1 for a failed insert, and onNext below
                    // turns them into the success and failure messages.
                    emitter.onNext(0);
                } else {
                    emitter.onNext(1);
                }
                emitter.onComplete();
            }
        })
        .subscribeOn(Schedulers.io())
        .doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                view.showLoading("正在保存...");
            }
        })
        .observeOn(AndroidSchedulers.mainThread())
        .doOnTerminate(new Action() {
            @Override
            public void run() throws Exception {
                view.hideLoading();
            }
        })
        .compose(view.bindToLifecycle())
        .subscribe(new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(Integer integer) {
                if (integer == 0) {
                    showMessage("保存成功");
                    view.clearBitmaps();
                } else {
                    showMessage("保存失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                // Only exceptions thrown inside the source arrive here; a failed insert comes
                // through onNext as the value 1.
                showMessage("保存失败");
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
