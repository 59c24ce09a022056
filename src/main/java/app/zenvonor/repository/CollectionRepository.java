/*
 * Network-backed CollectionDataSource. Each method serialises its bean with
 * BaseService.toRequestBody and creates a ZenvoNorApi proxy from RetrofitClient's Retrofit. It
 * then returns that call's Observable without subscribing, so the request runs only when the
 * caller subscribes.
 */
package app.zenvonor.repository;

import com.zendavan.commonlib.bean.BaseResponse;
import com.zendavan.commonlib.bean.CollectionBean;
import com.zendavan.zenvonor.bean.BatchGetZenvoNorBean;
import com.zendavan.zenvonor.response.BatchGetZenvoNorResponse;

import app.network.BaseService;
import app.network.RetrofitClient;
import app.zenvonor.api.ZenvoNorApi;
import app.zenvonor.contract.CollectionContract;

import io.reactivex.Observable;

public class CollectionRepository extends BaseService implements CollectionContract.CollectionDataSource {


    @Override
    public Observable<BaseResponse> postCollection(CollectionBean collectionBean) {
        // Goes through the generic postTrack call, so the serialised CollectionBean must itself
        // mark the operation. A new proxy is created on every call; this class keeps no state.
        return RetrofitClient.getRetrofit().create(ZenvoNorApi.class).postTrack(BaseService.toRequestBody(collectionBean));
    }

    @Override
    public Observable<BatchGetZenvoNorResponse> batchGetLocationPictures(BatchGetZenvoNorBean bean) {
        // Returns the typed batch response, whose nested list bean the view consumes.
        return RetrofitClient.getRetrofit().create(ZenvoNorApi.class).batchGetLocationPictures(BaseService.toRequestBody(bean));
    }
}
