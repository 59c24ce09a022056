/*
 * Implements the single-point model in the same way as the batch model. Each call turns its bean
 * into a body with the inherited toRequestBody, sends it through a newly created InterestPointApi
 * proxy and returns the Observable as it is.
 */
package app.interestpoint.model;

import com.zendavan.commonlib.bean.BaseResponse;
import com.zendavan.commonlib.bean.CollectionBean;
import com.zendavan.interestpoint.bean.GetPoiBean;
import com.zendavan.interestpoint.response.GetPoiResponse;

import app.interestpoint.api.InterestPointApi;
import app.interestpoint.contract.PoiContract;
import app.network.BaseService;
import app.network.RetrofitClient;

import io.reactivex.Observable;

public class PoiModelImpl extends BaseService implements PoiContract.Model {
    @Override
    public Observable<BaseResponse> collect(CollectionBean collectionBean) {
        return RetrofitClient.getRetrofit()
                .create(InterestPointApi.class)
                .collect(toRequestBody(collectionBean));
    }

    @Override
    public Observable<GetPoiResponse> getPoi(GetPoiBean getPoiBean) {
        // Posts to the same path as collect; only the body and the parsed response type differ.
        return RetrofitClient.getRetrofit()
                .create(InterestPointApi.class)
                .getPoi(toRequestBody(getPoiBean));
    }

}
