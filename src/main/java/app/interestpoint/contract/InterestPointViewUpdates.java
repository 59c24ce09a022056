/*
 * Supplies the empty targets that the default methods of InterestPointContract.View forward to.
 * Each method ignores both the view and the list it receives, so overriding the view method is the
 * only way to react to an update.
 */
package app.interestpoint.contract;

import com.zendavan.commonlib.bean.CityGroup;
import com.zendavan.commonlib.bean.ProvinceGroup;
import com.zendavan.commonlib.sqlbean.InterestPoint;

import java.util.List;

// No-op default callbacks for the view.
public final class InterestPointViewUpdates {
    public static void notifyProvinceGroups(InterestPointContract.View view, List<ProvinceGroup> provinceGroups) {
    }

    public static void notifyCityGroups(InterestPointContract.View view, List<CityGroup> cityGroups) {
    }

    /**
     * Reached from showInterestPoints, which lists the points of one province and city.
     */
    public static void notifyAreaPoints(InterestPointContract.View view, List<InterestPoint> interestPoints) {
    }

    public static void notifyNearbyPoints(InterestPointContract.View view, List<InterestPoint> interestPoints) {
    }

    public static void notifyLoadStart(InterestPointContract.View view) {
    }

    public static void notifyLoadEnd(InterestPointContract.View view) {
    }
}
