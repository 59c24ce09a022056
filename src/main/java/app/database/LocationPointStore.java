package app.database;

import com.zendavan.commonlib.application.BaseApplication;
import com.zendavan.greendao.LocationPointDao;

import app.sync.model.LocationHistory;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

/**
 * Static helpers over the location point DAO, whose rows are LocationHistory objects.
 */
public class LocationPointStore {

    public static void deleteLocationPointsUpTo(Long pId, String phoneNo) {
        QueryBuilder<LocationHistory> builder = BaseApplication.getInstance().getDaoSession().getLocationPointDao().queryBuilder();
        builder = builder.where(LocationPointDao.Properties.Id.i(pId));
        builder.h().g();
    }

    /**
     * Any exception is printed and turned into false, so callers must check the result.
     */
    public static boolean insertLocationPoint(LocationHistory point) {
        boolean success = true;
        try {
            BaseApplication.getInstance().getDaoSession().getLocationPointDao().F(point);
        } catch (Exception e) {
            success = false;
            e.printStackTrace();
        }
        return success;
    }

    public static List<LocationHistory> getOldestLocationPoints() {
        QueryBuilder<LocationHistory> builder = BaseApplication.getInstance().getDaoSession().getLocationPointDao().queryBuilder();
        builder.B(LocationPointDao.Properties.Id);
        builder.u(1000);
        return builder.v();
    }

    /**
     * Only rows whose Phone equals the given string exactly are returned.
     */
    public static List<LocationHistory> getLocationPointsByPhone(String phone) {
        QueryBuilder<LocationHistory> builder = BaseApplication.getInstance().getDaoSession().getLocationPointDao().queryBuilder();
        builder = builder.where(LocationPointDao.Properties.Phone.b(phone));
        builder = builder.E(LocationPointDao.Properties.Time);
        return builder.v();
    }
}
