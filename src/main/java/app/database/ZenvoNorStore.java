/*
 * Reads and writes picture rows through the greenDAO session from BaseApplication: single-call
 * wrappers that turn any exception into false, and queries filtered by phone. The grouping methods
 * work in two stages. A raw DISTINCT SQL query first collects the group keys (creation date, take
 * date, province or city), and then one DAO query per key fills that group, so N groups cost N+1
 * queries. Province and city keys are also rebucketed with StringUtils after a locale-aware sort,
 * and each group's cover is parsed from its first picture's resource JSON. No state is held
 * between calls.
 */
package app.database;

import android.database.Cursor;

import com.zendavan.commonlib.application.BaseApplication;
import com.zendavan.commonlib.bean.CityGroup;
import com.zendavan.commonlib.bean.ZenvoNorListBean;
import com.zendavan.commonlib.bean.ProvinceGroup;
import com.zendavan.commonlib.bean.Resource;
import com.zendavan.commonlib.sqlbean.ZenvoNor;
import com.zendavan.greendao.ZenvoNorDao;

import app.helper.JsonUtils;
import app.helper.StringUtils;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class ZenvoNorStore {

	/**
	 * Deletes the picture row. Any exception is printed and reported as false;
	 * nothing is rethrown.
	 */
	public static boolean deletePicture(ZenvoNor picture) {
		boolean success = true;
		try {
			BaseApplication.getInstance().getDaoSession().getZenvoNorDao().delete(picture);
		} catch (Exception e) {
			success = false;
			e.printStackTrace();
		}
		return success;
	}

	/**
	 * Deletes the pictures. Any exception during the batch call is printed and
	 * reported as false for the whole list.
	 */
	public static boolean deletePictures(List<ZenvoNor> pictures) {
		boolean success = true;
		try {
			// deleteInTx runs the whole list in one transaction.
			BaseApplication.getInstance().getDaoSession().getZenvoNorDao().deleteInTx(pictures);
		} catch (Exception e) {
			success = false;
			e.printStackTrace();
		}
		return success;
	}

	/**
	 * Inserts a new picture; the generated key is written back.
	 */
	public static boolean insertPicture(ZenvoNor picture) {
		boolean success = true;
		try {
			BaseApplication.getInstance().getDaoSession().getZenvoNorDao().insert(picture);
		} catch (Exception e) {
			success = false;
			e.printStackTrace();
		}
		return success;
	}

	public static List<ZenvoNor> getPicturesByPhone(String phone) {
		QueryBuilder<ZenvoNor> builder = BaseApplication.getInstance().getDaoSession().getZenvoNorDao().queryBuilder();
		builder = builder.where(ZenvoNorDao.Properties.Phone.eq(phone));
		// Newest creation time first; the take-time variant below sorts on a different column.
		builder = builder.orderDesc(ZenvoNorDao.Properties.CreateTime);
		return builder.list();
	}

	public static List<ZenvoNor> getPicturesByPhoneOrderedByTakeTime(String phone) {
		QueryBuilder<ZenvoNor> builder = BaseApplication.getInstance().getDaoSession().getZenvoNorDao().queryBuilder();
		builder = builder.where(ZenvoNorDao.Properties.Phone.eq(phone));
		builder = builder.orderDesc(ZenvoNorDao.Properties.TakeTime);
		return builder.list();
	}

	public static List<ZenvoNor> getPicturesByPhoneAndDate(String phone, String createTimeFormat) {
		QueryBuilder<ZenvoNor> builder = BaseApplication.getInstance().getDaoSession().getZenvoNorDao().queryBuilder();
		// The date is compared as a whole string against the stored CreateTimeFormat value, so it
		// must be passed in exactly that stored format.
		builder = builder.where(ZenvoNorDao.Properties.Phone.eq(phone),
				ZenvoNorDao.Properties.CreateTimeFormat.eq(createTimeFormat));
		builder = builder.orderDesc(ZenvoNorDao.Properties.CreateTime);
		return builder.list();
	}

	public static List<ZenvoNor> getPicturesByPhoneDateAndLocation(String phone, String createTimeFormat, String province, String city) {
		QueryBuilder<ZenvoNor> builder = BaseApplication.getInstance().getDaoSession().getZenvoNorDao().queryBuilder();
		// A null city drops the city condition altogether, so every picture in the province
		// matches, not only those without a city.
		if (city != null) {
			builder = builder.where(ZenvoNorDao.Properties.Phone.eq(phone),
					ZenvoNorDao.Properties.CreateTimeFormat.eq(createTimeFormat),
					ZenvoNorDao.Properties.Province.eq(province),
					ZenvoNorDao.Properties.City.eq(city));
		} else {
			builder = builder.where(ZenvoNorDao.Properties.Phone.eq(phone),
					ZenvoNorDao.Properties.CreateTimeFormat.eq(createTimeFormat),
					ZenvoNorDao.Properties.Province.eq(province));
		}

		builder = builder.orderDesc(ZenvoNorDao.Properties.CreateTime);
		return builder.list();
	}

	public static List<ZenvoNor> getPicturesById(Long pId) {
		QueryBuilder<ZenvoNor> builder = BaseApplication.getInstance().getDaoSession().getZenvoNorDao().queryBuilder();
		// Returns a list rather than one entity; it is empty when no row has this Id.
		builder = builder.where(ZenvoNorDao.Properties.Id.eq(pId));
		return builder.list();
	}

	public static List<ZenvoNor> getValidPicturesByPhone(String phone) {
		QueryBuilder<ZenvoNor> builder = BaseApplication.getInstance().getDaoSession().getZenvoNorDao().queryBuilder();
		// Only this phone's rows whose SyncStatus is 2 and AuditStatus is -100 are returned, with
		// no ordering applied.
		builder = builder.where(ZenvoNorDao.Properties.Phone.eq(phone),
				ZenvoNorDao.Properties.SyncStatus.eq(2),
				ZenvoNorDao.Properties.AuditStatus.eq(-100));
		return builder.list();
	}

	public static List<ZenvoNor> getPicturesByServerId(String phone, int id) {
		QueryBuilder<ZenvoNor> builder = BaseApplication.getInstance().getDaoSession().getZenvoNorDao().queryBuilder();
		builder = builder.where(ZenvoNorDao.Properties.Phone.eq(phone));
		// A second where call adds a condition that greenDAO ANDs with the first, the same as
		// passing both to one call.
		builder = builder.where(ZenvoNorDao.Properties.ServerId.eq(id));
		return builder.list();
	}

	/**
	 * Builds one group per distinct creation date for a phone within a province and, when given, a
	 * city, with pictures loaded per date.
	 */
	public static List<ZenvoNorListBean> getPictureDateGroups(String phone, String province, String city) {
		List<String> dates = new ArrayList<>();
		// Column names come from the DAO properties, but the table name LOCATION_PICTURE is
		// written literally, here and in the other raw queries.
		String sql = "SELECT DISTINCT " + ZenvoNorDao.Properties.CreateTimeFormat.columnName + " FROM LOCATION_PICTURE"
				+ " WHERE " + ZenvoNorDao.Properties.Phone.columnName + " = ? AND "
				+ ZenvoNorDao.Properties.Province.columnName + " = ? AND "
				+ ZenvoNorDao.Properties.City.columnName + " = ? ORDER BY "
				+ ZenvoNorDao.Properties.CreateTime.columnName + " DESC";
		// Values are bound as ? arguments rather than concatenated into the SQL text.
		String[] args = new String[]{phone, province, city};
		// With no city, the query drops the city clause and its argument. This matches
		// getPicturesByPhoneDateAndLocation, which also ignores a null city.
		if (city == null) {
			sql = "SELECT DISTINCT " + ZenvoNorDao.Properties.CreateTimeFormat.columnName + " FROM LOCATION_PICTURE"
					+ " WHERE " + ZenvoNorDao.Properties.Phone.columnName + " = ? AND "
					+ ZenvoNorDao.Properties.Province.columnName + " = ? ORDER BY "
					+ ZenvoNorDao.Properties.CreateTime.columnName + " DESC";
			args = new String[]{phone, province};
		}

		Cursor cursor = null;
		try {
			cursor = BaseApplication.getInstance().getDaoSession().getDatabase().rawQuery(sql, args);
			// moveToFirst returns false on an empty result, so the do-while body only runs when at
			// least one row exists.
			if (cursor.moveToFirst()) {
				do {
					String group = cursor.getString(cursor.getColumnIndex(ZenvoNorDao.Properties.CreateTimeFormat.columnName));
					dates.add(group);
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			// A failed query is only printed, and whatever dates were gathered are still grouped,
			// so the result can be empty or partial.
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		List<ZenvoNorListBean> dateGroups = new ArrayList<>();
		// Each distinct date runs its own query. For example, 3 dates cost 1 raw query plus 3 DAO
		// queries, and each group is sorted newest first.
		for (String groupName : dates) {
			ZenvoNorListBean group = new ZenvoNorListBean();
			group.setDate(groupName);
			List<ZenvoNor> pictures = getPicturesByPhoneDateAndLocation(phone, groupName, province, city);
			group.setPictures(pictures);
			dateGroups.add(group);
		}
		return dateGroups;
	}

	public static List<ZenvoNor> getPicturesByPhoneAndProvince(String phone, String province) {
		QueryBuilder<ZenvoNor> builder = BaseApplication.getInstance().getDaoSession().getZenvoNorDao().queryBuilder();
		// A null province is matched with IS NULL, so pictures stored without a province are
		// selected as their own group.
		builder = builder.where(ZenvoNorDao.Properties.Phone.eq(phone),
				province == null ? ZenvoNorDao.Properties.Province.isNull() : ZenvoNorDao.Properties.Province.eq(province));
		builder = builder.orderDesc(ZenvoNorDao.Properties.CreateTime);
		return builder.list();
	}

	public static List<ZenvoNor> getPicturesByProvinceAndCity(String phone, String province, String city) {
		QueryBuilder<ZenvoNor> builder = BaseApplication.getInstance().getDaoSession().getZenvoNorDao().queryBuilder();
		if (city != null) {
			builder = builder.where(ZenvoNorDao.Properties.Phone.eq(phone),
					ZenvoNorDao.Properties.Province.eq(province),
					ZenvoNorDao.Properties.City.eq(city));
		} else {
			// Without a city, every picture of the province is returned.
			builder = builder.where(ZenvoNorDao.Properties.Phone.eq(phone),
					ZenvoNorDao.Properties.Province.eq(province));
		}
		builder = builder.orderDesc(ZenvoNorDao.Properties.CreateTime);
		return builder.list();
	}

	public static List<ZenvoNor> getPicturesByPhoneAndTakeTime(String phone, String takeTimeFormat) {
		QueryBuilder<ZenvoNor> builder = BaseApplication.getInstance().getDaoSession().getZenvoNorDao().queryBuilder();
		builder = builder.where(ZenvoNorDao.Properties.Phone.eq(phone),
				ZenvoNorDao.Properties.TakeTimeFormat.eq(takeTimeFormat));
		// Sorted by take time rather than creation time, newest first.
		builder = builder.orderDesc(ZenvoNorDao.Properties.TakeTime);
		return builder.list();
	}

	public static List<CityGroup> getCityGroups(String phone, String province) {
		List<String> cities = new ArrayList<>();
		List<CityGroup> cityGroups = new ArrayList<>();

		Cursor cursor = null;
		Property property = ZenvoNorDao.Properties.City;
		// COLLATE LOCALIZED is Android's locale-aware collation, so the base order follows the
		// device locale before the bucket reorder below.
		String sql = "SELECT DISTINCT " + property.columnName + " FROM LOCATION_PICTURE"
				+ " WHERE " + ZenvoNorDao.Properties.Phone.columnName + " = ? AND "
				+ ZenvoNorDao.Properties.Province.columnName + " = ? ORDER BY "
				+ property.columnName + " COLLATE LOCALIZED ASC";
		String[] args = new String[]{phone, province};
		try {
			cursor = BaseApplication.getInstance().getDaoSession().getDatabase().rawQuery(sql, args);
			if (cursor.moveToFirst()) {
				do {
					String group = cursor.getString(cursor.getColumnIndex(ZenvoNorDao.Properties.City.columnName));
					cities.add(group);
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		List<String> firstGroup = new ArrayList<>();
		List<String> middleGroup = new ArrayList<>();
		List<String> lastGroup = new ArrayList<>();

		// Reorder: leading group first, then the rest, trailing group last
		for (String city : cities) {
			// An unknown place (a null or empty name, shown as 未知) has no first character; it
			// goes with the rest.
			// sortsFirst is checked before sortsLast, so a name both accept goes to the leading
			// bucket. Example: localized order [x, y, z] with z leading and x trailing becomes [z,
			// y, x].
			if (StringUtils.sortsFirst(city)) {
				firstGroup.add(city);
			} else if (!StringUtils.isEmpty(city) && StringUtils.sortsLast(city.charAt(0))) {
				lastGroup.add(city);
			} else {
				middleGroup.add(city);
			}
		}
		// Each bucket keeps the localized order, because it is filled while walking the already
		// sorted list.
		cities.clear();
		cities.addAll(firstGroup);
		cities.addAll(middleGroup);
		cities.addAll(lastGroup);

		for (String groupName : cities) {
			// A null city key gets its own IS NULL query, because getPicturesByProvinceAndCity
			// would treat null as no city filter and return the whole province.
			List<ZenvoNor> pictures = groupName != null
					? getPicturesByProvinceAndCity(phone, province, groupName)
					: BaseApplication.getInstance().getDaoSession().getZenvoNorDao().queryBuilder()
							.where(ZenvoNorDao.Properties.Phone.eq(phone),
									ZenvoNorDao.Properties.Province.eq(province),
									ZenvoNorDao.Properties.City.isNull())
							.orderDesc(ZenvoNorDao.Properties.CreateTime).list();
			CityGroup group = new CityGroup();
			// The cover comes from the first entry of that query's result, so it follows that
			// query's ordering. An empty list leaves the cover unset and the count at 0.
			if (pictures.size() > 0) {
				group.setCover(JsonUtils.fromJson(pictures.get(0).getResource(), Resource.class));
			}
			group.setProvince(province);
			// The group records its own city key, which may be null.
			group.setCity(groupName);
			// The count is the size of the loaded list, so all of a group's pictures are read to
			// build it.
			group.setCount(pictures.size());
			cityGroups.add(group);
		}
		return cityGroups;
	}

	public static int countPicturesByPhone(String phone) {
		QueryBuilder<ZenvoNor> builder = BaseApplication.getInstance().getDaoSession().getZenvoNorDao().queryBuilder();
		builder = builder.where(ZenvoNorDao.Properties.Phone.eq(phone));
		// Counts by loading every matching row and taking the list size; no SQL COUNT is issued.
		return builder.list().size();
	}

	public static List<ZenvoNorListBean> getPictureDateGroupsByPhone(String phone) {
		List<String> dates = new ArrayList<>();
		// Same two-stage grouping as getPictureDateGroups, but keyed only on phone, so pictures
		// from every province and city fall into the date groups.
		String sql = "SELECT DISTINCT " + ZenvoNorDao.Properties.CreateTimeFormat.columnName + " FROM LOCATION_PICTURE"
				+ " WHERE " + ZenvoNorDao.Properties.Phone.columnName + " = ? ORDER BY "
				+ ZenvoNorDao.Properties.CreateTime.columnName + " DESC";
		String[] args = new String[]{phone};

		Cursor cursor = null;
		try {
			cursor = BaseApplication.getInstance().getDaoSession().getDatabase().rawQuery(sql, args);
			if (cursor.moveToFirst()) {
				do {
					String group = cursor.getString(cursor.getColumnIndex(ZenvoNorDao.Properties.CreateTimeFormat.columnName));
					dates.add(group);
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		List<ZenvoNorListBean> dateGroups = new ArrayList<>();
		for (String groupName : dates) {
			ZenvoNorListBean group = new ZenvoNorListBean();
			group.setDate(groupName);
			// Each group's pictures come from a separate query on that date string.
			List<ZenvoNor> pictures = getPicturesByPhoneAndDate(phone, groupName);
			group.setPictures(pictures);
			dateGroups.add(group);
		}
		return dateGroups;
	}

	public static List<ZenvoNorListBean> getTakeTimeGroups(String phone) {
		List<String> dates = new ArrayList<>();
		// Keys are distinct take dates, and both the keys and the per-group lists are ordered by
		// TakeTime descending.
		String sql = "SELECT DISTINCT " + ZenvoNorDao.Properties.TakeTimeFormat.columnName + " FROM LOCATION_PICTURE"
				+ " WHERE " + ZenvoNorDao.Properties.Phone.columnName + " = ? ORDER BY "
				+ ZenvoNorDao.Properties.TakeTime.columnName + " DESC";
		String[] args = new String[]{phone};

		Cursor cursor = null;
		try {
			cursor = BaseApplication.getInstance().getDaoSession().getDatabase().rawQuery(sql, args);
			if (cursor.moveToFirst()) {
				do {
					String group = cursor.getString(cursor.getColumnIndex(ZenvoNorDao.Properties.TakeTimeFormat.columnName));
					dates.add(group);
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		List<ZenvoNorListBean> takeTimeGroups = new ArrayList<>();
		for (String groupName : dates) {
			ZenvoNorListBean group = new ZenvoNorListBean();
			// The take-date key is stored through setDate, the same field the creation-date groups
			// use.
			group.setDate(groupName);
			List<ZenvoNor> pictures = getPicturesByPhoneAndTakeTime(phone, groupName);
			group.setPictures(pictures);
			takeTimeGroups.add(group);
		}
		return takeTimeGroups;
	}

	/**
	 * Same pattern as getCityGroups one level up: distinct provinces, a locale sort, the bucket
	 * reorder, then one query per province for the cover and count.
	 */
	public static List<ProvinceGroup> getProvinceGroups(String phone) {
		List<String> provinces = new ArrayList<>();
		List<ProvinceGroup> provinceGroups = new ArrayList<>();

		Cursor cursor = null;
		Property property = ZenvoNorDao.Properties.Province;
		String sql = "SELECT DISTINCT " + property.columnName + " FROM LOCATION_PICTURE"
				+ " WHERE " + ZenvoNorDao.Properties.Phone.columnName + " = ? ORDER BY "
				+ property.columnName + " COLLATE LOCALIZED ASC";
		String[] args = new String[]{phone};
		try {
			cursor = BaseApplication.getInstance().getDaoSession().getDatabase().rawQuery(sql, args);
			if (cursor.moveToFirst()) {
				do {
					String group = cursor.getString(cursor.getColumnIndex(ZenvoNorDao.Properties.Province.columnName));
					provinces.add(group);
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		List<String> firstGroup = new ArrayList<>();
		List<String> middleGroup = new ArrayList<>();
		List<String> lastGroup = new ArrayList<>();

		// Reorder: leading group first, then the rest, trailing group last
		for (String province : provinces) {
			// Same rule as in getCityGroups: an unknown province goes with the rest.
			if (StringUtils.sortsFirst(province)) {
				firstGroup.add(province);
			} else if (!StringUtils.isEmpty(province) && StringUtils.sortsLast(province.charAt(0))) {
				lastGroup.add(province);
			} else {
				middleGroup.add(province);
			}
		}
		provinces.clear();
		provinces.addAll(firstGroup);
		provinces.addAll(middleGroup);
		provinces.addAll(lastGroup);

		for (String groupName : provinces) {
			ProvinceGroup group = new ProvinceGroup();
			group.setProvince(groupName);
			// A null province needs no special branch here, because getPicturesByPhoneAndProvince
			// already switches to IS NULL.
			List<ZenvoNor> pictures = getPicturesByPhoneAndProvince(phone, groupName);
			if (pictures.size() > 0) {
				group.setCover(JsonUtils.fromJson(pictures.get(0).getResource(), Resource.class));
			}
			group.setCount(pictures.size());
			provinceGroups.add(group);
		}
		return provinceGroups;
	}

	/**
	 * Updates the stored row. Like deletePicture, any exception becomes false.
	 */
	public static boolean updatePicture(ZenvoNor picture) {
		boolean success = true;
		try {
			// greenDAO updates by the entity's primary key, so the picture must carry its key, as
			// it does after a load or insert.
			BaseApplication.getInstance().getDaoSession().getZenvoNorDao().update(picture);
		} catch (Exception e) {
			success = false;
			e.printStackTrace();
		}
		return success;
	}

	public static boolean updatePhone(String oldPhone, String newPhone) {
		boolean success = true;
		// One statement moves every row with oldPhone over to newPhone. The call still returns
		// true when no row matches.
		String sql = "UPDATE LOCATION_PICTURE set "
				+ ZenvoNorDao.Properties.Phone.columnName + " = ? where "
				+ ZenvoNorDao.Properties.Phone.columnName + " = ?";
		// The order matches the placeholders: the new value for SET first, then the old value for
		// WHERE.
		String[] params = new String[]{newPhone, oldPhone};
		try {
			BaseApplication.getInstance().getDaoSession().getDatabase().execSQL(sql, params);
		} catch (Exception e) {
			success = false;
			e.printStackTrace();
		}
		return success;
	}
}
