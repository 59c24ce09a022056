/*
 * Holds static callbacks for BatchPoiContract.View whose bodies are empty, so calling any of them
 * changes neither the view nor its arguments.
 */
package app.interestpoint.contract;

import com.zendavan.interestpoint.response.BatchGetInterestPointResponse;

// No-op default callbacks for the view.
public final class BatchPoiViewUpdates {
    public static void notifyLoadStart(BatchPoiContract.View view) {
    }

    public static void notifyMessage(BatchPoiContract.View view, String message) {
    }

    public static void notifyInterestPoint(BatchPoiContract.View view, BatchGetInterestPointResponse.InterestPointListBean interestPoint) {
    }
}
