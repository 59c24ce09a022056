/*
 * Maps LocationRecord2 objects to rows of the TRACK_POINT_TEXT_EVENT table through greenDAO's
 * AbstractDao: an auto-assigned _id key, nullable PHONE, ASSOCIATED_ID and CONTENT text, NOT NULL
 * longitude and latitude, and a NOT NULL creation time. bindValues writes the entity into
 * parameters 1 to 7, and readEntity rebuilds it from cursor columns offset to offset + 6, both in
 * ordinal order. The key lives in the entity's id field, which updateKeyAfterInsert sets after an
 * insert and getKey and hasKey read.
 */
package com.zendavan.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.sync.model.LocationRecord2;
import app.db.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TRACK_POINT_TEXT_EVENT".
 */
public class TrackPointTextEventDao extends AbstractDao<LocationRecord2, Long> {

    public static final String TABLENAME = "TRACK_POINT_TEXT_EVENT";

    /**
     * Properties of entity LocationRecord2.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The property is named autoincrementId, but LocationRecord2 exposes the key through getId
         * and setId, which the methods below use.
         */
        public final static Property AutoincrementId = new Property(0, Long.class, "autoincrementId", true, "_id");
        public final static Property Phone = new Property(1, String.class, "phone", false, "PHONE");
        public final static Property AssociatedId = new Property(2, String.class, "associatedId", false, "ASSOCIATED_ID");
        /**
         * Longitude comes before latitude here, the reverse of TRACK_POINT, so parameter 4 and
         * cursor offset + 3 hold longitude; swapping them would silently exchange the coordinates.
         */
        public final static Property Longitude = new Property(3, double.class, "longitude", false, "LONGITUDE");
        public final static Property Latitude = new Property(4, double.class, "latitude", false, "LATITUDE");
        public final static Property Content = new Property(5, String.class, "content", false, "CONTENT");
        public final static Property CreateTime = new Property(6, long.class, "createTime", false, "CREATE_TIME");
    }


    public TrackPointTextEventDao(DaoConfig config) {
        super(config);
    }

    public TrackPointTextEventDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // An empty constraint makes the CREATE fail if the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id as INTEGER PRIMARY KEY aliases SQLite's rowid, and AUTOINCREMENT keeps deleted ids
        // from being reused.
        db.execSQL("CREATE TABLE " + constraint + "\"TRACK_POINT_TEXT_EVENT\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: autoincrementId
                "\"PHONE\" TEXT," + // 1: phone
                "\"ASSOCIATED_ID\" TEXT," + // 2: associatedId
                "\"LONGITUDE\" REAL NOT NULL ," + // 3: longitude
                "\"LATITUDE\" REAL NOT NULL ," + // 4: latitude
                "\"CONTENT\" TEXT," + // 5: content
                "\"CREATE_TIME\" INTEGER NOT NULL );"); // 6: createTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TRACK_POINT_TEXT_EVENT\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, LocationRecord2 entity) {
        // Null fields are skipped below, so clearing first makes their parameters NULL rather than
        // values left from an earlier entity.
        stmt.clearBindings();

        // getId is the table key, bound into _id; when it is null parameter 1 stays NULL and
        // SQLite assigns one.
        Long autoincrementId = entity.getId();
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
        stmt.bindDouble(4, entity.getLongitude());
        stmt.bindDouble(5, entity.getLatitude());

        // Null content leaves parameter 6 NULL.
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(6, content);
        }
        stmt.bindLong(7, entity.getCreateTime());
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, LocationRecord2 entity) {
        // Mirror of the SQLiteStatement overload for greenDAO's DatabaseStatement; both must
        // change together.
        stmt.clearBindings();

        Long autoincrementId = entity.getId();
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
        stmt.bindDouble(4, entity.getLongitude());
        stmt.bindDouble(5, entity.getLatitude());

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(6, content);
        }
        stmt.bindLong(7, entity.getCreateTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public LocationRecord2 readEntity(Cursor cursor, int offset) {
        // With offset 0 longitude comes from column 3 and createTime from column 6; a larger
        // offset shifts every index by that amount.
        LocationRecord2 entity = new LocationRecord2(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // autoincrementId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // phone
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // associatedId
                cursor.getDouble(offset + 3), // longitude
                cursor.getDouble(offset + 4), // latitude
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // content
                cursor.getLong(offset + 6) // createTime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LocationRecord2 entity, int offset) {
        // Refills an existing instance in place, key first through setId.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPhone(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAssociatedId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLongitude(cursor.getDouble(offset + 3));
        entity.setLatitude(cursor.getDouble(offset + 4));
        entity.setContent(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCreateTime(cursor.getLong(offset + 6));
    }

    @Override
    public final Long updateKeyAfterInsert(LocationRecord2 entity, long rowId) {
        // The insert's rowId equals the new _id, since that column aliases rowid, and becomes the
        // entity's id.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(LocationRecord2 entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public boolean hasKey(LocationRecord2 entity) {
        // No null check on the entity; a null id means the record has not been inserted.
        return entity.getId() != null;
    }

}
