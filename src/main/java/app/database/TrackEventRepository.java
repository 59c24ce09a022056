/*
 * Static helpers that store, remove and list AssociatedRecord rows through the track-event DAO of
 * the application's shared DAO session. Writes catch any exception, print it and return false, so
 * callers learn of failure only from the result; the read lets exceptions through.
 */
package app.database;

import com.zendavan.commonlib.application.BaseApplication;
import com.zendavan.greendao.TrackEventDao;

import app.sync.model.AssociatedRecord;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

public class TrackEventRepository {

    /**
     * Deletes a track event record and returns an indication of success
     */
    public static boolean deleteTrackEvent(AssociatedRecord trackEvent) {
        boolean isSuccess = false;
        try {
            BaseApplication.getInstance().getDaoSession().getTrackEventDao().delete(trackEvent);
            isSuccess = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isSuccess;
    }

    public static boolean deleteTrackEvents(List<AssociatedRecord> trackEventList) {
        boolean isSuccess = false;
        try {
            // deleteInTx removes the whole list in one transaction, so a failure leaves none of
            // them deleted and this returns false.
            BaseApplication.getInstance().getDaoSession().getTrackEventDao().deleteInTx(trackEventList);
            isSuccess = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isSuccess;
    }

    public static boolean addTrackEvent(String phone, String associatedId, int type, long createTime) {
        AssociatedRecord trackEvent = new AssociatedRecord();
        trackEvent.setPhone(phone);
        trackEvent.setAssociatedId(associatedId);
        trackEvent.setType(type);
        trackEvent.setCreateTime(createTime);
        boolean isSuccess = false;
        try {
            BaseApplication.getInstance().getDaoSession().getTrackEventDao().insert(trackEvent);
            isSuccess = true;
        }catch (Exception e){
            e.printStackTrace();
        }
        return isSuccess;
    }

    public static List<AssociatedRecord> getAllTrackEvents() {
        QueryBuilder<AssociatedRecord> builder = BaseApplication.getInstance().getDaoSession().getTrackEventDao().queryBuilder();
        // Oldest first, by the createTime value passed to addTrackEvent rather than by insertion
        // order; an empty table gives an empty list.
        builder.orderAsc(TrackEventDao.Properties.CreateTime);
        return builder.list();
    }
}
