/*
 * Maps Track objects to rows of the TRACK SQLite table for greenDAO and back again. createTable
 * and dropTable define and remove the 38-column schema. bindValues writes an entity's fields into
 * an insert or update statement. The two readEntity methods and readKey turn a cursor row back
 * into a Track or its key, and updateKeyAfterInsert copies the new row id into the entity. All of
 * these rely on one shared column order: Property ordinal n, CREATE TABLE column n, cursor
 * position offset + n and bind index n + 1 name the same field, so adding, removing or moving a
 * field means changing every one of them together.
 */
package com.zendavan.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zendavan.commonlib.sqlbean.Track;

import app.db.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Track is the entity type and Long is the key type. The key is the nullable autoincrementId, not
 * the int id field, so a Track with no key yet can be told apart from one that has been stored or
 * read back.
 */
public class TrackDao extends AbstractDao<Track, Long> {

    /**
     * Must match the quoted table name that createTable and dropTable spell out in full instead of
     * using this constant.
     */
    public static final String TABLENAME = "TRACK";

    /**
     * Each Property's ordinal is the cursor column position that readEntity reads. Its third
     * argument ties the entity field name to the SQL column name in the last argument. Only
     * AutoincrementId is marked as the primary key.
     */
    public static class Properties {
        /**
         * autoincrementId is the primary key, stored in the "_id" column. TypeId is the server id,
         * an ordinary NOT NULL column and not the key. Name is the title, Flagged is isLoad, and
         * Province and City are the start province and city.
         */
        public final static Property AutoincrementId = new Property(0, Long.class, "autoincrementId", true, "_id");
        public final static Property Phone = new Property(1, String.class, "phone", false, "PHONE");
        public final static Property Author = new Property(2, String.class, "author", false, "AUTHOR");
        public final static Property AuthorInfo = new Property(3, String.class, "authorInfo", false, "AUTHOR_INFO");
        public final static Property TypeId = new Property(4, int.class, "id", false, "ID");
        public final static Property AssociatedId = new Property(5, String.class, "associatedId", false, "ASSOCIATED_ID");
        public final static Property Name = new Property(6, String.class, "title", false, "TITLE");
        public final static Property Description = new Property(7, String.class, "description", false, "DESCRIPTION");
        public final static Property State = new Property(8, int.class, "state", false, "STATE");
        /**
         * The column holds 1 for true and 0 for false, as written by bindValues and read back by
         * readEntity.
         */
        public final static Property Flagged = new Property(9, boolean.class, "isLoad", false, "IS_LOAD");
        public final static Property StartName = new Property(10, String.class, "startName", false, "START_NAME");
        public final static Property Province = new Property(11, String.class, "startProvince", false, "START_PROVINCE");
        public final static Property City = new Property(12, String.class, "startCity", false, "START_CITY");
        public final static Property EndName = new Property(13, String.class, "endName", false, "END_NAME");
        public final static Property EndProvince = new Property(14, String.class, "endProvince", false, "END_PROVINCE");
        public final static Property EndCity = new Property(15, String.class, "endCity", false, "END_CITY");
        /**
         * Duration and the other long fields are stored through bindLong and getLong in INTEGER
         * columns, so they keep their full 64-bit range.
         */
        public final static Property Duration = new Property(16, long.class, "duration", false, "DURATION");
        public final static Property Distance = new Property(17, double.class, "distance", false, "DISTANCE");
        public final static Property Speed = new Property(18, double.class, "speed", false, "SPEED");
        public final static Property MaxAltitude = new Property(19, double.class, "maxAltitude", false, "MAX_ALTITUDE");
        public final static Property MinAltitude = new Property(20, double.class, "minAltitude", false, "MIN_ALTITUDE");
        public final static Property StartLongitude = new Property(21, double.class, "startLongitude", false, "START_LONGITUDE");
        public final static Property StartLatitude = new Property(22, double.class, "startLatitude", false, "START_LATITUDE");
        public final static Property EndLongitude = new Property(23, double.class, "endLongitude", false, "END_LONGITUDE");
        public final static Property EndLatitude = new Property(24, double.class, "endLatitude", false, "END_LATITUDE");
        public final static Property Number = new Property(25, int.class, "number", false, "NUMBER");
        /**
         * These two are the only nullable text fields after ordinal 15. Every other field from 16
         * to 37 is a NOT NULL number.
         */
        public final static Property TrackPointListLocalUrl = new Property(26, String.class, "trackPointListLocalUrl", false, "TRACK_POINT_LIST_LOCAL_URL");
        public final static Property TrackPointListUrl = new Property(27, String.class, "trackPointListUrl", false, "TRACK_POINT_LIST_URL");
        public final static Property MotionSpeed = new Property(28, double.class, "motionSpeed", false, "MOTION_SPEED");
        public final static Property MaxSpeed = new Property(29, double.class, "maxSpeed", false, "MAX_SPEED");
        public final static Property AveragePace = new Property(30, double.class, "averagePace", false, "AVERAGE_PACE");
        public final static Property TrackPointListNumber = new Property(31, int.class, "trackPointListNumber", false, "TRACK_POINT_LIST_NUMBER");
        public final static Property ClimbSum = new Property(32, int.class, "climbSum", false, "CLIMB_SUM");
        public final static Property DeclineSum = new Property(33, int.class, "declineSum", false, "DECLINE_SUM");
        public final static Property MotionDuration = new Property(34, long.class, "motionDuration", false, "MOTION_DURATION");
        public final static Property RestTime = new Property(35, long.class, "restTime", false, "REST_TIME");
        /**
         * CreateTime and UpdateTime are plain long values that nothing in this class sets or
         * changes; they are stored exactly as the entity holds them.
         */
        public final static Property CreateTime = new Property(36, long.class, "createTime", false, "CREATE_TIME");
        public final static Property UpdateTime = new Property(37, long.class, "updateTime", false, "UPDATE_TIME");
    }


    /**
     * Builds the DAO from its config alone, with no DaoSession passed to the base class.
     */
    public TrackDao(DaoConfig config) {
        super(config);
    }

    /**
     * Passes the DaoSession to the base class along with the config.
     */
    public TrackDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "TRACK" (...), so
        // calling it when the table is already present does nothing. With false, SQLite raises an
        // error if the table exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here fixes the positions readEntity reads and follows the Property ordinals
        // noted on each line. Primitive fields get NOT NULL because bindValues binds them
        // unconditionally, while String fields and the key may be NULL. AUTOINCREMENT on _id makes
        // SQLite hand out ids larger than any used before in this table, so ids of deleted rows
        // are not reused.
        db.execSQL("CREATE TABLE " + constraint + "\"TRACK\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: autoincrementId
                "\"PHONE\" TEXT," + // 1: phone
                "\"AUTHOR\" TEXT," + // 2: author
                "\"AUTHOR_INFO\" TEXT," + // 3: authorInfo
                "\"ID\" INTEGER NOT NULL ," + // 4: id
                "\"ASSOCIATED_ID\" TEXT," + // 5: associatedId
                "\"TITLE\" TEXT," + // 6: title
                "\"DESCRIPTION\" TEXT," + // 7: description
                "\"STATE\" INTEGER NOT NULL ," + // 8: state
                "\"IS_LOAD\" INTEGER NOT NULL ," + // 9: isLoad
                "\"START_NAME\" TEXT," + // 10: startName
                "\"START_PROVINCE\" TEXT," + // 11: startProvince
                "\"START_CITY\" TEXT," + // 12: startCity
                "\"END_NAME\" TEXT," + // 13: endName
                "\"END_PROVINCE\" TEXT," + // 14: endProvince
                "\"END_CITY\" TEXT," + // 15: endCity
                "\"DURATION\" INTEGER NOT NULL ," + // 16: duration
                "\"DISTANCE\" REAL NOT NULL ," + // 17: distance
                "\"SPEED\" REAL NOT NULL ," + // 18: speed
                "\"MAX_ALTITUDE\" REAL NOT NULL ," + // 19: maxAltitude
                "\"MIN_ALTITUDE\" REAL NOT NULL ," + // 20: minAltitude
                "\"START_LONGITUDE\" REAL NOT NULL ," + // 21: startLongitude
                "\"START_LATITUDE\" REAL NOT NULL ," + // 22: startLatitude
                "\"END_LONGITUDE\" REAL NOT NULL ," + // 23: endLongitude
                "\"END_LATITUDE\" REAL NOT NULL ," + // 24: endLatitude
                "\"NUMBER\" INTEGER NOT NULL ," + // 25: number
                "\"TRACK_POINT_LIST_LOCAL_URL\" TEXT," + // 26: trackPointListLocalUrl
                "\"TRACK_POINT_LIST_URL\" TEXT," + // 27: trackPointListUrl
                "\"MOTION_SPEED\" REAL NOT NULL ," + // 28: motionSpeed
                "\"MAX_SPEED\" REAL NOT NULL ," + // 29: maxSpeed
                "\"AVERAGE_PACE\" REAL NOT NULL ," + // 30: averagePace
                "\"TRACK_POINT_LIST_NUMBER\" INTEGER NOT NULL ," + // 31: trackPointListNumber
                "\"CLIMB_SUM\" INTEGER NOT NULL ," + // 32: climbSum
                "\"DECLINE_SUM\" INTEGER NOT NULL ," + // 33: declineSum
                "\"MOTION_DURATION\" INTEGER NOT NULL ," + // 34: motionDuration
                "\"REST_TIME\" INTEGER NOT NULL ," + // 35: restTime
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 36: createTime
                "\"UPDATE_TIME\" INTEGER NOT NULL );"); // 37: updateTime
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a missing table succeeds quietly; with false, SQLite
        // reports an error. Dropping removes every stored track along with the schema.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TRACK\"";
        db.execSQL(sql);
    }

    /**
     * Bind indexes are 1-based, one higher than the Property ordinal. For example, TypeId (ordinal
     * 4) goes to index 5 and UpdateTime (ordinal 37) goes to index 38. This overload must stay
     * identical to the DatabaseStatement one below.
     */
    @Override
    public final void bindValues(android.database.sqlite.SQLiteStatement stmt, Track entity) {
        // A statement can be reused for many rows, so old bindings are cleared first. Without
        // this, a null field skipped below would keep the previous entity's value instead of
        // becoming NULL.
        stmt.clearBindings();

        Long autoincrementId = entity.getAutoincrementId();
        // With a null key, index 1 stays NULL and SQLite assigns a new rowid on insert. A non-null
        // key is written as is, so the statement targets that existing _id value.
        if (autoincrementId != null) {
            stmt.bindLong(1, autoincrementId);
        }

        String phone = entity.getPhone();
        // Each nullable String is bound only when present. Skipping it leaves the cleared binding,
        // which SQLite stores as NULL.
        if (phone != null) {
            stmt.bindString(2, phone);
        }

        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(3, author);
        }

        String authorInfo = entity.getAuthorInfo();
        if (authorInfo != null) {
            stmt.bindString(4, authorInfo);
        }
        // getId returns a primitive, so it is bound with no null check, matching the NOT NULL "ID"
        // column.
        stmt.bindLong(5, entity.getId());

        String associatedId = entity.getAssociatedId();
        if (associatedId != null) {
            stmt.bindString(6, associatedId);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(7, title);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(8, description);
        }
        stmt.bindLong(9, entity.getState());
        // The boolean becomes 1 or 0; readEntity turns any non-zero value back into true.
        stmt.bindLong(10, entity.getIsLoad() ? 1L : 0L);

        String startName = entity.getStartName();
        if (startName != null) {
            stmt.bindString(11, startName);
        }

        String startProvince = entity.getStartProvince();
        if (startProvince != null) {
            stmt.bindString(12, startProvince);
        }

        String startCity = entity.getStartCity();
        if (startCity != null) {
            stmt.bindString(13, startCity);
        }

        String endName = entity.getEndName();
        if (endName != null) {
            stmt.bindString(14, endName);
        }

        String endProvince = entity.getEndProvince();
        if (endProvince != null) {
            stmt.bindString(15, endProvince);
        }

        String endCity = entity.getEndCity();
        if (endCity != null) {
            stmt.bindString(16, endCity);
        }
        // Indexes 17 through 26 are all primitives bound directly. Longs use bindLong and doubles
        // use bindDouble, matching the INTEGER and REAL columns.
        stmt.bindLong(17, entity.getDuration());
        stmt.bindDouble(18, entity.getDistance());
        stmt.bindDouble(19, entity.getSpeed());
        stmt.bindDouble(20, entity.getMaxAltitude());
        stmt.bindDouble(21, entity.getMinAltitude());
        stmt.bindDouble(22, entity.getStartLongitude());
        stmt.bindDouble(23, entity.getStartLatitude());
        stmt.bindDouble(24, entity.getEndLongitude());
        stmt.bindDouble(25, entity.getEndLatitude());
        stmt.bindLong(26, entity.getNumber());

        // Indexes 27 and 28 are the last nullable fields, bound only when non-null like the
        // earlier Strings.
        String trackPointListLocalUrl = entity.getTrackPointListLocalUrl();
        if (trackPointListLocalUrl != null) {
            stmt.bindString(27, trackPointListLocalUrl);
        }

        String trackPointListUrl = entity.getTrackPointListUrl();
        if (trackPointListUrl != null) {
            stmt.bindString(28, trackPointListUrl);
        }
        // Indexes 29 to 38 are primitives. The last index, 38, equals the number of columns in
        // createTable.
        stmt.bindDouble(29, entity.getMotionSpeed());
        stmt.bindDouble(30, entity.getMaxSpeed());
        stmt.bindDouble(31, entity.getAveragePace());
        stmt.bindLong(32, entity.getTrackPointListNumber());
        stmt.bindLong(33, entity.getClimbSum());
        stmt.bindLong(34, entity.getDeclineSum());
        stmt.bindLong(35, entity.getMotionDuration());
        stmt.bindLong(36, entity.getRestTime());
        stmt.bindLong(37, entity.getCreateTime());
        stmt.bindLong(38, entity.getUpdateTime());
    }

    /**
     * Performs the same binding as the SQLiteStatement overload, but through greenDAO's
     * DatabaseStatement. The two must stay in step, index for index.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, Track entity) {
        // Clearing here serves the same purpose: no value from the previous entity survives in a
        // position left unbound.
        stmt.clearBindings();

        Long autoincrementId = entity.getAutoincrementId();
        if (autoincrementId != null) {
            stmt.bindLong(1, autoincrementId);
        }

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(2, phone);
        }

        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(3, author);
        }

        String authorInfo = entity.getAuthorInfo();
        if (authorInfo != null) {
            stmt.bindString(4, authorInfo);
        }
        stmt.bindLong(5, entity.getId());

        String associatedId = entity.getAssociatedId();
        if (associatedId != null) {
            stmt.bindString(6, associatedId);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(7, title);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(8, description);
        }
        stmt.bindLong(9, entity.getState());
        // Same 1 or 0 encoding as the other overload; both must agree with the getShort != 0 test
        // in readEntity.
        stmt.bindLong(10, entity.getIsLoad() ? 1L : 0L);

        String startName = entity.getStartName();
        if (startName != null) {
            stmt.bindString(11, startName);
        }

        String startProvince = entity.getStartProvince();
        if (startProvince != null) {
            stmt.bindString(12, startProvince);
        }

        String startCity = entity.getStartCity();
        if (startCity != null) {
            stmt.bindString(13, startCity);
        }

        String endName = entity.getEndName();
        if (endName != null) {
            stmt.bindString(14, endName);
        }

        String endProvince = entity.getEndProvince();
        if (endProvince != null) {
            stmt.bindString(15, endProvince);
        }

        String endCity = entity.getEndCity();
        if (endCity != null) {
            stmt.bindString(16, endCity);
        }
        stmt.bindLong(17, entity.getDuration());
        stmt.bindDouble(18, entity.getDistance());
        stmt.bindDouble(19, entity.getSpeed());
        stmt.bindDouble(20, entity.getMaxAltitude());
        stmt.bindDouble(21, entity.getMinAltitude());
        stmt.bindDouble(22, entity.getStartLongitude());
        stmt.bindDouble(23, entity.getStartLatitude());
        stmt.bindDouble(24, entity.getEndLongitude());
        stmt.bindDouble(25, entity.getEndLatitude());
        stmt.bindLong(26, entity.getNumber());

        String trackPointListLocalUrl = entity.getTrackPointListLocalUrl();
        if (trackPointListLocalUrl != null) {
            stmt.bindString(27, trackPointListLocalUrl);
        }

        String trackPointListUrl = entity.getTrackPointListUrl();
        if (trackPointListUrl != null) {
            stmt.bindString(28, trackPointListUrl);
        }
        stmt.bindDouble(29, entity.getMotionSpeed());
        stmt.bindDouble(30, entity.getMaxSpeed());
        stmt.bindDouble(31, entity.getAveragePace());
        stmt.bindLong(32, entity.getTrackPointListNumber());
        stmt.bindLong(33, entity.getClimbSum());
        stmt.bindLong(34, entity.getDeclineSum());
        stmt.bindLong(35, entity.getMotionDuration());
        stmt.bindLong(36, entity.getRestTime());
        stmt.bindLong(37, entity.getCreateTime());
        stmt.bindLong(38, entity.getUpdateTime());
    }

    @Override
    public Long getKey(Track entity) {
        // A null entity yields a null key rather than an exception. Otherwise the key is
        // autoincrementId, which is null for an entity not yet given one; updateKeyAfterInsert and
        // readEntity set it.
        if (entity != null) {
            return entity.getAutoincrementId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Track entity) {
        // True once an autoincrementId is present; the int id field plays no part in this check.
        return entity.getAutoincrementId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Signals that a Track can be refilled in place, which the three-argument readEntity does
        // through its setters.
        return true;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Track readEntity(Cursor cursor, int offset) {
        // Columns are read at offset + ordinal so the Track's columns can start anywhere in the
        // cursor. With offset 0 the key is column 0 and updateTime is column 37; with offset 5
        // they are columns 5 and 42. Nullable columns go through isNull so SQL NULL becomes Java
        // null, while NOT NULL columns are read directly. Argument order must match the Track
        // constructor's parameter order.
        Track entity = new Track(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // autoincrementId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // phone
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // author
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // authorInfo
                cursor.getInt(offset + 4), // id
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // associatedId
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // title
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // description
                cursor.getInt(offset + 8), // state
                cursor.getShort(offset + 9) != 0, // isLoad
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // startName
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // startProvince
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // startCity
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // endName
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // endProvince
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // endCity
                cursor.getLong(offset + 16), // duration
                cursor.getDouble(offset + 17), // distance
                cursor.getDouble(offset + 18), // speed
                cursor.getDouble(offset + 19), // maxAltitude
                cursor.getDouble(offset + 20), // minAltitude
                cursor.getDouble(offset + 21), // startLongitude
                cursor.getDouble(offset + 22), // startLatitude
                cursor.getDouble(offset + 23), // endLongitude
                cursor.getDouble(offset + 24), // endLatitude
                cursor.getInt(offset + 25), // number
                cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // trackPointListLocalUrl
                cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // trackPointListUrl
                cursor.getDouble(offset + 28), // motionSpeed
                cursor.getDouble(offset + 29), // maxSpeed
                cursor.getDouble(offset + 30), // averagePace
                cursor.getInt(offset + 31), // trackPointListNumber
                cursor.getInt(offset + 32), // climbSum
                cursor.getInt(offset + 33), // declineSum
                cursor.getLong(offset + 34), // motionDuration
                cursor.getLong(offset + 35), // restTime
                cursor.getLong(offset + 36), // createTime
                cursor.getLong(offset + 37) // updateTime
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, Track entity, int offset) {
        // Uses the same layout as the constructor-based readEntity, but overwrites every field of
        // an existing Track through its setter, including the key. The object keeps its identity
        // while its contents are replaced by the row.
        entity.setAutoincrementId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPhone(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAuthor(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAuthorInfo(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // The NOT NULL columns are read with no isNull check, so each setter receives a plain
        // primitive.
        entity.setId(cursor.getInt(offset + 4));
        entity.setAssociatedId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTitle(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDescription(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setState(cursor.getInt(offset + 8));
        // getShort != 0 reads the 1 or 0 written by bindValues back as true or false.
        entity.setIsLoad(cursor.getShort(offset + 9) != 0);
        entity.setStartName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setStartProvince(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setStartCity(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setEndName(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setEndProvince(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setEndCity(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setDuration(cursor.getLong(offset + 16));
        entity.setDistance(cursor.getDouble(offset + 17));
        entity.setSpeed(cursor.getDouble(offset + 18));
        entity.setMaxAltitude(cursor.getDouble(offset + 19));
        entity.setMinAltitude(cursor.getDouble(offset + 20));
        entity.setStartLongitude(cursor.getDouble(offset + 21));
        entity.setStartLatitude(cursor.getDouble(offset + 22));
        entity.setEndLongitude(cursor.getDouble(offset + 23));
        entity.setEndLatitude(cursor.getDouble(offset + 24));
        entity.setNumber(cursor.getInt(offset + 25));
        entity.setTrackPointListLocalUrl(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setTrackPointListUrl(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setMotionSpeed(cursor.getDouble(offset + 28));
        entity.setMaxSpeed(cursor.getDouble(offset + 29));
        entity.setAveragePace(cursor.getDouble(offset + 30));
        entity.setTrackPointListNumber(cursor.getInt(offset + 31));
        entity.setClimbSum(cursor.getInt(offset + 32));
        entity.setDeclineSum(cursor.getInt(offset + 33));
        entity.setMotionDuration(cursor.getLong(offset + 34));
        entity.setRestTime(cursor.getLong(offset + 35));
        entity.setCreateTime(cursor.getLong(offset + 36));
        entity.setUpdateTime(cursor.getLong(offset + 37));
    }

    /**
     * @inheritdoc
     */
    @Override
    public final Long updateKeyAfterInsert(Track entity, long rowId) {
        // After an insert, SQLite returns the new row's id. Because "_id" is declared INTEGER
        // PRIMARY KEY, that rowid is the "_id" value, and storing it makes getKey return it and
        // hasKey return true. For example, if the insert returns 42, autoincrementId becomes 42
        // and 42 is returned as a Long.
        entity.setAutoincrementId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset + 0, returning null when it is NULL, so the key can
        // be taken from a row without building the whole Track.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

}
