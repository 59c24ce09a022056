/*
 * MVP contract for exporting a stored track: the model turns a track id into one ExportResult per
 * format, and the view gets either an error text or a file type plus path.
 */
package app.track.contract;

import com.zendavan.track.bean.ExportResult;

import com.zendavan.commonlib.mvp.BaseView;

import io.reactivex.Observable;

public interface ExportContract {

    interface ExportView extends BaseView {

        void showExportError(String message);

        void showExportSuccess(int fileType, String filePath);
    }

    interface ExportModel {

        /**
         * ExportModelImpl uses this id both to look up the track and as the source id of its
         * points.
         */
        Observable<ExportResult> exportTrackKmz(long autoincrementId);

        Observable<ExportResult> exportTrackGpx(long autoincrementId);

        Observable<ExportResult> exportTrackKml(long autoincrementId);
    }
}
