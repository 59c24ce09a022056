/*
 * Static callbacks for PoiContract.View with empty bodies; calling any of them leaves the view and
 * its arguments untouched.
 */
package app.interestpoint.contract;

import com.zendavan.interestpoint.response.GetPoiResponse;

// No-op default callbacks for the view.
public final class PoiViewUpdates {
    public static void notifyLoadStart(PoiContract.View view) {
    }

    public static void notifyMessage(PoiContract.View view, String message) {
    }

    public static void notifyPoi(PoiContract.View view, GetPoiResponse.InterestPointBean interestPoint) {
    }
}
