/*
 * One greenDAO session over the database. Its constructor takes the configs DaoMaster registered,
 * gives each DAO a private cloned config with an identity scope of the requested type, builds 14
 * DAOs and maps each entity class to the DAO that stores it. Callers reach a table through the
 * getters, which always return the same DAO instances, so all work done through one session shares
 * its entity caches. clearDaoIdentityScopes empties those caches, after which loads build fresh
 * objects from the database.
 */
package app.db;

import com.zendavan.commonlib.sqlbean.InterestPoint;
import com.zendavan.commonlib.sqlbean.ZenvoNor;
import com.zendavan.commonlib.sqlbean.RoutePoint;
import com.zendavan.commonlib.sqlbean.Track;
import com.zendavan.commonlib.sqlbean.TrackPoint;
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

import app.sync.model.AssociatedRecord;
import app.sync.model.GeoResource;
import app.sync.model.LocationHistory;
import app.sync.model.LocationRecord;
import app.sync.model.LocationRecord2;
import app.sync.model.OfflineTile;
import app.sync.model.PoiSearchRecord;
import app.sync.model.SyncLog;
import app.sync.model.SyncTask;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession
        extends AbstractDaoSession
{
    /**
     * These configs are per-session clones, so the identity scopes here are not shared with other
     * sessions built from the same DaoMaster map.
     */
    private final DaoConfig interestPointDaoConfig;
    private final DaoConfig liveLocationPointDaoConfig;
    private final DaoConfig zenvoNorDaoConfig;
    private final DaoConfig locationPointDaoConfig;
    private final DaoConfig markPointDaoConfig;
    private final DaoConfig offlineTileDaoConfig;
    private final DaoConfig operationSequenceDaoConfig;
    private final DaoConfig routePointDaoConfig;
    private final DaoConfig searchHistoryDaoConfig;
    private final DaoConfig trackDaoConfig;
    private final DaoConfig trackEventDaoConfig;
    private final DaoConfig trackPointDaoConfig;
    private final DaoConfig trackPointTextEventDaoConfig;
    private final DaoConfig uploadTaskDaoConfig;
    /**
     * DAO fields are final and set once in the constructor; the getters return these objects and
     * never create new ones.
     */
    private final InterestPointDao interestPointDao;
    private final LiveLocationPointDao liveLocationPointDao;
    private final ZenvoNorDao zenvoNorDao;
    private final LocationPointDao locationPointDao;
    private final MarkPointDao markPointDao;
    private final OfflineTileDao offlineTileDao;
    private final OperationSequenceDao operationSequenceDao;
    private final RoutePointDao routePointDao;
    private final SearchHistoryDao searchHistoryDao;
    private final TrackDao trackDao;
    private final TrackEventDao trackEventDao;
    private final TrackPointDao trackPointDao;
    private final TrackPointTextEventDao trackPointTextEventDao;
    private final UploadTaskDao uploadTaskDao;

    /**
     * daoConfigMap must hold an entry for every DAO class used below. A missing entry makes get
     * return null, and the following clone then throws a NullPointerException.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap)
    {
        super(db);

        // Cloning before initIdentityScope leaves the shared map entry untouched, so only this
        // session's copy receives a scope of the requested type.
        this.interestPointDaoConfig = daoConfigMap.get(InterestPointDao.class).clone();
        this.interestPointDaoConfig.initIdentityScope(type);

        this.liveLocationPointDaoConfig = daoConfigMap.get(LiveLocationPointDao.class).clone();
        this.liveLocationPointDaoConfig.initIdentityScope(type);

        this.zenvoNorDaoConfig = daoConfigMap.get(ZenvoNorDao.class).clone();
        this.zenvoNorDaoConfig.initIdentityScope(type);

        this.locationPointDaoConfig = daoConfigMap.get(LocationPointDao.class).clone();
        this.locationPointDaoConfig.initIdentityScope(type);

        this.markPointDaoConfig = daoConfigMap.get(MarkPointDao.class).clone();
        this.markPointDaoConfig.initIdentityScope(type);

        this.offlineTileDaoConfig = daoConfigMap.get(OfflineTileDao.class).clone();
        this.offlineTileDaoConfig.initIdentityScope(type);

        this.operationSequenceDaoConfig = daoConfigMap.get(OperationSequenceDao.class).clone();
        this.operationSequenceDaoConfig.initIdentityScope(type);

        this.routePointDaoConfig = daoConfigMap.get(RoutePointDao.class).clone();
        this.routePointDaoConfig.initIdentityScope(type);

        this.searchHistoryDaoConfig = daoConfigMap.get(SearchHistoryDao.class).clone();
        this.searchHistoryDaoConfig.initIdentityScope(type);

        this.trackDaoConfig = daoConfigMap.get(TrackDao.class).clone();
        this.trackDaoConfig.initIdentityScope(type);

        this.trackEventDaoConfig = daoConfigMap.get(TrackEventDao.class).clone();
        this.trackEventDaoConfig.initIdentityScope(type);

        this.trackPointDaoConfig = daoConfigMap.get(TrackPointDao.class).clone();
        this.trackPointDaoConfig.initIdentityScope(type);

        this.trackPointTextEventDaoConfig = daoConfigMap.get(TrackPointTextEventDao.class).clone();
        this.trackPointTextEventDaoConfig.initIdentityScope(type);

        this.uploadTaskDaoConfig = daoConfigMap.get(UploadTaskDao.class).clone();
        this.uploadTaskDaoConfig.initIdentityScope(type);

        // DAOs are built only after every config has its scope; each one is bound to its own
        // config and to this session.
        this.interestPointDao = new InterestPointDao(this.interestPointDaoConfig, this);
        this.liveLocationPointDao = new LiveLocationPointDao(this.liveLocationPointDaoConfig, this);
        this.zenvoNorDao = new ZenvoNorDao(this.zenvoNorDaoConfig, this);
        this.locationPointDao = new LocationPointDao(this.locationPointDaoConfig, this);
        this.markPointDao = new MarkPointDao(this.markPointDaoConfig, this);
        this.offlineTileDao = new OfflineTileDao(this.offlineTileDaoConfig, this);
        this.operationSequenceDao = new OperationSequenceDao(this.operationSequenceDaoConfig, this);
        this.routePointDao = new RoutePointDao(this.routePointDaoConfig, this);
        this.searchHistoryDao = new SearchHistoryDao(this.searchHistoryDaoConfig, this);
        this.trackDao = new TrackDao(this.trackDaoConfig, this);
        this.trackEventDao = new TrackEventDao(this.trackEventDaoConfig, this);
        this.trackPointDao = new TrackPointDao(this.trackPointDaoConfig, this);
        this.trackPointTextEventDao = new TrackPointTextEventDao(this.trackPointTextEventDaoConfig, this);
        this.uploadTaskDao = new UploadTaskDao(this.uploadTaskDaoConfig, this);

        // registerDao maps an entity class to its DAO for the session's generic calls, such as
        // insert(entity) or load(class, key). Each class here must be the type its DAO stores; for
        // example, LocationRecord goes to liveLocationPointDao and LocationHistory to
        // locationPointDao.
        registerDao(InterestPoint.class, this.interestPointDao);
        registerDao(LocationRecord.class, this.liveLocationPointDao);
        registerDao(ZenvoNor.class, this.zenvoNorDao);
        registerDao(LocationHistory.class, this.locationPointDao);
        registerDao(GeoResource.class, this.markPointDao);
        registerDao(OfflineTile.class, this.offlineTileDao);
        registerDao(SyncTask.class, this.operationSequenceDao);
        registerDao(RoutePoint.class, this.routePointDao);
        registerDao(PoiSearchRecord.class, this.searchHistoryDao);
        registerDao(Track.class, this.trackDao);
        registerDao(AssociatedRecord.class, this.trackEventDao);
        registerDao(TrackPoint.class, this.trackPointDao);
        registerDao(LocationRecord2.class, this.trackPointTextEventDao);
        registerDao(SyncLog.class, this.uploadTaskDao);
    }

    /**
     * Like every getter here, this returns the single instance built in the constructor, so
     * repeated calls share one DAO and its cache.
     */
    public OfflineTileDao getOfflineTileDao()
    {
        return this.offlineTileDao;
    }

    public OperationSequenceDao getOperationSequenceDao()
    {
        return this.operationSequenceDao;
    }

    public RoutePointDao getRoutePointDao()
    {
        return this.routePointDao;
    }

    public SearchHistoryDao getSearchHistoryDao()
    {
        return this.searchHistoryDao;
    }

    public TrackDao getTrackDao()
    {
        return this.trackDao;
    }

    public TrackEventDao getTrackEventDao()
    {
        return this.trackEventDao;
    }

    public TrackPointDao getTrackPointDao()
    {
        return this.trackPointDao;
    }

    public TrackPointTextEventDao getTrackPointTextEventDao()
    {
        return this.trackPointTextEventDao;
    }

    public UploadTaskDao getUploadTaskDao()
    {
        return this.uploadTaskDao;
    }

    /**
     * Empties all 14 identity scopes. Objects already handed out remain usable, but later loads
     * create new objects instead of returning the cached ones.
     */
    public void clearDaoIdentityScopes()
    {
        this.interestPointDaoConfig.clearIdentityScope();
        this.liveLocationPointDaoConfig.clearIdentityScope();
        this.zenvoNorDaoConfig.clearIdentityScope();
        this.locationPointDaoConfig.clearIdentityScope();
        this.markPointDaoConfig.clearIdentityScope();
        this.offlineTileDaoConfig.clearIdentityScope();
        this.operationSequenceDaoConfig.clearIdentityScope();
        this.routePointDaoConfig.clearIdentityScope();
        this.searchHistoryDaoConfig.clearIdentityScope();
        this.trackDaoConfig.clearIdentityScope();
        this.trackEventDaoConfig.clearIdentityScope();
        this.trackPointDaoConfig.clearIdentityScope();
        this.trackPointTextEventDaoConfig.clearIdentityScope();
        this.uploadTaskDaoConfig.clearIdentityScope();
    }

    /**
     * Returns the same instance on every call, so all callers of this getter share its identity
     * scope.
     */
    public InterestPointDao getInterestPointDao()
    {
        return this.interestPointDao;
    }

    /**
     * This DAO stores LocationRecord entities, as the registration in the constructor maps them.
     */
    public LiveLocationPointDao getLiveLocationPointDao()
    {
        return this.liveLocationPointDao;
    }

    public ZenvoNorDao getZenvoNorDao()
    {
        return this.zenvoNorDao;
    }

    public LocationPointDao getLocationPointDao()
    {
        return this.locationPointDao;
    }

    public MarkPointDao getMarkPointDao()
    {
        return this.markPointDao;
    }
}
