/*
 * Static helpers over the LiveLocationPointDao table, which stores LocationRecord entities: insert
 * one record, read one phone's records newest first, and read and purge records in batches.
 * getOldestLiveLocationPoints returns up to 1000 records in ascending Id order. Passing the last
 * Id of that batch to deleteLiveLocationPointsBefore then removes the batch and every row with a
 * lower Id.
 */
package app.database;

import com.zendavan.commonlib.application.BaseApplication;
import com.zendavan.greendao.LiveLocationPointDao;

import app.sync.model.LocationRecord;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class LiveLocationPointQuery {
    /**
     * The bound is inclusive: maxId 1000 also removes the row whose Id is 1000. Deleted entities
     * are not detached from the session's identity scope.
     */
    public static void deleteLiveLocationPointsBefore(Long maxId, String phone) {
        QueryBuilder<LocationRecord> queryBuilder = BaseApplication.getInstance().getDaoSession().getLiveLocationPointDao().queryBuilder();
        queryBuilder.where(LiveLocationPointDao.Properties.Id.le(maxId));
        queryBuilder.buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * Inserts the point. Returns false, after printing the stack trace, if the
     * DAO call throws.
     */
    public static boolean insertLiveLocationPoint(LocationRecord locationPoint) {
        boolean success = true;
        try {
            LiveLocationPointDao liveLocationPointDao = BaseApplication.getInstance().getDaoSession().getLiveLocationPointDao();
            liveLocationPointDao.insert(locationPoint);
            return success;
        } catch (Exception exception) {
            exception.printStackTrace();
            success = false;
        }
        return success;
    }

    public static List<LocationRecord> getOldestLiveLocationPoints() {
        QueryBuilder<LocationRecord> queryBuilder = BaseApplication.getInstance().getDaoSession().getLiveLocationPointDao().queryBuilder();
        queryBuilder.orderAsc(LiveLocationPointDao.Properties.Id);
        // Capped at 1000 rows so one batch stays bounded; fewer rows come back when fewer are
        // stored.
        queryBuilder.limit(1000);
        return queryBuilder.list();
    }

    public static List<LocationRecord> getLiveLocationPointsByPhone(String phone) {
        QueryBuilder<LocationRecord> queryBuilder = BaseApplication.getInstance().getDaoSession().getLiveLocationPointDao().queryBuilder();
        queryBuilder.where(LiveLocationPointDao.Properties.Phone.eq(phone));
        // Returns the phone's records newest first by Time.
        queryBuilder.orderDesc(LiveLocationPointDao.Properties.Time);
        return queryBuilder.list();
    }
}
