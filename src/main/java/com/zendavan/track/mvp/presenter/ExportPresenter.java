package com.zendavan.track.mvp.presenter;

import com.zendavan.commonlib.mvp.BasePresenter;
import com.zendavan.track.bean.ExportResult;

import app.track.contract.ExportContract;
import app.track.data.ExportModelImpl;

import e.a.g0;
import e.a.s0.b_2;
import e.a.v0.a_2;
import e.a.v0.g_2;

/**
 * Runs three track exports and passes each ExportResult to the view. The methods share one
 * pipeline and differ only in the model method called and the first argument given to
 * showExportError.
 */
public class ExportPresenter extends BasePresenter<ExportContract.ExportView> {

    /**
     * One model instance serves every export started from this presenter.
     */
    private ExportModelImpl exportModel = new ExportModelImpl();

    public ExportPresenter(ExportContract.ExportView view) {
        super(view);
    }

    /**
     * Calls exportTrackVariantB and passes 1 to showExportError. Method order does not follow
     * variant order: One uses B, Two uses C, Three uses A.
     */
    public void exportTrackOne(long trackId) {
        exportModel.exportTrackVariantB(trackId)
                .H5(e.a.c1.b_2.d())
                .X1(new g_2<b_2>() {
                    @Override
                    public void accept(b_2 disposable) throws Exception {
                        mView.showLoading("正在生成...");
                    }
                })
                .Z3(e.a.q0.d.a_2.c())
                .O1(new a_2() {
                    @Override
                    public void run() throws Exception {
                        // Hides the indicator that the callback above shows with the text for this
                        // export.
                        mView.hideLoading();
                    }
                })
                .q0(mView.<ExportResult>bindToLifecycle())
                .subscribe(new g0<ExportResult>() {
                    @Override
                    public void onSubscribe(b_2 disposable) {

                    }

                    @Override
                    public void onNext(ExportResult result) {
                        if (result.getErrorCode() == 0) {
                            mView.showExportError(1, result.getErrorMessage());
                        } else {
                            mView.showExportSuccess(result.getErrorMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Same pipeline as exportTrackOne, but calls exportTrackVariantC and passes 0 to
     * showExportError.
     */
    public void exportTrackTwo(long trackId) {
        exportModel.exportTrackVariantC(trackId)
                .H5(e.a.c1.b_2.d())
                .X1(new g_2<b_2>() {
                    @Override
                    public void accept(b_2 disposable) throws Exception {
                        mView.showLoading("正在生成...");
                    }
                })
                .Z3(e.a.q0.d.a_2.c())
                .O1(new a_2() {
                    @Override
                    public void run() throws Exception {
                        mView.hideLoading();
                    }
                })
                .q0(mView.<ExportResult>bindToLifecycle())
                .subscribe(new g0<ExportResult>() {
                    @Override
                    public void onSubscribe(b_2 disposable) {

                    }

                    @Override
                    public void onNext(ExportResult result) {
                        if (result.getErrorCode() == 0) {
                            mView.showExportError(0, result.getErrorMessage());
                        } else {
                            mView.showExportSuccess(result.getErrorMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Same pipeline as exportTrackOne, but calls exportTrackVariantA and passes 2 to
     * showExportError.
     */
    public void exportTrackThree(long trackId) {
        exportModel.exportTrackVariantA(trackId)
                .H5(e.a.c1.b_2.d())
                .X1(new g_2<b_2>() {
                    @Override
                    public void accept(b_2 disposable) throws Exception {
                        mView.showLoading("正在生成...");
                    }
                })
                .Z3(e.a.q0.d.a_2.c())
                .O1(new a_2() {
                    @Override
                    public void run() throws Exception {
                        mView.hideLoading();
                    }
                })
                .q0(mView.<ExportResult>bindToLifecycle())
                .subscribe(new g0<ExportResult>() {
                    @Override
                    public void onSubscribe(b_2 disposable) {

                    }

                    @Override
                    public void onNext(ExportResult result) {
                        if (result.getErrorCode() == 0) {
                            mView.showExportError(2, result.getErrorMessage());
                        } else {
                            mView.showExportSuccess(result.getErrorMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
