/*
 * Maps AssociatedRecord objects to rows of the TRACK_EVENT table through greenDAO's AbstractDao,
 * with an auto-assigned _id key, nullable PHONE and ASSOCIATED_ID text, and NOT NULL TYPE and
 * CREATE_TIME integers. Writes pass through bindValues, which fills statement parameters 1 to 5 in
 * column order. Reads pass through readEntity, which takes the same five columns from a cursor
 * starting at a caller-given offset. After an insert, updateKeyAfterInsert stores the new row id
 * in the entity, and getKey and hasKey report that value. The ordinals in Properties, the DDL
 * column order, the bind indexes and the cursor offsets must all stay in step.
 */
package com.zendavan.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.sync.model.AssociatedRecord;
import app.db.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TRACK_EVENT".
*/
public class TrackEventDao extends AbstractDao<AssociatedRecord, Long> {

    public static final String TABLENAME = "TRACK_EVENT";

    /**
     * Properties of entity AssociatedRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The fourth argument marks ordinal 0 as the primary key; the entity property is
         * autoincrementId while the column is _id.
         */
        public final static Property AutoincrementId = new Property(0, Long.class, "autoincrementId", true, "_id");
        public final static Property Phone = new Property(1, String.class, "phone", false, "PHONE");
        public final static Property AssociatedId = new Property(2, String.class, "associatedId", false, "ASSOCIATED_ID");
        /**
         * Type and CreateTime map to Java primitives, which is why their columns are NOT NULL and
         * they are read without a null check.
         */
        public final static Property Type = new Property(3, int.class, "type", false, "TYPE");
        public final static Property CreateTime = new Property(4, long.class, "createTime", false, "CREATE_TIME");
    }


    public TrackEventDao(DaoConfig config) {
        super(config);
    }
    
    public TrackEventDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this on a database that already has the table does
        // nothing instead of throwing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY makes _id an alias for SQLite's rowid, and AUTOINCREMENT stops ids
        // of deleted rows from being handed out again.
        db.execSQL("CREATE TABLE " + constraint + "\"TRACK_EVENT\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: autoincrementId
                "\"PHONE\" TEXT," + // 1: phone
                "\"ASSOCIATED_ID\" TEXT," + // 2: associatedId
                "\"TYPE\" INTEGER NOT NULL ," + // 3: type
                "\"CREATE_TIME\" INTEGER NOT NULL );"); // 4: createTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TRACK_EVENT\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, AssociatedRecord entity) {
        // Null fields are skipped below, so clearing first makes their parameters NULL instead of
        // leaving values bound for an earlier entity on the same statement.
        stmt.clearBindings();
 
        Long autoincrementId = entity.getAutoincrementId();
        // A null key leaves parameter 1 as NULL, so SQLite picks the next id on insert.
        if (autoincrementId != null) {
            stmt.bindLong(1, autoincrementId);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(2, phone);
        }
 
        String associatedId = entity.getAssociatedId();
        if (associatedId != null) {
            stmt.bindString(3, associatedId);
        }
        stmt.bindLong(4, entity.getType());
        stmt.bindLong(5, entity.getCreateTime());
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, AssociatedRecord entity) {
        // Same bindings as the SQLiteStatement overload, written against greenDAO's
        // DatabaseStatement; the two bodies must change together.
        stmt.clearBindings();
 
        Long autoincrementId = entity.getAutoincrementId();
        if (autoincrementId != null) {
            stmt.bindLong(1, autoincrementId);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(2, phone);
        }
 
        String associatedId = entity.getAssociatedId();
        if (associatedId != null) {
            stmt.bindString(3, associatedId);
        }
        stmt.bindLong(4, entity.getType());
        stmt.bindLong(5, entity.getCreateTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public AssociatedRecord readEntity(Cursor cursor, int offset) {
        // Offset shifts every column index, so with offset 3 the key comes from column 3 and
        // createTime from column 7.
        AssociatedRecord entity = new AssociatedRecord(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // autoincrementId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // phone
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // associatedId
            cursor.getInt(offset + 3), // type
            cursor.getLong(offset + 4) // createTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, AssociatedRecord entity, int offset) {
        // Refills an existing instance in place, so an entity already held by callers picks up the
        // stored values.
        entity.setAutoincrementId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPhone(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAssociatedId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.getInt(offset + 3));
        entity.setCreateTime(cursor.getLong(offset + 4));
     }
    
    @Override
    public final Long updateKeyAfterInsert(AssociatedRecord entity, long rowId) {
        // Because _id aliases rowid, the rowId returned by the insert is the new key.
        entity.setAutoincrementId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(AssociatedRecord entity) {
        if(entity != null) {
            return entity.getAutoincrementId();
        } else {
            return null;
        }
    }

    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public boolean hasKey(AssociatedRecord entity) {
        // Unlike getKey this reads the entity without a null check; a null key marks an entity
        // that has not been inserted.
        return entity.getAutoincrementId() != null;
    }

}
