package app.database;

import com.zendavan.commonlib.application.BaseApplication;
import com.zendavan.commonlib.sqlbean.RoutePoint;
import com.zendavan.greendao.RoutePointDao;

import i.d.b.o.k_2;

import java.util.List;

public class RoutePointStore {
    /**
     * Any exception is printed and reported only as false.
     */
    public static boolean insertRoutePoint(RoutePoint routePoint) {
        boolean result;
        try {
            BaseApplication.getInstance().getDaoSession().getRoutePointDao().F(routePoint);
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }

        return result;
    }

    public static List<RoutePoint> loadRoutePoints() {
        k_2<RoutePoint> qb = BaseApplication.getInstance().getDaoSession().getRoutePointDao().b0();
        qb.B(RoutePointDao.Properties.Sequence);
        return qb.v();
    }

    /**
     * Unlike insertRoutePoint, nothing is caught here, so a failure reaches the caller.
     */
    public static void deleteAllRoutePoints() {
        BaseApplication.getInstance().getDaoSession().getRoutePointDao().h();
    }
}
