/*
 * Maps TrackPoint objects to rows of the TRACK_POINT table through greenDAO's AbstractDao: an
 * auto-assigned _id key plus seventeen data columns holding an ID value, a track id, coordinates,
 * accuracy and motion values, state and resource fields, a creation time and an optional source
 * id. bindValues writes the fields into statement parameters 1 to 18, and readEntity reads them
 * back from cursor columns offset to offset + 17, both in the ordinal order of Properties. The
 * entity carries two id-like values, getAutoincrementId for the table key and getId for the ID
 * column. Only the first is the key that updateKeyAfterInsert sets and getKey and hasKey read.
 */
package com.zendavan.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zendavan.commonlib.sqlbean.TrackPoint;

import app.db.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TRACK_POINT".
*/
public class TrackPointDao extends AbstractDao<TrackPoint, Long> {

    public static final String TABLENAME = "TRACK_POINT";

    /**
     * Properties of entity TrackPoint.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 17 give the column order in createTable, the cursor offsets in readEntity,
         * and the bind index minus one. All three must change together. _id is the table key, named
         * Id. Index is the server id column ID (ordinal 1), an ordinary NOT NULL int column without
         * a unique constraint, so two rows may share an ID.
         */
        public final static Property Id = new Property(0, Long.class, "autoincrementId", true, "_id");
        public final static Property Index = new Property(1, int.class, "id", false, "ID");
        /**
         * TRACK_ID is a plain NOT NULL integer; the DDL declares no foreign key, so nothing in the
         * table ties it to an existing track row.
         */
        public final static Property TrackId = new Property(2, int.class, "trackId", false, "TRACK_ID");
        public final static Property Latitude = new Property(3, double.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(4, double.class, "longitude", false, "LONGITUDE");
        public final static Property Altitude = new Property(5, double.class, "altitude", false, "ALTITUDE");
        public final static Property Distance = new Property(6, double.class, "distance", false, "DISTANCE");
        /**
         * Apart from _id, Description, ResourceList and SourceId are the only nullable columns;
         * every other field is a Java primitive and stored NOT NULL.
         */
        public final static Property Description = new Property(7, String.class, "description", false, "DESCRIPTION");
        public final static Property State = new Property(8, int.class, "state", false, "STATE");
        public final static Property ResourceType = new Property(9, int.class, "resourceType", false, "RESOURCE_TYPE");
        public final static Property ResourceList = new Property(10, String.class, "resourceList", false, "RESOURCE_LIST");
        public final static Property HorizontalAccuracy = new Property(11, double.class, "horizontalAccuracy", false, "HORIZONTAL_ACCURACY");
        public final static Property VerticalAccuracy = new Property(12, double.class, "verticalAccuracy", false, "VERTICAL_ACCURACY");
        public final static Property Speed = new Property(13, double.class, "speed", false, "SPEED");
        public final static Property Course = new Property(14, double.class, "course", false, "COURSE");
        public final static Property Heading = new Property(15, double.class, "heading", false, "HEADING");
        public final static Property CreateTime = new Property(16, long.class, "createTime", false, "CREATE_TIME");
        /**
         * SourceId is a boxed Long, so unlike the other numbers it can be absent and is stored and
         * read back as NULL.
         */
        public final static Property SourceId = new Property(17, Long.class, "sourceId", false, "SOURCE_ID");
    }


    public TrackPointDao(DaoConfig config) {
        super(config);
    }
    
    public TrackPointDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS turns a repeated call into a no-op instead of an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id as INTEGER PRIMARY KEY aliases SQLite's rowid, and AUTOINCREMENT keeps ids of
        // deleted rows from being reused.
        db.execSQL("CREATE TABLE " + constraint + "\"TRACK_POINT\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: autoincrementId
                "\"ID\" INTEGER NOT NULL ," + // 1: id
                "\"TRACK_ID\" INTEGER NOT NULL ," + // 2: trackId
                "\"LATITUDE\" REAL NOT NULL ," + // 3: latitude
                "\"LONGITUDE\" REAL NOT NULL ," + // 4: longitude
                "\"ALTITUDE\" REAL NOT NULL ," + // 5: altitude
                "\"DISTANCE\" REAL NOT NULL ," + // 6: distance
                "\"DESCRIPTION\" TEXT," + // 7: description
                "\"STATE\" INTEGER NOT NULL ," + // 8: state
                "\"RESOURCE_TYPE\" INTEGER NOT NULL ," + // 9: resourceType
                "\"RESOURCE_LIST\" TEXT," + // 10: resourceList
                "\"HORIZONTAL_ACCURACY\" REAL NOT NULL ," + // 11: horizontalAccuracy
                "\"VERTICAL_ACCURACY\" REAL NOT NULL ," + // 12: verticalAccuracy
                "\"SPEED\" REAL NOT NULL ," + // 13: speed
                "\"COURSE\" REAL NOT NULL ," + // 14: course
                "\"HEADING\" REAL NOT NULL ," + // 15: heading
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 16: createTime
                "\"SOURCE_ID\" INTEGER);"); // 17: sourceId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false the statement fails if the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TRACK_POINT\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, TrackPoint entity) {
        // Null fields are skipped below, so clearing first makes their parameters NULL instead of
        // keeping values bound for an earlier entity on the same statement.
        stmt.clearBindings();
 
        Long autoincrementId = entity.getAutoincrementId();
        if (autoincrementId != null) {
            // A null key leaves parameter 1 NULL, so SQLite assigns a fresh _id on insert.
            stmt.bindLong(1, autoincrementId);
        }
        // Parameter 2 receives the entity's ID field from getId, a separate value from the key
        // bound at parameter 1.
        stmt.bindLong(2, entity.getId());
        stmt.bindLong(3, entity.getTrackId());
        // Each index is the property ordinal plus one: Latitude has ordinal 3 and goes to
        // parameter 4, Heading has ordinal 15 and goes to 16.
        stmt.bindDouble(4, entity.getLatitude());
        stmt.bindDouble(5, entity.getLongitude());
        stmt.bindDouble(6, entity.getAltitude());
        stmt.bindDouble(7, entity.getDistance());
 
        String description = entity.getDescription();
        // Skipping a null description leaves parameter 8 NULL, which the TEXT column accepts.
        if (description != null) {
            stmt.bindString(8, description);
        }
        stmt.bindLong(9, entity.getState());
        stmt.bindLong(10, entity.getResourceType());
 
        String resourceList = entity.getResourceList();
        if (resourceList != null) {
            stmt.bindString(11, resourceList);
        }
        stmt.bindDouble(12, entity.getHorizontalAccuracy());
        stmt.bindDouble(13, entity.getVerticalAccuracy());
        stmt.bindDouble(14, entity.getSpeed());
        stmt.bindDouble(15, entity.getCourse());
        stmt.bindDouble(16, entity.getHeading());
        stmt.bindLong(17, entity.getCreateTime());
 
        // A null sourceId leaves parameter 18 NULL, matching the nullable SOURCE_ID column.
        Long sourceId = entity.getSourceId();
        if (sourceId != null) {
            stmt.bindLong(18, sourceId);
        }
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, TrackPoint entity) {
        // Mirror of the SQLiteStatement overload for greenDAO's DatabaseStatement; a change to one
        // binding must be made in both.
        stmt.clearBindings();
 
        Long autoincrementId = entity.getAutoincrementId();
        if (autoincrementId != null) {
            stmt.bindLong(1, autoincrementId);
        }
        stmt.bindLong(2, entity.getId());
        stmt.bindLong(3, entity.getTrackId());
        stmt.bindDouble(4, entity.getLatitude());
        stmt.bindDouble(5, entity.getLongitude());
        stmt.bindDouble(6, entity.getAltitude());
        stmt.bindDouble(7, entity.getDistance());
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(8, description);
        }
        stmt.bindLong(9, entity.getState());
        stmt.bindLong(10, entity.getResourceType());
 
        String resourceList = entity.getResourceList();
        if (resourceList != null) {
            stmt.bindString(11, resourceList);
        }
        stmt.bindDouble(12, entity.getHorizontalAccuracy());
        stmt.bindDouble(13, entity.getVerticalAccuracy());
        stmt.bindDouble(14, entity.getSpeed());
        stmt.bindDouble(15, entity.getCourse());
        stmt.bindDouble(16, entity.getHeading());
        stmt.bindLong(17, entity.getCreateTime());
 
        Long sourceId = entity.getSourceId();
        if (sourceId != null) {
            stmt.bindLong(18, sourceId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset + 0, returning null when the row has no key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TrackPoint readEntity(Cursor cursor, int offset) {
        // Arguments must follow the TrackPoint constructor's parameter order; with offset 0 the
        // columns are read as 0 to 17, and with offset 2 sourceId comes from column 19.
        TrackPoint entity = new TrackPoint(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // autoincrementId
            cursor.getInt(offset + 1), // id
            cursor.getInt(offset + 2), // trackId
            cursor.getDouble(offset + 3), // latitude
            cursor.getDouble(offset + 4), // longitude
            cursor.getDouble(offset + 5), // altitude
            cursor.getDouble(offset + 6), // distance
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // description
            cursor.getInt(offset + 8), // state
            cursor.getInt(offset + 9), // resourceType
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // resourceList
            cursor.getDouble(offset + 11), // horizontalAccuracy
            cursor.getDouble(offset + 12), // verticalAccuracy
            cursor.getDouble(offset + 13), // speed
            cursor.getDouble(offset + 14), // course
            cursor.getDouble(offset + 15), // heading
            cursor.getLong(offset + 16), // createTime
            cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17) // sourceId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TrackPoint entity, int offset) {
        // Overwrites all eighteen fields of an existing instance, so a cached entity can be
        // refreshed without creating a new object.
        entity.setAutoincrementId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // setId fills the ID column value, not the key, which the line above set through
        // setAutoincrementId.
        entity.setId(cursor.getInt(offset + 1));
        entity.setTrackId(cursor.getInt(offset + 2));
        entity.setLatitude(cursor.getDouble(offset + 3));
        entity.setLongitude(cursor.getDouble(offset + 4));
        entity.setAltitude(cursor.getDouble(offset + 5));
        entity.setDistance(cursor.getDouble(offset + 6));
        entity.setDescription(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setState(cursor.getInt(offset + 8));
        entity.setResourceType(cursor.getInt(offset + 9));
        entity.setResourceList(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setHorizontalAccuracy(cursor.getDouble(offset + 11));
        entity.setVerticalAccuracy(cursor.getDouble(offset + 12));
        entity.setSpeed(cursor.getDouble(offset + 13));
        entity.setCourse(cursor.getDouble(offset + 14));
        entity.setHeading(cursor.getDouble(offset + 15));
        entity.setCreateTime(cursor.getLong(offset + 16));
        // Besides the key, sourceId is the only numeric field read with a null check, matching the
        // nullable SOURCE_ID column.
        entity.setSourceId(cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17));
     }
    
    @Override
    public final Long updateKeyAfterInsert(TrackPoint entity, long rowId) {
        // Stores the rowid from the insert as the key; since _id aliases rowid they are the same
        // number, so an insert returning 42 makes getAutoincrementId return 42.
        entity.setAutoincrementId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TrackPoint entity) {
        // A null entity yields null rather than throwing.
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
    public boolean hasKey(TrackPoint entity) {
        // Reads the entity without a null check; a null autoincrementId marks a point that has not
        // been inserted yet.
        return entity.getAutoincrementId() != null;
    }

}
