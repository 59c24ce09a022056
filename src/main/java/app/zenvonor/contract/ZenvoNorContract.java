package app.zenvonor.contract;

import com.zendavan.commonlib.bean.CityGroup;
import com.zendavan.commonlib.bean.ProvinceGroup;
import com.zendavan.commonlib.sqlbean.ZenvoNor;

import com.zendavan.commonlib.mvp.BaseView;

import io.reactivex.Observable;

import java.util.List;

public interface ZenvoNorContract {

    /**
     * {@link ZenvoNorContract.ZenvoNorView} 自定义的View接口，需要继承自 {@link BaseView}
     * Each screen overrides only the results it shows; the others do nothing (as {@link ZenvoNorViews}).
     */
    interface ZenvoNorView extends BaseView {

        default void showProvinces(List<ProvinceGroup> provinceGroups) {
        }

        default void showCities(List<CityGroup> cityGroups) {
        }

        default void showPictures(List<ZenvoNor> pictures) {
        }

        default void showCount(int count) {
        }

    }

    /**
     * {@link ZenvoNorContract.ZenvoNorDataSource} 数据源接口
     */
    interface ZenvoNorDataSource {

        /**
         * Each load emits one list. Cities are looked up within a province, and pictures within a
         * province and city, all for one phone.
         */
        Observable<List<ProvinceGroup>> loadProvinces(String phone);

        Observable<List<CityGroup>> loadCities(String phone, String province);

        Observable<List<ZenvoNor>> loadPictures(String phone, String province, String city);

        /**
         * The result is one flat list. Each date contributes a title row followed by that date's
         * pictures.
         */
        Observable<List<ZenvoNor>> loadGroupedPictures(String phone, String province, String city);

        Observable<List<ZenvoNor>> loadPicturesGroupedByDate(String phone);

        Observable<List<ZenvoNor>> loadPicturesGroupedByTakeTime(String phone);

        Observable<List<ZenvoNor>> loadPicturesByTakeTime(String phone);

        Observable<List<ZenvoNor>> loadAllPictures(String phone);

        Observable<Integer> countPictures(String phone);
    }
}
