/*
 * Stores GeoResource objects in a SQLite table and rebuilds them from it, through greenDAO's
 * AbstractDao, which calls these overrides for its insert, update, load and refresh operations.
 * The static createTable and dropTable methods handle the schema, the bindValues overloads copy an
 * entity's eighteen fields into a prepared statement, and readKey and the readEntity pair decode
 * cursor rows. updateKeyAfterInsert, getKey and hasKey link the autoincrementId field to the
 * SQLite rowid. Because every column is addressed by position, the order in createTable, the
 * Property ordinals, the bind indices and the cursor offsets have to match exactly.
 */
package com.zendavan.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.sync.model.GeoResource;
import app.db.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MARK_POINT".
 */
public class MarkPointDao extends AbstractDao<GeoResource, Long> {

    /**
     * Matches the quoted name written out in createTable and dropTable, which do not refer to this
     * constant.
     */
    public static final String TABLENAME = "MARK_POINT";

    /**
     * Properties of entity GeoResource.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal equals the column's index in the table. Reads use offset plus ordinal and
         * binds use ordinal plus one, so Province at ordinal 14 is read at offset + 14 and bound
         * at index 15.
         */
        public final static Property AutoincrementId = new Property(0, Long.class, "autoincrementId", true, "_id");
        public final static Property Latitude = new Property(1, double.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(2, double.class, "longitude", false, "LONGITUDE");
        public final static Property Altitude = new Property(3, double.class, "altitude", false, "ALTITUDE");
        public final static Property Distance = new Property(4, double.class, "distance", false, "DISTANCE");
        public final static Property Description = new Property(5, String.class, "description", false, "DESCRIPTION");
        /**
         * State and ResourceType are Java ints stored in INTEGER columns. They are bound through
         * bindLong and read back with getInt.
         */
        public final static Property State = new Property(6, int.class, "state", false, "STATE");
        public final static Property ResourceType = new Property(7, int.class, "resourceType", false, "RESOURCE_TYPE");
        public final static Property ResourceUrl = new Property(8, String.class, "resourceUrl", false, "RESOURCE_URL");
        public final static Property HorizontalAccuracy = new Property(9, double.class, "horizontalAccuracy", false, "HORIZONTAL_ACCURACY");
        public final static Property VerticalAccuracy = new Property(10, double.class, "verticalAccuracy", false, "VERTICAL_ACCURACY");
        public final static Property Speed = new Property(11, double.class, "speed", false, "SPEED");
        public final static Property Course = new Property(12, double.class, "course", false, "COURSE");
        public final static Property Heading = new Property(13, double.class, "heading", false, "HEADING");
        public final static Property Province = new Property(14, String.class, "province", false, "PROVINCE");
        public final static Property City = new Property(15, String.class, "city", false, "CITY");
        public final static Property Address = new Property(16, String.class, "address", false, "ADDRESS");
        public final static Property CreateTime = new Property(17, long.class, "createTime", false, "CREATE_TIME");
    }


    public MarkPointDao(DaoConfig config) {
        super(config);
    }

    public MarkPointDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Choosing IF NOT EXISTS lets the call run safely against a database that already contains
        // the table. A plain CREATE TABLE would raise an error there.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"MARK_POINT\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: autoincrementId
                "\"LATITUDE\" REAL NOT NULL ," + // 1: latitude
                "\"LONGITUDE\" REAL NOT NULL ," + // 2: longitude
                "\"ALTITUDE\" REAL NOT NULL ," + // 3: altitude
                "\"DISTANCE\" REAL NOT NULL ," + // 4: distance
                "\"DESCRIPTION\" TEXT," + // 5: description
                "\"STATE\" INTEGER NOT NULL ," + // 6: state
                "\"RESOURCE_TYPE\" INTEGER NOT NULL ," + // 7: resourceType
                "\"RESOURCE_URL\" TEXT," + // 8: resourceUrl
                "\"HORIZONTAL_ACCURACY\" REAL NOT NULL ," + // 9: horizontalAccuracy
                "\"VERTICAL_ACCURACY\" REAL NOT NULL ," + // 10: verticalAccuracy
                "\"SPEED\" REAL NOT NULL ," + // 11: speed
                "\"COURSE\" REAL NOT NULL ," + // 12: course
                "\"HEADING\" REAL NOT NULL ," + // 13: heading
                "\"PROVINCE\" TEXT," + // 14: province
                "\"CITY\" TEXT," + // 15: city
                "\"ADDRESS\" TEXT," + // 16: address
                "\"CREATE_TIME\" INTEGER NOT NULL );"); // 17: createTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that is absent makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MARK_POINT\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, GeoResource entity) {
        // Required before binding, because five text columns are bound only when non-null. A
        // cleared parameter is NULL, so a skipped field cannot inherit the value bound for a
        // previous entity on the same statement.
        stmt.clearBindings();

        Long autoincrementId = entity.getAutoincrementId();
        // A null id leaves parameter 1 NULL, so on insert SQLite assigns the next AUTOINCREMENT
        // rowid.
        if (autoincrementId != null) {
            stmt.bindLong(1, autoincrementId);
        }
        // The doubles here and the two ints below are bound without null checks, which satisfies
        // their NOT NULL columns.
        stmt.bindDouble(2, entity.getLatitude());
        stmt.bindDouble(3, entity.getLongitude());
        stmt.bindDouble(4, entity.getAltitude());
        stmt.bindDouble(5, entity.getDistance());

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(6, description);
        }
        // The int widens to long for bindLong. For example, a state of 2 is stored as INTEGER 2.
        stmt.bindLong(7, entity.getState());
        stmt.bindLong(8, entity.getResourceType());

        // The resource URL, description, province, city and address are optional text. Each one
        // that is null is skipped, so its column stays NULL.
        String resourceUrl = entity.getResourceUrl();
        if (resourceUrl != null) {
            stmt.bindString(9, resourceUrl);
        }
        stmt.bindDouble(10, entity.getHorizontalAccuracy());
        stmt.bindDouble(11, entity.getVerticalAccuracy());
        stmt.bindDouble(12, entity.getSpeed());
        stmt.bindDouble(13, entity.getCourse());
        stmt.bindDouble(14, entity.getHeading());

        String province = entity.getProvince();
        if (province != null) {
            stmt.bindString(15, province);
        }

        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(16, city);
        }

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(17, address);
        }
        // Bound last at index 18, matching CREATE_TIME as the final column.
        stmt.bindLong(18, entity.getCreateTime());
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, GeoResource entity) {
        // Carries out the same bindings as the SQLiteStatement overload for greenDAO's
        // DatabaseStatement. Any change to the columns has to be applied to both methods.
        stmt.clearBindings();

        Long autoincrementId = entity.getAutoincrementId();
        if (autoincrementId != null) {
            stmt.bindLong(1, autoincrementId);
        }
        stmt.bindDouble(2, entity.getLatitude());
        stmt.bindDouble(3, entity.getLongitude());
        stmt.bindDouble(4, entity.getAltitude());
        stmt.bindDouble(5, entity.getDistance());

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(6, description);
        }
        stmt.bindLong(7, entity.getState());
        stmt.bindLong(8, entity.getResourceType());

        String resourceUrl = entity.getResourceUrl();
        if (resourceUrl != null) {
            stmt.bindString(9, resourceUrl);
        }
        stmt.bindDouble(10, entity.getHorizontalAccuracy());
        stmt.bindDouble(11, entity.getVerticalAccuracy());
        stmt.bindDouble(12, entity.getSpeed());
        stmt.bindDouble(13, entity.getCourse());
        stmt.bindDouble(14, entity.getHeading());

        String province = entity.getProvince();
        if (province != null) {
            stmt.bindString(15, province);
        }

        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(16, city);
        }

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(17, address);
        }
        stmt.bindLong(18, entity.getCreateTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first column of this entity's block, returning null when it is
        // SQL NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public GeoResource readEntity(Cursor cursor, int offset) {
        // Every index is relative to the offset, so this entity can be read from the middle of a
        // wider row. With offset 3, for example, city comes from column 18. Only the key and the
        // five text columns are tested with isNull.
        GeoResource entity = new GeoResource(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // autoincrementId
                cursor.getDouble(offset + 1), // latitude
                cursor.getDouble(offset + 2), // longitude
                cursor.getDouble(offset + 3), // altitude
                cursor.getDouble(offset + 4), // distance
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // description
                cursor.getInt(offset + 6), // state
                cursor.getInt(offset + 7), // resourceType
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // resourceUrl
                cursor.getDouble(offset + 9), // horizontalAccuracy
                cursor.getDouble(offset + 10), // verticalAccuracy
                cursor.getDouble(offset + 11), // speed
                cursor.getDouble(offset + 12), // course
                cursor.getDouble(offset + 13), // heading
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // province
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // city
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // address
                cursor.getLong(offset + 17) // createTime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, GeoResource entity, int offset) {
        // Refreshes an existing instance field by field from the row, with offsets identical to
        // the constructing readEntity.
        entity.setAutoincrementId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLatitude(cursor.getDouble(offset + 1));
        entity.setLongitude(cursor.getDouble(offset + 2));
        entity.setAltitude(cursor.getDouble(offset + 3));
        entity.setDistance(cursor.getDouble(offset + 4));
        entity.setDescription(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setState(cursor.getInt(offset + 6));
        entity.setResourceType(cursor.getInt(offset + 7));
        entity.setResourceUrl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setHorizontalAccuracy(cursor.getDouble(offset + 9));
        entity.setVerticalAccuracy(cursor.getDouble(offset + 10));
        entity.setSpeed(cursor.getDouble(offset + 11));
        entity.setCourse(cursor.getDouble(offset + 12));
        entity.setHeading(cursor.getDouble(offset + 13));
        entity.setProvince(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setCity(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setAddress(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setCreateTime(cursor.getLong(offset + 17));
    }

    @Override
    public final Long updateKeyAfterInsert(GeoResource entity, long rowId) {
        // Copies the rowid SQLite generated into the entity, so that later updates and deletes by
        // key reach the same row.
        entity.setAutoincrementId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(GeoResource entity) {
        // A null entity gives a null key rather than an exception.
        if (entity != null) {
            return entity.getAutoincrementId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GeoResource entity) {
        // Calls a getter on the entity directly, so a null entity throws. A false result means the
        // entity has not been stored with a key yet.
        return entity.getAutoincrementId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
