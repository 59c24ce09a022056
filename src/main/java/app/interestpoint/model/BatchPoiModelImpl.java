/*
 * Implements the batch model by turning each request bean into a body with the inherited
 * toRequestBody and sending it through a new InterestPointApi proxy. Nothing is kept between
 * calls, and the returned Observable carries the server response unchanged.
 */
package app.interestpoint.model;

import com.zendavan.commonlib.bean.BaseResponse;
import com.zendavan.commonlib.bean.CollectionBean;
import com.zendavan.interestpoint.bean.BatchGetInterestPointBean;
import com.zendavan.interestpoint.response.BatchGetInterestPointResponse;

import app.interestpoint.api.InterestPointApi;
import app.interestpoint.contract.BatchPoiContract;
import app.network.BaseService;
import app.network.RetrofitClient;

import io.reactivex.Observable;

public class BatchPoiModelImpl extends BaseService implements BatchPoiContract.Model {

    @Override
    public Observable<BaseResponse> collect(CollectionBean collectionBean) {
        // A new proxy is built on each call from the Retrofit instance that RetrofitClient
        // returns.
        return RetrofitClient.getRetrofit()
                .create(InterestPointApi.class)
                .collect(toRequestBody(collectionBean));
    }

    @Override
    public Observable<BatchGetInterestPointResponse> batchGetInterestPoints(BatchGetInterestPointBean batchGetPoiBean) {
        return RetrofitClient.getRetrofit()
                .create(InterestPointApi.class)
                .batchGetInterestPoints(toRequestBody(batchGetPoiBean));
    }

}
