/*
 * Keeps mark points through the shared greenDAO session. clearMarkPoints wipes the table,
 * insertMarkPoint adds one row and reports failure as false, and getMarkPoints returns all rows,
 * oldest creation time first.
 */
package app.database;

import com.zendavan.commonlib.application.BaseApplication;
import com.zendavan.greendao.MarkPointDao;

import app.sync.model.GeoResource;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

public class MarkPointStore {

    public static void clearMarkPoints() {
        // Removes every row, with no phone or other filter.
        BaseApplication.getInstance().getDaoSession().getMarkPointDao().deleteAll();
    }

    public static boolean insertMarkPoint(GeoResource point) {
        boolean success = true;
        try {
            BaseApplication.getInstance().getDaoSession().getMarkPointDao().insert(point);
        } catch (Exception e) {
            // The exception is printed and becomes a false return.
            success = false;
            e.printStackTrace();
        }
        return success;
    }

    public static List<GeoResource> getMarkPoints() {
        QueryBuilder<GeoResource> builder = BaseApplication.getInstance().getDaoSession().getMarkPointDao().queryBuilder();
        builder = builder.orderAsc(MarkPointDao.Properties.CreateTime);
        return builder.list();
    }
}
