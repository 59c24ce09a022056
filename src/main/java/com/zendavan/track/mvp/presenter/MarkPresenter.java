/*
 * Saves a user annotation, made of optional media and a description, on either a RoutePoint or a
 * TrackPoint. Each method first checks that the annotation has some content; if not, it shows a
 * prompt and returns without saving. Otherwise it runs the matching TrackPointRecorder save on the
 * IO scheduler, with a loading message shown until the stream ends. The recorder emits an Integer:
 * 0 shows a success message and calls onSaveComplete, while any other code or a stream error shows
 * a failure message.
 */
package com.zendavan.track.mvp.presenter;

import com.zendavan.commonlib.gallery.entity.LocalMedia;
import com.zendavan.commonlib.mvp.BasePresenter;
import com.zendavan.commonlib.sqlbean.RoutePoint;
import com.zendavan.commonlib.sqlbean.Track;
import com.zendavan.commonlib.sqlbean.TrackPoint;

import app.helper.StringUtils;
import app.track.contract.TrackSaveContract;
import app.track.data.TrackPointRecorder;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MarkPresenter extends BasePresenter<TrackSaveContract.TrackSaveView>  {

    public MarkPresenter(TrackSaveContract.TrackSaveView view) {
        super(view);
    }

    /**
     * One recorder handles both the route point save and the track point save.
     */
    public TrackPointRecorder markModel = new TrackPointRecorder();

    /**
     * 保存路书标注点
     */
    public void saveRoutePointMark(Track track, RoutePoint trackPoint, List<LocalMedia> mediaList, String desc) {
        // At least one media item or a non-empty description is required. A null media list counts
        // the same as an empty one.
        if ((mediaList == null || mediaList.size() == 0) && StringUtils.isEmpty(desc)) {
            showMessage("请添加标注点描述信息或图片资源！");
            return;
        }
        markModel.saveRoutePoint(track, trackPoint, mediaList, desc)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Shown on the calling thread before the recorder starts, and hidden by
                        // doFinally on success, failure or lifecycle disposal.
                        view.showLoading("正在保存...");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        view.hideLoading();
                    }
                })
                .compose(view.<Integer>bindToLifecycle())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(Integer integer) {
                        // The recorder reports 0 for a saved point. onSaveComplete runs only in
                        // that case, after the success message.
                        if (integer == 0) {
                            showMessage("保存成功");
                            view.onSaveComplete();
                        } else {
                            showMessage("保存失败");
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // A thrown error produces the same message as a nonzero code, and
                        // doFinally still hides the loading message.
                        showMessage("保存失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 保存轨迹标注点
     */
    public void saveTrackPointMark(Track track, TrackPoint trackPoint, List<LocalMedia> mediaList, String desc) {
        // A null track point fails at once with the save-failure message, before the content check
        // reads its resource list.
        if (trackPoint == null) {
            showMessage("保存失败");
            return;
        }
        // Unlike the route point check, resources already attached to the point also count. So a
        // point that already carries resources passes with no new media and an empty description.
        if ((mediaList == null || mediaList.size() == 0) && StringUtils.isEmpty(trackPoint.getResourceList()) && StringUtils.isEmpty(desc)) {
            showMessage("请添加标注点描述信息或图片资源！");
            return;
        }
        markModel.saveTrackPoint(track, trackPoint, mediaList, desc)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // The same loading and threading order as the route point save.
                        view.showLoading("正在保存...");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        view.hideLoading();
                    }
                })
                .compose(view.<Integer>bindToLifecycle())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(Integer integer) {
                        // Success and failure handling match the route point save: 0 completes the
                        // save, and any other value only shows a message.
                        if (integer == 0) {
                            showMessage("保存成功");
                            view.onSaveComplete();
                        } else {
                            showMessage("保存失败");
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        showMessage("保存失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
