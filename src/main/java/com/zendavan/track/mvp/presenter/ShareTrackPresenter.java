/*
 * Sends three network requests for a marked-point view through one remote client: collecting a
 * marked track, loading its marked points, and loading its track detail. Each chain runs the
 * request on the io scheduler and delivers results on the Android main thread. Each chain is also
 * bound to the view lifecycle through compose(view.bindToLifecycle()), and outcomes go to view
 * callbacks or showMessage. Only the collect request shares state: the collecting flag drops
 * repeat calls while one is pending. The two load methods have no such guard, so repeated calls
 * run in parallel and each delivers to the view.
 */
package com.zendavan.track.mvp.presenter;

import com.zendavan.commonlib.bean.BaseResponse;
import com.zendavan.commonlib.bean.CollectionBean;
import com.zendavan.commonlib.mvp.BasePresenter;
import com.zendavan.task.bean.GetMarkedTrackPointListBean;
import com.zendavan.task.response.GetMarkedTrackPointListResponse;
import com.zendavan.track.bean.BatchGetTrackBean;
import com.zendavan.track.response.BatchGetTrackResponse;

import app.helper.ErrorMessages;
import app.helper.AppPreferences;
import app.track.contract.MarkedPointContract;
import app.track.data.MarkedTrackRemote;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public class ShareTrackPresenter extends BasePresenter<MarkedPointContract.MarkedPointView> {

    /**
     * Created once in the constructor; every request in this presenter goes through this instance.
     */
    private MarkedTrackRemote trackApi;
    /**
     * True from the start of a collect request until its doFinally runs; while it is true,
     * collectTrack returns without sending anything or telling the view.
     */
    private boolean collecting;

    public ShareTrackPresenter(MarkedPointContract.MarkedPointView view) {
        super(view);
        trackApi = new MarkedTrackRemote();
    }

    /**
     * 收藏标记轨迹
     *
     * @param remoteId 声明唯一标识
     */
    public void collectTrack(final int remoteId) {
        // Drops overlapping calls: if collectTrack(5) is still pending and collectTrack(7)
        // arrives, only the request for 5 is sent.
        if(collecting){
            return;
        }
        // Set on the calling thread before the chain is built, so a second call made right after
        // this one already sees true.
        collecting=true;
        // The phone comes from AppPreferences, not from the caller; the literal 1 is passed
        // through unchanged as the second argument.
        trackApi.collectMarkedPoint(CollectionBean.createCollection(AppPreferences.getInstance().getPhone(),
                1, remoteId))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    // Runs after observeOn, so the flag is cleared on the main thread. This is the
                    // only place it goes back to false, after success and error alike.
                    @Override
                    public void run() throws Exception {
                        collecting=false;
                    }
                })
                .compose(view.bindToLifecycle())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse data) {
                        // An errcode of 0 counts as success. Any other code shows the server's
                        // errmsg through the generic showMessage rather than a view-specific error
                        // callback.
                        if(data.getErrcode()==0){
                            view.showTrackImported();
                        }else{
                            showMessage(data.getErrmsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and parsing failures reach here and are turned into display text
                        // by ErrorMessages.describeError.
                        showMessage(ErrorMessages.describeError(e));
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


    /**
     * 根据声明唯一标识请求标记轨迹坐标列表
     *
     * @param phone    手机号
     * @param remoteId 声明唯一标识
     */
    public void loadMarkedTrackPoints(String phone, int remoteId) {
        // Unlike the other two requests, this one uses the phone passed in by the caller rather
        // than the one stored in AppPreferences.
        trackApi.fetchMarkedPoints(GetMarkedTrackPointListBean.createRequest(phone, remoteId))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                })
                .compose(view.bindToLifecycle())
                .subscribe(new Observer<GetMarkedTrackPointListResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GetMarkedTrackPointListResponse response) {
                        // Three cases share one error path: a null response, a nonzero errcode,
                        // and a null point list. An empty list passes this check, so the view
                        // receives showMarkedPoints with zero entries.
                        if (response == null || response.getErrcode()!=0 || response.getTrackPointList()==null) {
                            // A null response carries no errmsg, so a fixed message is shown
                            // instead.
                            if(response!=null){
                                view.showMarkedPointError(response.getErrmsg());
                            }else{
                                view.showMarkedPointError("加载失败");
                            }
                        } else {
                            view.showMarkedPoints(response.getTrackPointList());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showMarkedPointError(ErrorMessages.describeError(e));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 获取轨迹详情
     */
    public void loadTrackDetail(int remoteId) {
        // Builds a batch request that holds a single id.
        trackApi.fetchBatchTracks(BatchGetTrackBean.createBatchTrackRequest(AppPreferences.getInstance().getPhone(), remoteId))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                })
                .compose(view.bindToLifecycle())
                .subscribe(new Observer<BatchGetTrackResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BatchGetTrackResponse response) {
                        // Unlike the point load, an empty list is treated as an error here. For
                        // example, errcode 0 with size 0 calls showMarkedPointError with whatever
                        // errmsg the server sent.
                        if (response == null || response.getErrcode()!=0 || response.getTrackList()==null || response.getTrackList().size()<=0) {
                            if(response!=null){
                                view.showMarkedPointError(response.getErrmsg());
                            }else{
                                view.showMarkedPointError("加载失败");
                            }
                        } else {
                            // Only the first track of the batch is shown; any further entries are
                            // ignored.
                            view.showBatchTrack(response.getTrackList().get(0));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // This reuses the marked-point error callback, so the view cannot tell
                        // which of the two loads failed.
                        view.showMarkedPointError(ErrorMessages.describeError(e));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

}
