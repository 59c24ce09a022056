package app.core.roadbook.mvp.contract;

import com.zendavan.commonlib.mvp.BaseView;
import com.zendavan.roadbook.response.RoadBookListResponse;

import java.util.List;

/**
 * The road-book screens: the list (a type's pages, or a search) and the detail.
 */
public interface RoadBookContract {

    interface View extends BaseView {

        default void showRoadBookList(List<RoadBookListResponse.RoadBookListBean> roadBookList) {
        }

        /** Search results; the list screen shows them as its list. */
        default void showSearchResult(List<RoadBookListResponse.RoadBookListBean> roadBookList) {
            showRoadBookList(roadBookList);
        }

        /** The whole getRoadBookDetailsList answer. */
        default void showDetails(String json) {
        }

        void showError(String message);
    }
}
