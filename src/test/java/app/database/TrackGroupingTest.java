/*
 * Saves tracks with chosen start provinces and cities through TrackRepository, then checks the
 * group lists it builds for one phone. The checks cover their order, their counts, and how
 * empty-string and null places are grouped. Each test saves only the rows it needs.
 */
package app.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.zendavan.commonlib.bean.CityGroup;
import com.zendavan.commonlib.bean.ProvinceGroup;
import com.zendavan.commonlib.sqlbean.Track;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The track list by province and by city (ProvinceFragment, TrackCityActivity): Chinese names
 * first, then the others (a place with no name among them), names starting with a digit last,
 * each with its count of the phone's tracks.
 */
@RunWith(RobolectricTestRunner.class)
public class TrackGroupingTest {
    private static final String PHONE = "13800000001";

    @Test
    public void provincesAreGroupedChineseFirstDigitsLastWithTheirCounts() {
        // Six rows, one of them under another phone: PHONE's five rows form four groups, 广东省
        // counting 2, and the 湖北省 row is left out.
        save(PHONE, "9th", "x");
        save(PHONE, "广东省", "深圳市");
        save(PHONE, "广东省", "广州市");
        save(PHONE, "", "");
        save(PHONE, "Hessen", "Kassel");
        save("13900000009", "湖北省", "武汉市");

        List<ProvinceGroup> groups = TrackRepository.getProvinceGroups(PHONE);

        assertEquals(4, groups.size());
        assertEquals("广东省", groups.get(0).getProvince());
        assertEquals(2, groups.get(0).getCount());
        // The empty-string name sits ahead of Hessen among the non-Chinese names, and both come
        // before 9th, which starts with a digit.
        assertEquals("", groups.get(1).getProvince());
        assertEquals(1, groups.get(1).getCount());
        assertEquals("Hessen", groups.get(2).getProvince());
        assertEquals("9th", groups.get(3).getProvince());
    }

    @Test
    public void citiesOfOneProvinceAreGroupedTheSameWay() {
        // Four 广东省 rows give three city groups; the 湖北省 row is outside the province asked for.
        save(PHONE, "广东省", "3rd");
        save(PHONE, "广东省", "深圳市");
        save(PHONE, "广东省", "深圳市");
        save(PHONE, "广东省", "");
        save(PHONE, "湖北省", "武汉市");

        List<CityGroup> groups = TrackRepository.getCityGroups(PHONE, "广东省");

        assertEquals(3, groups.size());
        assertEquals("深圳市", groups.get(0).getCity());
        assertEquals(2, groups.get(0).getCount());
        assertEquals("", groups.get(1).getCity());
        assertEquals(1, groups.get(1).getCount());
        assertEquals("3rd", groups.get(2).getCity());
    }

    @Test
    public void aPlaceLeftNullIsCountedInItsGroup() {
        // A null city under 广东省 and a wholly null place: the null province group comes second, and
        // the null city is still counted in the province's first city group.
        save(PHONE, "广东省", null);
        save(PHONE, null, null);

        List<ProvinceGroup> provinces = TrackRepository.getProvinceGroups(PHONE);
        assertEquals(2, provinces.size());
        assertNull(provinces.get(1).getProvince());
        assertEquals(1, provinces.get(1).getCount());
        assertEquals(1, TrackRepository.getCityGroups(PHONE, "广东省").get(0).getCount());
    }

    /**
     * Only phone and start place are set; every other track field keeps its default.
     */
    private static void save(String phone, String province, String city) {
        Track track = new Track();
        track.setPhone(phone);
        track.setStartProvince(province);
        track.setStartCity(city);
        TrackRepository.insertTrack(track);
    }
}
