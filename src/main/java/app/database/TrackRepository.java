package app.database;

import android.database.Cursor;

import com.zendavan.commonlib.application.BaseApplication;
import com.zendavan.commonlib.bean.CityGroup;
import com.zendavan.commonlib.bean.ProvinceGroup;
import com.zendavan.commonlib.sqlbean.Track;
import com.zendavan.greendao.TrackDao;

import app.helper.StringUtils;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers over the Track table through the application's DAO session. The writing methods
 * catch every exception, print it and return false. Most reading methods have no try block, so
 * database errors reach the caller.
 */
public class TrackRepository {
    /**
     * Delete a record from the Track table and return the success status
     */
    public static boolean deleteTrack(Track track) {
        // Becomes true only after the DAO call returns without throwing.
        boolean isSuccess = false;
        try {
            BaseApplication.getInstance().getDaoSession().getTrackDao().delete(track);
            isSuccess = true;
        }catch (Exception e){
            e.printStackTrace();
        }
        return  isSuccess;
    }

    /**
     * Delete multiple records from the Track table and return the success status
     */
    public static boolean deleteTracks(List<Track> tracks) {
        boolean isSuccess = false;
        try {
            BaseApplication.getInstance().getDaoSession().getTrackDao().deleteInTx(tracks);
            isSuccess = true;
        }catch (Exception e){
            e.printStackTrace();
        }
        return  isSuccess;
    }

    /**
     * Delete a record from the Track table by its key and return the success status
     */
    public static boolean deleteTrack(Long autoincrementId) {
        boolean isSuccess = false;
        try {
            BaseApplication.getInstance().getDaoSession().getTrackDao().deleteByKey(autoincrementId);
            isSuccess = true;
        }catch (Exception e){
            e.printStackTrace();
        }
        return  isSuccess;
    }

    /**
     * Count the tracks of a phone in a given province and city, 0 on error
     */
    private static int countTracksByPhoneProvinceCity(String phone, String province, String city) {
        // Stays 0 when the query throws, so a caller cannot tell a failed query from a place with
        // no tracks.
        int quantity = 0;
        try {
            QueryBuilder<Track> builder = BaseApplication.getInstance().getDaoSession().getTrackDao().queryBuilder();
            builder.where(TrackDao.Properties.Phone.eq(phone),
                    province == null ? TrackDao.Properties.Province.isNull() : TrackDao.Properties.Province.eq(province),
                    city == null ? TrackDao.Properties.City.isNull() : TrackDao.Properties.City.eq(city));
            quantity = builder.list().size();
        } catch (Exception e){
            e.printStackTrace();
        }
        return quantity;
    }


    /**
     * Count the tracks of a phone, 0 on error
     */
    public static int countTracksByPhone(String phone) {
        // An error and an empty result both give 0 here.
        int quantity = 0;
        try {
            QueryBuilder<Track> builder = BaseApplication.getInstance().getDaoSession().getTrackDao().queryBuilder();
            builder.where(TrackDao.Properties.Phone.eq(phone));
            quantity = builder.list().size();
        } catch (Exception e){
            e.printStackTrace();
        }
        return quantity;
    }

    /**
     * Count the tracks of a phone in a given province, 0 on error
     */
    private static int countTracksByPhoneProvince(String phone, String province) {
        int quantity = 0;
        try {
            QueryBuilder<Track> builder = BaseApplication.getInstance().getDaoSession().getTrackDao().queryBuilder();
            builder.where(TrackDao.Properties.Phone.eq(phone),
                    province == null ? TrackDao.Properties.Province.isNull() : TrackDao.Properties.Province.eq(province));
            quantity = builder.list().size();
        } catch (Exception e){
            e.printStackTrace();
        }
        return quantity;
    }

    /**
     * Insert a new track; its generated key is written back to autoincrementId
     */
    public static boolean insertTrack(Track track) {
        boolean isSuccess = false;
        try {
            BaseApplication.getInstance().getDaoSession().getTrackDao().insert(track);
            isSuccess = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return  isSuccess;
    }

    /**
     * Query the first record in the Track table with the given key, or null if there is none
     */
    public static Track getTrack(Long autoincrementId) {
        // No try block here, so a database error propagates instead of becoming null.
        QueryBuilder<Track> builder = BaseApplication.getInstance().getDaoSession().getTrackDao().queryBuilder();
        builder.where(TrackDao.Properties.AutoincrementId.eq(autoincrementId));
        List<Track> trackList = builder.list();
        // If several rows share the key, only the first one returned is used. No match gives null.
        if (trackList.size() > 0) {
            return trackList.get(0);
        } else {
            return null;
        }
    }

    /**
     * Query the records in the Track table with the given key
     */
    public static List<Track> getTracksById(Long id) {
        // Unlike getTrack, this returns every match and an empty list rather than null.
        QueryBuilder<Track> builder = BaseApplication.getInstance().getDaoSession().getTrackDao().queryBuilder();
        builder.where(TrackDao.Properties.AutoincrementId.eq(id));
        return builder.list();
    }

    /**
     * Query the records of a phone in the Track table whose name contains the keyword
     */
    public static List<Track> searchTracks(String phone, String keyword) {
        QueryBuilder<Track> builder = BaseApplication.getInstance().getDaoSession().getTrackDao().queryBuilder();
        // A null keyword is concatenated as the text "null" inside the pattern.
        builder.where(TrackDao.Properties.Phone.eq(phone), TrackDao.Properties.Name.like("%"+keyword+"%"));
        builder.orderDesc(TrackDao.Properties.CreateTime);
        return builder.list();
    }

    /**
     * Query the flagged records of a phone in the Track table
     */
    public static List<Track> getFlaggedTracks(String phone) {
        QueryBuilder<Track> builder = BaseApplication.getInstance().getDaoSession().getTrackDao().queryBuilder();
        builder.where(TrackDao.Properties.Phone.eq(phone), TrackDao.Properties.Flagged.eq(true));
        builder.orderDesc(TrackDao.Properties.CreateTime);
        return builder.list();
    }

    /**
     * Query the records in the specified location in the Track table in reverse order of time
     */
    public static List<Track> getTracksByLocation(String phone, String province, String city) {
        QueryBuilder<Track> builder = BaseApplication.getInstance().getDaoSession().getTrackDao().queryBuilder();

        // City is tested first, so a non-null city always takes the three-condition branch, even
        // when province is null.
        if (city != null) {
            builder.where(TrackDao.Properties.Phone.eq(phone), TrackDao.Properties.Province.eq(province), TrackDao.Properties.City.eq(city));
        } else if (province != null) {
            builder.where(TrackDao.Properties.Phone.eq(phone), TrackDao.Properties.Province.eq(province));
        } else {
            builder.where(TrackDao.Properties.Phone.eq(phone));
        }

        builder.orderDesc(TrackDao.Properties.CreateTime);

        return builder.list();
    }

    /**
     * Query the records according to the associated id in the Track table
     */
    public static List<Track> getTracksByAssociatedId(String phone, String associatedId) {
        QueryBuilder<Track> builder = BaseApplication.getInstance().getDaoSession().getTrackDao().queryBuilder();
        // Successive where calls on a greenDAO QueryBuilder are joined with AND, so both
        // conditions must hold.
        builder.where(TrackDao.Properties.Phone.eq(phone));
        builder.where(TrackDao.Properties.AssociatedId.eq(associatedId));
        return builder.list();
    }

    /**
     * Query the records according to the server id in the Track table
     */
    public static List<Track> getTracksByServerId(String phone, int id) {
        QueryBuilder<Track> builder = BaseApplication.getInstance().getDaoSession().getTrackDao().queryBuilder();
        builder.where(TrackDao.Properties.Phone.eq(phone));
        builder.where(TrackDao.Properties.TypeId.eq(id));
        return builder.list();
    }

    /**
     * Query all cities of a phone in a certain province, each with its number of tracks
     */
    public static List<CityGroup> getCityGroups(String phone, String province) {
        List<String> cityList = new ArrayList<>();
        List<CityGroup> cityGroups = new ArrayList<>();

        // Query the city names under a certain province
        String selectAddressInfos = "SELECT DISTINCT " + TrackDao.Properties.City.columnName + " FROM " + "TRACK" + " WHERE " +
                TrackDao.Properties.Phone.columnName + " = ? AND " +
                TrackDao.Properties.Province.columnName + " = ? " + "ORDER BY " +
                TrackDao.Properties.City.columnName + " COLLATE LOCALIZED ASC";
        // These values must follow the order of the placeholders: phone first, then province.
        String[] selectionArgs = {phone, province};

        Cursor cursor = null;

        try {
            // The table name TRACK is written out in the SQL and must match the table the DAO
            // maps. Values are bound, not spliced into the SQL. If this throws, cityList keeps
            // whatever rows were already read, and groups are still built from them.
            cursor = BaseApplication.getInstance().getDaoSession().getDatabase().rawQuery(selectAddressInfos, selectionArgs);

            //判断是否存在记录，如果存在，遍历记录
            if (cursor.moveToFirst()) {
                do{
                    //获取某一列的列值
                    String city = cursor.getString(cursor.getColumnIndex(TrackDao.Properties.City.columnName));
                    cityList.add(city);
                }while (cursor.moveToNext()); // 移动到下一条记录
            }
        } catch (Exception e){
            e.printStackTrace();
        } finally {
            // The cursor is still null when rawQuery throws, so it is checked before closing.
            if (cursor != null) {
                cursor.close(); //关闭游标
            }
        }

        List<String> tempCityList = new ArrayList<>();
        List<String> numberCityList = new ArrayList<>();
        List<String> englishCityList = new ArrayList<>();

        // Names are split into buckets in cursor order, so each bucket keeps the localized
        // ascending order from the query. isChinese is tested first, so a name that also starts
        // with a digit goes to the first bucket.
        for (String tempCity: cityList) {

            // A place with no name (null or "", as a fix without an address gives) has no first
            // character; it goes with the other names, shown as 未知.
            char[] charArray = StringUtils.nullToEmpty(tempCity).toCharArray();

            if (StringUtils.isChinese(tempCity)) {
                tempCityList.add(tempCity);
            } else if (charArray.length > 0 && StringUtils.isDigit(charArray[0])) {
                numberCityList.add(tempCity);
            } else {
                englishCityList.add(tempCity);
            }
        }

        // The final order is the isChinese names, then every other name, then names whose first
        // character is a digit. Changing the order of these addAll calls changes the order of the
        // returned groups. Example: query order 9a, Ab, 中 becomes 中, Ab, 9a.
        cityList.clear();
        cityList.addAll(tempCityList);
        cityList.addAll(englishCityList);
        cityList.addAll(numberCityList);

        // One count query runs per city, so the cost grows with the number of distinct cities.
        for (String city: cityList) {
            //封装地址信息
            CityGroup cityGroup = new CityGroup();
            cityGroup.setProvince(province);
            cityGroup.setCity(city);
            // Count the tracks in this city
            cityGroup.setCount(countTracksByPhoneProvinceCity(phone, province, city));
            cityGroups.add(cityGroup);
        }

        return cityGroups;
    }

    /**
     * Query all provinces of a phone, each with the number of tracks of that phone
     */
    public static List<ProvinceGroup> getProvinceGroups(String phone) {
        List<String> provinceList = new ArrayList<>();
        List<ProvinceGroup> provinceGroups = new ArrayList<>();

        // Query all provinces, return the province list
        String selectPhoneInfos = "SELECT DISTINCT " + TrackDao.Properties.Province.columnName + " FROM " + "TRACK" + " WHERE " +
                TrackDao.Properties.Phone.columnName + " = ? " + "ORDER BY " +
                TrackDao.Properties.Province.columnName + " COLLATE LOCALIZED ASC";
        String[] selectionArgs = {phone};

        Cursor cursor = null;

        try {
            cursor = BaseApplication.getInstance().getDaoSession().getDatabase().rawQuery(selectPhoneInfos, selectionArgs);

            //判断是否存在记录，如果存在，遍历记录
            if (cursor.moveToFirst()) {
                do{
                    //获取某一列的列值
                    String province = cursor.getString(cursor.getColumnIndex(TrackDao.Properties.Province.columnName));
                    provinceList.add(province);
                }while (cursor.moveToNext()); // 移动到下一条记录
            }
        } catch (Exception e){
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close(); //关闭游标
            }
        }
        List<String> tempProvinceList = new ArrayList<>();
        List<String> numberProvinceList = new ArrayList<>();
        List<String> englishProvinceList = new ArrayList<>();

        // Same three-bucket split as for cities, again keeping the query's order inside each
        // bucket.
        for (String tempProvince: provinceList) {

            // A place with no name (null or "", as a fix without an address gives) has no first
            // character; it goes with the other names, shown as 未知.
            char[] charArray = StringUtils.nullToEmpty(tempProvince).toCharArray();

            if (StringUtils.isChinese(tempProvince)) {
                tempProvinceList.add(tempProvince);
            } else if (charArray.length > 0 && StringUtils.isDigit(charArray[0])) {
                numberProvinceList.add(tempProvince);
            } else {
                englishProvinceList.add(tempProvince);
            }
        }

        // The resulting order is the same as for cities: isChinese names, then the rest, then
        // names starting with a digit.
        provinceList.clear();
        provinceList.addAll(tempProvinceList);
        provinceList.addAll(englishProvinceList);
        provinceList.addAll(numberProvinceList);

        for (String province: provinceList) {
            //封装地址信息
            ProvinceGroup provinceGroup = new ProvinceGroup();
            provinceGroup.setProvince(province);

            // Count the tracks of this phone in this province
            provinceGroup.setCount(countTracksByPhoneProvince(phone, province));
            provinceGroups.add(provinceGroup);
        }

        return provinceGroups;
    }

    /**
     * Update a track record
     */
    public static boolean updateTrack(Track track) {
        boolean isSuccess = false;
        try {
            BaseApplication.getInstance().getDaoSession().getTrackDao().update(track);
            isSuccess = true;
        } catch (Exception e){
            e.printStackTrace();
        }
        return isSuccess;
    }

    /**
     * 批量更新
     */
    public static boolean updateTracks(List<Track> tracks) {
        boolean isSuccess = false;
        try {
            BaseApplication.getInstance().getDaoSession().getTrackDao().updateInTx(tracks);
            isSuccess = true;
        } catch (Exception e){
            e.printStackTrace();
        }
        return isSuccess;
    }

    public static boolean updatePhone(String oldPhone, String newPhone) {
        // Rewrites every TRACK row that has the old phone. It still returns true when no row
        // matched.
        String update = "UPDATE " + "TRACK" + " set " + TrackDao.Properties.Phone.columnName +
                " = ? where " + TrackDao.Properties.Phone.columnName + " = ?";

        // newPhone fills the SET placeholder and oldPhone the WHERE placeholder. Swapping them
        // would rename in the opposite direction.
        String[] whereArgs = {newPhone, oldPhone};

        try {
            BaseApplication.getInstance().getDaoSession().getDatabase().execSQL(update, whereArgs);
            return true;
        } catch (Exception e){
            e.printStackTrace();
        }
        return  false;
    }
}
