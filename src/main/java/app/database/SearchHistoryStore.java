/*
 * Keeps one search-history table with two kinds of rows, told apart by Type: 0 for typed keywords
 * and 1 for chosen POIs. recordKeyword and recordPoiSearch first look for a matching row and only
 * refresh its SearchTime, or else insert a new row. Repeating a search therefore moves it up in
 * loadRecentSearches, which lists the newest first. No call here catches errors.
 */
package app.database;

import com.amap.api.services.core.PoiItem;
import com.zendavan.commonlib.application.BaseApplication;
import com.zendavan.greendao.SearchHistoryDao;

import app.sync.model.PoiSearchRecord;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

public class SearchHistoryStore {
    public static void clearSearchHistory() {
        BaseApplication.getInstance().getDaoSession().getSearchHistoryDao()
                .deleteAll();
    }

    /**
     * A POI is matched by its id alone; if several rows share that id, only the first one returned
     * is refreshed.
     */
    public static void recordPoiSearch(PoiItem record) {
        List<PoiSearchRecord> records = findPoiHistory(record.getPoiId());
        if (records.size() > 0) {
            PoiSearchRecord sr = records.get(0);
            sr.setSearchTime(System.currentTimeMillis());
            BaseApplication.getInstance().getDaoSession().getSearchHistoryDao().update(sr);
        } else {
            PoiSearchRecord sr = new PoiSearchRecord();
            sr.setPoiId(record.getPoiId());
            sr.setType(1);
            sr.setTitle(record.getTitle());
            // Province, city, district and snippet are joined with no separator, and a null part
            // becomes the text "null".
            sr.setAddress(record.getProvinceName() + record.getCityName()
                    + record.getAdName() + record.getSnippet());
            // The POI must carry a coordinate point, or this line throws.
            sr.setLatitude(record.getLatLonPoint().getLatitude());
            sr.setLongitude(record.getLatLonPoint().getLongitude());
            sr.setSearchTime(System.currentTimeMillis());
            BaseApplication.getInstance().getDaoSession().getSearchHistoryDao().insert(sr);
        }
    }

    /**
     * Stamps the current time before saving, so the record moves to the top of loadRecentSearches.
     * The record must already have a key.
     */
    public static void updateSearchHistory(PoiSearchRecord record) {
        record.setSearchTime(System.currentTimeMillis());
        BaseApplication.getInstance().getDaoSession().getSearchHistoryDao().update(record);
    }

    public static void recordKeyword(String keyword) {
        List<PoiSearchRecord> records = findKeywordHistory(keyword);
        if (records.size() > 0) {
            PoiSearchRecord sr = records.get(0);
            sr.setSearchTime(System.currentTimeMillis());
            BaseApplication.getInstance().getDaoSession().getSearchHistoryDao().update(sr);
        } else {
            PoiSearchRecord sr = new PoiSearchRecord();
            sr.setType(0);
            sr.setKeyword(keyword);
            sr.setSearchTime(System.currentTimeMillis());
            BaseApplication.getInstance().getDaoSession().getSearchHistoryDao().insert(sr);
        }
    }

    public static List<PoiSearchRecord> loadRecentSearches() {
        QueryBuilder<PoiSearchRecord> qb = BaseApplication.getInstance().getDaoSession().getSearchHistoryDao().queryBuilder();
        qb.orderDesc(SearchHistoryDao.Properties.SearchTime);
        return qb.list();
    }

    /**
     * Matches keyword text exactly, so "Park" and "park" are separate rows. The match is limited
     * to Type 0, so a POI row never matches.
     */
    public static List<PoiSearchRecord> findKeywordHistory(String keyword) {
        QueryBuilder<PoiSearchRecord> qb = BaseApplication.getInstance().getDaoSession().getSearchHistoryDao().queryBuilder();
        qb.where(SearchHistoryDao.Properties.Type.eq(0),
                SearchHistoryDao.Properties.Keyword.eq(keyword));
        return qb.list();
    }

    public static List<PoiSearchRecord> findPoiHistory(String poiId) {
        QueryBuilder<PoiSearchRecord> qb = BaseApplication.getInstance().getDaoSession().getSearchHistoryDao().queryBuilder();
        qb.where(SearchHistoryDao.Properties.PoiId.eq(poiId));
        return qb.list();
    }
}
