/*
 * Defines the view callbacks and the network model for a screen that loads points in a batch and
 * lets the user collect one. Model results arrive as RxJava Observables.
 */
package app.interestpoint.contract;

import com.zendavan.commonlib.bean.BaseResponse;
import com.zendavan.commonlib.bean.CollectionBean;
import com.zendavan.interestpoint.bean.BatchGetInterestPointBean;
import com.zendavan.interestpoint.response.BatchGetInterestPointResponse;

import com.zendavan.commonlib.mvp.BaseView;

import io.reactivex.Observable;

public interface BatchPoiContract {
    interface View extends BaseView {
        /**
         * Receives one entry of the batch response's point list, not the whole response.
         */
        void showDetail(BatchGetInterestPointResponse.InterestPointListBean interestPoint);

        void hideLoading();

        void showMessage(String message);
    }

    interface Model {
        Observable<BaseResponse> collect(CollectionBean collectionBean);

        Observable<BatchGetInterestPointResponse> batchGetInterestPoints(BatchGetInterestPointBean batchGetInterestPointBean);
    }
}
