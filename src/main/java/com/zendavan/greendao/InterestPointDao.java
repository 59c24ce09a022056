/*
 * Maps InterestPoint entities to rows of the INTEREST_POINT SQLite table for greenDAO's
 * AbstractDao. Properties lists the 23 columns in order. createTable, both bindValues methods and
 * both readEntity methods rely on that same order, with statement parameters numbered from 1 and
 * cursor columns read at offset plus 0 to 22. The autoincrement _id column is the key. An insert
 * leaves it unbound when it is null so SQLite picks the id, and updateKeyAfterInsert writes that
 * row id back into the entity. Nullable columns hold SQL NULL when the entity field is null.
 */
package com.zendavan.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zendavan.commonlib.sqlbean.InterestPoint;
import app.db.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "INTEREST_POINT".
 */
public class InterestPointDao extends AbstractDao<InterestPoint, Long> {

    public static final String TABLENAME = "INTEREST_POINT";

    /**
     * Properties of entity InterestPoint.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     * Id is the local autoincrement key; TypeId is the server id, Name the title and Time the
     * create time.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal, equal to the cursor offset that readEntity
         * uses; the true flag makes this the only primary key in the list.
         */
        public final static Property Id = new Property(0, Long.class, "autoincrementId", true, "_id");
        public final static Property Phone = new Property(1, String.class, "phone", false, "PHONE");
        /**
         * Entity field id lives in column ID and is separate from the key, which is the
         * autoincrementId field in column _id.
         */
        public final static Property TypeId = new Property(2, int.class, "id", false, "ID");
        public final static Property AssociatedId = new Property(3, String.class, "associatedId", false, "ASSOCIATED_ID");
        public final static Property Latitude = new Property(4, double.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(5, double.class, "longitude", false, "LONGITUDE");
        public final static Property Altitude = new Property(6, double.class, "altitude", false, "ALTITUDE");
        public final static Property HorizontalAccuracy = new Property(7, double.class, "horizontalAccuracy", false, "HORIZONTAL_ACCURACY");
        public final static Property VerticalAccuracy = new Property(8, double.class, "verticalAccuracy", false, "VERTICAL_ACCURACY");
        public final static Property Speed = new Property(9, double.class, "speed", false, "SPEED");
        public final static Property Course = new Property(10, double.class, "course", false, "COURSE");
        public final static Property Heading = new Property(11, double.class, "heading", false, "HEADING");
        /**
         * The property name and the field differ: Name reads entity field title, stored in column
         * TITLE.
         */
        public final static Property Name = new Property(12, String.class, "title", false, "TITLE");
        public final static Property Type = new Property(13, int.class, "type", false, "TYPE");
        public final static Property Address = new Property(14, String.class, "address", false, "ADDRESS");
        public final static Property Province = new Property(15, String.class, "province", false, "PROVINCE");
        public final static Property City = new Property(16, String.class, "city", false, "CITY");
        public final static Property Description = new Property(17, String.class, "description", false, "DESCRIPTION");
        public final static Property ContactNumber = new Property(18, String.class, "contactNumber", false, "CONTACT_NUMBER");
        public final static Property State = new Property(19, int.class, "state", false, "STATE");
        public final static Property ResourceType = new Property(20, int.class, "resourceType", false, "RESOURCE_TYPE");
        public final static Property ResourceList = new Property(21, String.class, "resourceList", false, "RESOURCE_LIST");
        /**
         * Held as INTEGER through bindLong and getLong, so the full long range is kept.
         */
        public final static Property Time = new Property(22, long.class, "createTime", false, "CREATE_TIME");
    }


    public InterestPointDao(DaoConfig config) {
        super(config);
    }

    public InterestPointDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, a second call leaves an existing table alone instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Primitive entity fields get NOT NULL columns and object fields get nullable ones,
        // matching which columns readEntity checks for null.
        db.execSQL("CREATE TABLE " + constraint + "\"INTEREST_POINT\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: autoincrementId
                "\"PHONE\" TEXT," + // 1: phone
                "\"ID\" INTEGER NOT NULL ," + // 2: id
                "\"ASSOCIATED_ID\" TEXT," + // 3: associatedId
                "\"LATITUDE\" REAL NOT NULL ," + // 4: latitude
                "\"LONGITUDE\" REAL NOT NULL ," + // 5: longitude
                "\"ALTITUDE\" REAL NOT NULL ," + // 6: altitude
                "\"HORIZONTAL_ACCURACY\" REAL NOT NULL ," + // 7: horizontalAccuracy
                "\"VERTICAL_ACCURACY\" REAL NOT NULL ," + // 8: verticalAccuracy
                "\"SPEED\" REAL NOT NULL ," + // 9: speed
                "\"COURSE\" REAL NOT NULL ," + // 10: course
                "\"HEADING\" REAL NOT NULL ," + // 11: heading
                "\"TITLE\" TEXT," + // 12: title
                "\"TYPE\" INTEGER NOT NULL ," + // 13: type
                "\"ADDRESS\" TEXT," + // 14: address
                "\"PROVINCE\" TEXT," + // 15: province
                "\"CITY\" TEXT," + // 16: city
                "\"DESCRIPTION\" TEXT," + // 17: description
                "\"CONTACT_NUMBER\" TEXT," + // 18: contactNumber
                "\"STATE\" INTEGER NOT NULL ," + // 19: state
                "\"RESOURCE_TYPE\" INTEGER NOT NULL ," + // 20: resourceType
                "\"RESOURCE_LIST\" TEXT," + // 21: resourceList
                "\"CREATE_TIME\" INTEGER NOT NULL );"); // 22: createTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent fails with a SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"INTEREST_POINT\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, InterestPoint entity) {
        // The statement is reused, so clearing matters: any parameter skipped below for a null
        // field is bound as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();

        Long autoincrementId = entity.getAutoincrementId();
        // A null key stays unbound, so on insert SQLite assigns the next autoincrement id.
        if (autoincrementId != null) {
            stmt.bindLong(1, autoincrementId);
        }

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(2, phone);
        }
        // Parameter index is the column ordinal plus one, e.g. column 2 ID binds as parameter 3.
        stmt.bindLong(3, entity.getId());

        String associatedId = entity.getAssociatedId();
        if (associatedId != null) {
            stmt.bindString(4, associatedId);
        }
        // Primitive doubles are always bound, so an unset coordinate is stored as 0.0, never as
        // NULL.
        stmt.bindDouble(5, entity.getLatitude());
        stmt.bindDouble(6, entity.getLongitude());
        stmt.bindDouble(7, entity.getAltitude());
        stmt.bindDouble(8, entity.getHorizontalAccuracy());
        stmt.bindDouble(9, entity.getVerticalAccuracy());
        stmt.bindDouble(10, entity.getSpeed());
        stmt.bindDouble(11, entity.getCourse());
        stmt.bindDouble(12, entity.getHeading());

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(13, title);
        }
        // Int fields are widened to long for binding and come back through getInt.
        stmt.bindLong(14, entity.getType());

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(15, address);
        }

        String province = entity.getProvince();
        if (province != null) {
            stmt.bindString(16, province);
        }

        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(17, city);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(18, description);
        }

        String contactNumber = entity.getContactNumber();
        if (contactNumber != null) {
            stmt.bindString(19, contactNumber);
        }
        // State and resource type are plain ints with no null case, bound every time.
        stmt.bindLong(20, entity.getState());
        stmt.bindLong(21, entity.getResourceType());

        String resourceList = entity.getResourceList();
        if (resourceList != null) {
            stmt.bindString(22, resourceList);
        }
        // The last parameter, 23, matches column ordinal 22; adding a column means renumbering
        // after it here and in the other bindValues.
        stmt.bindLong(23, entity.getCreateTime());
    }

    /**
     * Same bindings as the SQLiteStatement version, for greenDAO's Database abstraction; the two
     * have to be kept identical in order and null handling.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, InterestPoint entity) {
        // As above, clearing stops a null field from inheriting the previous entity's bound value.
        stmt.clearBindings();

        Long autoincrementId = entity.getAutoincrementId();
        // Leaving a null key unbound here too lets SQLite choose the id.
        if (autoincrementId != null) {
            stmt.bindLong(1, autoincrementId);
        }

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(2, phone);
        }
        stmt.bindLong(3, entity.getId());

        String associatedId = entity.getAssociatedId();
        if (associatedId != null) {
            stmt.bindString(4, associatedId);
        }
        stmt.bindDouble(5, entity.getLatitude());
        stmt.bindDouble(6, entity.getLongitude());
        stmt.bindDouble(7, entity.getAltitude());
        stmt.bindDouble(8, entity.getHorizontalAccuracy());
        stmt.bindDouble(9, entity.getVerticalAccuracy());
        stmt.bindDouble(10, entity.getSpeed());
        stmt.bindDouble(11, entity.getCourse());
        stmt.bindDouble(12, entity.getHeading());

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(13, title);
        }
        stmt.bindLong(14, entity.getType());

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(15, address);
        }

        String province = entity.getProvince();
        if (province != null) {
            stmt.bindString(16, province);
        }

        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(17, city);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(18, description);
        }

        String contactNumber = entity.getContactNumber();
        if (contactNumber != null) {
            stmt.bindString(19, contactNumber);
        }
        stmt.bindLong(20, entity.getState());
        stmt.bindLong(21, entity.getResourceType());

        String resourceList = entity.getResourceList();
        if (resourceList != null) {
            stmt.bindString(22, resourceList);
        }
        // Creation time is bound unconditionally as a long at parameter 23.
        stmt.bindLong(23, entity.getCreateTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at offset 0; a NULL _id gives null rather than a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public InterestPoint readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so the same code can read
        // columns that do not begin at index 0; each column is read at offset plus its ordinal.
        InterestPoint entity = new InterestPoint(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // autoincrementId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // phone
                cursor.getInt(offset + 2), // id
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // associatedId
                cursor.getDouble(offset + 4), // latitude
                cursor.getDouble(offset + 5), // longitude
                cursor.getDouble(offset + 6), // altitude
                cursor.getDouble(offset + 7), // horizontalAccuracy
                cursor.getDouble(offset + 8), // verticalAccuracy
                cursor.getDouble(offset + 9), // speed
                cursor.getDouble(offset + 10), // course
                cursor.getDouble(offset + 11), // heading
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // title
                cursor.getInt(offset + 13), // type
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // address
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // province
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // city
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // description
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // contactNumber
                cursor.getInt(offset + 19), // state
                cursor.getInt(offset + 20), // resourceType
                cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // resourceList
                cursor.getLong(offset + 22) // createTime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, InterestPoint entity, int offset) {
        // Refills an existing entity in place, in the same column order as the constructor
        // version, so an object can be refreshed without building a new one.
        entity.setAutoincrementId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPhone(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setId(cursor.getInt(offset + 2));
        entity.setAssociatedId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLatitude(cursor.getDouble(offset + 4));
        entity.setLongitude(cursor.getDouble(offset + 5));
        entity.setAltitude(cursor.getDouble(offset + 6));
        entity.setHorizontalAccuracy(cursor.getDouble(offset + 7));
        entity.setVerticalAccuracy(cursor.getDouble(offset + 8));
        entity.setSpeed(cursor.getDouble(offset + 9));
        entity.setCourse(cursor.getDouble(offset + 10));
        entity.setHeading(cursor.getDouble(offset + 11));
        entity.setTitle(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setType(cursor.getInt(offset + 13));
        entity.setAddress(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setProvince(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setCity(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setDescription(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setContactNumber(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setState(cursor.getInt(offset + 19));
        entity.setResourceType(cursor.getInt(offset + 20));
        entity.setResourceList(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        // createTime is read as a long at offset 22, the last column.
        entity.setCreateTime(cursor.getLong(offset + 22));
    }

    @Override
    public final Long updateKeyAfterInsert(InterestPoint entity, long rowId) {
        // Copies the new row id into the key so the entity can later be updated or deleted by key,
        // e.g. the third insert into a fresh table with no explicit keys gives 3.
        entity.setAutoincrementId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(InterestPoint entity) {
        // A null entity gives a null key instead of throwing.
        if (entity != null) {
            return entity.getAutoincrementId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(InterestPoint entity) {
        // Unlike getKey, this dereferences entity, so it needs a non-null argument; true means a
        // row id has been set.
        return entity.getAutoincrementId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returning true allows update operations on entities of this table.
        return true;
    }

}
