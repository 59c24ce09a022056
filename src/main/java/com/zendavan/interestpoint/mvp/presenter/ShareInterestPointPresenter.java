/*
 * Shows a point another user shared and imports it into the user's collection, both by server
 * requests through the model. loadDetail asks for a batch holding the one share id and hands the
 * first entry to the view. collect sends a collection request and uses the collecting flag to drop
 * repeat taps. Both subscribe on io, deliver on the main thread and end with the view's lifecycle.
 */
package com.zendavan.interestpoint.mvp.presenter;

import com.zendavan.commonlib.bean.CollectionBean;
import com.zendavan.commonlib.mvp.BasePresenter;
import com.zendavan.interestpoint.bean.BatchGetInterestPointBean;

import app.helper.AppPreferences;
import app.helper.ErrorMessages;
import app.interestpoint.contract.BatchPoiContract;
import app.interestpoint.model.BatchPoiModelImpl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * A point another user shared (batchGetInterestPoint with one id) and its import (collection).
 * The screen reads hideLoading as "imported" and showMessage as "cannot show, leave".
 */
public class ShareInterestPointPresenter extends BasePresenter<BatchPoiContract.View> {

    private final BatchPoiContract.Model model = new BatchPoiModelImpl();
    /**
     * Set while an import is pending, so a double tap sends one request.
     */
    private boolean collecting;

    public ShareInterestPointPresenter(BatchPoiContract.View view) {
        super(view);
    }

    public void loadDetail(int shareId) {
        // The share id is sent as the single id of the batch request, so at most one point is
        // expected back.
        model.batchGetInterestPoints(BatchGetInterestPointBean.createBatchGetRequest(AppPreferences.getInstance().getPhone(), shareId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.bindToLifecycle())
                .subscribe(response -> {
                    // An empty list is a failure too; its errmsg says why.
                    if (response.getErrcode() == 0 && response.getInterestPointList() != null
                            && response.getInterestPointList().size() > 0) {
                        // Only entry 0 is shown; any further entries in the answer are ignored.
                        view.showDetail(response.getInterestPointList().get(0));
                    } else {
                        view.showMessage(response.getErrmsg());
                    }
                }, e -> view.showMessage(ErrorMessages.describeError(e)));
    }

    /**
     * A call made while a request is still pending returns with no request and no message.
     */
    public void collect(int shareId) {
        if (collecting) {
            return;
        }
        collecting = true;
        // Uses the official presenter's type 0, so a shared point and an official point are
        // imported as the same kind of collection. doFinally below clears the flag on success, on
        // error and on disposal, so a later tap can retry.
        model.collect(CollectionBean.createCollection(AppPreferences.getInstance().getPhone(),
                        OfficialInterestPointPresenter.COLLECTION_TYPE, shareId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> collecting = false)
                .compose(view.bindToLifecycle())
                .subscribe(response -> {
                    if (response.getErrcode() == 0) {
                        // hideLoading means the point was imported. Failures go to showMessage,
                        // which the screen reads as a reason to leave.
                        view.hideLoading();
                    } else {
                        showMessage(response.getErrmsg());
                    }
                }, e -> showMessage(ErrorMessages.describeError(e)));
    }
}
