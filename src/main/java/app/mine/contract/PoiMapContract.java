package app.mine.contract;

import com.zendavan.map.views.MapView;
import com.zendavan.mine.response.GetPoiListResponse;
import com.zendavan.mine.response.GetPoiListResponse.InterestPointListBean;

import java.util.List;

import app.map.MapCallback;

import io.reactivex.Observable;

public interface PoiMapContract {

    /**
     * The official points' map: the map's callbacks, among them the measured distance.
     */
    interface View extends MapCallback {

        void onMapReady();
    }

    interface Model {

        Observable<GetPoiListResponse> getPoiList();

        /**
         * The points in the map's view, one kept of those closer than mergePx pixels.
         */
        Observable<List<InterestPointListBean>> loadPoiClusters(List<InterestPointListBean> flowPoints, MapView mapView, int mergePx);
    }
}
