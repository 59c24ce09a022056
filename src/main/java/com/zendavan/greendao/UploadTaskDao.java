/*
 * Maps SyncLog objects to rows of the SQLite table UPLOAD_TASK for greenDAO's AbstractDao, which
 * calls these methods to insert, load and refresh rows. Properties gives each column an ordinal.
 * createTable declares the columns in that order. bindValues writes field ordinal N to statement
 * index N+1, and both readEntity overloads read it back at cursor column offset+N. Properties,
 * createTable, both bindValues and both readEntity must keep the same column order; if one changes
 * alone, values land in the wrong fields.
 */
package com.zendavan.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.db.DaoSession;
import app.sync.model.SyncLog;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class UploadTaskDao extends AbstractDao<SyncLog, Long> {
    /**
     * createTable and dropTable write this name out as a literal, so renaming the table means
     * changing all three.
     */
    public static final String TABLENAME = "UPLOAD_TASK";

    /**
     * Column properties of entity SyncLog.
     */
    public static class Properties {
        /**
         * The fourth argument marks the primary key, which is stored in "_id". Ordinal 0 means it
         * is read at offset+0 and bound at index 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Primitive-typed properties become NOT NULL columns in createTable, while Long and String
         * properties stay nullable.
         */
        public final static Property TableType = new Property(1, int.class, "tableType", false, "TABLE_TYPE");
        public final static Property DataId = new Property(2, Long.class, "dataId", false, "DATA_ID");
        public final static Property OperationType = new Property(3, int.class, "operationType", false, "OPERATION_TYPE");
        public final static Property CreateTime = new Property(4, long.class, "createTime", false, "CREATE_TIME");
        public final static Property Phone = new Property(5, String.class, "phone", false, "PHONE");
        public final static Property FailCount = new Property(6, int.class, "failCount", false, "FAIL_COUNT");
        public final static Property FailReason = new Property(7, String.class, "failReason", false, "FAIL_REASON");
    }


    public UploadTaskDao(DaoConfig config) {
        super(config);
    }

    public UploadTaskDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement begins "CREATE TABLE IF NOT EXISTS", so running it
        // on an existing table does nothing; with false, SQLite raises an error if the table is
        // already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"UPLOAD_TASK\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TABLE_TYPE\" INTEGER NOT NULL ," + // 1: tableType
                "\"DATA_ID\" INTEGER," + // 2: dataId
                "\"OPERATION_TYPE\" INTEGER NOT NULL ," + // 3: operationType
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 4: createTime
                "\"PHONE\" TEXT," + // 5: phone
                "\"FAIL_COUNT\" INTEGER NOT NULL ," + // 6: failCount
                "\"FAIL_REASON\" TEXT);"); // 7: failReason
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes SQLite raise an error.
        String sql = "DROP TABLE " + (ifExists? "IF EXISTS ": "") + "\"UPLOAD_TASK\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, SyncLog entity) {
        // The statement is reused for many entities, and a null field skips its bind. Without
        // clearBindings, the previous entity's value would stay at that index instead of NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so on insert SQLite generates the key for the
        // AUTOINCREMENT column.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive fields are bound unconditionally, because their columns are NOT NULL.
        stmt.bindLong(2, entity.getTableType());

        Long dataId = entity.getDataId();
        if (dataId != null) {
            stmt.bindLong(3, dataId);
        }
        stmt.bindLong(4, entity.getOperationType());
        stmt.bindLong(5, entity.getCreateTime());

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(6, phone);
        }
        stmt.bindLong(7, entity.getFailCount());

        String failReason = entity.getFailReason();
        if (failReason != null) {
            stmt.bindString(8, failReason);
        }
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, SyncLog entity) {
        // Mirrors the SQLiteStatement overload index for index; an edit to one must be made to the
        // other.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getTableType());

        Long dataId = entity.getDataId();
        if (dataId != null) {
            stmt.bindLong(3, dataId);
        }
        stmt.bindLong(4, entity.getOperationType());
        stmt.bindLong(5, entity.getCreateTime());

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(6, phone);
        }
        stmt.bindLong(7, entity.getFailCount());

        String failReason = entity.getFailReason();
        if (failReason != null) {
            stmt.bindString(8, failReason);
        }
    }

    @Override
    public Long getKey(SyncLog entity) {
        // A null entity gives a null key here, but hasKey below reads getId directly, so it
        // requires a non-null entity.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SyncLog entity) {
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    /** @inheritdoc */
    @Override
    public SyncLog readEntity(Cursor cursor, int offset) {
        // offset is the cursor column holding this entity's _id; with offset 0 the row's columns
        // 0–7 are read, with offset 8 columns 8–15. Nullable columns go through isNull, so SQL
        // NULL stays null instead of being read as a number or string.
        SyncLog entity = new SyncLog(
                cursor.isNull(offset + 0)? null : cursor.getLong(offset + 0), // id
                cursor.getInt(offset + 1), // tableType
                cursor.isNull(offset + 2)? null : cursor.getLong(offset + 2), // dataId
                cursor.getInt(offset + 3), // operationType
                cursor.getLong(offset + 4), // createTime
                cursor.isNull(offset + 5)? null : cursor.getString(offset + 5), // phone
                cursor.getInt(offset + 6), // failCount
                cursor.isNull(offset + 7)? null : cursor.getString(offset + 7) // failReason
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SyncLog entity, int offset) {
        // Overwrites every field of an existing entity, in the same ordinal order as the readEntity above.
        entity.setId(cursor.isNull(offset + 0)? null : cursor.getLong(offset + 0));
        entity.setTableType(cursor.getInt(offset + 1));
        entity.setDataId(cursor.isNull(offset + 2)? null : cursor.getLong(offset + 2));
        entity.setOperationType(cursor.getInt(offset + 3));
        entity.setCreateTime(cursor.getLong(offset + 4));
        entity.setPhone(cursor.isNull(offset + 5)? null : cursor.getString(offset + 5));
        entity.setFailCount(cursor.getInt(offset + 6));
        entity.setFailReason(cursor.isNull(offset + 7)? null : cursor.getString(offset + 7));
    }

    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(SyncLog entity, long rowId) {
        // Copies the generated row id into the entity, so later updates or deletes by key find the
        // inserted row. The same value is returned as the key.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only the _id column at offset is read; NULL gives a null key.
        return cursor.isNull(offset + 0)? null : cursor.getLong(offset + 0);
    }

}
