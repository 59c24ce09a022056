package com.zendavan.track.mvp.presenter;

import com.zendavan.commonlib.mvp.BasePresenter;
import com.zendavan.commonlib.sqlbean.Track;
import com.zendavan.commonlib.sqlbean.TrackPoint;
import com.zendavan.map.utils.GeoPoint;
import com.zendavan.track.bean.ImportResult;

import app.track.contract.ImportContract;
import app.track.data.ImportModelImpl;

import e.a.g0;
import e.a.s0.b_2;
import e.a.v0.a_2;
import e.a.v0.g_2;

import java.util.List;

/**
 * Parsing and saving are separate calls. importTrackFile only hands the parsed data to the view,
 * and saveImportedTrack takes that data back to be saved.
 */
public class ImportPresenter extends BasePresenter<ImportContract.ImportView> {

    private ImportModelImpl importModel = new ImportModelImpl();

    public ImportPresenter(ImportContract.ImportView view) {
        super(view);
    }

    /**
     * fileName goes to the model unchanged, and no null or empty check happens here.
     */
    public void importTrackFile(String fileName) {
        importModel.importTrackFile(fileName)
                .H5(e.a.c1.b_2.d())
                .X1(new g_2<b_2>() {
                    @Override
                    public void accept(b_2 disposable) throws Exception {
                        mView.showLoading("正在解析...");
                    }
                })
                .Z3(e.a.q0.d.a_2.c())
                .O1(new a_2() {
                    @Override
                    public void run() throws Exception {
                        mView.hideLoading();
                    }
                })
                .q0(mView.<ImportResult>bindToLifecycle())
                .subscribe(new g0<ImportResult>() {
                    @Override
                    public void onSubscribe(b_2 disposable) {

                    }

                    @Override
                    public void onNext(ImportResult importResult) {
                        // Error code 0 means success. Only then are the track, its points and its
                        // geo points passed on, all three taken from the same result.
                        if (importResult.getErrorCode() == 0) {
                            mView.showImportedTrack(importResult.getTrack(), importResult.getTrackPoints(), importResult.getGeoPoints());
                        } else {
                            // Any non-zero code shows the result's message, and no track data
                            // reaches the view.
                            mView.showImportError(importResult.getErrorMessage());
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
     * Takes the three values that showImportedTrack delivered. The Boolean result goes to
     * onSaveResult as is, true and false alike.
     */
    public void saveImportedTrack(Track track, List<TrackPoint> trackPoints, List<GeoPoint> geoPoints) {
        importModel.saveImportedTrack(track, trackPoints, geoPoints)
                .H5(e.a.c1.b_2.d())
                .X1(new g_2<b_2>() {
                    @Override
                    public void accept(b_2 disposable) throws Exception {
                        mView.showLoading("正在保存...");
                    }
                })
                .Z3(e.a.q0.d.a_2.c())
                .O1(new a_2() {
                    @Override
                    public void run() throws Exception {
                        mView.hideLoading();
                    }
                })
                .q0(mView.<Boolean>bindToLifecycle())
                .subscribe(new g0<Boolean>() {
                    @Override
                    public void onNext(Boolean succeed) {
                        mView.onSaveResult(succeed);
                    }

                    @Override
                    public void onSubscribe(b_2 disposable) {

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
