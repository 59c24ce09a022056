package app.interestpoint.contract;

import com.zendavan.commonlib.bean.CityGroup;
import com.zendavan.commonlib.bean.ProvinceGroup;
import com.zendavan.commonlib.gallery.entity.LocalMedia;
import com.zendavan.commonlib.sqlbean.InterestPoint;

import com.zendavan.commonlib.mvp.BaseView;

import io.reactivex.Observable;

import java.util.List;

public interface InterestPointContract {
    interface View extends BaseView {
        void showProvinceGroups(List<ProvinceGroup> provinceGroups);

        void showCityGroups(List<CityGroup> cityGroups);

        void showInterestPoints(List<InterestPoint> interestPoints);

        void showNearbyPoints(List<InterestPoint> interestPoints);

        void showLoading();

        void hideLoading();
    }

    /**
     * Implementations return Observables that do their work only when subscribed, so the caller
     * chooses the scheduler.
     */
    interface Model {
        Observable<List<CityGroup>> getCityGroups(String phone, String province);

        Observable<List<ProvinceGroup>> getProvinceGroups(String phone);

        Observable<List<InterestPoint>> getInterestPoints(String phone, String province, String city);

        /**
         * Emits 0 when the point was stored and 1 when the insert failed.
         */
        Observable<Integer> addInterestPoint(String title, double lat, double lng, int category, String address, String province, String city, String phone, String content, List<LocalMedia> localMediaList);

        /**
         * Changes the passed point in place before saving; emits 0 on success and 1 on failure.
         */
        Observable<Integer> updateInterestPoint(InterestPoint interestPoint, String title, int category, String address, String phone, String content, List<LocalMedia> localMediaList);

        Observable<List<InterestPoint>> searchInterestPoints(String phone, String keyword);
    }
}
