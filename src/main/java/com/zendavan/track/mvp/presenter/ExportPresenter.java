/*
 * Exports a track on a background thread and reports the outcome to an ExportContract view, with a
 * loading message shown while the model works. Each public method subscribes to an Observable from
 * the single ExportModelImpl and moves delivery to the Android main thread. It hides the loading
 * message when the stream ends, binds the subscription to the view's lifecycle, and then branches
 * on the result's error code. A code of 0 goes to showExportSuccess with a fixed integer; any
 * other code goes to showExportError.
 */
package com.zendavan.track.mvp.presenter;

import com.zendavan.commonlib.mvp.BasePresenter;
import com.zendavan.track.bean.ExportResult;

import app.track.contract.ExportContract;
import app.track.data.ExportModelImpl;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs three track exports and passes each ExportResult to the view. The methods share one
 * pipeline and differ only in the model method called and the first argument given to
 * showExportSuccess.
 */
public class ExportPresenter extends BasePresenter<ExportContract.ExportView> {

    /**
     * Created with the presenter and used by all three export methods; the presenter holds no
     * other state of its own.
     */
    private ExportModelImpl exportModel = new ExportModelImpl();

    /**
     * The view goes to BasePresenter, and every callback below reaches it through the inherited
     * view field.
     */
    public ExportPresenter(ExportContract.ExportView view) {
        super(view);
    }

    /**
     * Calls the model's exportTrackGpx and passes 1 to showExportSuccess.
     */
    public void exportTrackGpx(long trackId) {
        // subscribeOn puts the model's work on the IO scheduler, so the thread that calls
        // exportTrackGpx does not wait for the export.
        exportModel.exportTrackGpx(trackId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // doOnSubscribe sits below subscribeOn, so this runs on the calling thread
                        // as soon as subscribe is called, before the IO work starts.
                        view.showLoading("正在生成...");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        // doFinally follows observeOn, so after onComplete or onError this runs on
                        // the main thread. It also runs when the lifecycle binding below disposes
                        // the stream early, so the loading message does not stay on screen.
                        view.hideLoading();
                    }
                })
                .compose(view.<ExportResult>bindToLifecycle())
                .subscribe(new Observer<ExportResult>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(ExportResult result) {
                        // Error code 0 is the only success value. Even on success the result's
                        // errorMessage is forwarded, as the second argument of showExportSuccess.
                        if (result.getErrorCode() == 0) {
                            view.showExportSuccess(1, result.getErrorMessage());
                        } else {
                            // Any nonzero code ends here, and the view receives only the message
                            // text.
                            view.showExportError(result.getErrorMessage());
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
     * Same pipeline as exportTrackGpx, but calls the model's exportTrackKml and passes 0 to
     * showExportSuccess.
     */
    public void exportTrackKml(long trackId) {
        exportModel.exportTrackKml(trackId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        view.showLoading("正在生成...");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        view.hideLoading();
                    }
                })
                .compose(view.<ExportResult>bindToLifecycle())
                .subscribe(new Observer<ExportResult>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(ExportResult result) {
                        if (result.getErrorCode() == 0) {
                            // Passes 0, so the view can tell this result apart from the GPX
                            // export's 1 and the KMZ export's 2.
                            view.showExportSuccess(0, result.getErrorMessage());
                        } else {
                            view.showExportError(result.getErrorMessage());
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
     * Same pipeline as exportTrackGpx, but calls the model's exportTrackKmz and passes 2 to
     * showExportSuccess.
     */
    public void exportTrackKmz(long trackId) {
        exportModel.exportTrackKmz(trackId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        view.showLoading("正在生成...");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        view.hideLoading();
                    }
                })
                .compose(view.<ExportResult>bindToLifecycle())
                .subscribe(new Observer<ExportResult>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(ExportResult result) {
                        if (result.getErrorCode() == 0) {
                            // The 2 here is the only difference from the other two success calls.
                            view.showExportSuccess(2, result.getErrorMessage());
                        } else {
                            view.showExportError(result.getErrorMessage());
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
