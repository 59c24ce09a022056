/*
 * Static helpers that read and write interest-point rows through the InterestPointDao, fetching it
 * from BaseApplication's DaoSession on each call and keeping no state of their own. The write
 * helpers (insert, update, single and batch delete, phone rename) catch any exception, print it
 * and return false instead of throwing. The count helpers likewise return 0 on failure, while the
 * plain list queries let exceptions reach the caller. Most reads are limited to one phone value,
 * and ordered lists come newest first by Time. getProvinceGroups and getCityGroups build a
 * two-level browse: a raw DISTINCT query lists place names, the names are regrouped, and a count
 * query then runs once for each name.
 */
package app.database;

import android.database.Cursor;

import com.zendavan.commonlib.application.BaseApplication;
import com.zendavan.commonlib.bean.CityGroup;
import com.zendavan.commonlib.bean.ProvinceGroup;
import com.zendavan.commonlib.sqlbean.InterestPoint;
import com.zendavan.greendao.InterestPointDao;

import app.helper.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class InterestPointQuery {
    /**
     * Deletes the points in one transaction.
     */
    public static boolean deleteInterestPoints(List<InterestPoint> interestPoints) {
        // Returns true unless the DAO call throws. The exception is printed and swallowed, so a
        // caller learns of a failure only from the false result.
        boolean success = true;
        try {
            InterestPointDao interestPointDao = BaseApplication.getInstance().getDaoSession().getInterestPointDao();
            interestPointDao.deleteInTx(interestPoints);
            return success;
        } catch (Exception exception) {
            exception.printStackTrace();
            success = false;
        }
        return success;
    }

    /**
     * Counts one phone's points in an exact province and city. A null name becomes an IS NULL
     * test, so rows whose column is NULL still match; this is how the nameless entry that
     * getCityGroups can list gets counted. Rows are loaded and counted in memory, and a failure
     * prints the exception and returns 0.
     */
    private static int countInterestPointsByLocation(String phone, String province, String city) {
        int count = 0;
        try {
            QueryBuilder<InterestPoint> queryBuilder = BaseApplication.getInstance().getDaoSession().getInterestPointDao().queryBuilder();
            queryBuilder.where(InterestPointDao.Properties.Phone.eq(phone),
                    province == null ? InterestPointDao.Properties.Province.isNull() : InterestPointDao.Properties.Province.eq(province),
                    city == null ? InterestPointDao.Properties.City.isNull() : InterestPointDao.Properties.City.eq(city));
            count = queryBuilder.list().size();
            return count;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return count;
    }

    /**
     * Loads every point stored for the phone and returns the list size. The result is 0 both when
     * there are no points and when the query throws.
     */
    public static int countInterestPointsByPhone(String phone) {
        int count = 0;
        try {
            QueryBuilder<InterestPoint> queryBuilder = BaseApplication.getInstance().getDaoSession().getInterestPointDao().queryBuilder();
            queryBuilder.where(InterestPointDao.Properties.Phone.eq(phone));
            count = queryBuilder.list().size();
            return count;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return count;
    }

    /**
     * Same as the location count but without the city condition. getProvinceGroups uses it, and
     * its DISTINCT list can contain null, which is why the IS NULL branch is needed.
     */
    private static int countInterestPointsByProvince(String phone, String province) {
        int count = 0;
        try {
            QueryBuilder<InterestPoint> queryBuilder = BaseApplication.getInstance().getDaoSession().getInterestPointDao().queryBuilder();
            queryBuilder.where(InterestPointDao.Properties.Phone.eq(phone),
                    province == null ? InterestPointDao.Properties.Province.isNull() : InterestPointDao.Properties.Province.eq(province));
            count = queryBuilder.list().size();
            return count;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return count;
    }

    public static boolean deleteInterestPoint(InterestPoint interestPoint) {
        // Deletes the one entity through the DAO. Returns true on success, or false after printing
        // the exception.
        boolean success = true;
        try {
            InterestPointDao interestPointDao = BaseApplication.getInstance().getDaoSession().getInterestPointDao();
            interestPointDao.delete(interestPoint);
            return success;
        } catch (Exception exception) {
            exception.printStackTrace();
            success = false;
        }
        return success;
    }

    /**
     * Adds a new row; the generated key is written back to the point's autoincrementId.
     */
    public static boolean insertInterestPoint(InterestPoint interestPoint) {
        // Failure is reported only as false; the exception is printed and not rethrown.
        boolean success = true;
        try {
            InterestPointDao interestPointDao = BaseApplication.getInstance().getDaoSession().getInterestPointDao();
            interestPointDao.insert(interestPoint);
            return success;
        } catch (Exception exception) {
            exception.printStackTrace();
            success = false;
        }
        return success;
    }

    /**
     * Looks up a point by its local Id and returns the first match, or null when no row has that
     * Id. Unlike the write helpers, it does not catch exceptions.
     */
    public static InterestPoint getInterestPointById(long autoincrementId) {
        QueryBuilder<InterestPoint> queryBuilder = BaseApplication.getInstance().getDaoSession().getInterestPointDao().queryBuilder();
        queryBuilder.where(InterestPointDao.Properties.Id.eq(autoincrementId));
        List<InterestPoint> list = queryBuilder.list();
        if (list.size() > 0)
            return list.get(0);
        return null;
    }

    /**
     * Uses the same Id filter as getInterestPointById but returns the whole result list, which is
     * empty when nothing matches.
     */
    public static List<InterestPoint> getInterestPointsById(Long id) {
        QueryBuilder<InterestPoint> queryBuilder = BaseApplication.getInstance().getDaoSession().getInterestPointDao().queryBuilder();
        queryBuilder.where(InterestPointDao.Properties.Id.eq(id));
        return queryBuilder.list();
    }

    /**
     * Returns every point for the phone, newest first by Time.
     */
    public static List<InterestPoint> getInterestPoints(String phone) {
        QueryBuilder<InterestPoint> queryBuilder = BaseApplication.getInstance().getDaoSession().getInterestPointDao().queryBuilder();
        queryBuilder.where(InterestPointDao.Properties.Phone.eq(phone));
        queryBuilder.orderDesc(InterestPointDao.Properties.Time);
        return queryBuilder.list();
    }

    /**
     * Narrows by the most specific place given. A non-null city filters on province and city
     * together; otherwise a non-null province filters on province alone; otherwise only phone is
     * used. For example, (p, "X", null) returns every point of p in province X, whatever its city.
     */
    public static List<InterestPoint> queryInterestPoints(String phone, String province, String city) {
        QueryBuilder<InterestPoint> queryBuilder = BaseApplication.getInstance().getDaoSession().getInterestPointDao().queryBuilder();
        if (city != null) {
            queryBuilder.where(InterestPointDao.Properties.Phone.eq(phone), InterestPointDao.Properties.Province.eq(province), InterestPointDao.Properties.City.eq(city));
        } else if (province != null) {
            queryBuilder.where(InterestPointDao.Properties.Phone.eq(phone), InterestPointDao.Properties.Province.eq(province));
        } else {
            queryBuilder.where(InterestPointDao.Properties.Phone.eq(phone));
        }
        queryBuilder.orderDesc(InterestPointDao.Properties.Time);
        return queryBuilder.list();
    }

    /**
     * The two where calls are combined with AND, so only rows with both this phone and this
     * associatedId are returned. No order is set.
     */
    public static List<InterestPoint> getInterestPointsByAssociatedId(String phone, String associatedId) {
        QueryBuilder<InterestPoint> queryBuilder = BaseApplication.getInstance().getDaoSession().getInterestPointDao().queryBuilder();
        queryBuilder.where(InterestPointDao.Properties.Phone.eq(phone));
        queryBuilder.where(InterestPointDao.Properties.AssociatedId.eq(associatedId));
        return queryBuilder.list();
    }

    /**
     * Filters by phone and by the TypeId column using the given id; both conditions must hold.
     */
    public static List<InterestPoint> getInterestPointsByServerId(String phone, int id) {
        QueryBuilder<InterestPoint> queryBuilder = BaseApplication.getInstance().getDaoSession().getInterestPointDao().queryBuilder();
        queryBuilder.where(InterestPointDao.Properties.Phone.eq(phone));
        queryBuilder.where(InterestPointDao.Properties.TypeId.eq(id));
        return queryBuilder.list();
    }

    /**
     * Lists the distinct city names for one phone and province. It orders them with the same
     * three-way regrouping as getProvinceGroups and pairs each name with its point count, running
     * one count query per city.
     */
    public static List<CityGroup> getCityGroups(String phone, String province) {
        List<String> cities = new ArrayList<>();
        List<CityGroup> cityGroups = new ArrayList<>();
        StringBuilder stringBuilder = new StringBuilder();
        // Builds SELECT DISTINCT city FROM INTEREST_POINT WHERE phone = ? AND province = ? ORDER
        // BY city COLLATE LOCALIZED ASC. Column names come from the DAO properties so they follow
        // the generated schema, and values are passed as bind arguments rather than placed in the
        // SQL text.
        stringBuilder.append("SELECT DISTINCT ");
        stringBuilder.append(InterestPointDao.Properties.City.columnName);
        stringBuilder.append(" FROM INTEREST_POINT WHERE ");
        stringBuilder.append(InterestPointDao.Properties.Phone.columnName);
        stringBuilder.append(" = ? AND ");
        stringBuilder.append(InterestPointDao.Properties.Province.columnName);
        stringBuilder.append(" = ? ORDER BY ");
        stringBuilder.append(InterestPointDao.Properties.City.columnName);
        stringBuilder.append(" COLLATE LOCALIZED ASC");
        // The arguments bind to the placeholders in order: phone first, then province.
        String[] selectionArgs = {String.valueOf(phone), String.valueOf(province)};
        Cursor cursor = null;
        try {
            cursor = BaseApplication.getInstance().getDaoSession().getDatabase().rawQuery(stringBuilder.toString(), selectionArgs);
            // moveToFirst is false for an empty result, which leaves the name list empty and makes
            // the method return an empty group list.
            if (cursor.moveToFirst())
                do {
                    // The column is found by its name. A NULL city is read as null and kept, so it
                    // gets its own group.
                    cities.add(cursor.getString(cursor.getColumnIndex(InterestPointDao.Properties.City.columnName)));
                } while (cursor.moveToNext());
        } catch (Exception exception) {
            // If the query fails partway, the names read so far are kept and groups are still
            // built for them.
            exception.printStackTrace();
        } finally {
            // Closing in finally releases the cursor on both the normal path and the failing path.
            if (cursor != null)
                cursor.close();
        }
        // regroup: first group, then the rest, then names whose first char sorts last
        List<String> firstGroup = new ArrayList<>();
        List<String> lastGroup = new ArrayList<>();
        List<String> middleGroup = new ArrayList<>();
        // Each name lands in exactly one bucket, and each bucket keeps the SQL order, so the
        // regrouping is stable. For example, with collated names A, B, C where only B passes
        // sortsFirst and only A's first character passes sortsLast, the result is B, C, A.
        for (String city : cities) {
            // A place with no name (null or "", as a point without an address has) has no first
            // character; it goes with the other names, shown as 未知.
            char[] chars = StringUtils.nullToEmpty(city).toCharArray();
            // sortsFirst is tested first and on the whole name, so a name that passes both tests
            // stays in the first group.
            if (StringUtils.sortsFirst(city)) {
                firstGroup.add(city);
            } else if (chars.length > 0 && StringUtils.sortsLast(chars[0])) {
                lastGroup.add(city);
            } else {
                middleGroup.add(city);
            }
        }
        // The source list is reused: it is cleared, then refilled with the first, middle and last
        // buckets in that order.
        cities.clear();
        cities.addAll(firstGroup);
        cities.addAll(middleGroup);
        cities.addAll(lastGroup);
        for (String city : cities) {
            CityGroup cityGroup = new CityGroup();
            cityGroup.setProvince(province);
            cityGroup.setCity(city);
            // Runs one query per city; a null city is counted with IS NULL through
            // countInterestPointsByLocation.
            cityGroup.setCount(countInterestPointsByLocation(phone, province, city));
            cityGroups.add(cityGroup);
        }
        return cityGroups;
    }

    /**
     * Province-level counterpart of getCityGroups. It lists the distinct provinces for the phone,
     * regroups them the same way, and gives each one a count from countInterestPointsByProvince.
     */
    public static List<ProvinceGroup> getProvinceGroups(String phone) {
        List<String> provinces = new ArrayList<>();
        List<ProvinceGroup> provinceGroups = new ArrayList<>();
        StringBuilder stringBuilder = new StringBuilder();
        // This query filters on phone only, so provinces stored as NULL come back as a null entry.
        stringBuilder.append("SELECT DISTINCT ");
        stringBuilder.append(InterestPointDao.Properties.Province.columnName);
        stringBuilder.append(" FROM INTEREST_POINT WHERE ");
        stringBuilder.append(InterestPointDao.Properties.Phone.columnName);
        stringBuilder.append(" = ? ORDER BY ");
        stringBuilder.append(InterestPointDao.Properties.Province.columnName);
        stringBuilder.append(" COLLATE LOCALIZED ASC");
        String[] selectionArgs = {String.valueOf(phone)};
        Cursor cursor = null;
        try {
            cursor = BaseApplication.getInstance().getDaoSession().getDatabase().rawQuery(stringBuilder.toString(), selectionArgs);
            if (cursor.moveToFirst())
                do {
                    provinces.add(cursor.getString(cursor.getColumnIndex(InterestPointDao.Properties.Province.columnName)));
                } while (cursor.moveToNext());
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        // regroup: first group, then the rest, then names whose first char sorts last
        List<String> firstGroup = new ArrayList<>();
        List<String> lastGroup = new ArrayList<>();
        List<String> middleGroup = new ArrayList<>();
        // Uses the same bucket rules as getCityGroups, so both levels order their places alike.
        for (String province : provinces) {
            // A place with no name (null or "", as a point without an address has) has no first
            // character; it goes with the other names, shown as 未知.
            char[] chars = StringUtils.nullToEmpty(province).toCharArray();
            if (StringUtils.sortsFirst(province)) {
                firstGroup.add(province);
            } else if (chars.length > 0 && StringUtils.sortsLast(chars[0])) {
                lastGroup.add(province);
            } else {
                middleGroup.add(province);
            }
        }
        provinces.clear();
        provinces.addAll(firstGroup);
        provinces.addAll(middleGroup);
        provinces.addAll(lastGroup);
        for (String province : provinces) {
            ProvinceGroup provinceGroup = new ProvinceGroup();
            provinceGroup.setProvince(province);
            // Each count runs its own query, so N provinces cost N + 1 queries in all.
            provinceGroup.setCount(countInterestPointsByProvince(phone, province));
            provinceGroups.add(provinceGroup);
        }
        return provinceGroups;
    }

    public static List<InterestPoint> searchInterestPoints(String phone, String keyword) {
        QueryBuilder<InterestPoint> queryBuilder = BaseApplication.getInstance().getDaoSession().getInterestPointDao().queryBuilder();
        // A keyword such as "pa" becomes the pattern %pa%, which matches names containing it
        // anywhere. A % or _ inside the keyword also acts as a LIKE wildcard.
        queryBuilder.where(InterestPointDao.Properties.Phone.eq(phone), InterestPointDao.Properties.Name.like("%" + keyword + "%"));
        queryBuilder.orderDesc(InterestPointDao.Properties.Time);
        return queryBuilder.list();
    }

    /**
     * Writes the entity's fields back to its row by key. Returns false, after printing the
     * exception, if the DAO throws.
     */
    public static boolean updateInterestPoint(InterestPoint interestPoint) {
        boolean success = true;
        try {
            InterestPointDao interestPointDao = BaseApplication.getInstance().getDaoSession().getInterestPointDao();
            interestPointDao.update(interestPoint);
            return success;
        } catch (Exception exception) {
            exception.printStackTrace();
            success = false;
        }
        return success;
    }

    /**
     * Moves every point from oldPhone to newPhone with a single UPDATE. It still returns true when
     * no rows match.
     */
    public static boolean updatePhone(String oldPhone, String newPhone) {
        boolean success = true;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("UPDATE INTEREST_POINT set ");
        stringBuilder.append(InterestPointDao.Properties.Phone.columnName);
        stringBuilder.append(" = ? where ");
        stringBuilder.append(InterestPointDao.Properties.Phone.columnName);
        stringBuilder.append(" = ?");
        // The argument order follows the placeholders: args[0] is the SET value and args[1] the
        // WHERE value. Swapping them would move newPhone's rows to oldPhone instead.
        String[] args = new String[2];
        args[0] = newPhone;
        args[1] = oldPhone;
        try {
            // Raw SQL bypasses the DAO, so InterestPoint objects that are already loaded keep
            // their old phone value.
            BaseApplication.getInstance().getDaoSession().getDatabase().execSQL(stringBuilder.toString(), args);
            return success;
        } catch (Exception exception) {
            exception.printStackTrace();
            success = false;
        }
        return success;
    }
}
