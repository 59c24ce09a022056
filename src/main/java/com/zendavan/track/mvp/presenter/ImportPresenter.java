/*
 * Parses a track file and later saves the parsed track, both on the IO scheduler with a loading
 * message, and delivers the results to an ImportContract view on the main thread. importTrackFile
 * hands the parsed Track, TrackPoints and GeoPoints to showImportedTrack without keeping them.
 * saveImportedTrack takes those same three values back and writes them through the shared
 * ImportModelImpl. Both subscriptions are bound to the view's lifecycle, and doFinally hides the
 * loading message however the stream ends.
 */
package com.zendavan.track.mvp.presenter;

import com.zendavan.commonlib.mvp.BasePresenter;
import com.zendavan.commonlib.sqlbean.Track;
import com.zendavan.commonlib.sqlbean.TrackPoint;
import com.zendavan.map.utils.GeoPoint;
import com.zendavan.track.bean.ImportResult;

import app.track.contract.ImportContract;
import app.track.data.ImportModelImpl;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ImportPresenter extends BasePresenter<ImportContract.ImportView> {

    /**
     * One model instance serves both parsing and saving. The presenter keeps no parsed data
     * between the two calls, so the view must hold it until it asks to save.
     */
    private ImportModelImpl importModel = new ImportModelImpl();

    public ImportPresenter(ImportContract.ImportView view) {
        super(view);
    }

    public void importTrackFile(String fileName) {
        importModel.importTrackFile(fileName)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Runs on the calling thread because doOnSubscribe sits below subscribeOn,
                        // so the message appears before parsing begins.
                        view.showLoading("正在解析...");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        view.hideLoading();
                    }
                })
                .compose(view.<ImportResult>bindToLifecycle())
                .subscribe(new Observer<ImportResult>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(ImportResult importResult) {
                        // Error code 0 means the file parsed. Only then are the track and both
                        // point lists read from the result and shown.
                        if (importResult.getErrorCode() == 0) {
                            view.showImportedTrack(importResult.getTrack(), importResult.getTrackPoints(), importResult.getGeoPoints());
                        } else {
                            // A nonzero code shows only the message, and no track data reaches the
                            // view.
                            view.showImportError(importResult.getErrorMessage());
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
     * Takes the same three values that importTrackFile passes to showImportedTrack, so a view can
     * save exactly what it displayed.
     */
    public void saveImportedTrack(Track track, List<TrackPoint> trackPoints, List<GeoPoint> geoPoints) {
        importModel.saveImportedTrack(track, trackPoints, geoPoints)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        view.showLoading("正在保存...");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        view.hideLoading();
                    }
                })
                .compose(view.<Boolean>bindToLifecycle())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onNext(Boolean succeed) {
                        // The model's Boolean goes to the view unchanged; the presenter shows no
                        // message of its own for either outcome.
                        view.onSaveResult(succeed);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {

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
