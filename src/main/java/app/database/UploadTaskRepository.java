/*
 * Keeps a queue of SyncLog tasks: addUploadTask enqueues one with a zero fail count,
 * getPendingUploadTasks picks the next, updateUploadTask saves changes to it and deleteUploadTask
 * removes it. updatePhone rewrites the phone of every queued task at once. Writes return false
 * after printing any exception.
 */
package app.database;

import com.zendavan.commonlib.application.BaseApplication;
import com.zendavan.greendao.UploadTaskDao;

import app.sync.model.SyncLog;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

public class UploadTaskRepository {

    /**
     * Deletes the task, e.g. once it has been uploaded
     */
    public static boolean deleteUploadTask(SyncLog uploadTask) {
        boolean isSuccess = false;
        try {
            BaseApplication.getInstance().getDaoSession().getUploadTaskDao().delete(uploadTask);
            isSuccess = true;
        }catch (Exception e){
            e.printStackTrace();
        }
        return  isSuccess;
    }

    /**
     * Store the upload data in the queue
     */
    public static boolean addUploadTask(int tableType, Long dataId, int operationType, long createTime, String phone) {
        SyncLog task = new SyncLog();
        task.setTableType(tableType);
        task.setDataId(dataId);
        task.setOperationType(operationType);
        task.setCreateTime(createTime);
        task.setPhone(phone);
        // Starting at zero puts a new task ahead of any task whose fail count is above zero when
        // the next task is picked.
        task.setFailCount(0);
        task.setFailReason("");
        boolean isSuccess = false;
        try {
            BaseApplication.getInstance().getDaoSession().getUploadTaskDao().insert(task);
            isSuccess = true;
        } catch (Exception e){
            e.printStackTrace();
        }
        return isSuccess;
    }

    /**
     * 查找待执行的任务
     */
    public static List<SyncLog> getPendingUploadTasks() {
        QueryBuilder<SyncLog> builder = BaseApplication.getInstance().getDaoSession().getUploadTaskDao().queryBuilder();
        // Fewest failures first and one row only, so the list holds at most one task; among equal
        // counts the row chosen is not fixed here.
        builder.orderAsc(UploadTaskDao.Properties.FailCount);
        builder.limit(1);
        return builder.list();
    }

    /**
     * Update operation
     */
    public static boolean updateUploadTask(SyncLog uploadTask) {
        boolean isSuccess = false;
        try {
            BaseApplication.getInstance().getDaoSession().getUploadTaskDao().update(uploadTask);
            isSuccess = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return  isSuccess;
    }

    public static boolean updatePhone(String oldPhone, String newPhone) {
        String update = "UPDATE " + "UPLOAD_TASK" + " set " + UploadTaskDao.Properties.Phone.columnName +
                " = ? where " + UploadTaskDao.Properties.Phone.columnName + " = ?";

        // The first value binds to the SET placeholder and the second to the WHERE one; swapping
        // them would move phones the other way.
        String[] whereArgs = {newPhone, oldPhone};

        try {
            BaseApplication.getInstance().getDaoSession().getDatabase().execSQL(update, whereArgs);
            // True means only that the statement ran, even when no task had the old phone.
            return true;
        } catch (Exception e){
            e.printStackTrace();
        }
        return  false;
    }
}
