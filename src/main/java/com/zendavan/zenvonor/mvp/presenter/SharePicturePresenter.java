/*
 * Sends two network requests for a shared picture: one marks it as collected and the other loads
 * its details, both keyed by the picture id and the phone number in AppPreferences. Each request
 * runs on the IO scheduler, is observed on the main thread and goes through the view's
 * bindToLifecycle transformer. An errcode of 0 means success, and any other code shows the
 * server's errmsg. A boolean flag stops a second collect request from starting while one is still
 * running.
 */
package com.zendavan.zenvonor.mvp.presenter;

import com.zendavan.commonlib.bean.BaseResponse;
import com.zendavan.commonlib.bean.CollectionBean;
import com.zendavan.commonlib.mvp.BasePresenter;
import com.zendavan.zenvonor.bean.BatchGetZenvoNorBean;
import com.zendavan.zenvonor.response.BatchGetZenvoNorResponse;

import app.helper.ErrorMessages;
import app.helper.AppPreferences;
import app.zenvonor.contract.CollectionContract;
import app.zenvonor.repository.CollectionRepository;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class SharePicturePresenter extends BasePresenter<CollectionContract.CollectionView> {
    /**
     * Set when a collect request starts and cleared when it completes or fails, so calls made in
     * between return at once.
     */
    private boolean collecting;

    private CollectionRepository collectionApi = new CollectionRepository();

    public SharePicturePresenter(CollectionContract.CollectionView collectionView) {
        super(collectionView);
    }

    /**
     * 收藏
     *
     * @param id id
     */
    public void collectPicture(final int id) {
        if (collecting) {
            return;
        }
        collecting = true;
        collectionApi.postCollection(CollectionBean.createCollection(AppPreferences.getInstance().getPhone(), 2, id))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        // The flag is cleared on the main thread after both success and error,
                        // because doOnTerminate comes after observeOn.
                        collecting = false;
                    }
                })
                .compose(view.bindToLifecycle())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        // A response with a non-zero errcode counts as a failure: it only shows
                        // its message and onCollectionSuccess is not called.
                        if (baseResponse.getErrcode() == 0) {
                            view.onCollectionSuccess();
                        } else {
                            showMessage(baseResponse.getErrmsg());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Errors from the request are turned into text through
                        // ErrorMessages.describeError.
                        showMessage(ErrorMessages.describeError(throwable));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 加载图片信息
     * @param id id
     */
    public void loadSharedPicture(int id) {
        // Unlike collectPicture, this has no in-flight guard, so each call starts a new request.
        collectionApi.batchGetLocationPictures(BatchGetZenvoNorBean.create(AppPreferences.getInstance().getPhone(), id))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        view.showLoading("正在加载...");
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
                .subscribe(new Observer<BatchGetZenvoNorResponse>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BatchGetZenvoNorResponse response) {
                        // Only the first entry of the returned list is shown; a response with
                        // errcode 0 but a null or empty list falls to the else branch and shows
                        // whatever errmsg it carries.
                        if (response.getErrcode() == 0 && response.getZenvoNorList() != null && response.getZenvoNorList().size() > 0) {
                            view.showPictureList(response.getZenvoNorList().get(0));
                        } else {
                            view.showMessage(response.getErrmsg());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        view.showMessage(ErrorMessages.describeError(throwable));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
