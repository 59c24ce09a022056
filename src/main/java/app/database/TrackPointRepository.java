package app.database;

import com.zendavan.commonlib.application.BaseApplication;
import com.zendavan.commonlib.sqlbean.TrackPoint;
import com.zendavan.greendao.TrackPointDao;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

/**
 * Static helpers over the TrackPoint DAO. The writing methods print and swallow exceptions and
 * return false. The queries do not catch.
 */
public class TrackPointRepository {
    /**
     * Delete a single track point and return the success status
     */
    public static boolean deleteTrackPoint(TrackPoint trackPoint) {
        // Becomes true only once the DAO call has returned without throwing.
        boolean isSuccess = false;
        try {
            BaseApplication.getInstance().getDaoSession().getTrackPointDao().delete(trackPoint);
            isSuccess = true;
        }catch (Exception e){
            e.printStackTrace();
        }
        return isSuccess;
    }

    /**
     * Delete multiple track points in one transaction and return the success status
     */
    public static boolean deleteTrackPoints(List<TrackPoint> trackPointList) {
        boolean isSuccess = false;
        try {
            BaseApplication.getInstance().getDaoSession().getTrackPointDao().deleteInTx(trackPointList);
            isSuccess = true;
        }catch (Exception e){
            e.printStackTrace();
        }
        return isSuccess;
    }

    /**
     * Query the number of track points by source id
     */
    public static int countTrackPointsBySource(Long sourceId) {
        // Unlike the Track count methods, an error here is not turned into 0. It is thrown to the
        // caller.
        QueryBuilder<TrackPoint> builder = BaseApplication.getInstance().getDaoSession().getTrackPointDao().queryBuilder();
        builder.where(TrackPointDao.Properties.SourceId.eq(sourceId));
        return builder.list().size();
    }

    /**
     * Inserts a new track point and returns an indication of success
     */
    public static boolean insertTrackPoint(TrackPoint trackPoint) {
        boolean isSuccess = false;
        try {
            BaseApplication.getInstance().getDaoSession().getTrackPointDao().insert(trackPoint);
            isSuccess = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return  isSuccess;
    }

    /**
     * Query track points by id
     */
    public static List<TrackPoint> getTrackPointsById(Long id) {
        // Returns a list, so several rows or none may come back for one id.
        QueryBuilder<TrackPoint> builder = BaseApplication.getInstance().getDaoSession().getTrackPointDao().queryBuilder();
        builder.where(TrackPointDao.Properties.Id.eq(id));
        return builder.list();
    }

    /**
     * 根据服务器id查询地图位置数据
     */
    public static List<TrackPoint> getTrackPointsByServerId(int id) {
        // The int parameter is matched against the server id (the Index property), not the local Id.
        QueryBuilder<TrackPoint> builder = BaseApplication.getInstance().getDaoSession().getTrackPointDao().queryBuilder();
        builder.where(TrackPointDao.Properties.Index.eq(id));
        return builder.list();
    }

    /**
     * Query the track points of a source id, newest first
     */
    public static List<TrackPoint> getTrackPointsBySource(Long sourceId) {
        QueryBuilder<TrackPoint> builder = BaseApplication.getInstance().getDaoSession().getTrackPointDao().queryBuilder();
        builder.where(TrackPointDao.Properties.SourceId.eq(sourceId));
        builder.orderDesc(TrackPointDao.Properties.CreateTime);
        return builder.list();
    }

    /**
     * Query the track points of a track id
     */
    public static List<TrackPoint> getTrackPointsByTrackId(int trackId) {
        QueryBuilder<TrackPoint> builder = BaseApplication.getInstance().getDaoSession().getTrackPointDao().queryBuilder();
        // trackId is an int here, while the keys taken elsewhere in these repositories are Long.
        builder.where(TrackPointDao.Properties.TrackId.eq(trackId));
        return builder.list();
    }

    /**
     * Updates a single track point record
     */
    public static boolean updateTrackPoint(TrackPoint trackPoint) {
        boolean isSuccess = false;
        try {
            BaseApplication.getInstance().getDaoSession().getTrackPointDao().update(trackPoint);
            isSuccess = true;
        } catch (Exception e){
            e.printStackTrace();
        }
        return isSuccess;
    }

    /**
     * 批量更新
     */
    public static boolean updateTrackPoints(List<TrackPoint> trackPointList) {
        boolean isSuccess = false;
        try {
            BaseApplication.getInstance().getDaoSession().getTrackPointDao().updateInTx(trackPointList);
            isSuccess = true;
        } catch (Exception e){
            e.printStackTrace();
        }
        return isSuccess;
    }
}
