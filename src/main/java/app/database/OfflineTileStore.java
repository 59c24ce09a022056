/*
 * Wraps the OFFLINE_TILE table behind static calls, each of which fetches the greenDAO session
 * from BaseApplication, so the class holds no state of its own. Writes go either through the DAO,
 * which writes whole rows, or through one raw UPDATE of two columns. Every write catches
 * exceptions and returns false. Reads take two routes: DAO query builders return full entities and
 * let exceptions escape, while raw-SQL readers select a subset of columns, copy it into new
 * OfflineTile objects by column name and swallow errors. Every read ranks rows by CreateTime
 * ascending, and the single-task lookups filter on DownloadStatus 0 or 2.
 */
package app.database;

import android.database.Cursor;

import com.zendavan.commonlib.application.BaseApplication;
import com.zendavan.greendao.OfflineTileDao;
import com.zendavan.greendao.OfflineTileDao.Properties;

import app.helper.LogUtil;
import app.sync.model.OfflineTile;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Every member is static and there are no fields, so calls share only the DAO session and the
 * database they look up.
 */
public class OfflineTileStore {
    /**
     * Deletes the task row. Never throws: any failure is printed and returned
     * as false, so the caller learns nothing more about the cause.
     */
    public static boolean deleteOfflineTile(OfflineTile offlineTile) {
        boolean result;
        try {
            BaseApplication.getInstance().getDaoSession().getOfflineTileDao().delete(offlineTile);
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }

        return result;
    }

    /**
     * Inserts a new task. Same contract as deleteOfflineTile: failures come
     * back only as false.
     */
    public static boolean insertOfflineTile(OfflineTile offlineTile) {
        boolean result;
        try {
            BaseApplication.getInstance().getDaoSession().getOfflineTileDao().insert(offlineTile);
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }

        return result;
    }

    /**
     * Returns whole entities, with every mapped column, oldest CreateTime first; an empty table
     * gives an empty list. Unlike queryAllOfflineTiles, a database error here is not caught and
     * reaches the caller.
     */
    public static List<OfflineTile> loadAllOfflineTiles() {
        QueryBuilder<OfflineTile> qb = BaseApplication.getInstance().getDaoSession().getOfflineTileDao().queryBuilder();
        qb.orderAsc(OfflineTileDao.Properties.CreateTime);
        return qb.list();
    }

    // 按时间顺序查询所有任务信息
    public static List<OfflineTile> queryAllOfflineTiles() {
        // Created before the try so that a list is returned in every case. If reading the third
        // row throws, the two rows already added come back and the error is only printed.
        List<OfflineTile> offlineTileList = new ArrayList<>();
        // The list screen also shows the task type, range, tile count and progress and deletes
        // the archive file by its path (Url), so those columns are read too; only the Tiles blob
        // is left out. When two rows share a CreateTime, this ORDER BY does not fix which comes
        // first.
        String sql = "SELECT "
                + Properties.AutoincrementId.columnName + ","
                + Properties.Name.columnName + ","
                + Properties.TileType.columnName + ","
                + Properties.DownType.columnName + ","
                + Properties.RangeZone.columnName + ","
                + Properties.TileCount.columnName + ","
                + Properties.Progress.columnName + ","
                + Properties.Url.columnName + ","
                + Properties.ZoomMin.columnName + ","
                + Properties.ZoomMax.columnName + ","
                + Properties.MinX.columnName + ","
                + Properties.MaxX.columnName + ","
                + Properties.MinY.columnName + ","
                + Properties.MaxY.columnName + ","
                + Properties.DownloadStatus.columnName + ","
                + Properties.Remark.columnName + ","
                + OfflineTileDao.Properties.CreateTime.columnName
                + " FROM OFFLINE_TILE ORDER BY "
                + OfflineTileDao.Properties.CreateTime.columnName + " ASC";
        // Starts as null so that the finally block closes the cursor only when rawQuery actually
        // returned one.
        Cursor cursor = null;
        try {
            cursor = BaseApplication.getInstance().getDaoSession()
                    .getDatabase().rawQuery(sql, null);
            // When no rows match, moveToFirst is false and the list stays empty.
            if (cursor.moveToFirst()) {
                do {
                    OfflineTile offlineTile = new OfflineTile();
                    // Each column is found by name, so the order of the SELECT list need not match
                    // these reads, but every column read here must appear in that list. Fields
                    // that are not selected keep whatever a new OfflineTile holds.
                    offlineTile.setAutoincrementId(cursor.getLong(cursor
                            .getColumnIndex(Properties.AutoincrementId.columnName)));

                    // 添加瓦片类型
                    offlineTile.setTileType(cursor.getInt(cursor
                            .getColumnIndex(Properties.TileType.columnName)));
                    offlineTile.setName(cursor.getString(cursor
                            .getColumnIndex(Properties.Name.columnName)));
                    offlineTile.setDownType(cursor.getInt(cursor.getColumnIndex(Properties.DownType.columnName)));
                    offlineTile.setRangeZone(cursor.getInt(cursor.getColumnIndex(Properties.RangeZone.columnName)));
                    offlineTile.setTileCount(cursor.getInt(cursor.getColumnIndex(Properties.TileCount.columnName)));
                    offlineTile.setProgress(cursor.getInt(cursor.getColumnIndex(Properties.Progress.columnName)));
                    offlineTile.setUrl(cursor.getString(cursor.getColumnIndex(Properties.Url.columnName)));
                    offlineTile.setZoomMin(cursor.getInt(cursor
                            .getColumnIndex(Properties.ZoomMin.columnName)));
                    offlineTile.setZoomMax(cursor.getInt(cursor
                            .getColumnIndex(Properties.ZoomMax.columnName)));
                    offlineTile.setMinX(cursor.getInt(cursor
                            .getColumnIndex(Properties.MinX.columnName)));
                    offlineTile.setMaxX(cursor.getInt(cursor
                            .getColumnIndex(Properties.MaxX.columnName)));
                    offlineTile.setMinY(cursor.getInt(cursor
                            .getColumnIndex(Properties.MinY.columnName)));
                    offlineTile.setMaxY(cursor.getInt(cursor
                            .getColumnIndex(Properties.MaxY.columnName)));
                    offlineTile.setDownloadStatus(cursor.getInt(cursor
                            .getColumnIndex(Properties.DownloadStatus.columnName)));
                    offlineTile.setRemark(cursor.getString(cursor.getColumnIndex(Properties.Remark.columnName)));
                    offlineTile.setCreateTime(cursor.getLong(cursor.getColumnIndex(Properties.CreateTime.columnName)));
                    // Writes each row's toString to the debug log, once per row.
                    LogUtil.debug(offlineTile.toString());
                    offlineTileList.add(offlineTile);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            // A caught error is only printed, so the caller cannot tell a failed query from a
            // shorter result.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return offlineTileList;
    }

    // 查找下载状态为 0 的最早任务
    public static OfflineTile findFirstPendingTile() {
        // Loads every status-0 row through the DAO, oldest first, and then keeps only the first,
        // so the cost grows with the number of pending tasks. Errors are not caught, and the
        // result is a full entity, unlike findNextPendingTile.
        QueryBuilder<OfflineTile> qb = BaseApplication.getInstance().getDaoSession().getOfflineTileDao().queryBuilder();
        qb.where(Properties.DownloadStatus.eq(0));
        qb.orderAsc(OfflineTileDao.Properties.CreateTime);
        List<OfflineTile> offlineTileList = qb.list();
        if (offlineTileList.size() > 0) {
            return offlineTileList.get(0);
        }

        // Null means that no row has DownloadStatus 0.
        return null;
    }

    // 查找下载状态为 0 的最早任务
    public static OfflineTile findNextPendingTile() {
        // Same row rule as findFirstPendingTile, but built by hand: Url is read, the Tiles blob and
        // the counts are not. LIMIT 1 means the loop body below runs at most once.
        String sql = "SELECT "
                + Properties.AutoincrementId.columnName + ","
                + Properties.Name.columnName + ","
                + Properties.TileType.columnName + ","
                + Properties.ZoomMin.columnName + ","
                + Properties.ZoomMax.columnName + ","
                + Properties.MinX.columnName + ","
                + Properties.MaxX.columnName + ","
                + Properties.MinY.columnName + ","
                + Properties.MaxY.columnName + ","
                + Properties.Url.columnName + ","
                + Properties.DownloadStatus.columnName + ","
                + Properties.Remark.columnName + ","
                + OfflineTileDao.Properties.CreateTime.columnName
                + " FROM OFFLINE_TILE "
                + "WHERE " + Properties.DownloadStatus.columnName + " = 0"
                + " ORDER BY "
                + OfflineTileDao.Properties.CreateTime.columnName
                + " ASC LIMIT 1";
        // Logs the full SQL text; it has no bound parameters because the status value is written
        // into the string.
        LogUtil.debug(sql);

        Cursor cursor = null;
        // Stays null when no row matches or when the query fails before a row is read.
        OfflineTile offlineTile = null;
        try {
            cursor = BaseApplication.getInstance().getDaoSession()
                    .getDatabase().rawQuery(sql, null);
            // getCount runs the query to count its rows, which here is 0 or 1.
            LogUtil.debug(cursor.getCount());
            if (cursor.moveToFirst()) {
                do {
                    offlineTile = new OfflineTile();
                    offlineTile.setAutoincrementId(cursor.getLong(cursor
                            .getColumnIndex(Properties.AutoincrementId.columnName)));
                    offlineTile.setName(cursor.getString(cursor
                            .getColumnIndex(Properties.Name.columnName)));
                    offlineTile.setTileType(cursor.getInt(cursor
                            .getColumnIndex(Properties.TileType.columnName)));
                    offlineTile.setZoomMin(cursor.getInt(cursor
                            .getColumnIndex(Properties.ZoomMin.columnName)));
                    offlineTile.setZoomMax(cursor.getInt(cursor
                            .getColumnIndex(Properties.ZoomMax.columnName)));
                    offlineTile.setMinX(cursor.getInt(cursor
                            .getColumnIndex(Properties.MinX.columnName)));
                    offlineTile.setMaxX(cursor.getInt(cursor
                            .getColumnIndex(Properties.MaxX.columnName)));
                    offlineTile.setMinY(cursor.getInt(cursor
                            .getColumnIndex(Properties.MinY.columnName)));
                    offlineTile.setMaxY(cursor.getInt(cursor
                            .getColumnIndex(Properties.MaxY.columnName)));
                    offlineTile.setUrl(cursor.getString(cursor.getColumnIndex(Properties.Url.columnName)));
                    offlineTile.setDownloadStatus(cursor.getInt(cursor
                            .getColumnIndex(Properties.DownloadStatus.columnName)));
                    offlineTile.setRemark(cursor.getString(cursor.getColumnIndex(Properties.Remark.columnName)));
                    offlineTile.setCreateTime(cursor.getLong(cursor.getColumnIndex(Properties.CreateTime.columnName)));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            // If a read fails after offlineTile was created, the object is still returned with
            // only the fields set before the failure. For example, a failure while reading
            // TileType leaves just the id and the name filled in.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return offlineTile;
    }

    // 查找下载状态为 2 的最早任务
    public static OfflineTile findFirstDownloadedTile() {
        // Same as findFirstPendingTile but for DownloadStatus 2. All matching full entities are
        // loaded and the earliest is returned, or null when there are none; errors escape to the
        // caller.
        QueryBuilder<OfflineTile> qb = BaseApplication.getInstance().getDaoSession().getOfflineTileDao().queryBuilder();
        qb.where(Properties.DownloadStatus.eq(2));
        qb.orderAsc(OfflineTileDao.Properties.CreateTime);
        List<OfflineTile> offlineTileList = qb.list();
        if (offlineTileList.size() > 0) {
            return offlineTileList.get(0);
        }

        return null;
    }

    // 查找下载状态为 2 的最早任务
    public static OfflineTile queryFirstDownloadedTile() {
        // Identical to findNextPendingTile except for status 2 in the WHERE clause; Url is
        // included here as well, the Tiles blob is not.
        String sql = "SELECT "
                + Properties.AutoincrementId.columnName + ","
                + Properties.Name.columnName + ","
                + Properties.TileType.columnName + ","
                + Properties.ZoomMin.columnName + ","
                + Properties.ZoomMax.columnName + ","
                + Properties.MinX.columnName + ","
                + Properties.MaxX.columnName + ","
                + Properties.MinY.columnName + ","
                + Properties.MaxY.columnName + ","
                + Properties.Url.columnName + ","
                + Properties.DownloadStatus.columnName + ","
                + Properties.Remark.columnName + ","
                + OfflineTileDao.Properties.CreateTime.columnName
                + " FROM OFFLINE_TILE "
                + "WHERE " + Properties.DownloadStatus.columnName + " = 2"
                + " ORDER BY "
                + OfflineTileDao.Properties.CreateTime.columnName
                + " ASC LIMIT 1";
        Cursor cursor = null;
        // Null when no status-2 row exists or when the query fails before the first row. As in
        // findNextPendingTile, a failure partway through a row returns the half-filled object.
        OfflineTile offlineTile = null;
        try {
            cursor = BaseApplication.getInstance().getDaoSession()
                    .getDatabase().rawQuery(sql, null);
            if (cursor.moveToFirst()) {
                do {
                    offlineTile = new OfflineTile();
                    offlineTile.setAutoincrementId(cursor.getLong(cursor
                            .getColumnIndex(Properties.AutoincrementId.columnName)));
                    offlineTile.setName(cursor.getString(cursor
                            .getColumnIndex(Properties.Name.columnName)));
                    offlineTile.setTileType(cursor.getInt(cursor
                            .getColumnIndex(Properties.TileType.columnName)));
                    offlineTile.setZoomMin(cursor.getInt(cursor
                            .getColumnIndex(Properties.ZoomMin.columnName)));
                    offlineTile.setZoomMax(cursor.getInt(cursor
                            .getColumnIndex(Properties.ZoomMax.columnName)));
                    offlineTile.setMinX(cursor.getInt(cursor
                            .getColumnIndex(Properties.MinX.columnName)));
                    offlineTile.setMaxX(cursor.getInt(cursor
                            .getColumnIndex(Properties.MaxX.columnName)));
                    offlineTile.setMinY(cursor.getInt(cursor
                            .getColumnIndex(Properties.MinY.columnName)));
                    offlineTile.setMaxY(cursor.getInt(cursor
                            .getColumnIndex(Properties.MaxY.columnName)));
                    offlineTile.setUrl(cursor.getString(cursor.getColumnIndex(Properties.Url.columnName)));
                    offlineTile.setDownloadStatus(cursor.getInt(cursor
                            .getColumnIndex(Properties.DownloadStatus.columnName)));
                    offlineTile.setRemark(cursor.getString(cursor.getColumnIndex(Properties.Remark.columnName)));
                    offlineTile.setCreateTime(cursor.getLong(cursor.getColumnIndex(Properties.CreateTime.columnName)));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return offlineTile;
    }

    // 保存一个任务 (updates the existing row)
    public static boolean updateOfflineTile(OfflineTile offlineTile) {
        // greenDAO writes every mapped column and matches the row by the entity's key, so an
        // entity without a key fails and gives false. A key that matches no row changes nothing,
        // yet true is still returned.
        boolean result;
        try {
            BaseApplication.getInstance().getDaoSession().getOfflineTileDao().update(offlineTile);
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }

        return result;
    }

    // 更新相关信息
    public static boolean updateTileStatus(OfflineTile offlineTile) {
        // Rewrites only Name and DownloadStatus and leaves Progress, Url and the other columns as
        // stored, so any other field changes on the passed object are not saved. The row is chosen
        // by AutoincrementId; if none matches, execSQL still succeeds and true is returned.
        String sql = "UPDATE OFFLINE_TILE SET "
                + Properties.Name.columnName + " = ?, "
                + Properties.DownloadStatus.columnName + " = ? "
                + "WHERE " + Properties.AutoincrementId.columnName + " = ?";
        // Values are bound as strings in the order of the three placeholders. For example, status
        // 2 and id 15 bind "2" and "15".
        String[] params = new String[3];
        params[0] = offlineTile.getName();
        params[1] = String.valueOf(offlineTile.getDownloadStatus());
        params[2] = String.valueOf(offlineTile.getAutoincrementId());
        try {
            BaseApplication.getInstance().getDaoSession().getDatabase().execSQL(sql, params);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
}
