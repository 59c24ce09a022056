/*
 * greenDAO entry point for this database at schema version 2. It registers 14 DAO classes, whose
 * configs seed each DaoSession, and offers static helpers that create or drop every table.
 * OpenHelper creates all tables when the database is new. DevOpenHelper handles an upgrade by
 * dropping every table and recreating them empty, so stored rows are lost. newDevSession ties
 * these together: it opens a writable database through DevOpenHelper, wraps it and starts a
 * session.
 */
package app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.zendavan.greendao.InterestPointDao;
import com.zendavan.greendao.LiveLocationPointDao;
import com.zendavan.greendao.ZenvoNorDao;
import com.zendavan.greendao.LocationPointDao;
import com.zendavan.greendao.MarkPointDao;
import com.zendavan.greendao.OfflineTileDao;
import com.zendavan.greendao.OperationSequenceDao;
import com.zendavan.greendao.RoutePointDao;
import com.zendavan.greendao.SearchHistoryDao;
import com.zendavan.greendao.TrackDao;
import com.zendavan.greendao.TrackEventDao;
import com.zendavan.greendao.TrackPointDao;
import com.zendavan.greendao.TrackPointTextEventDao;
import com.zendavan.greendao.UploadTaskDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * The constructor and both OpenHelper constructors pass 2 directly rather than this constant,
     * so a schema change has to raise all of them together.
     */
    public static final int SCHEMA_VERSION = 2;

    /**
     * Wraps an Android SQLiteDatabase in greenDAO's StandardDatabase and delegates to the Database
     * constructor.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    /**
     * With ifNotExists false, creation fails on a table that already exists; with true, that table
     * is skipped.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        InterestPointDao.createTable(db, ifNotExists);
        LiveLocationPointDao.createTable(db, ifNotExists);
        ZenvoNorDao.createTable(db, ifNotExists);
        LocationPointDao.createTable(db, ifNotExists);
        MarkPointDao.createTable(db, ifNotExists);
        OfflineTileDao.createTable(db, ifNotExists);
        OperationSequenceDao.createTable(db, ifNotExists);
        RoutePointDao.createTable(db, ifNotExists);
        SearchHistoryDao.createTable(db, ifNotExists);
        TrackDao.createTable(db, ifNotExists);
        TrackEventDao.createTable(db, ifNotExists);
        TrackPointDao.createTable(db, ifNotExists);
        TrackPointTextEventDao.createTable(db, ifNotExists);
        UploadTaskDao.createTable(db, ifNotExists);
    }

    /**
     * Drops tables in the same order they are created. With ifExists true, a missing table does
     * not stop the others from being dropped.
     */
    public static void dropAllTables(Database db, boolean ifExists) {
        InterestPointDao.dropTable(db, ifExists);
        LiveLocationPointDao.dropTable(db, ifExists);
        ZenvoNorDao.dropTable(db, ifExists);
        LocationPointDao.dropTable(db, ifExists);
        MarkPointDao.dropTable(db, ifExists);
        OfflineTileDao.dropTable(db, ifExists);
        OperationSequenceDao.dropTable(db, ifExists);
        RoutePointDao.dropTable(db, ifExists);
        SearchHistoryDao.dropTable(db, ifExists);
        TrackDao.dropTable(db, ifExists);
        TrackEventDao.dropTable(db, ifExists);
        TrackPointDao.dropTable(db, ifExists);
        TrackPointTextEventDao.dropTable(db, ifExists);
        UploadTaskDao.dropTable(db, ifExists);
    }

    /**
     * DevOpenHelper upgrades by dropping tables, so a session opened here loses all data when the
     * file's stored schema version is lower than 2.
     */
    public static DaoSession newDevSession(Context context, String name) {
        Database db = new DevOpenHelper(context, name).getWritableDb();
        return new DaoMaster(db).newSession();
    }

    /**
     * Default sessions use the Session identity scope: within one session, loading the same row
     * twice returns the same cached object.
     */
    @Override
    public DaoSession newSession() {
        return new DaoSession(this.db, IdentityScopeType.Session, this.daoConfigMap);
    }

    /**
     * Lets the caller choose the identity scope, for example IdentityScopeType.None to turn
     * caching off.
     */
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(this.db, type, this.daoConfigMap);
    }

    /**
     * Each registerDaoClass adds a config to daoConfigMap. DaoSession clones configs by class from
     * that map, so a DAO it uses that is missing here gives a null lookup and fails the session
     * constructor.
     */
    public DaoMaster(Database db) {
        super(db, 2);
        registerDaoClass(InterestPointDao.class);
        registerDaoClass(LiveLocationPointDao.class);
        registerDaoClass(ZenvoNorDao.class);
        registerDaoClass(LocationPointDao.class);
        registerDaoClass(MarkPointDao.class);
        registerDaoClass(OfflineTileDao.class);
        registerDaoClass(OperationSequenceDao.class);
        registerDaoClass(RoutePointDao.class);
        registerDaoClass(SearchHistoryDao.class);
        registerDaoClass(TrackDao.class);
        registerDaoClass(TrackEventDao.class);
        registerDaoClass(TrackPointDao.class);
        registerDaoClass(TrackPointTextEventDao.class);
        registerDaoClass(UploadTaskDao.class);
    }

    /**
     * Upgrade policy that discards all data: every table is dropped and recreated empty.
     */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // the message is built but never logged
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("Upgrading schema from version ");
            stringBuilder.append(oldVersion);
            stringBuilder.append(" to ");
            stringBuilder.append(newVersion);
            stringBuilder.append(" by dropping all tables");
            // The drop must come before onCreate. onCreate creates the tables with ifNotExists
            // false, so it would fail on tables still present.
            DaoMaster.dropAllTables(db, true);
            onCreate(db);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }
    }

    /**
     * Base helper whose onCreate builds every table with ifNotExists false, which succeeds only on
     * a database that has none of these tables yet.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            // SQLite compares this version 2 with the version stored in the file to decide whether
            // onCreate or onUpgrade runs.
            super(context, name, 2);
        }

        @Override
        public void onCreate(Database db) {
            DaoMaster.createAllTables(db, false);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, 2);
        }
    }
}
