/*
 * Turns the fragment's list, search and detail requests into background calls and routes the
 * results back to the view. Each method builds a signed request bean with the phone from
 * AppPreferences, runs the RoadBookRepository call on the IO scheduler, switches to the main
 * thread, binds the stream to the view's lifecycle and then picks a view callback from the reply.
 * List and search replies are typed responses checked by errcode. The detail reply is raw JSON
 * that is checked first and then passed on unchanged.
 */
package com.zendavan.roadbook.mvp.presenter;

import com.zendavan.commonlib.bean.BaseResponse;
import com.zendavan.commonlib.mvp.BasePresenter;
import com.zendavan.roadbook.bean.GetRoadBookDetailsListBean;
import com.zendavan.roadbook.bean.GetRoadBookListBean;
import com.zendavan.roadbook.bean.SearchRoadBookBean;
import com.zendavan.roadbook.response.RoadBookListResponse;

import app.helper.AppPreferences;
import app.helper.ErrorMessages;
import app.helper.JsonUtils;
import app.core.roadbook.mvp.contract.RoadBookContract;
import app.core.roadbook.mvp.model.RoadBookRepository;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class RoadBookPresenter extends BasePresenter<RoadBookContract.View> {

    /**
     * Created once per presenter in the constructor and used by all three load methods.
     */
    private RoadBookRepository repository;

    public RoadBookPresenter(RoadBookContract.View view) {
        super(view);
        repository = new RoadBookRepository();
    }

    /**
     * With errcode 0 and a non-null list, the result goes to showRoadBookList. Any other response
     * reports its errmsg, and a null response reports a fixed fallback message. Stream failures go
     * to showError too.
     */
    public void loadRoadBookList(int type, int page, int limit) {
        // The request bean, including its signature, is built when this method is called, using
        // whatever phone is stored at that moment.
        repository.getRoadBookList(
                GetRoadBookListBean.createListRequest(AppPreferences.getInstance().getPhone(), type, page, limit))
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
                .compose(view.bindToLifecycle())
                .subscribe(new Observer<RoadBookListResponse>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(RoadBookListResponse response) {

                        // A response with errcode 0 but a null list falls through to showError
                        // with the response's errmsg.
                        if (response != null && response.getErrcode() == 0 &&
                                response.getRoadBookList() != null) {
                            view.showRoadBookList(response.getRoadBookList());
                        } else if (response != null) {
                            view.showError(response.getErrmsg());
                        } else {
                            view.showError("加载失败");
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Stream failures are turned into message text by
                        // ErrorMessages.describeError.
                        view.showError(ErrorMessages.describeError(throwable));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Uses the same pipeline as loadRoadBookList but with a search request. A successful list goes
     * to showSearchResult instead of showRoadBookList, and failures use the same showError
     * callback.
     */
    public void searchRoadBooks(String keywords, int page, int limit) {
        repository.searchRoadBook(
                SearchRoadBookBean.createSearchRequest(AppPreferences.getInstance().getPhone(), keywords, page, limit))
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
                .compose(view.bindToLifecycle())
                .subscribe(new Observer<RoadBookListResponse>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(RoadBookListResponse response) {

                        if (response != null && response.getErrcode() == 0 &&
                                response.getRoadBookList() != null) {
                            view.showSearchResult(response.getRoadBookList());
                        } else if (response != null) {
                            view.showError(response.getErrmsg());
                        } else {
                            view.showError("加载失败");
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        view.showError(ErrorMessages.describeError(throwable));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Details come back as a raw JSON string rather than a typed response, so this method checks
     * the status itself before handing the text to the view.
     */
    public void loadRoadBookDetails(int id) {
        repository.getRoadBookDetailsList(
                GetRoadBookDetailsListBean.createDetailsRequest(AppPreferences.getInstance().getPhone(), id))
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
                .compose(view.bindToLifecycle())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(String roadBookDetailsJson) {

                        // The literal "error" is handled as a failed load before any JSON parsing
                        // is tried.
                        if ("error".equals(roadBookDetailsJson)) {
                            view.showError("加载失败");
                        } else {
                            // Parsed only as BaseResponse to read errcode and errmsg; the detail
                            // fields are not read here.
                            BaseResponse response =
                                    JsonUtils.fromJson(roadBookDetailsJson, BaseResponse.class);
                            if (response != null && response.getErrcode() == 0) {
                                // The unparsed JSON string is passed on, so the view decodes the
                                // detail fields itself.
                                view.showDetails(roadBookDetailsJson);
                            } else if (response != null) {
                                view.showError(response.getErrmsg());
                            } else {
                                // A null parse result gets the same fixed fallback message as the
                                // "error" reply.
                                view.showError("加载失败");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        view.showError(ErrorMessages.describeError(throwable));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
