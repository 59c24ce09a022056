/*
 * Maps RoutePoint entities to the ROUTE_POINT table for greenDAO's AbstractDao. Each entity is a
 * location sample with coordinates, altitude, distance, two accuracies, speed, course, heading,
 * optional province, city and address text, and a creation time. Writes run from the getters
 * through bindValues into statement parameters 1 to 14. Reads run from cursor columns offset+0 to
 * offset+13 into a new or an existing entity. The createTable column order, the Property ordinals,
 * the bind indices and the cursor offsets are one shared layout. SQLite assigns each new _id, and
 * updateKeyAfterInsert copies it back.
 */
package com.zendavan.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zendavan.commonlib.sqlbean.RoutePoint;
import app.db.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ROUTE_POINT".
 */
public class RoutePointDao extends AbstractDao<RoutePoint, Long> {

    /**
     * DaoConfig reads this constant for the table name, so it has to equal the quoted name used in
     * createTable and dropTable.
     */
    public static final String TABLENAME = "ROUTE_POINT";

    /**
     * Properties of entity RoutePoint.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     * Sequence is the autoincrement key, so it follows the order in which points were recorded.
     */
    public static class Properties {
        /**
         * Sequence wraps the entity property autoincrementId, so query conditions and ordering on
         * Sequence act on the _id column.
         */
        public final static Property Sequence = new Property(0, Long.class, "autoincrementId", true, "_id");
        /**
         * The nine double properties map to REAL NOT NULL columns, so they are bound without null
         * checks and read back with getDouble directly.
         */
        public final static Property Latitude = new Property(1, double.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(2, double.class, "longitude", false, "LONGITUDE");
        public final static Property Altitude = new Property(3, double.class, "altitude", false, "ALTITUDE");
        public final static Property Distance = new Property(4, double.class, "distance", false, "DISTANCE");
        public final static Property HorizontalAccuracy = new Property(5, double.class, "horizontalAccuracy", false, "HORIZONTAL_ACCURACY");
        public final static Property VerticalAccuracy = new Property(6, double.class, "verticalAccuracy", false, "VERTICAL_ACCURACY");
        public final static Property Speed = new Property(7, double.class, "speed", false, "SPEED");
        public final static Property Course = new Property(8, double.class, "course", false, "COURSE");
        public final static Property Heading = new Property(9, double.class, "heading", false, "HEADING");
        /**
         * The three text columns are the only nullable data columns here; a missing province, city
         * or address is stored as NULL, so null and an empty string stay distinct.
         */
        public final static Property Province = new Property(10, String.class, "province", false, "PROVINCE");
        public final static Property City = new Property(11, String.class, "city", false, "CITY");
        public final static Property Address = new Property(12, String.class, "address", false, "ADDRESS");
        public final static Property CreateTime = new Property(13, long.class, "createTime", false, "CREATE_TIME");
    }


    public RoutePointDao(DaoConfig config) {
        super(config);
    }

    public RoutePointDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true an existing table is left alone; with false, creating it again
        // makes SQLite raise an error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Columns are listed in ordinal order 0 to 13. A new column has to go at the end here,
        // with ordinal 14, bind index 15 and cursor offset 14, so that no existing index shifts.
        db.execSQL("CREATE TABLE " + constraint + "\"ROUTE_POINT\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: autoincrementId
                "\"LATITUDE\" REAL NOT NULL ," + // 1: latitude
                "\"LONGITUDE\" REAL NOT NULL ," + // 2: longitude
                "\"ALTITUDE\" REAL NOT NULL ," + // 3: altitude
                "\"DISTANCE\" REAL NOT NULL ," + // 4: distance
                "\"HORIZONTAL_ACCURACY\" REAL NOT NULL ," + // 5: horizontalAccuracy
                "\"VERTICAL_ACCURACY\" REAL NOT NULL ," + // 6: verticalAccuracy
                "\"SPEED\" REAL NOT NULL ," + // 7: speed
                "\"COURSE\" REAL NOT NULL ," + // 8: course
                "\"HEADING\" REAL NOT NULL ," + // 9: heading
                "\"PROVINCE\" TEXT," + // 10: province
                "\"CITY\" TEXT," + // 11: city
                "\"ADDRESS\" TEXT," + // 12: address
                "\"CREATE_TIME\" INTEGER NOT NULL );"); // 13: createTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQLite error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ROUTE_POINT\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, RoutePoint entity) {
        // Bindings persist until cleared, and the null strings below are skipped, so clearing
        // first keeps an earlier point's text out of this row.
        stmt.clearBindings();

        Long autoincrementId = entity.getAutoincrementId();
        // A null id leaves parameter 1 NULL, so on insert SQLite assigns the next AUTOINCREMENT
        // _id, which is one past the largest id ever used in the table.
        if (autoincrementId != null) {
            stmt.bindLong(1, autoincrementId);
        }
        // The bind index is the Property ordinal plus one because SQLite parameters count from 1.
        // Latitude has ordinal 1 and goes to parameter 2; heading has ordinal 9 and goes to
        // parameter 10.
        stmt.bindDouble(2, entity.getLatitude());
        stmt.bindDouble(3, entity.getLongitude());
        stmt.bindDouble(4, entity.getAltitude());
        stmt.bindDouble(5, entity.getDistance());
        stmt.bindDouble(6, entity.getHorizontalAccuracy());
        stmt.bindDouble(7, entity.getVerticalAccuracy());
        stmt.bindDouble(8, entity.getSpeed());
        stmt.bindDouble(9, entity.getCourse());
        stmt.bindDouble(10, entity.getHeading());

        // Each text value is bound only when non-null; a skipped one stays NULL because of
        // clearBindings.
        String province = entity.getProvince();
        if (province != null) {
            stmt.bindString(11, province);
        }

        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(12, city);
        }

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(13, address);
        }
        // createTime is the last column, ordinal 13, so it is bound at 14 after the nullable text
        // fields.
        stmt.bindLong(14, entity.getCreateTime());
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, RoutePoint entity) {
        // This binds exactly as the SQLiteStatement overload does, for greenDAO's
        // DatabaseStatement wrapper; any column change has to be made in both.
        stmt.clearBindings();

        Long autoincrementId = entity.getAutoincrementId();
        if (autoincrementId != null) {
            stmt.bindLong(1, autoincrementId);
        }
        stmt.bindDouble(2, entity.getLatitude());
        stmt.bindDouble(3, entity.getLongitude());
        stmt.bindDouble(4, entity.getAltitude());
        stmt.bindDouble(5, entity.getDistance());
        stmt.bindDouble(6, entity.getHorizontalAccuracy());
        stmt.bindDouble(7, entity.getVerticalAccuracy());
        stmt.bindDouble(8, entity.getSpeed());
        stmt.bindDouble(9, entity.getCourse());
        stmt.bindDouble(10, entity.getHeading());

        String province = entity.getProvince();
        if (province != null) {
            stmt.bindString(11, province);
        }

        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(12, city);
        }

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(13, address);
        }
        stmt.bindLong(14, entity.getCreateTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor. It is 0 for a plain
        // query and larger when other columns come before it.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public RoutePoint readEntity(Cursor cursor, int offset) {
        // Arguments are passed in column order, so the RoutePoint constructor's parameter order
        // must match the table layout. Only _id and the three text columns get an isNull check.
        RoutePoint entity = new RoutePoint(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // autoincrementId
                cursor.getDouble(offset + 1), // latitude
                cursor.getDouble(offset + 2), // longitude
                cursor.getDouble(offset + 3), // altitude
                cursor.getDouble(offset + 4), // distance
                cursor.getDouble(offset + 5), // horizontalAccuracy
                cursor.getDouble(offset + 6), // verticalAccuracy
                cursor.getDouble(offset + 7), // speed
                cursor.getDouble(offset + 8), // course
                cursor.getDouble(offset + 9), // heading
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // province
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // city
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // address
                cursor.getLong(offset + 13) // createTime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, RoutePoint entity, int offset) {
        // Every field of an existing instance is overwritten, so an object reused for another row
        // keeps none of its old values.
        entity.setAutoincrementId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLatitude(cursor.getDouble(offset + 1));
        entity.setLongitude(cursor.getDouble(offset + 2));
        entity.setAltitude(cursor.getDouble(offset + 3));
        entity.setDistance(cursor.getDouble(offset + 4));
        entity.setHorizontalAccuracy(cursor.getDouble(offset + 5));
        entity.setVerticalAccuracy(cursor.getDouble(offset + 6));
        entity.setSpeed(cursor.getDouble(offset + 7));
        entity.setCourse(cursor.getDouble(offset + 8));
        entity.setHeading(cursor.getDouble(offset + 9));
        entity.setProvince(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCity(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setAddress(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setCreateTime(cursor.getLong(offset + 13));
    }

    @Override
    public final Long updateKeyAfterInsert(RoutePoint entity, long rowId) {
        // rowId is the _id SQLite gave the new row. Storing it makes getKey and hasKey see the
        // point as persisted.
        entity.setAutoincrementId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(RoutePoint entity) {
        if (entity != null) {
            // Returns null both for a null entity and for a point that has not been inserted.
            return entity.getAutoincrementId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RoutePoint entity) {
        // The entity is dereferenced without a check, so it must not be null.
        return entity.getAutoincrementId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update and refresh stored points in place.
        return true;
    }

}
