/*
 * Static helpers that insert, remove and list LocationRecord2 rows, each holding a phone, an
 * associated id, a longitude/latitude pair, text content and a creation time, through the
 * application's DAO session. Writes print any exception and report the outcome as a boolean; the
 * list query has no such guard.
 */
package app.database;

import com.zendavan.commonlib.application.BaseApplication;
import com.zendavan.greendao.TrackPointTextEventDao;

import app.sync.model.LocationRecord2;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

public class TrackPointTextEventRepository {

    /**
     * Delete a track location note record and return the success status
     */
    public static boolean deleteTrackPointTextEvent(LocationRecord2 trackPointTextEvent) {
        boolean isSuccess = false;
        try {
            BaseApplication.getInstance().getDaoSession().getTrackPointTextEventDao().delete(trackPointTextEvent);
            isSuccess = true;
        }catch (Exception e){
            e.printStackTrace();
        }
        return isSuccess;
    }

    /**
     * Delete multiple track location note records in one transaction and return
     * the success status
     */
    public static boolean deleteTrackPointTextEvents(List<LocationRecord2> trackPointTextEventList) {
        boolean isSuccess = false;
        try {
            // One transaction for the whole list: either all listed rows go or, when an exception
            // is thrown, none do and false is returned.
            BaseApplication.getInstance().getDaoSession().getTrackPointTextEventDao().deleteInTx(trackPointTextEventList);
            isSuccess = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isSuccess;
    }

    public static boolean addTrackPointTextEvent(String phone, String associatedId, double longitude, double latitude, String content, long createTime) {
        // Coordinates and content are stored as given; nothing here checks their range or that
        // content is non-null.
        LocationRecord2 trackEvent = new LocationRecord2();
        trackEvent.setPhone(phone);
        trackEvent.setAssociatedId(associatedId);
        trackEvent.setLongitude(longitude);
        trackEvent.setLatitude(latitude);
        trackEvent.setContent(content);
        trackEvent.setCreateTime(createTime);
        boolean isSuccess = false;
        try {
            BaseApplication.getInstance().getDaoSession().getTrackPointTextEventDao().insert(trackEvent);
            isSuccess = true;
        }catch (Exception e){
            e.printStackTrace();
        }
        return isSuccess;
    }

    public static List<LocationRecord2> getAllTrackPointTextEvents() {
        QueryBuilder<LocationRecord2> builder = BaseApplication.getInstance().getDaoSession().getTrackPointTextEventDao().queryBuilder();
        // Ascending CreateTime gives the oldest note first, ordered by the createTime value given
        // to addTrackPointTextEvent rather than by insertion.
        builder.orderAsc(TrackPointTextEventDao.Properties.CreateTime);
        return builder.list();
    }

}
