package app.database;

import com.zendavan.commonlib.application.BaseApplication;
import com.zendavan.greendao.OperationSequenceDao;

import app.sync.model.SyncTask;

import i.d.b.o.k_2;

import java.util.List;

public class OperationSequenceStore {
    public static void deleteOperationSequencesUpTo(Long maxId, String phone) {
        k_2<SyncTask> qb = BaseApplication.getInstance().getDaoSession().getOperationSequenceDao().b0();
        qb.M(OperationSequenceDao.Properties.Id.i(maxId));
        qb.h().g();
    }

    /**
     * Failures are printed and returned as false, never thrown.
     */
    public static boolean insertOperationSequence(SyncTask sequence) {
        boolean result;
        try {
            BaseApplication.getInstance().getDaoSession().getOperationSequenceDao().F(sequence);
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }

        return result;
    }

    public static List<SyncTask> loadAllOperationSequences() {
        k_2<SyncTask> qb = BaseApplication.getInstance().getDaoSession().getOperationSequenceDao().b0();
        return qb.v();
    }

    /**
     * Rewrites the phone on every row holding oldPhone, not only one. Returns false only if the
     * statement call throws.
     */
    public static boolean replacePhone(String oldPhone, String newPhone) {
        String sql = "UPDATE OPERATION_SEQUENCE set " +
                OperationSequenceDao.Properties.Phone.e + " = ? where " +
                OperationSequenceDao.Properties.Phone.e + " = ?";
        // newPhone fills the SET placeholder and oldPhone the WHERE one; swapping them reverses
        // the rename.
        String[] params = new String[2];
        params[0] = newPhone;
        params[1] = oldPhone;
        try {
            BaseApplication.getInstance().getDaoSession().g().g(sql, params);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
}
