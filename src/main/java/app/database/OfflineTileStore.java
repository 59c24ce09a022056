package app.database;

import android.database.Cursor;

import com.zendavan.commonlib.application.BaseApplication;
import com.zendavan.greendao.OfflineTileDao;
import com.zendavan.greendao.OfflineTileDao.Properties;

import app.helper.LogUtil;
import app.sync.model.OfflineTile;

import i.d.b.o.k_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers for the OFFLINE_TILE table. Write methods print any exception and report it only
 * as false. The raw-SQL readers close their cursor in finally on every path.
 */
public class OfflineTileStore {
    /**
     * Never throws: any failure is printed and returned as false, so the caller learns nothing
     * more about the cause.
     */
    public static boolean insertOfflineTile(OfflineTile offlineTile) {
        boolean result;
        try {
            BaseApplication.getInstance().getDaoSession().getOfflineTileDao().g(offlineTile);
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }

        return result;
    }

    /**
     * Same contract as insertOfflineTile: failures come back only as false.
     */
    public static boolean updateOfflineTile(OfflineTile offlineTile) {
        boolean result;
        try {
            BaseApplication.getInstance().getDaoSession().getOfflineTileDao().F(offlineTile);
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }

        return result;
    }

    public static List<OfflineTile> loadAllOfflineTiles() {
        k_2<OfflineTile> qb = BaseApplication.getInstance().getDaoSession().getOfflineTileDao().b0();
        qb.B(OfflineTileDao.Properties.CreateTime);
        return qb.v();
    }

    // 按时间顺序查询所有任务信息
    public static List<OfflineTile> queryAllOfflineTiles() {
        // Never returns null. An empty table, or a failure before the first row, gives an empty
        // list. A failure partway returns the rows already read and drops the rest.
        List<OfflineTile> offlineTileList = new ArrayList<>();
        // FilePath is not in this column list, so tiles from this method never have a file path
        // set, unlike findNextPendingTile and queryFirstDownloadedTile. When two rows share a
        // CreateTime, this ORDER BY does not fix which comes first.
        String sql = "SELECT "
                + Properties.AutoincrementId.e + ","
                + Properties.Name.e + ","
                + Properties.TileType.e + ","
                + Properties.MinZoom.e + ","
                + Properties.MaxZoom.e + ","
                + Properties.MinX.e + ","
                + Properties.MaxX.e + ","
                + Properties.MinY.e + ","
                + Properties.MaxY.e + ","
                + Properties.DownloadStatus.e + ","
                + Properties.Remark.e + ","
                + OfflineTileDao.Properties.CreateTime.e
                + " FROM OFFLINE_TILE ORDER BY "
                + OfflineTileDao.Properties.CreateTime.e + " ASC";
        Cursor cursor = null;
        try {
            cursor = BaseApplication.getInstance().getDaoSession()
                    .g().f(sql, null);
            if (cursor.moveToFirst()) {
                do {
                    OfflineTile offlineTile = new OfflineTile();
                    // Columns are looked up by name through getColumnIndex, so the SELECT order
                    // need not match the setter order; TileType is read before Name here.
                    offlineTile.setAutoincrementId(cursor.getLong(cursor
                            .getColumnIndex(Properties.AutoincrementId.e)));

                    // 添加瓦片类型
                    offlineTile.setTileType(cursor.getInt(cursor
                            .getColumnIndex(Properties.TileType.e)));
                    offlineTile.setName(cursor.getString(cursor
                            .getColumnIndex(Properties.Name.e)));
                    offlineTile.setMinZoom(cursor.getInt(cursor
                            .getColumnIndex(Properties.MinZoom.e)));
                    offlineTile.setMaxZoom(cursor.getInt(cursor
                            .getColumnIndex(Properties.MaxZoom.e)));
                    offlineTile.setMinX(cursor.getInt(cursor
                            .getColumnIndex(Properties.MinX.e)));
                    offlineTile.setMaxX(cursor.getInt(cursor
                            .getColumnIndex(Properties.MaxX.e)));
                    offlineTile.setMinY(cursor.getInt(cursor
                            .getColumnIndex(Properties.MinY.e)));
                    offlineTile.setMaxY(cursor.getInt(cursor
                            .getColumnIndex(Properties.MaxY.e)));
                    offlineTile.setDownloadStatus(cursor.getInt(cursor
                            .getColumnIndex(Properties.DownloadStatus.e)));
                    offlineTile.setRemark(cursor.getString(cursor.getColumnIndex(Properties.Remark.e)));
                    offlineTile.setCreateTime(cursor.getLong(cursor.getColumnIndex(Properties.CreateTime.e)));
                    // Logs every row, so log output grows with the table.
                    LogUtil.debug(offlineTile.toString());
                    offlineTileList.add(offlineTile);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // cursor is still null if the query call itself throws, hence the check.
            if (cursor != null) {
                cursor.close();
            }
        }
        return offlineTileList;
    }

    // 查找下载状态为 0 的最早任务
    public static OfflineTile findFirstPendingTile() {
        k_2<OfflineTile> qb = BaseApplication.getInstance().getDaoSession().getOfflineTileDao().b0();
        qb.M(Properties.DownloadStatus.b(0));
        qb.B(OfflineTileDao.Properties.CreateTime);
        List<OfflineTile> offlineTileList = qb.v();
        // Only the first element is used; null when nothing matches.
        if (offlineTileList.size() > 0) {
            return offlineTileList.get(0);
        }

        return null;
    }

    // 查找下载状态为 0 的最早任务
    public static OfflineTile findNextPendingTile() {
        // Same row rule as findFirstPendingTile, but built by hand so FilePath is read too. LIMIT
        // 1 means the loop body below runs at most once.
        String sql = "SELECT "
                + Properties.AutoincrementId.e + ","
                + Properties.Name.e + ","
                + Properties.TileType.e + ","
                + Properties.MinZoom.e + ","
                + Properties.MaxZoom.e + ","
                + Properties.MinX.e + ","
                + Properties.MaxX.e + ","
                + Properties.MinY.e + ","
                + Properties.MaxY.e + ","
                + Properties.FilePath.e + ","
                + Properties.DownloadStatus.e + ","
                + Properties.Remark.e + ","
                + OfflineTileDao.Properties.CreateTime.e
                + " FROM OFFLINE_TILE "
                + "WHERE " + Properties.DownloadStatus.e + " = 0"
                + " ORDER BY "
                + OfflineTileDao.Properties.CreateTime.e
                + " ASC LIMIT 1";
        LogUtil.debug(sql);

        Cursor cursor = null;
        // Stays null both when no row has status 0 and when the read throws, so callers cannot
        // tell "nothing pending" from "read failed".
        OfflineTile offlineTile = null;
        try {
            cursor = BaseApplication.getInstance().getDaoSession()
                    .g().f(sql, null);
            // With LIMIT 1 this count is always 0 or 1.
            LogUtil.debug(cursor.getCount());
            if (cursor.moveToFirst()) {
                do {
                    offlineTile = new OfflineTile();
                    offlineTile.setAutoincrementId(cursor.getLong(cursor
                            .getColumnIndex(Properties.AutoincrementId.e)));
                    offlineTile.setName(cursor.getString(cursor
                            .getColumnIndex(Properties.Name.e)));
                    offlineTile.setTileType(cursor.getInt(cursor
                            .getColumnIndex(Properties.TileType.e)));
                    offlineTile.setMinZoom(cursor.getInt(cursor
                            .getColumnIndex(Properties.MinZoom.e)));
                    offlineTile.setMaxZoom(cursor.getInt(cursor
                            .getColumnIndex(Properties.MaxZoom.e)));
                    offlineTile.setMinX(cursor.getInt(cursor
                            .getColumnIndex(Properties.MinX.e)));
                    offlineTile.setMaxX(cursor.getInt(cursor
                            .getColumnIndex(Properties.MaxX.e)));
                    offlineTile.setMinY(cursor.getInt(cursor
                            .getColumnIndex(Properties.MinY.e)));
                    offlineTile.setMaxY(cursor.getInt(cursor
                            .getColumnIndex(Properties.MaxY.e)));
                    offlineTile.setFilePath(cursor.getString(cursor.getColumnIndex(Properties.FilePath.e)));
                    offlineTile.setDownloadStatus(cursor.getInt(cursor
                            .getColumnIndex(Properties.DownloadStatus.e)));
                    offlineTile.setRemark(cursor.getString(cursor.getColumnIndex(Properties.Remark.e)));
                    offlineTile.setCreateTime(cursor.getLong(cursor.getColumnIndex(Properties.CreateTime.e)));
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

    // 查找下载状态为 2 的最早任务
    public static OfflineTile findFirstDownloadedTile() {
        k_2<OfflineTile> qb = BaseApplication.getInstance().getDaoSession().getOfflineTileDao().b0();
        qb.M(Properties.DownloadStatus.b(2));
        qb.B(OfflineTileDao.Properties.CreateTime);
        List<OfflineTile> offlineTileList = qb.v();
        if (offlineTileList.size() > 0) {
            return offlineTileList.get(0);
        }

        return null;
    }

    // 查找下载状态为 2 的最早任务
    public static OfflineTile queryFirstDownloadedTile() {
        // Identical to findNextPendingTile except for status 2 in the WHERE clause; FilePath is
        // included here as well.
        String sql = "SELECT "
                + Properties.AutoincrementId.e + ","
                + Properties.Name.e + ","
                + Properties.TileType.e + ","
                + Properties.MinZoom.e + ","
                + Properties.MaxZoom.e + ","
                + Properties.MinX.e + ","
                + Properties.MaxX.e + ","
                + Properties.MinY.e + ","
                + Properties.MaxY.e + ","
                + Properties.FilePath.e + ","
                + Properties.DownloadStatus.e + ","
                + Properties.Remark.e + ","
                + OfflineTileDao.Properties.CreateTime.e
                + " FROM OFFLINE_TILE "
                + "WHERE " + Properties.DownloadStatus.e + " = 2"
                + " ORDER BY "
                + OfflineTileDao.Properties.CreateTime.e
                + " ASC LIMIT 1";
        Cursor cursor = null;
        // null on no matching row or on any failure during the read.
        OfflineTile offlineTile = null;
        try {
            cursor = BaseApplication.getInstance().getDaoSession()
                    .g().f(sql, null);
            if (cursor.moveToFirst()) {
                do {
                    offlineTile = new OfflineTile();
                    offlineTile.setAutoincrementId(cursor.getLong(cursor
                            .getColumnIndex(Properties.AutoincrementId.e)));
                    offlineTile.setName(cursor.getString(cursor
                            .getColumnIndex(Properties.Name.e)));
                    offlineTile.setTileType(cursor.getInt(cursor
                            .getColumnIndex(Properties.TileType.e)));
                    offlineTile.setMinZoom(cursor.getInt(cursor
                            .getColumnIndex(Properties.MinZoom.e)));
                    offlineTile.setMaxZoom(cursor.getInt(cursor
                            .getColumnIndex(Properties.MaxZoom.e)));
                    offlineTile.setMinX(cursor.getInt(cursor
                            .getColumnIndex(Properties.MinX.e)));
                    offlineTile.setMaxX(cursor.getInt(cursor
                            .getColumnIndex(Properties.MaxX.e)));
                    offlineTile.setMinY(cursor.getInt(cursor
                            .getColumnIndex(Properties.MinY.e)));
                    offlineTile.setMaxY(cursor.getInt(cursor
                            .getColumnIndex(Properties.MaxY.e)));
                    offlineTile.setFilePath(cursor.getString(cursor.getColumnIndex(Properties.FilePath.e)));
                    offlineTile.setDownloadStatus(cursor.getInt(cursor
                            .getColumnIndex(Properties.DownloadStatus.e)));
                    offlineTile.setRemark(cursor.getString(cursor.getColumnIndex(Properties.Remark.e)));
                    offlineTile.setCreateTime(cursor.getLong(cursor.getColumnIndex(Properties.CreateTime.e)));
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

    // 保存一个任务
    public static boolean saveOfflineTile(OfflineTile offlineTile) {
        // Failures are printed and returned as false, never thrown.
        boolean result;
        try {
            BaseApplication.getInstance().getDaoSession().getOfflineTileDao().o0(offlineTile);
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }

        return result;
    }

    // 更新相关信息
    public static boolean updateTileStatus(OfflineTile offlineTile) {
        // Only Name and DownloadStatus are written; every other column of the row keeps its stored
        // value.
        String sql = "UPDATE OFFLINE_TILE SET "
                + Properties.Name.e + " = ?, "
                + Properties.DownloadStatus.e + " = ? "
                + "WHERE " + Properties.AutoincrementId.e + " = ?";
        // Bound by position, so name, status and id must stay in the same order as the three
        // placeholders. Status and id go in as decimal text; status 2 becomes "2".
        String[] params = new String[3];
        params[0] = offlineTile.getName();
        params[1] = String.valueOf(offlineTile.getDownloadStatus());
        params[2] = String.valueOf(offlineTile.getAutoincrementId());
        try {
            // Returns true whenever this call does not throw; the number of rows changed is never
            // checked.
            BaseApplication.getInstance().getDaoSession().g().g(sql, params);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
}
