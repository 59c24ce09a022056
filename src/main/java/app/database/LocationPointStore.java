/*
 * Stores and reads location points through the shared greenDAO session from BaseApplication, with
 * each method fetching the DAO afresh and keeping no state of its own. Reads come either as
 * oldest-first batches across all phones or as one phone's points newest-first, and deletes remove
 * one phone's rows up to an id bound.
 */
package app.database;

import com.zendavan.commonlib.application.BaseApplication;
import com.zendavan.greendao.LocationPointDao;

import app.sync.model.LocationHistory;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

public class LocationPointStore {

    public static void deleteLocationPointsUpTo(Long pId, String phoneNo) {
        QueryBuilder<LocationHistory> builder = BaseApplication.getInstance().getDaoSession().getLocationPointDao().queryBuilder();
        // The two conditions are ANDed, so only this phone's rows with id at or below pId are
        // removed; e.g. pId 50 keeps id 51 onward and leaves every other phone's rows alone.
        builder = builder.where(LocationPointDao.Properties.Id.le(pId), LocationPointDao.Properties.Phone.eq(phoneNo));
        // The delete runs in SQL without detaching cached entities, so objects already loaded
        // through the session can stay in its identity scope.
        builder.buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public static boolean insertLocationPoint(LocationHistory point) {
        boolean success = true;
        try {
            BaseApplication.getInstance().getDaoSession().getLocationPointDao().insert(point);
        } catch (Exception e) {
            // Any insert failure is printed and turned into a false return instead of being
            // thrown.
            success = false;
            e.printStackTrace();
        }
        return success;
    }

    public static List<LocationHistory> getOldestLocationPoints() {
        QueryBuilder<LocationHistory> builder = BaseApplication.getInstance().getDaoSession().getLocationPointDao().queryBuilder();
        builder.orderAsc(LocationPointDao.Properties.Id);
        // With no phone filter, this returns at most the 1000 lowest ids across every phone.
        builder.limit(1000);
        return builder.list();
    }

    public static List<LocationHistory> getLocationPointsByPhone(String phone) {
        QueryBuilder<LocationHistory> builder = BaseApplication.getInstance().getDaoSession().getLocationPointDao().queryBuilder();
        builder = builder.where(LocationPointDao.Properties.Phone.eq(phone));
        // Newest time first.
        builder = builder.orderDesc(LocationPointDao.Properties.Time);
        return builder.list();
    }
}
