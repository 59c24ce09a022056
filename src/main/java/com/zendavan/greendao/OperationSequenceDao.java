/*
 * Maps SyncTask entities to rows of the OPERATION_SEQUENCE table for greenDAO's AbstractDao, which
 * calls these methods on insert, update, load and refresh. Writes go from the entity getters
 * through bindValues into statement parameters 1 to 6. Reads go from cursor columns offset+0 to
 * offset+5 through readEntity. The column order in createTable, the Property ordinals, the bind
 * indices and the cursor offsets form one layout, so adding or moving a column means changing all
 * four together. After an insert, updateKeyAfterInsert copies the new row id back into the entity.
 */
package com.zendavan.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.sync.model.SyncTask;
import app.db.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "OPERATION_SEQUENCE".
 */
public class OperationSequenceDao extends AbstractDao<SyncTask, Long> {

    /**
     * DaoConfig reads this constant to learn the table name, so it has to match the quoted name in
     * createTable and dropTable.
     */
    public static final String TABLENAME = "OPERATION_SEQUENCE";

    /**
     * Properties of entity SyncTask.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     * Id is the local autoincrement key, held in the entity as recordId.
     */
    public static class Properties {
        /**
         * The first Property argument is the column index, equal to the cursor offset. Id is the
         * only primary-key property, so greenDAO's load and delete by key act on _id.
         */
        public final static Property Id = new Property(0, Long.class, "recordId", true, "_id");
        public final static Property TableType = new Property(1, int.class, "tableType", false, "TABLE_TYPE");
        /**
         * DataId is a boxed Long and its column allows NULL, unlike the int and long properties,
         * whose columns are NOT NULL.
         */
        public final static Property DataId = new Property(2, Long.class, "dataId", false, "DATA_ID");
        public final static Property OperationType = new Property(3, int.class, "operationType", false, "OPERATION_TYPE");
        public final static Property CreateTime = new Property(4, long.class, "createTime", false, "CREATE_TIME");
        public final static Property Phone = new Property(5, String.class, "phone", false, "PHONE");
    }


    public OperationSequenceDao(DaoConfig config) {
        super(config);
    }

    public OperationSequenceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing on an existing table; with false,
        // creating it a second time makes SQLite raise an error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"OPERATION_SEQUENCE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: recordId
                "\"TABLE_TYPE\" INTEGER NOT NULL ," + // 1: tableType
                "\"DATA_ID\" INTEGER," + // 2: dataId
                "\"OPERATION_TYPE\" INTEGER NOT NULL ," + // 3: operationType
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 4: createTime
                "\"PHONE\" TEXT);"); // 5: phone
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OPERATION_SEQUENCE\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, SyncTask entity) {
        // Bindings stay on a statement until cleared, and the null fields below are skipped rather
        // than bound. Clearing first leaves each skipped parameter NULL instead of a value from an
        // earlier entity.
        stmt.clearBindings();

        Long recordId = entity.getRecordId();
        // A null recordId leaves parameter 1 NULL, so on insert AUTOINCREMENT picks one past the
        // largest _id ever used. For example, after 41 the new row gets 42.
        if (recordId != null) {
            stmt.bindLong(1, recordId);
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
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, SyncTask entity) {
        // This matches the SQLiteStatement overload line for line, for greenDAO's
        // DatabaseStatement wrapper; the two have to be changed together.
        stmt.clearBindings();

        Long recordId = entity.getRecordId();
        if (recordId != null) {
            stmt.bindLong(1, recordId);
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
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor: 0 for a plain query, and
        // higher when other columns come first.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SyncTask readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull so they come back as null; NOT NULL columns are
        // read directly.
        SyncTask entity = new SyncTask(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // recordId
                cursor.getInt(offset + 1), // tableType
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // dataId
                cursor.getInt(offset + 3), // operationType
                cursor.getLong(offset + 4), // createTime
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // phone
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SyncTask entity, int offset) {
        // Every field of the existing instance is overwritten, so a reused object keeps nothing
        // from the row it held before.
        entity.setRecordId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTableType(cursor.getInt(offset + 1));
        entity.setDataId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setOperationType(cursor.getInt(offset + 3));
        entity.setCreateTime(cursor.getLong(offset + 4));
        entity.setPhone(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    public final Long updateKeyAfterInsert(SyncTask entity, long rowId) {
        // rowId is the id SQLite assigned. Storing it lets later update and delete calls find the
        // row through getKey.
        entity.setRecordId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SyncTask entity) {
        // Returns null both for a null entity and for one that has not been inserted yet.
        if (entity != null) {
            return entity.getRecordId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SyncTask entity) {
        // Unlike getKey, this dereferences the entity, so the caller must not pass null.
        return entity.getRecordId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update and refresh SyncTask rows in place.
        return true;
    }

}
