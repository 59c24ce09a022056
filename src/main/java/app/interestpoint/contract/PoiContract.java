/*
 * Defines the view and the network model for a screen that shows a single point fetched by
 * request, with an action to collect it. Both model calls return Observables.
 */
package app.interestpoint.contract;

import com.zendavan.commonlib.bean.BaseResponse;
import com.zendavan.commonlib.bean.CollectionBean;
import com.zendavan.interestpoint.bean.GetPoiBean;
import com.zendavan.interestpoint.response.GetPoiResponse;

import com.zendavan.commonlib.mvp.BaseView;

import io.reactivex.Observable;

public interface PoiContract {
    interface View extends BaseView {
        void showPoi(GetPoiResponse.InterestPointBean interestPoint);

        void hideLoading();

        void showMessage(String message);
    }

    interface Model {
        Observable<BaseResponse> collect(CollectionBean collectionBean);

        Observable<GetPoiResponse> getPoi(GetPoiBean getPoiBean);
    }
}
