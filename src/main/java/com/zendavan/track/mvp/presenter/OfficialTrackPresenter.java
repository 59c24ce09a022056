/*
 * Fetches, searches and collects remote route-book tracks for a RoadBookContract view, each
 * request carrying the phone number read from AppPreferences. Every method builds a request bean,
 * runs the RoadBookTrackRemote call on the IO scheduler and handles the reply on the main thread,
 * bound to the view's lifecycle. An errcode of 0 counts as success. Other codes, a null list or
 * detail reply, and stream errors in the three fetches go to showRoadBookError, while collect
 * results go through showMessage. A loading flag stops a second collect request from starting
 * while one is pending.
 */
package com.zendavan.track.mvp.presenter;

import android.text.TextUtils;

import com.zendavan.commonlib.bean.BaseResponse;
import com.zendavan.commonlib.bean.CollectionBean;
import com.zendavan.commonlib.mvp.BasePresenter;
import com.zendavan.track.bean.GetRoadBookTrackByIdBean;
import com.zendavan.track.bean.GetRoadBookTrackListBean;
import com.zendavan.track.bean.SearchRoadBookTrackBean;
import com.zendavan.track.response.GetRoadBookTrackByIdResponse;
import com.zendavan.track.response.RoadBookTrackListResponse;

import app.helper.AppPreferences;
import app.helper.ErrorMessages;
import app.track.contract.RoadBookContract;
import app.track.data.RoadBookTrackRemote;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class OfficialTrackPresenter extends BasePresenter<RoadBookContract.RoadBookView> {

    /**
     * The remote source for all four requests, created together with the presenter.
     */
    private RoadBookTrackRemote roadBookModel = new RoadBookTrackRemote();

    public OfficialTrackPresenter(RoadBookContract.RoadBookView view) {
        super(view);
    }

    /**
     * Used only by collectTrack: set when a collect request starts and cleared in its doFinally.
     */
    private boolean loading = false;

    /**
     * page and limit go straight into the request. Successful results go to appendRoadBookList,
     * whereas searchTracks sends its results to showRoadBookList.
     */
    public void loadTrackList(int page, int limit) {
        roadBookModel.fetchRoadBookList(GetRoadBookTrackListBean.createRequest(AppPreferences.getInstance().getPhone(), page, limit))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    // These subscribe and finally hooks are empty, so this method never shows or
                    // hides a loading indicator itself.
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                    }
                })
                .compose(view.<RoadBookTrackListResponse>bindToLifecycle())
                .subscribe(new Observer<RoadBookTrackListResponse>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(RoadBookTrackListResponse trackListResponse) {
                        // A null reply is treated like a nonzero errcode and gets the fixed
                        // fetch-failure text, not a server message.
                        if (trackListResponse != null && trackListResponse.getErrcode() == 0) {
                            view.appendRoadBookList(trackListResponse.getTrackList());
                        } else {
                            view.showRoadBookError("获取轨迹失败");
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Like search and detail, so the list's loading dialog and footer close.
                        view.showRoadBookError(ErrorMessages.describeError(throwable));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 搜索轨迹
     */
    public void searchTracks(String key, int page, int limit) {
        // TextUtils.isEmpty catches both a null key and a zero-length key. No request is sent, and
        // the prompt travels through the same error callback as failed searches.
        if (TextUtils.isEmpty(key)) {
            view.showRoadBookError("请输入轨迹名称");
            return;
        }
        roadBookModel.searchRoadBookTracks(SearchRoadBookTrackBean.createRequest(AppPreferences.getInstance().getPhone(), key, page, limit))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                    }
                })
                .compose(view.<RoadBookTrackListResponse>bindToLifecycle())
                .subscribe(new Observer<RoadBookTrackListResponse>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(RoadBookTrackListResponse trackListResponse) {
                        if (trackListResponse != null && trackListResponse.getErrcode() == 0) {
                            // A successful search goes to showRoadBookList instead of
                            // appendRoadBookList, unlike loadTrackList.
                            view.showRoadBookList(trackListResponse.getTrackList());
                        } else {
                            view.showRoadBookError("搜索轨迹失败");
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        view.showRoadBookError(ErrorMessages.describeError(throwable));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void loadTrackDetail(int trackId) {
        roadBookModel.fetchRoadBookTrack(GetRoadBookTrackByIdBean.createRequest(AppPreferences.getInstance().getPhone(), trackId))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                    }
                })
                .compose(view.<GetRoadBookTrackByIdResponse>bindToLifecycle())
                .subscribe(new Observer<GetRoadBookTrackByIdResponse>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(GetRoadBookTrackByIdResponse getRoadBookTrackByIdResponse) {
                        // If a failed reply exists, the server's errmsg is shown. Only a null
                        // reply falls back to the fixed load-failure text.
                        if (getRoadBookTrackByIdResponse != null && getRoadBookTrackByIdResponse.getErrcode() == 0) {
                            view.showRoadBookTrack(getRoadBookTrackByIdResponse.getTrack());
                        } else {
                            if (getRoadBookTrackByIdResponse != null) {
                                view.showRoadBookError(getRoadBookTrackByIdResponse.getErrmsg());
                            } else {
                                view.showRoadBookError("加载失败");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // describeError turns the throwable into display text, the same as in the
                        // other two fetch methods.
                        view.showRoadBookError(ErrorMessages.describeError(throwable));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void collectTrack(int trackId) {
        // Further calls while a collect request is pending return silently, so repeated calls
        // cannot send duplicate collect requests.
        if (loading) {
            return;
        }
        loading = true;
        // The phone number, the integer 3 and trackId go into createCollection, and the reply is a
        // plain BaseResponse rather than track data.
        roadBookModel.collectRoadBook(CollectionBean.createCollection(AppPreferences.getInstance().getPhone(), 3, trackId))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Runs after success, after an error, or when the lifecycle binding
                        // disposes the stream. This keeps the flag from staying true and blocking
                        // every later collect request.
                        loading = false;
                    }
                })
                .compose(view.<BaseResponse>bindToLifecycle())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseResponse collectionResponse) {
                        // errcode 0 is reported through showTrackImported; any other code shows
                        // the server's errmsg as a message.
                        if (collectionResponse.getErrcode() == 0) {
                            view.showTrackImported();
                        } else {
                            showMessage(collectionResponse.getErrmsg());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // A stream error only produces a message; the loading flag is reset by
                        // doFinally, not here.
                        showMessage(ErrorMessages.describeError(throwable));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
