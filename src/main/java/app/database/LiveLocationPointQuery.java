package app.database;

import com.zendavan.commonlib.application.BaseApplication;
import com.zendavan.greendao.LiveLocationPointDao;

import app.sync.model.LocationRecord;

import java.util.List;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;

public class LiveLocationPointQuery {
    /**
     * Rows are chosen only by their Id compared with maxId.
     */
    public static void deleteLiveLocationPointsBefore(Long maxId, String phone) {
        QueryBuilder<LocationRecord> queryBuilder = BaseApplication.getInstance().getDaoSession().getLiveLocationPointDao().queryBuilder();
        queryBuilder.where(LiveLocationPointDao.Properties.Id.i(maxId));
        queryBuilder.h().g();
    }

    /**
     * Returns false, after printing the stack trace, if the DAO call throws.
     */
    public static boolean deleteLiveLocationPoint(LocationRecord locationPoint) {
        boolean success = true;
        try {
            LiveLocationPointDao liveLocationPointDao = BaseApplication.getInstance().getDaoSession().getLiveLocationPointDao();
            liveLocationPointDao.F(locationPoint);
            return success;
        } catch (Exception exception) {
            exception.printStackTrace();
            success = false;
        }
        return success;
    }

    /**
     * No exception is caught here, so a failed query reaches the caller.
     */
    public static List<LocationRecord> getRecentLiveLocationPoints() {
        QueryBuilder<LocationRecord> queryBuilder = BaseApplication.getInstance().getDaoSession().getLiveLocationPointDao().queryBuilder();
        queryBuilder.B(new Property[]{LiveLocationPointDao.Properties.Id});
        queryBuilder.u(1000);
        return queryBuilder.v();
    }

    /**
     * Only rows of the given phone; as above, failures are not caught.
     */
    public static List<LocationRecord> getLiveLocationPointsByPhone(String phone) {
        QueryBuilder<LocationRecord> queryBuilder = BaseApplication.getInstance().getDaoSession().getLiveLocationPointDao().queryBuilder();
        queryBuilder.where(LiveLocationPointDao.Properties.Phone.b(phone));
        queryBuilder.E(new Property[]{LiveLocationPointDao.Properties.Time});
        return queryBuilder.v();
    }
}
