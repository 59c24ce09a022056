/*
 * Maps ZenvoNor entities to the LOCATION_PICTURE table for greenDAO's AbstractDao. A row holds a
 * local _id, an optional phone string, an int ID, and location readings: coordinates, altitude,
 * two accuracies, speed, course and heading. It also holds a resource string with an int type,
 * address text, a description, int STATE and PARENT_ID, an associated id, a title, creation,
 * update and take times with optional formatted strings, EXIF text and a nullable SOURCE_ID.
 * bindValues writes these 28 values into parameters 1 to 28, and readEntity reads columns offset+0
 * to offset+27, both in createTable order. updateKeyAfterInsert copies the SQLite-assigned _id
 * back.
 */
package com.zendavan.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zendavan.commonlib.sqlbean.ZenvoNor;
import app.db.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LOCATION_PICTURE".
 */
public class ZenvoNorDao extends AbstractDao<ZenvoNor, Long> {

    /**
     * The table name differs from the entity and DAO class names. DaoConfig reads this constant,
     * so raw SQL against these rows has to use LOCATION_PICTURE.
     */
    public static final String TABLENAME = "LOCATION_PICTURE";

    /**
     * Properties of entity ZenvoNor.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     * Id is the local autoincrement key and ServerId the server id. SyncStatus is the state
     * (2 = taken on a track) and AuditStatus the source id (-100 while that track is unsaved).
     */
    public static class Properties {
        /**
         * Several constant names differ from the entity property and column they point at. A
         * condition on Id filters the _id key, while one on ServerId filters the separate ID
         * column.
         */
        public final static Property Id = new Property(0, Long.class, "autoincrementId", true, "_id");
        public final static Property Phone = new Property(1, String.class, "phone", false, "PHONE");
        /**
         * The ID column is NOT NULL, so there is no NULL for it: the int from getId is written on
         * every bind, and 0 is stored as 0.
         */
        public final static Property ServerId = new Property(2, int.class, "id", false, "ID");
        public final static Property Longitude = new Property(3, double.class, "longitude", false, "LONGITUDE");
        public final static Property Latitude = new Property(4, double.class, "latitude", false, "LATITUDE");
        public final static Property Altitude = new Property(5, double.class, "altitude", false, "ALTITUDE");
        public final static Property HorizontalAccuracy = new Property(6, double.class, "horizontalAccuracy", false, "HORIZONTAL_ACCURACY");
        public final static Property VerticalAccuracy = new Property(7, double.class, "verticalAccuracy", false, "VERTICAL_ACCURACY");
        public final static Property Speed = new Property(8, double.class, "speed", false, "SPEED");
        public final static Property Course = new Property(9, double.class, "course", false, "COURSE");
        public final static Property Heading = new Property(10, double.class, "heading", false, "HEADING");
        /**
         * ResourceType is an int in a NOT NULL column, while the Resource text beside it may be
         * NULL; this code does not tie the two together.
         */
        public final static Property ResourceType = new Property(11, int.class, "resourceType", false, "RESOURCE_TYPE");
        public final static Property Resource = new Property(12, String.class, "resource", false, "RESOURCE");
        public final static Property Province = new Property(13, String.class, "province", false, "PROVINCE");
        public final static Property City = new Property(14, String.class, "city", false, "CITY");
        public final static Property Address = new Property(15, String.class, "address", false, "ADDRESS");
        public final static Property Desc = new Property(16, String.class, "desc", false, "DESC");
        /**
         * SyncStatus reads and writes the STATE column through getState and setState. STATE is NOT
         * NULL, so a value is always present.
         */
        public final static Property SyncStatus = new Property(17, int.class, "state", false, "STATE");
        public final static Property ParentId = new Property(18, int.class, "parentId", false, "PARENT_ID");
        public final static Property AssociatedId = new Property(19, String.class, "associatedId", false, "ASSOCIATED_ID");
        public final static Property Title = new Property(20, String.class, "title", false, "TITLE");
        public final static Property CreateTime = new Property(21, long.class, "createTime", false, "CREATE_TIME");
        public final static Property CreateTimeFormat = new Property(22, String.class, "createTimeFormat", false, "CREATE_TIME_FORMAT");
        public final static Property UpdateTime = new Property(23, long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property TakeTime = new Property(24, long.class, "takeTime", false, "TAKE_TIME");
        public final static Property TakeTimeFormat = new Property(25, String.class, "takeTimeFormat", false, "TAKE_TIME_FORMAT");
        public final static Property Exif = new Property(26, String.class, "exif", false, "EXIF");
        /**
         * AuditStatus is the only boxed Long besides the key, and SOURCE_ID is the only nullable
         * numeric column besides _id, so it is null-checked on both write and read.
         */
        public final static Property AuditStatus = new Property(27, Long.class, "sourceId", false, "SOURCE_ID");
    }


    public ZenvoNorDao(DaoConfig config) {
        super(config);
    }

    public ZenvoNorDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true an existing table is left untouched; with false, creating it again
        // makes SQLite raise an error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Columns are listed in ordinal order 0 to 27. A new column belongs at the end, with
        // ordinal 28, bind index 29 and cursor offset 28, so that no existing index shifts.
        db.execSQL("CREATE TABLE " + constraint + "\"LOCATION_PICTURE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: autoincrementId
                "\"PHONE\" TEXT," + // 1: phone
                "\"ID\" INTEGER NOT NULL ," + // 2: id
                "\"LONGITUDE\" REAL NOT NULL ," + // 3: longitude
                "\"LATITUDE\" REAL NOT NULL ," + // 4: latitude
                "\"ALTITUDE\" REAL NOT NULL ," + // 5: altitude
                "\"HORIZONTAL_ACCURACY\" REAL NOT NULL ," + // 6: horizontalAccuracy
                "\"VERTICAL_ACCURACY\" REAL NOT NULL ," + // 7: verticalAccuracy
                "\"SPEED\" REAL NOT NULL ," + // 8: speed
                "\"COURSE\" REAL NOT NULL ," + // 9: course
                "\"HEADING\" REAL NOT NULL ," + // 10: heading
                "\"RESOURCE_TYPE\" INTEGER NOT NULL ," + // 11: resourceType
                "\"RESOURCE\" TEXT," + // 12: resource
                "\"PROVINCE\" TEXT," + // 13: province
                "\"CITY\" TEXT," + // 14: city
                "\"ADDRESS\" TEXT," + // 15: address
                "\"DESC\" TEXT," + // 16: desc
                "\"STATE\" INTEGER NOT NULL ," + // 17: state
                "\"PARENT_ID\" INTEGER NOT NULL ," + // 18: parentId
                "\"ASSOCIATED_ID\" TEXT," + // 19: associatedId
                "\"TITLE\" TEXT," + // 20: title
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 21: createTime
                "\"CREATE_TIME_FORMAT\" TEXT," + // 22: createTimeFormat
                "\"UPDATE_TIME\" INTEGER NOT NULL ," + // 23: updateTime
                "\"TAKE_TIME\" INTEGER NOT NULL ," + // 24: takeTime
                "\"TAKE_TIME_FORMAT\" TEXT," + // 25: takeTimeFormat
                "\"EXIF\" TEXT," + // 26: exif
                "\"SOURCE_ID\" INTEGER);"); // 27: sourceId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not present raises an SQLite error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOCATION_PICTURE\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, ZenvoNor entity) {
        // Bindings persist until cleared, and every null field below is skipped, so clearing first
        // stops values from an earlier entity landing in this row.
        stmt.clearBindings();

        Long autoincrementId = entity.getAutoincrementId();
        // A null id leaves parameter 1 NULL, so on insert SQLite picks the next AUTOINCREMENT _id.
        // If 99 was the largest id ever used, the row gets 100 even when 99 has since been
        // deleted.
        if (autoincrementId != null) {
            stmt.bindLong(1, autoincrementId);
        }

        // Each nullable String is bound only when non-null. After clearBindings a skipped one is
        // stored as NULL, so null and empty text stay distinct when read back.
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(2, phone);
        }
        // The parameter index is the Property ordinal plus one. ServerId has ordinal 2 and goes to
        // parameter 3; heading has ordinal 10 and goes to 11.
        stmt.bindLong(3, entity.getId());
        stmt.bindDouble(4, entity.getLongitude());
        stmt.bindDouble(5, entity.getLatitude());
        stmt.bindDouble(6, entity.getAltitude());
        stmt.bindDouble(7, entity.getHorizontalAccuracy());
        stmt.bindDouble(8, entity.getVerticalAccuracy());
        stmt.bindDouble(9, entity.getSpeed());
        stmt.bindDouble(10, entity.getCourse());
        stmt.bindDouble(11, entity.getHeading());
        // resourceType is bound as a long into an INTEGER NOT NULL column and read back with
        // getInt, so it stays within int range.
        stmt.bindLong(12, entity.getResourceType());

        String resource = entity.getResource();
        if (resource != null) {
            stmt.bindString(13, resource);
        }

        String province = entity.getProvince();
        if (province != null) {
            stmt.bindString(14, province);
        }

        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(15, city);
        }

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(16, address);
        }

        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(17, desc);
        }
        // state and parentId are ints bound unconditionally into NOT NULL parameters 18 and 19.
        stmt.bindLong(18, entity.getState());
        stmt.bindLong(19, entity.getParentId());

        String associatedId = entity.getAssociatedId();
        if (associatedId != null) {
            stmt.bindString(20, associatedId);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(21, title);
        }
        // Times are bound as longs. The formatted strings next to them are separate nullable
        // columns that this code never derives from the longs, so each is saved exactly as the
        // entity holds it.
        stmt.bindLong(22, entity.getCreateTime());

        String createTimeFormat = entity.getCreateTimeFormat();
        if (createTimeFormat != null) {
            stmt.bindString(23, createTimeFormat);
        }
        stmt.bindLong(24, entity.getUpdateTime());
        stmt.bindLong(25, entity.getTakeTime());

        String takeTimeFormat = entity.getTakeTimeFormat();
        if (takeTimeFormat != null) {
            stmt.bindString(26, takeTimeFormat);
        }

        String exif = entity.getExif();
        if (exif != null) {
            stmt.bindString(27, exif);
        }

        // A null sourceId leaves parameter 28 NULL, which readEntity turns back into null through
        // its isNull check.
        Long sourceId = entity.getSourceId();
        if (sourceId != null) {
            stmt.bindLong(28, sourceId);
        }
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, ZenvoNor entity) {
        // This binds exactly as the SQLiteStatement overload does, for greenDAO's
        // DatabaseStatement wrapper. All 28 indices have to stay identical in both.
        stmt.clearBindings();

        Long autoincrementId = entity.getAutoincrementId();
        if (autoincrementId != null) {
            stmt.bindLong(1, autoincrementId);
        }

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(2, phone);
        }
        stmt.bindLong(3, entity.getId());
        stmt.bindDouble(4, entity.getLongitude());
        stmt.bindDouble(5, entity.getLatitude());
        stmt.bindDouble(6, entity.getAltitude());
        stmt.bindDouble(7, entity.getHorizontalAccuracy());
        stmt.bindDouble(8, entity.getVerticalAccuracy());
        stmt.bindDouble(9, entity.getSpeed());
        stmt.bindDouble(10, entity.getCourse());
        stmt.bindDouble(11, entity.getHeading());
        stmt.bindLong(12, entity.getResourceType());

        String resource = entity.getResource();
        if (resource != null) {
            stmt.bindString(13, resource);
        }

        String province = entity.getProvince();
        if (province != null) {
            stmt.bindString(14, province);
        }

        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(15, city);
        }

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(16, address);
        }

        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(17, desc);
        }
        stmt.bindLong(18, entity.getState());
        stmt.bindLong(19, entity.getParentId());

        String associatedId = entity.getAssociatedId();
        if (associatedId != null) {
            stmt.bindString(20, associatedId);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(21, title);
        }
        stmt.bindLong(22, entity.getCreateTime());

        String createTimeFormat = entity.getCreateTimeFormat();
        if (createTimeFormat != null) {
            stmt.bindString(23, createTimeFormat);
        }
        stmt.bindLong(24, entity.getUpdateTime());
        stmt.bindLong(25, entity.getTakeTime());

        String takeTimeFormat = entity.getTakeTimeFormat();
        if (takeTimeFormat != null) {
            stmt.bindString(26, takeTimeFormat);
        }

        String exif = entity.getExif();
        if (exif != null) {
            stmt.bindString(27, exif);
        }

        Long sourceId = entity.getSourceId();
        if (sourceId != null) {
            stmt.bindLong(28, sourceId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the position of this entity's first column in the cursor: 0 for a plain query,
        // and higher when other columns are placed first.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ZenvoNor readEntity(Cursor cursor, int offset) {
        // Arguments are passed in column order, offset+0 to offset+27, so the ZenvoNor
        // constructor's parameter order must match the table layout. Text columns, _id and
        // SOURCE_ID get isNull checks; the NOT NULL numbers are read directly.
        ZenvoNor entity = new ZenvoNor(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // autoincrementId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // phone
                cursor.getInt(offset + 2), // id
                cursor.getDouble(offset + 3), // longitude
                cursor.getDouble(offset + 4), // latitude
                cursor.getDouble(offset + 5), // altitude
                cursor.getDouble(offset + 6), // horizontalAccuracy
                cursor.getDouble(offset + 7), // verticalAccuracy
                cursor.getDouble(offset + 8), // speed
                cursor.getDouble(offset + 9), // course
                cursor.getDouble(offset + 10), // heading
                cursor.getInt(offset + 11), // resourceType
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // resource
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // province
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // city
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // address
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // desc
                cursor.getInt(offset + 17), // state
                cursor.getInt(offset + 18), // parentId
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // associatedId
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // title
                cursor.getLong(offset + 21), // createTime
                cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // createTimeFormat
                cursor.getLong(offset + 23), // updateTime
                cursor.getLong(offset + 24), // takeTime
                cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // takeTimeFormat
                cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // exif
                cursor.isNull(offset + 27) ? null : cursor.getLong(offset + 27) // sourceId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ZenvoNor entity, int offset) {
        // Every field of the existing instance is overwritten, so an object refreshed or reused
        // for another row keeps none of its former values.
        entity.setAutoincrementId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPhone(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setId(cursor.getInt(offset + 2));
        entity.setLongitude(cursor.getDouble(offset + 3));
        entity.setLatitude(cursor.getDouble(offset + 4));
        entity.setAltitude(cursor.getDouble(offset + 5));
        entity.setHorizontalAccuracy(cursor.getDouble(offset + 6));
        entity.setVerticalAccuracy(cursor.getDouble(offset + 7));
        entity.setSpeed(cursor.getDouble(offset + 8));
        entity.setCourse(cursor.getDouble(offset + 9));
        entity.setHeading(cursor.getDouble(offset + 10));
        entity.setResourceType(cursor.getInt(offset + 11));
        entity.setResource(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setProvince(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setCity(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setAddress(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setDesc(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        // STATE goes into setState, which is what the SyncStatus property stands for in queries.
        entity.setState(cursor.getInt(offset + 17));
        entity.setParentId(cursor.getInt(offset + 18));
        entity.setAssociatedId(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setTitle(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setCreateTime(cursor.getLong(offset + 21));
        entity.setCreateTimeFormat(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setUpdateTime(cursor.getLong(offset + 23));
        entity.setTakeTime(cursor.getLong(offset + 24));
        entity.setTakeTimeFormat(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setExif(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        // The isNull check means a NULL SOURCE_ID sets sourceId to null.
        entity.setSourceId(cursor.isNull(offset + 27) ? null : cursor.getLong(offset + 27));
    }

    @Override
    public final Long updateKeyAfterInsert(ZenvoNor entity, long rowId) {
        // rowId is the _id SQLite assigned. Storing it makes getKey return it and hasKey return
        // true, so later updates hit this row.
        entity.setAutoincrementId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ZenvoNor entity) {
        // Returns null both for a null entity and for one that has not been inserted.
        if (entity != null) {
            return entity.getAutoincrementId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ZenvoNor entity) {
        // The entity is dereferenced without a check, so the caller must pass a non-null one.
        return entity.getAutoincrementId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update and refresh stored rows in place.
        return true;
    }

}
