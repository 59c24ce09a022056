/*
 * Converts LocationHistory objects to rows of a SQLite location table and back again through
 * greenDAO's AbstractDao, which drives these overrides during inserts, updates, queries and
 * refreshes. createTable and dropTable build and remove the table. The bindValues pair fills a
 * prepared statement from an entity, and readKey and the readEntity pair rebuild entities from a
 * cursor. The key methods keep the entity's autoincrementId in step with the SQLite rowid. Columns
 * are addressed only by position, so createTable, the Property ordinals, the bind indices and the
 * cursor offsets must change together.
 */
package com.zendavan.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.sync.model.LocationHistory;
import app.db.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LOCATION_POINT".
 */
public class LocationPointDao extends AbstractDao<LocationHistory, Long> {

    /**
     * Kept equal to the table name hard-coded in createTable and dropTable, which do not read this
     * constant.
     */
    public static final String TABLENAME = "LOCATION_POINT";

    /**
     * Properties of entity LocationHistory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     * Id is the local autoincrement key and Time the create time.
     */
    public static class Properties {
        /**
         * The ordinal is the column index in the table: cursor reads use offset plus ordinal, and
         * binds use ordinal plus one. For example, Speed at ordinal 7 is bound at index 8.
         */
        public final static Property Id = new Property(0, Long.class, "autoincrementId", true, "_id");
        public final static Property Phone = new Property(1, String.class, "phone", false, "PHONE");
        public final static Property Latitude = new Property(2, double.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(3, double.class, "longitude", false, "LONGITUDE");
        public final static Property Altitude = new Property(4, double.class, "altitude", false, "ALTITUDE");
        public final static Property Accuracy = new Property(5, double.class, "accuracy", false, "ACCURACY");
        public final static Property Bearing = new Property(6, double.class, "bearing", false, "BEARING");
        public final static Property Speed = new Property(7, double.class, "speed", false, "SPEED");
        public final static Property Address = new Property(8, String.class, "address", false, "ADDRESS");
        public final static Property Time = new Property(9, long.class, "createTime", false, "CREATE_TIME");
    }


    public LocationPointDao(DaoConfig config) {
        super(config);
    }

    public LocationPointDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // An empty constraint yields a plain CREATE TABLE, which fails if the table already
        // exists. IF NOT EXISTS makes a repeated call harmless.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"LOCATION_POINT\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: autoincrementId
                "\"PHONE\" TEXT," + // 1: phone
                "\"LATITUDE\" REAL NOT NULL ," + // 2: latitude
                "\"LONGITUDE\" REAL NOT NULL ," + // 3: longitude
                "\"ALTITUDE\" REAL NOT NULL ," + // 4: altitude
                "\"ACCURACY\" REAL NOT NULL ," + // 5: accuracy
                "\"BEARING\" REAL NOT NULL ," + // 6: bearing
                "\"SPEED\" REAL NOT NULL ," + // 7: speed
                "\"ADDRESS\" TEXT," + // 8: address
                "\"CREATE_TIME\" INTEGER NOT NULL );"); // 9: createTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // IF EXISTS makes dropping a missing table a no-op; without it, execSQL raises an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOCATION_POINT\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, LocationHistory entity) {
        // Resets every parameter so that a null text field, which is skipped below, is stored as
        // SQL NULL rather than a value left from an earlier bind.
        stmt.clearBindings();

        Long autoincrementId = entity.getAutoincrementId();
        // Left unbound when the id is null, so SQLite generates the AUTOINCREMENT key on insert.
        if (autoincrementId != null) {
            stmt.bindLong(1, autoincrementId);
        }

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(2, phone);
        }
        // The six double fields are bound without checks because their columns are NOT NULL.
        stmt.bindDouble(3, entity.getLatitude());
        stmt.bindDouble(4, entity.getLongitude());
        stmt.bindDouble(5, entity.getAltitude());
        stmt.bindDouble(6, entity.getAccuracy());
        stmt.bindDouble(7, entity.getBearing());
        stmt.bindDouble(8, entity.getSpeed());

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(9, address);
        }
        stmt.bindLong(10, entity.getCreateTime());
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, LocationHistory entity) {
        // Mirrors the SQLiteStatement overload position for position, for greenDAO's own statement
        // type, so both overloads must be edited together.
        stmt.clearBindings();

        Long autoincrementId = entity.getAutoincrementId();
        if (autoincrementId != null) {
            stmt.bindLong(1, autoincrementId);
        }

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(2, phone);
        }
        stmt.bindDouble(3, entity.getLatitude());
        stmt.bindDouble(4, entity.getLongitude());
        stmt.bindDouble(5, entity.getAltitude());
        stmt.bindDouble(6, entity.getAccuracy());
        stmt.bindDouble(7, entity.getBearing());
        stmt.bindDouble(8, entity.getSpeed());

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(9, address);
        }
        stmt.bindLong(10, entity.getCreateTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Pulls just the primary key from the offset column and maps SQL NULL to null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public LocationHistory readEntity(Cursor cursor, int offset) {
        // Column values are taken relative to the offset, so the entity can be read out of a
        // joined row. With offset 0, createTime is column 9. Nullable columns go through isNull
        // and primitive columns do not.
        LocationHistory entity = new LocationHistory(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // autoincrementId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // phone
                cursor.getDouble(offset + 2), // latitude
                cursor.getDouble(offset + 3), // longitude
                cursor.getDouble(offset + 4), // altitude
                cursor.getDouble(offset + 5), // accuracy
                cursor.getDouble(offset + 6), // bearing
                cursor.getDouble(offset + 7), // speed
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // address
                cursor.getLong(offset + 9) // createTime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LocationHistory entity, int offset) {
        // Overwrites each field of the passed entity from the row, with the same offset arithmetic
        // as the constructing readEntity.
        entity.setAutoincrementId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPhone(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLatitude(cursor.getDouble(offset + 2));
        entity.setLongitude(cursor.getDouble(offset + 3));
        entity.setAltitude(cursor.getDouble(offset + 4));
        entity.setAccuracy(cursor.getDouble(offset + 5));
        entity.setBearing(cursor.getDouble(offset + 6));
        entity.setSpeed(cursor.getDouble(offset + 7));
        entity.setAddress(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCreateTime(cursor.getLong(offset + 9));
    }

    @Override
    public final Long updateKeyAfterInsert(LocationHistory entity, long rowId) {
        // Stores the new rowid on the entity after an insert and returns it as the key.
        entity.setAutoincrementId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(LocationHistory entity) {
        // Returns null for a null entity instead of throwing.
        if (entity != null) {
            return entity.getAutoincrementId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LocationHistory entity) {
        // Needs a non-null entity. It reports whether a row id has been assigned yet.
        return entity.getAutoincrementId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
