/*
 * Persists OfflineTile objects in a SQLite table and reads them back, through greenDAO's
 * AbstractDao, which calls these overrides for inserts, updates, queries and refreshes.
 * createTable and dropTable manage the table, both bindValues overloads copy the entity's eighteen
 * fields into statement parameters, and readKey and the two readEntity methods rebuild entities
 * from cursor rows. The key methods connect the autoincrementId field to the SQLite rowid. All
 * columns are addressed by position, so the createTable order, the Property ordinals, the bind
 * indices and the cursor offsets must be kept in step.
 */
package com.zendavan.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.sync.model.OfflineTile;
import app.db.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "OFFLINE_TILE".
 */
public class OfflineTileDao extends AbstractDao<OfflineTile, Long> {

    /**
     * Must stay the same as the table name spelled out in createTable and dropTable, which do not
     * use this constant.
     */
    public static final String TABLENAME = "OFFLINE_TILE";

    /**
     * Properties of entity OfflineTile.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     * Url holds the path of the tile archive file.
     */
    public static class Properties {
        /**
         * Ordinals are column indices: reads use offset plus ordinal and binds use ordinal plus
         * one. For example, ZoomMax at ordinal 6 is read at offset + 6 and bound at index 7.
         */
        public final static Property AutoincrementId = new Property(0, Long.class, "autoincrementId", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property TileType = new Property(2, int.class, "tileType", false, "TILE_TYPE");
        public final static Property DownType = new Property(3, int.class, "downType", false, "DOWN_TYPE");
        public final static Property RangeZone = new Property(4, int.class, "rangeZone", false, "RANGE_ZONE");
        public final static Property ZoomMin = new Property(5, int.class, "zoomMin", false, "ZOOM_MIN");
        public final static Property ZoomMax = new Property(6, int.class, "zoomMax", false, "ZOOM_MAX");
        public final static Property TileCount = new Property(7, int.class, "tileCount", false, "TILE_COUNT");
        public final static Property Progress = new Property(8, int.class, "progress", false, "PROGRESS");
        public final static Property Tiles = new Property(9, String.class, "tiles", false, "TILES");
        public final static Property DownloadStatus = new Property(10, int.class, "downloadStatus", false, "DOWNLOAD_STATUS");
        public final static Property Url = new Property(11, String.class, "url", false, "URL");
        /**
         * CreateTime is the only long among the numeric fields and is read with getLong. The other
         * numeric fields are ints read with getInt.
         */
        public final static Property CreateTime = new Property(12, long.class, "createTime", false, "CREATE_TIME");
        public final static Property MinX = new Property(13, int.class, "minX", false, "MIN_X");
        public final static Property MaxX = new Property(14, int.class, "maxX", false, "MAX_X");
        public final static Property MinY = new Property(15, int.class, "minY", false, "MIN_Y");
        public final static Property MaxY = new Property(16, int.class, "maxY", false, "MAX_Y");
        public final static Property Remark = new Property(17, String.class, "remark", false, "REMARK");
    }


    public OfflineTileDao(DaoConfig config) {
        super(config);
    }

    public OfflineTileDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Passing ifNotExists true adds IF NOT EXISTS, so calling this on a database that already
        // has the table does not fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"OFFLINE_TILE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: autoincrementId
                "\"NAME\" TEXT," + // 1: name
                "\"TILE_TYPE\" INTEGER NOT NULL ," + // 2: tileType
                "\"DOWN_TYPE\" INTEGER NOT NULL ," + // 3: downType
                "\"RANGE_ZONE\" INTEGER NOT NULL ," + // 4: rangeZone
                "\"ZOOM_MIN\" INTEGER NOT NULL ," + // 5: zoomMin
                "\"ZOOM_MAX\" INTEGER NOT NULL ," + // 6: zoomMax
                "\"TILE_COUNT\" INTEGER NOT NULL ," + // 7: tileCount
                "\"PROGRESS\" INTEGER NOT NULL ," + // 8: progress
                "\"TILES\" TEXT," + // 9: tiles
                "\"DOWNLOAD_STATUS\" INTEGER NOT NULL ," + // 10: downloadStatus
                "\"URL\" TEXT," + // 11: url
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 12: createTime
                "\"MIN_X\" INTEGER NOT NULL ," + // 13: minX
                "\"MAX_X\" INTEGER NOT NULL ," + // 14: maxX
                "\"MIN_Y\" INTEGER NOT NULL ," + // 15: minY
                "\"MAX_Y\" INTEGER NOT NULL ," + // 16: maxY
                "\"REMARK\" TEXT);"); // 17: remark
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // If ifExists is false and the table is missing, execSQL throws.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OFFLINE_TILE\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, OfflineTile entity) {
        // Clears all parameters before binding. The four text fields are bound only when non-null,
        // and a cleared parameter is NULL, so a skipped field does not keep the value bound for an
        // earlier entity.
        stmt.clearBindings();

        Long autoincrementId = entity.getAutoincrementId();
        // Leaving parameter 1 unbound for a null id lets SQLite generate the AUTOINCREMENT key on
        // insert.
        if (autoincrementId != null) {
            stmt.bindLong(1, autoincrementId);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        // The int fields are widened to long and bound unconditionally, which matches their NOT
        // NULL columns. For example, a zoomMin of 3 is stored as INTEGER 3.
        stmt.bindLong(3, entity.getTileType());
        stmt.bindLong(4, entity.getDownType());
        stmt.bindLong(5, entity.getRangeZone());
        stmt.bindLong(6, entity.getZoomMin());
        stmt.bindLong(7, entity.getZoomMax());
        stmt.bindLong(8, entity.getTileCount());
        stmt.bindLong(9, entity.getProgress());

        String tiles = entity.getTiles();
        if (tiles != null) {
            stmt.bindString(10, tiles);
        }
        stmt.bindLong(11, entity.getDownloadStatus());

        // Skipped when null, so the URL column is stored as NULL.
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(12, url);
        }
        stmt.bindLong(13, entity.getCreateTime());
        stmt.bindLong(14, entity.getMinX());
        stmt.bindLong(15, entity.getMaxX());
        stmt.bindLong(16, entity.getMinY());
        stmt.bindLong(17, entity.getMaxY());

        // REMARK is the last column, so when it is null the method ends with parameter 18 still
        // NULL from the clear.
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(18, remark);
        }
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, OfflineTile entity) {
        // Applies exactly the same bindings as the SQLiteStatement overload to greenDAO's
        // DatabaseStatement, so both methods must be edited together whenever the columns change.
        stmt.clearBindings();

        Long autoincrementId = entity.getAutoincrementId();
        if (autoincrementId != null) {
            stmt.bindLong(1, autoincrementId);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        stmt.bindLong(3, entity.getTileType());
        stmt.bindLong(4, entity.getDownType());
        stmt.bindLong(5, entity.getRangeZone());
        stmt.bindLong(6, entity.getZoomMin());
        stmt.bindLong(7, entity.getZoomMax());
        stmt.bindLong(8, entity.getTileCount());
        stmt.bindLong(9, entity.getProgress());

        String tiles = entity.getTiles();
        if (tiles != null) {
            stmt.bindString(10, tiles);
        }
        stmt.bindLong(11, entity.getDownloadStatus());

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(12, url);
        }
        stmt.bindLong(13, entity.getCreateTime());
        stmt.bindLong(14, entity.getMinX());
        stmt.bindLong(15, entity.getMaxX());
        stmt.bindLong(16, entity.getMinY());
        stmt.bindLong(17, entity.getMaxY());

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(18, remark);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Extracts only the primary key at the offset and turns SQL NULL into null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public OfflineTile readEntity(Cursor cursor, int offset) {
        // Reads each column relative to the offset, so the entity can be decoded from part of a
        // wider row; with offset 2, for example, remark comes from column 19. The key and the four
        // text columns are guarded by isNull, while the numeric columns are read directly.
        OfflineTile entity = new OfflineTile(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // autoincrementId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
                cursor.getInt(offset + 2), // tileType
                cursor.getInt(offset + 3), // downType
                cursor.getInt(offset + 4), // rangeZone
                cursor.getInt(offset + 5), // zoomMin
                cursor.getInt(offset + 6), // zoomMax
                cursor.getInt(offset + 7), // tileCount
                cursor.getInt(offset + 8), // progress
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // tiles
                cursor.getInt(offset + 10), // downloadStatus
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // url
                cursor.getLong(offset + 12), // createTime
                cursor.getInt(offset + 13), // minX
                cursor.getInt(offset + 14), // maxX
                cursor.getInt(offset + 15), // minY
                cursor.getInt(offset + 16), // maxY
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17) // remark
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, OfflineTile entity, int offset) {
        // Overwrites the fields of an existing instance from the row, using the same offsets as
        // the constructing readEntity.
        entity.setAutoincrementId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTileType(cursor.getInt(offset + 2));
        entity.setDownType(cursor.getInt(offset + 3));
        entity.setRangeZone(cursor.getInt(offset + 4));
        entity.setZoomMin(cursor.getInt(offset + 5));
        entity.setZoomMax(cursor.getInt(offset + 6));
        entity.setTileCount(cursor.getInt(offset + 7));
        entity.setProgress(cursor.getInt(offset + 8));
        entity.setTiles(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setDownloadStatus(cursor.getInt(offset + 10));
        entity.setUrl(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCreateTime(cursor.getLong(offset + 12));
        entity.setMinX(cursor.getInt(offset + 13));
        entity.setMaxX(cursor.getInt(offset + 14));
        entity.setMinY(cursor.getInt(offset + 15));
        entity.setMaxY(cursor.getInt(offset + 16));
        entity.setRemark(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
    }

    @Override
    public final Long updateKeyAfterInsert(OfflineTile entity, long rowId) {
        // Records the rowid SQLite assigned into the entity after an insert, so that key-based
        // updates and deletes find this row.
        entity.setAutoincrementId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(OfflineTile entity) {
        // Returns null for a null entity rather than throwing.
        if (entity != null) {
            return entity.getAutoincrementId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(OfflineTile entity) {
        // Requires a non-null entity, because it calls the getter directly. The result is true
        // once the entity has been given a row id.
        return entity.getAutoincrementId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
