package app.track.contract;

import com.zendavan.track.bean.ExportResult;

import com.zendavan.commonlib.mvp.BaseView;

import io.reactivex.Observable;

public interface ExportContract {

    interface ExportView extends BaseView {

        void showExportSuccess(String filePath);

        void showExportError(int errorCode, String errorMessage);
    }

    interface ExportModel {

        Observable<ExportResult> exportTrackVariantA(long autoincrementId);

        Observable<ExportResult> exportTrackVariantB(long autoincrementId);

        Observable<ExportResult> exportTrackVariantC(long autoincrementId);
    }
}
