/*
 * Maps PoiSearchRecord entities to the SEARCH_HISTORY table for greenDAO's AbstractDao. Each
 * entity holds an optional place id, an int type, optional keyword, title and address text,
 * coordinates and a search time. bindValues writes these into parameters 1 to 9, and readEntity
 * reads columns offset+0 to offset+8. Both follow the column order of createTable and the Property
 * ordinals, so the four have to change together. SQLite assigns _id on insert, and
 * updateKeyAfterInsert stores it in the entity so later updates and deletes can find the row.
 */
package com.zendavan.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.sync.model.PoiSearchRecord;
import app.db.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SEARCH_HISTORY".
 */
public class SearchHistoryDao extends AbstractDao<PoiSearchRecord, Long> {

    /**
     * DaoConfig reads this constant for the table name, so it must match the quoted name in
     * createTable and dropTable.
     */
    public static final String TABLENAME = "SEARCH_HISTORY";

    /**
     * Properties of entity PoiSearchRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * AutoincrementId is the only primary-key property and maps to _id. The others are plain
         * columns whose ordinals 1 to 8 equal their cursor offsets.
         */
        public final static Property AutoincrementId = new Property(0, Long.class, "autoincrementId", true, "_id");
        public final static Property PoiId = new Property(1, String.class, "poiId", false, "POI_ID");
        /**
         * On the write side the TYPE column is filled from getTypeCode, while readEntity restores
         * it with setType. A change to either accessor has to keep the pair consistent.
         */
        public final static Property Type = new Property(2, int.class, "type", false, "TYPE");
        public final static Property Keyword = new Property(3, String.class, "keyword", false, "KEYWORD");
        public final static Property Title = new Property(4, String.class, "title", false, "TITLE");
        public final static Property Address = new Property(5, String.class, "address", false, "ADDRESS");
        public final static Property Latitude = new Property(6, double.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(7, double.class, "longitude", false, "LONGITUDE");
        public final static Property SearchTime = new Property(8, long.class, "searchTime", false, "SEARCH_TIME");
    }


    public SearchHistoryDao(DaoConfig config) {
        super(config);
    }

    public SearchHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true an existing table is kept as is; with false, a second create makes
        // SQLite raise an error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Columns are listed in ordinal order 0 to 8. A new column has to be appended, with
        // ordinal 9, bind index 10 and cursor offset 9.
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_HISTORY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: autoincrementId
                "\"POI_ID\" TEXT," + // 1: poiId
                "\"TYPE\" INTEGER NOT NULL ," + // 2: type
                "\"KEYWORD\" TEXT," + // 3: keyword
                "\"TITLE\" TEXT," + // 4: title
                "\"ADDRESS\" TEXT," + // 5: address
                "\"LATITUDE\" REAL NOT NULL ," + // 6: latitude
                "\"LONGITUDE\" REAL NOT NULL ," + // 7: longitude
                "\"SEARCH_TIME\" INTEGER NOT NULL );"); // 8: searchTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an SQLite error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_HISTORY\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, PoiSearchRecord entity) {
        // Bindings persist until cleared, and null strings below are skipped, so clearing keeps
        // text from a previously bound record out of this row.
        stmt.clearBindings();

        Long autoincrementId = entity.getAutoincrementId();
        // A null id leaves parameter 1 NULL, so SQLite assigns the next AUTOINCREMENT _id on
        // insert, one past the largest id ever used.
        if (autoincrementId != null) {
            stmt.bindLong(1, autoincrementId);
        }

        String poiId = entity.getPoiId();
        // poiId, keyword, title and address are nullable TEXT columns. Each is bound only when
        // non-null, so a missing value is stored as NULL rather than an empty string.
        if (poiId != null) {
            stmt.bindString(2, poiId);
        }
        // TYPE is NOT NULL, so the int is bound on every call, at ordinal 2 plus one.
        stmt.bindLong(3, entity.getTypeCode());

        String keyword = entity.getKeyword();
        if (keyword != null) {
            stmt.bindString(4, keyword);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(6, address);
        }
        // Coordinates and search time are primitives bound into NOT NULL columns 7 to 9, so they
        // need no null checks.
        stmt.bindDouble(7, entity.getLatitude());
        stmt.bindDouble(8, entity.getLongitude());
        stmt.bindLong(9, entity.getSearchTime());
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, PoiSearchRecord entity) {
        // This binds exactly as the SQLiteStatement overload does, for greenDAO's
        // DatabaseStatement wrapper; both must change together.
        stmt.clearBindings();

        Long autoincrementId = entity.getAutoincrementId();
        if (autoincrementId != null) {
            stmt.bindLong(1, autoincrementId);
        }

        String poiId = entity.getPoiId();
        if (poiId != null) {
            stmt.bindString(2, poiId);
        }
        stmt.bindLong(3, entity.getTypeCode());

        String keyword = entity.getKeyword();
        if (keyword != null) {
            stmt.bindString(4, keyword);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(6, address);
        }
        stmt.bindDouble(7, entity.getLatitude());
        stmt.bindDouble(8, entity.getLongitude());
        stmt.bindLong(9, entity.getSearchTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor: 0 for a plain query, and
        // larger when other columns precede them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public PoiSearchRecord readEntity(Cursor cursor, int offset) {
        // Arguments follow column order, so the PoiSearchRecord constructor's parameter order must
        // match the table. The text columns and _id are checked with isNull; the primitives are
        // read directly.
        PoiSearchRecord entity = new PoiSearchRecord(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // autoincrementId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // poiId
                cursor.getInt(offset + 2), // type
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // keyword
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // title
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // address
                cursor.getDouble(offset + 6), // latitude
                cursor.getDouble(offset + 7), // longitude
                cursor.getLong(offset + 8) // searchTime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PoiSearchRecord entity, int offset) {
        // Every field of an existing instance is overwritten, so a reused object carries nothing
        // over from its previous row.
        entity.setAutoincrementId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPoiId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.getInt(offset + 2));
        entity.setKeyword(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAddress(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLatitude(cursor.getDouble(offset + 6));
        entity.setLongitude(cursor.getDouble(offset + 7));
        entity.setSearchTime(cursor.getLong(offset + 8));
    }

    @Override
    public final Long updateKeyAfterInsert(PoiSearchRecord entity, long rowId) {
        // rowId is the _id SQLite assigned. Once it is stored, hasKey returns true and updates
        // target this row.
        entity.setAutoincrementId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PoiSearchRecord entity) {
        // Returns null both for a null entity and for a record that has not been inserted yet.
        if (entity != null) {
            return entity.getAutoincrementId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PoiSearchRecord entity) {
        // The entity is dereferenced without a check, so it must not be null.
        return entity.getAutoincrementId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update and refresh stored search records in place.
        return true;
    }

}
