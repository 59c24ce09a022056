package app.interestpoint.contract;

import com.zendavan.commonlib.bean.CityGroup;
import com.zendavan.commonlib.bean.ProvinceGroup;
import com.zendavan.commonlib.gallery.entity.LocalMedia;
import com.zendavan.commonlib.sqlbean.InterestPoint;

import com.zendavan.commonlib.mvp.BaseView;

import io.reactivex.Observable;

import java.util.List;

/**
 * Pairs a view for browsing points grouped by province and city with a local model that lists,
 * searches, adds and updates points. Each default view method forwards to the matching empty
 * method of InterestPointViewUpdates, so nothing happens unless a screen overrides it. Model calls
 * return Observables, and add and update emit an Integer result code.
 */
public interface InterestPointContract {
    /**
     * Screens override only what they show; the rest are the no-ops of InterestPointViewUpdates.
     */
    interface View extends BaseView {
        default void showProvinceGroups(List<ProvinceGroup> provinceGroups) {
            InterestPointViewUpdates.notifyProvinceGroups(this, provinceGroups);
        }

        default void showCityGroups(List<CityGroup> cityGroups) {
            InterestPointViewUpdates.notifyCityGroups(this, cityGroups);
        }

        /**
         * Forwards to notifyAreaPoints, while showNearbyPoints forwards to notifyNearbyPoints;
         * keep this pairing when renaming either side.
         */
        default void showInterestPoints(List<InterestPoint> interestPoints) {
            InterestPointViewUpdates.notifyAreaPoints(this, interestPoints);
        }

        default void showNearbyPoints(List<InterestPoint> interestPoints) {
            InterestPointViewUpdates.notifyNearbyPoints(this, interestPoints);
        }

        default void showLoading() {
            InterestPointViewUpdates.notifyLoadStart(this);
        }

        default void hideLoading() {
            InterestPointViewUpdates.notifyLoadEnd(this);
        }
    }

    interface Model {
        Observable<List<CityGroup>> getCityGroups(String phone, String province);

        Observable<List<ProvinceGroup>> getProvinceGroups(String phone);

        Observable<List<InterestPoint>> getInterestPoints(String phone, String province, String city);

        /**
         * In InterestPointModelImpl, phone is stored as the contact number while the owner phone
         * is read from preferences. The result is 0 after a successful insert and 1 otherwise.
         */
        Observable<Integer> addInterestPoint(String title, double lat, double lng, int category, String address, String province, String city, String phone, String content, List<LocalMedia> localMediaList);

        /**
         * The given point is changed in place before it is written. The result is 0 when the
         * database update succeeds and 1 otherwise.
         */
        Observable<Integer> updateInterestPoint(InterestPoint interestPoint, String title, int category, String address, String phone, String content, List<LocalMedia> localMediaList);

        Observable<List<InterestPoint>> searchInterestPoints(String phone, String keyword);
    }
}
