/*
 * MVP contract for saving a point of a recorded track together with chosen media, either as a
 * track point or as a route point; the view is told only that saving finished.
 */
package app.track.contract;

import com.zendavan.commonlib.gallery.entity.LocalMedia;
import com.zendavan.commonlib.sqlbean.RoutePoint;
import com.zendavan.commonlib.sqlbean.Track;
import com.zendavan.commonlib.sqlbean.TrackPoint;

import com.zendavan.commonlib.mvp.BaseView;

import io.reactivex.Observable;

import java.util.List;

public interface TrackSaveContract {

    interface TrackSaveView extends BaseView {

        void onSaveComplete();
    }

    interface TrackSaveModel {

        /**
         * Both save methods take the owning track, the selected media and a media type string, and
         * each emits an Integer.
         */
        Observable<Integer> saveTrackPoint(Track track, TrackPoint trackPoint, List<LocalMedia> selectedMediaList, String mediaType);

        Observable<Integer> saveRoutePoint(Track track, RoutePoint routePoint, List<LocalMedia> selectedMediaList, String mediaType);
    }
}
