package app.mine.contract;

import com.zendavan.commonlib.sqlbean.Track;
import com.zendavan.mine.bean.TrackArea;

import app.map.MapCallback;

import io.reactivex.Observable;

public interface OfflineMapContract {

    /**
     * The offline map screens (drawn area, track corridor, archive preview): the map's callbacks,
     * among them the measured distance.
     */
    interface View extends MapCallback {
    }

    interface Model {

        /**
         * The track's points and the corridor around them at the given range (1 to 7).
         */
        Observable<TrackArea> queryTrackArea(Track track, int level);
    }
}
