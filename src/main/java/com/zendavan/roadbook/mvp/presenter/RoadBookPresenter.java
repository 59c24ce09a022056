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

import e.a.g0;
import e.a.s0.b_2;
import e.a.v0.g_2;

/**
 * Every loader follows one pattern: build a signed request with the stored phone, send it through
 * the repository, and route the result to exactly one view callback.
 */
public class RoadBookPresenter extends BasePresenter<RoadBookContract.View> {

    private RoadBookRepository repository;

    public RoadBookPresenter(RoadBookContract.View view) {
        super(view);
        repository = new RoadBookRepository();
    }

    /**
     * With errcode 0 and a non-null list, the result goes to showRoadBookList. Any other response
     * reports its errmsg, and a null response reports a fixed fallback message. Stream failures go
     * to handleError, not showError.
     */
    public void loadRoadBookList(int type, int page, int limit) {
        repository.getRoadBookList(
                GetRoadBookListBean.createListRequest(AppPreferences.getInstance().getPhone(), type, page, limit))
                .H5(e.a.c1.b_2.d())
                .X1(new g_2<b_2>() {
                    @Override
                    public void accept(b_2 disposable) throws Exception {

                    }
                })
                .Z3(e.a.q0.d.a_2.c())
                .O1(new e.a.v0.a_2() {
                    @Override
                    public void run() throws Exception {

                    }
                })
                .q0(view.bindToLifecycle())
                .subscribe(new g0<RoadBookListResponse>() {
                    @Override
                    public void onSubscribe(b_2 disposable) {

                    }

                    @Override
                    public void onNext(RoadBookListResponse response) {

                        // errcode 0 with a null list still counts as failure and reports the
                        // server's errmsg.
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
                        handleError(ErrorMessages.describeError(throwable));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Same result handling as loadRoadBookList, except that success goes to showSearchResult. The
     * keywords are encoded inside createSearchRequest, not here.
     */
    public void searchRoadBooks(String keywords, int page, int limit) {
        repository.searchRoadBook(
                SearchRoadBookBean.createSearchRequest(AppPreferences.getInstance().getPhone(), keywords, page, limit))
                .H5(e.a.c1.b_2.d())
                .X1(new g_2<b_2>() {
                    @Override
                    public void accept(b_2 disposable) throws Exception {

                    }
                })
                .Z3(e.a.q0.d.a_2.c())
                .O1(new e.a.v0.a_2() {
                    @Override
                    public void run() throws Exception {

                    }
                })
                .q0(view.bindToLifecycle())
                .subscribe(new g0<RoadBookListResponse>() {
                    @Override
                    public void onSubscribe(b_2 disposable) {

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
                        handleError(ErrorMessages.describeError(throwable));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The repository returns raw JSON text. It is parsed only as BaseResponse to read errcode and
     * errmsg, and the unparsed string goes to showDetails on success.
     */
    public void loadRoadBookDetails(int id) {
        repository.getRoadBookDetailsList(
                GetRoadBookDetailsListBean.createDetailsRequest(AppPreferences.getInstance().getPhone(), id))
                .H5(e.a.c1.b_2.d())
                .X1(new g_2<b_2>() {
                    @Override
                    public void accept(b_2 disposable) throws Exception {

                    }
                })
                .Z3(e.a.q0.d.a_2.c())
                .O1(new e.a.v0.a_2() {
                    @Override
                    public void run() throws Exception {

                    }
                })
                .q0(view.bindToLifecycle())
                .subscribe(new g0<String>() {
                    @Override
                    public void onSubscribe(b_2 disposable) {

                    }

                    @Override
                    public void onNext(String roadBookDetailsJson) {

                        // The literal string "error" counts as failure before any parsing is
                        // attempted.
                        if ("error".equals(roadBookDetailsJson)) {
                            view.showError("加载失败");
                        } else {
                            BaseResponse response =
                                    JsonUtils.fromJson(roadBookDetailsJson, BaseResponse.class);
                            // If parsing yields null, the fixed fallback message is shown.
                            if (response != null && response.getErrcode() == 0) {
                                view.showDetails(roadBookDetailsJson);
                            } else if (response != null) {
                                view.showError(response.getErrmsg());
                            } else {
                                view.showError("加载失败");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        handleError(ErrorMessages.describeError(throwable));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
