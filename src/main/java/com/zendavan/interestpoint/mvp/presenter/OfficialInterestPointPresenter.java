package com.zendavan.interestpoint.mvp.presenter;

import com.zendavan.commonlib.bean.CollectionBean;
import com.zendavan.commonlib.mvp.BasePresenter;
import com.zendavan.interestpoint.bean.GetPoiBean;

import app.helper.AppPreferences;
import app.helper.ErrorMessages;
import app.interestpoint.contract.PoiContract;
import app.interestpoint.model.PoiModelImpl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * An official point from the server (getPoi) and its import (collection). The screen reads
 * hideLoading as "imported" and showMessage as "cannot show, leave".
 */
public class OfficialInterestPointPresenter extends BasePresenter<PoiContract.View> {
    /**
     * Collection type of an interest point (the table type: 1 track, 2 picture).
     */
    public static final int COLLECTION_TYPE = 0;

    private final PoiContract.Model model = new PoiModelImpl();
    /**
     * Set while an import is pending, so a double tap sends one request.
     */
    private boolean collecting;

    public OfficialInterestPointPresenter(PoiContract.View view) {
        super(view);
    }

    public void loadDetail(int poiId) {
        model.getPoi(GetPoiBean.createGetPoiRequest(AppPreferences.getInstance().getPhone(), poiId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.bindToLifecycle())
                .subscribe(response -> {
                    if (response.getErrcode() == 0) {
                        view.showPoi(response.getInterestPoint());
                    } else {
                        view.showMessage(response.getErrmsg());
                    }
                }, e -> view.showMessage(ErrorMessages.describeError(e)));
    }

    public void collect(int poiId) {
        if (collecting) {
            return;
        }
        collecting = true;
        model.collect(CollectionBean.createCollection(AppPreferences.getInstance().getPhone(), COLLECTION_TYPE, poiId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> collecting = false)
                .compose(view.bindToLifecycle())
                .subscribe(response -> {
                    if (response.getErrcode() == 0) {
                        view.hideLoading();
                    } else {
                        showMessage(response.getErrmsg());
                    }
                }, e -> showMessage(ErrorMessages.describeError(e)));
    }
}
