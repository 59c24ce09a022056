/*
 * MVP contract for collections. The data source posts a CollectionBean and batch-fetches location
 * pictures, returning both as Observables. The view shows a picture list, shows a message, or
 * reports that the collection succeeded.
 */
package app.zenvonor.contract;

import com.zendavan.commonlib.bean.BaseResponse;
import com.zendavan.commonlib.bean.CollectionBean;
import com.zendavan.zenvonor.bean.BatchGetZenvoNorBean;
import com.zendavan.zenvonor.response.BatchGetZenvoNorResponse;

import com.zendavan.commonlib.mvp.BaseView;

import io.reactivex.Observable;

public interface CollectionContract {

    public interface CollectionDataSource {
        Observable<BaseResponse> postCollection(CollectionBean collectionBean);

        Observable<BatchGetZenvoNorResponse> batchGetLocationPictures(BatchGetZenvoNorBean bean);
    }

    public interface CollectionView extends BaseView {
        /**
         * Takes only the nested list bean from the batch response, so the caller must pull it out
         * first.
         */
        void showPictureList(BatchGetZenvoNorResponse.ZenvoNorListBean bean);

        void showMessage(String message);

        void onCollectionSuccess();

    }

}
