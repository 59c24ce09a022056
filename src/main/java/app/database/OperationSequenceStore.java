/*
 * Keeps rows of the OPERATION_SEQUENCE table, mapped to SyncTask objects and each tagged with a
 * phone. Only insertOperationSequence and replacePhone catch errors.
 */
package app.database;

import com.zendavan.commonlib.application.BaseApplication;
import com.zendavan.greendao.OperationSequenceDao;

import app.sync.model.SyncTask;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

public class OperationSequenceStore {
    /**
     * Deletes this phone's rows with Id <= maxId. For example, maxId 10 removes that phone's ids 3
     * and 10 and no other phone's rows. Entities cached in the session are not detached, so the
     * DAO may still return them.
     */
    public static void deleteOperationSequencesUpTo(Long maxId, String phone) {
        QueryBuilder<SyncTask> qb = BaseApplication.getInstance().getDaoSession().getOperationSequenceDao().queryBuilder();
        qb.where(OperationSequenceDao.Properties.Id.le(maxId), OperationSequenceDao.Properties.Phone.eq(phone));
        qb.buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public static boolean insertOperationSequence(SyncTask sequence) {
        boolean result;
        try {
            BaseApplication.getInstance().getDaoSession().getOperationSequenceDao().insert(sequence);
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }

        return result;
    }

    /**
     * There is no ORDER BY, so the order of the returned list is not fixed.
     */
    public static List<SyncTask> loadAllOperationSequences() {
        QueryBuilder<SyncTask> qb = BaseApplication.getInstance().getDaoSession().getOperationSequenceDao().queryBuilder();
        return qb.list();
    }

    /**
     * Moves every row of oldPhone to newPhone in one statement, and returns true even when no row
     * had oldPhone.
     */
    public static boolean replacePhone(String oldPhone, String newPhone) {
        String sql = "UPDATE OPERATION_SEQUENCE set " +
                OperationSequenceDao.Properties.Phone.columnName + " = ? where " +
                OperationSequenceDao.Properties.Phone.columnName + " = ?";
        String[] params = new String[2];
        params[0] = newPhone;
        params[1] = oldPhone;
        try {
            BaseApplication.getInstance().getDaoSession().getDatabase().execSQL(sql, params);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
}
