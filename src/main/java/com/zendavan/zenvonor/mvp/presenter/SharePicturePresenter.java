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

import e.a.g0;
import e.a.s0.b_2;
import e.a.v0.a_2;
import e.a.v0.g_2;

/**
 * Presenter for a shared picture: loads it by id and lets the user collect it.
 */
public class SharePicturePresenter extends BasePresenter<CollectionContract.CollectionView> {
    /**
     * Set while a collection request is pending. It is cleared only by the callback at the end of
     * the request chain.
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
        // Repeated calls are ignored until the pending request finishes, so a double tap sends one
        // request.
        if (collecting) {
            return;
        }
        collecting = true;
        collectionApi.postCollection(CollectionBean.createCollection(AppPreferences.getInstance().getPhone(), 2, id))
                .H5(e.a.c1.b_2.d())
                .X1(new g_2<b_2>() {
                    @Override
                    public void accept(b_2 disposable) throws Exception {

                    }
                })
                .Z3(e.a.q0.d.a_2.c())
                .O1(new a_2() {
                    @Override
                    public void run() throws Exception {
                        collecting = false;
                    }
                })
                .q0(view.bindToLifecycle())
                .subscribe(new g0<BaseResponse>() {
                    @Override
                    public void onSubscribe(b_2 disposable) {

                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        // Errcode 0 is success. Any other code shows the server's errmsg.
                        if (baseResponse.getErrcode() == 0) {
                            view.onCollectionSuccess();
                        } else {
                            showToast(baseResponse.getErrmsg());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        showToast(ErrorMessages.describeError(throwable));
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
        // Uses the batch endpoint with a single id. Only the first returned entry is used.
        collectionApi.batchGetLocationPictures(BatchGetZenvoNorBean.create(AppPreferences.getInstance().getPhone(), id))
                .H5(e.a.c1.b_2.d())
                .X1(new g_2<b_2>() {
                    @Override
                    public void accept(b_2 disposable) throws Exception {
                        view.showLoading("正在加载...");
                    }
                })
                .Z3(e.a.q0.d.a_2.c())
                .O1(new a_2() {
                    @Override
                    public void run() throws Exception {
                        view.hideLoading();
                    }
                })
                .q0(view.bindToLifecycle())
                .subscribe(new g0<BatchGetZenvoNorResponse>() {
                    @Override
                    public void onSubscribe(b_2 disposable) {

                    }

                    @Override
                    public void onNext(BatchGetZenvoNorResponse response) {
                        // A null or empty list counts as failure even when errcode is 0, and
                        // errmsg is shown in that case too.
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
