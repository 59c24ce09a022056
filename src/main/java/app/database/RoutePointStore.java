/*
 * Stores route points through the greenDAO session. insertRoutePoint reports any failure as false,
 * loadRoutePoints returns points by ascending Sequence rather than by insertion order, and
 * deleteAllRoutePoints leaves errors to the caller.
 */
package app.database;

import com.zendavan.commonlib.application.BaseApplication;
import com.zendavan.commonlib.sqlbean.RoutePoint;
import com.zendavan.greendao.RoutePointDao;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

public class RoutePointStore {
    public static boolean insertRoutePoint(RoutePoint routePoint) {
        boolean result;
        try {
            BaseApplication.getInstance().getDaoSession().getRoutePointDao().insert(routePoint);
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }

        return result;
    }

    public static List<RoutePoint> loadRoutePoints() {
        QueryBuilder<RoutePoint> qb = BaseApplication.getInstance().getDaoSession().getRoutePointDao().queryBuilder();
        qb.orderAsc(RoutePointDao.Properties.Sequence);
        return qb.list();
    }

    public static void deleteAllRoutePoints() {
        // Removes every stored point at once, not one route's points.
        BaseApplication.getInstance().getDaoSession().getRoutePointDao().deleteAll();
    }
}
