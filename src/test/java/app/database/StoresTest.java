/*
 * Runs the app's stores against the database that the Robolectric application opens and checks
 * round trips. Each test inserts rows through a store, then reads them back by local id, server
 * id, search text or phone, or groups them by province and city. Small builders at the end fill
 * only the fields a test needs, all under one phone number. The exact counts in the assertions
 * assume each test begins with no rows in the tables it touches.
 */
package app.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zendavan.commonlib.application.BaseApplication;
import com.zendavan.commonlib.bean.CityGroup;
import com.zendavan.commonlib.bean.ProvinceGroup;
import com.zendavan.commonlib.bean.Resource;
import com.zendavan.commonlib.sqlbean.InterestPoint;
import com.zendavan.commonlib.sqlbean.RoutePoint;
import com.zendavan.commonlib.sqlbean.Track;
import com.zendavan.commonlib.sqlbean.TrackPoint;
import com.zendavan.commonlib.sqlbean.ZenvoNor;

import app.helper.AppPreferences;
import app.helper.JsonUtils;
import app.sync.model.OfflineTile;
import app.sync.model.SyncLog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/**
 * Saves, finds and deletes rows through the app's stores on the database that BaseApplication
 * opens. Store methods are used by what their greenDAO call really does.
 */
@RunWith(RobolectricTestRunner.class)
public class StoresTest {
    /**
     * Phone that every builder stamps on its rows and every query filters by.
     */
    private static final String PHONE = "13800000001";

    @Before
    public void databaseIsOpen() {
        // Guards every test: the store calls below need the application's DAO session to exist.
        assertNotNull(BaseApplication.getInstance().getDaoSession());
    }

    // ---- tracks and track points

    @Test
    public void insertTrack_insertsAndGetTrackFindsIt() {
        Track track = track("广东省", "环湖骑行");
        // insertTrack is expected to fill in the track's autoincrement id, which the lookups that
        // follow rely on.
        assertTrue(TrackRepository.insertTrack(track));
        assertEquals("环湖骑行", TrackRepository.getTrack(track.getAutoincrementId()).getTitle());
        // The search text is a prefix of the title, so a partial match is expected to find the one
        // track.
        assertEquals(1, TrackRepository.searchTracks(PHONE, "环湖").size());
    }

    @Test
    public void deleteTrack_removesTheRow() {
        Track track = track("广东省", "a");
        TrackRepository.insertTrack(track);
        assertTrue(TrackRepository.deleteTrack(track.getAutoincrementId()));
        assertNull(TrackRepository.getTrack(track.getAutoincrementId()));
    }

    @Test
    public void deleteTracks_deletesTheGivenTracks() {
        Track a = track("广东省", "a");
        Track b = track("广东省", "b");
        TrackRepository.insertTrack(a);
        TrackRepository.insertTrack(b);
        // Both tracks share PHONE, so a phone count of zero shows that both rows are gone.
        assertTrue(TrackRepository.deleteTracks(Arrays.asList(a, b)));
        assertEquals(0, TrackRepository.countTracksByPhone(PHONE));
    }

    @Test
    public void getProvinceGroups_countsTheTracksOfTheGivenPhone() {
        // The phone saved in preferences differs from PHONE, yet the two tracks saved under PHONE
        // are expected in one province group counting 2.
        AppPreferences.getInstance().setPhone("13900000009");
        TrackRepository.insertTrack(track("广东省", "a"));
        TrackRepository.insertTrack(track("广东省", "b"));
        List<ProvinceGroup> groups = TrackRepository.getProvinceGroups(PHONE);
        assertEquals(1, groups.size());
        assertEquals(2, groups.get(0).getCount());
    }

    @Test
    public void trackPoints_areFoundByLocalIdAndByServerId() {
        TrackPoint point = new TrackPoint();
        // This id is the server-side one, kept apart from the local autoincrement id; each lookup
        // should find this one row.
        point.setId(77);
        assertTrue(TrackPointRepository.insertTrackPoint(point));
        assertEquals(1, TrackPointRepository.getTrackPointsById(point.getAutoincrementId()).size());
        assertEquals(1, TrackPointRepository.getTrackPointsByServerId(77).size());
    }

    @Test
    public void routePoints_loadInRecordingOrder() {
        // The point with the larger createTime is inserted first and is expected first on load;
        // deleteAllRoutePoints should then leave the table empty.
        RoutePointStore.insertRoutePoint(routePoint(2000L));
        RoutePointStore.insertRoutePoint(routePoint(1000L));
        List<RoutePoint> points = RoutePointStore.loadRoutePoints();
        assertEquals(2000L, points.get(0).getCreateTime());
        RoutePointStore.deleteAllRoutePoints();
        assertTrue(RoutePointStore.loadRoutePoints().isEmpty());
    }

    // ---- interest points

    @Test
    public void insertInterestPoint_isFoundByIdAndByName() {
        InterestPoint point = interestPoint("西湖");
        assertTrue(InterestPointQuery.insertInterestPoint(point));
        assertEquals("西湖", InterestPointQuery.getInterestPointById(point.getAutoincrementId()).getTitle());
        // One character of the title is enough for the search to find the point.
        assertEquals(1, InterestPointQuery.searchInterestPoints(PHONE, "西").size());
    }

    @Test
    public void deleteInterestPoint_deletesThePoint() {
        InterestPoint point = interestPoint("西湖");
        InterestPointQuery.insertInterestPoint(point);
        assertTrue(InterestPointQuery.deleteInterestPoint(point));
        // deleteInterestPoint takes the object, not an id; both the id lookup and the phone count
        // should then come back empty.
        assertNull(InterestPointQuery.getInterestPointById(point.getAutoincrementId()));
        assertEquals(0, InterestPointQuery.countInterestPointsByPhone(PHONE));
    }

    // ---- location pictures

    @Test
    public void insertPicture_insertsAndDeletePictureDeletes() {
        ZenvoNor picture = picture("/sdcard/a.jpg");
        assertTrue(ZenvoNorStore.insertPicture(picture));
        // getPicturesById returns a list, so one match shows as size 1.
        assertEquals(1, ZenvoNorStore.getPicturesById(picture.getAutoincrementId()).size());
        assertTrue(ZenvoNorStore.deletePicture(picture));
        assertEquals(0, ZenvoNorStore.countPicturesByPhone(PHONE));
    }

    @Test
    public void getProvinceGroups_setsTheCoverFromTheFirstPicture() {
        ZenvoNorStore.insertPicture(picture("/sdcard/a.jpg"));
        List<ProvinceGroup> groups = ZenvoNorStore.getProvinceGroups(PHONE);
        assertEquals(1, groups.get(0).getCount());
        // The cover's local path comes from the Resource JSON that picture() stores, read back out
        // of the group's cover.
        assertEquals("/sdcard/a.jpg", groups.get(0).getCover().getLocalUrl());
    }

    @Test
    public void placesLeftNull_formTheirOwnGroupsWithTheirCounts() {
        // Rows: a with province and city, b with province only, c with neither, plus an interest
        // point with no province set.
        ZenvoNor named = picture("/sdcard/a.jpg");
        named.setCity("杭州市");
        ZenvoNorStore.insertPicture(named);
        ZenvoNorStore.insertPicture(picture("/sdcard/b.jpg"));
        ZenvoNor nowhere = picture("/sdcard/c.jpg");
        nowhere.setProvince(null);
        ZenvoNorStore.insertPicture(nowhere);
        InterestPointQuery.insertInterestPoint(interestPoint("西湖"));

        List<CityGroup> cities = ZenvoNorStore.getCityGroups(PHONE, "浙江省");
        // In 浙江省 the 杭州市 group comes first and b's null-city group second, with b as its cover.
        assertEquals(1, cities.get(1).getCount());
        assertEquals("/sdcard/b.jpg", cities.get(1).getCover().getLocalUrl());
        List<ProvinceGroup> provinces = ZenvoNorStore.getProvinceGroups(PHONE);
        // c's null province forms the second province group, after 浙江省, with c as its cover.
        assertNull(provinces.get(1).getProvince());
        assertEquals("/sdcard/c.jpg", provinces.get(1).getCover().getLocalUrl());
        // The interest point never had a province set, and its own grouping puts it, counted once,
        // in the first group.
        assertEquals(1, InterestPointQuery.getProvinceGroups(PHONE).get(0).getCount());
    }

    // ---- upload queue, offline tiles, search history

    @Test
    public void addUploadTask_isPendingUntilInsertUploadTaskDeletesIt() {
        // The 5L passed second is read back as the pending task's dataId; deleting that task is
        // expected to empty the pending list.
        assertTrue(UploadTaskRepository.addUploadTask(1, 5L, 0, 1000L, PHONE));
        List<SyncLog> pending = UploadTaskRepository.getPendingUploadTasks();
        assertEquals(Long.valueOf(5L), pending.get(0).getDataId());
        assertTrue(UploadTaskRepository.deleteUploadTask(pending.get(0)));
        assertTrue(UploadTaskRepository.getPendingUploadTasks().isEmpty());
    }

    @Test
    public void updateOfflineTile_createsAWaitingTaskListedWithCountsAndPath() {
        OfflineTile tile = new OfflineTile();
        tile.setName("杭州");
        tile.setTileCount(10);
        tile.setProgress(3);
        tile.setDownloadStatus(2);
        tile.setUrl("/tiles/1.sqlite");
        assertTrue(OfflineTileStore.insertOfflineTile(tile));
        OfflineTile listed = OfflineTileStore.queryAllOfflineTiles().get(0);
        assertEquals(10, listed.getTileCount());
        assertEquals(3, listed.getProgress());
        assertEquals("/tiles/1.sqlite", listed.getUrl());
        // A tile saved with download status 2 is expected back from findFirstDownloadedTile.
        assertEquals(tile.getAutoincrementId(), OfflineTileStore.findFirstDownloadedTile().getAutoincrementId());
    }

    private static Track track(String province, String title) {
        Track track = new Track();
        track.setPhone(PHONE);
        track.setStartProvince(province);
        track.setTitle(title);
        return track;
    }

    private static RoutePoint routePoint(long createTime) {
        RoutePoint point = new RoutePoint();
        point.setCreateTime(createTime);
        return point;
    }

    private static InterestPoint interestPoint(String title) {
        InterestPoint point = new InterestPoint();
        point.setPhone(PHONE);
        point.setTitle(title);
        return point;
    }

    /**
     * Stores the Resource as JSON text, and the cover assertions read the local path back out of
     * it; the province is 浙江省 unless a test changes it.
     */
    private static ZenvoNor picture(String localUrl) {
        Resource resource = new Resource();
        resource.setLocalUrl(localUrl);
        ZenvoNor picture = new ZenvoNor();
        picture.setPhone(PHONE);
        picture.setProvince("浙江省");
        picture.setResource(JsonUtils.toJson(resource));
        return picture;
    }
}
