/*
 * Checks the upload path end to end. Rows are written to local tables and queued through
 * UploadScheduler the way screens queue them. UploadService then sends the rows and their files to
 * the test server, and the operation log is pushed after. The static helpers and PHONE are shared
 * with SyncServiceTest and GetMarkedTrackPointListServiceTest. Uploads count as complete when both
 * the upload-task table and the operation-sequence table are empty.
 */
package com.zendavan.task.service;

import com.google.gson.JsonObject;
import com.zendavan.commonlib.bean.Resource;
import com.zendavan.commonlib.sqlbean.InterestPoint;
import com.zendavan.commonlib.sqlbean.Track;
import com.zendavan.commonlib.sqlbean.TrackPoint;
import com.zendavan.commonlib.sqlbean.ZenvoNor;
import com.zendavan.task.proto.TrackPointListBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import app.database.InterestPointQuery;
import app.database.OperationSequenceStore;
import app.database.TrackPointRepository;
import app.database.TrackRepository;
import app.database.UploadTaskRepository;
import app.database.ZenvoNorStore;
import app.helper.JsonUtils;
import app.sync.model.SyncTask;
import app.upload.UploadScheduler;
import stubs.host.AppHost;
import stubs.server.StandInServer;
import stubs.server.SyncActs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

/**
 * Local changes queued through UploadScheduler, as the app's screens queue them, reach
 * the server stand-in through UploadService, and the operation log follows through
 * AddOperationSequenceService.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadServiceTest {
    /**
     * The one user phone that every row, task and request in these tests uses.
     */
    static final String PHONE = "13900000002";
    private final AppHost host = new AppHost();
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer();
        server.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void queuedTrackPoiAndPicture_reachTheStandInWithTheirFiles() throws Exception {
        Track track = queueTrackWithMark();
        InterestPoint poi = queuePoiWithPicture();
        host.runUntil(UploadServiceTest::allSent, 20000);

        assertTrue(allSent());
        // The track is read again so the server id stored by the upload is the one used to find
        // the server row.
        JsonObject serverTrack = server.tracks.get(TrackRepository.getTrack(track.getAutoincrementId()).getId());
        assertEquals("环湖骑行", serverTrack.get("title").getAsString());
        // The file on the server must equal, byte for byte, the protobuf point file written
        // locally.
        assertArrayEquals(Files.readAllBytes(new File(track.getTrackPointListLocalUrl()).toPath()), fileOf(serverTrack.get("trackPointListUrl").getAsString()));
        TrackPoint mark = TrackPointRepository.getTrackPointsBySource(track.getAutoincrementId()).get(0);
        JsonObject serverMark = server.trackPoints.get(mark.getId());
        // The mark's trackId on the server is the server's track id, not the local autoincrement
        // id it was stored with.
        assertEquals(serverTrack.get("id").getAsInt(), serverMark.get("trackId").getAsInt());
        assertEquals("观景台", serverMark.get("description").getAsString());
        // The track is queued with no task of its own for the mark, yet the mark and its photo are
        // found on the server.
        assertArrayEquals("mark".getBytes(), fileOf(serverMark.getAsJsonArray("resourceList").get(0).getAsJsonObject().get("url").getAsString()));

        InterestPoint uploadedPoi = InterestPointQuery.getInterestPointById(poi.getAutoincrementId());
        JsonObject serverPoi = server.interestPoints.get(uploadedPoi.getId());
        assertEquals("山顶茶馆", serverPoi.get("title").getAsString());
        assertArrayEquals("poi".getBytes(), fileOf(serverPoi.getAsJsonArray("resourceList").get(0).getAsJsonObject().get("url").getAsString()));
        JsonObject serverPicture = server.pictures.values().iterator().next();
        // The picture's parentId is the server id of its point.
        assertEquals(uploadedPoi.getId(), serverPicture.get("parentId").getAsInt());
        assertArrayEquals("picture".getBytes(), fileOf(serverPicture.getAsJsonObject("resource").get("url").getAsString()));
    }

    @Test
    public void afterUploads_theOperationLogIsPushed() throws Exception {
        InterestPoint poi = queuePoiWithPicture();
        host.runUntil(UploadServiceTest::allSent, 20000);

        assertTrue(OperationSequenceStore.loadAllOperationSequences().isEmpty());
        // Two entries in queue order: the point's insert, then the picture's.
        assertEquals(2, server.opLog.size());
        JsonObject op = server.opLog.get(0);
        assertEquals(PHONE, op.get("phone").getAsString());
        assertEquals(SyncActs.INTEREST_POINT, op.get("tableType").getAsInt());
        assertEquals(0, op.get("operationType").getAsInt());
        assertEquals(InterestPointQuery.getInterestPointById(poi.getAutoincrementId()).getId(), op.get("dataId").getAsInt());
        assertEquals(SyncActs.PICTURE, server.opLog.get(1).get("tableType").getAsInt());
    }

    @Test
    public void anOperationLeftWithoutPhone_doesNotHoldBackTheLog() throws Exception {
        // A log entry with a null phone (table TRACK, data 7, type 0, time 1000) is stored ahead
        // of the real uploads.
        OperationSequenceStore.insertOperationSequence(new SyncTask(null, SyncActs.TRACK, 7L, 0, 1000, ""));
        queuePoiWithPicture();
        host.runUntil(() -> server.opLog.size() == 2, 20000);

        assertEquals(2, server.opLog.size());
        assertEquals(PHONE, server.opLog.get(0).get("phone").getAsString());
        // Only the entry without a phone is left, and the two entries for PHONE were still sent.
        assertEquals(1, OperationSequenceStore.loadAllOperationSequences().size());
    }

    @Test
    public void editAndDelete_reachTheStandIn() throws Exception {
        InterestPoint poi = queuePoiWithPicture();
        host.runUntil(UploadServiceTest::allSent, 20000);
        poi = InterestPointQuery.getInterestPointById(poi.getAutoincrementId());
        poi.setTitle("山脚茶馆");
        InterestPointQuery.updateInterestPoint(poi);
        // The update and delete are queued with times 4000 and 4100, after the creation times of
        // 3000 and 3500.
        UploadScheduler.updateInterestPointTask(RuntimeEnvironment.getApplication(), poi.getAutoincrementId(), 4000, PHONE);
        ZenvoNor picture = ZenvoNorStore.getPicturesByPhone(PHONE).get(0);
        ZenvoNorStore.deletePicture(picture);
        // The picture's server id is taken before the local row is deleted and is passed to the
        // task directly.
        UploadScheduler.deletePictureTask(RuntimeEnvironment.getApplication(), picture.getId(), 4100, PHONE);
        host.runUntil(UploadServiceTest::allSent, 20000);

        assertEquals("山脚茶馆", server.interestPoints.get(poi.getId()).get("title").getAsString());
        // A delete on the server marks the row deleted rather than removing it.
        assertTrue(server.pictures.get(picture.getId()).get("deleted").getAsBoolean());
        // Four entries: two inserts, then the update (type 1) and the delete (type 2) in queue
        // order.
        assertEquals(4, server.opLog.size());
        assertEquals(1, server.opLog.get(2).get("operationType").getAsInt());
        assertEquals(2, server.opLog.get(3).get("operationType").getAsInt());
    }

    @Test
    public void standInDown_uploadStaysQueuedAndGoesOutWhenItReturns() throws Exception {
        // The server is stopped before queuing, so the first attempts fail.
        server.stop();
        queuePoiWithPicture();
        // Waits until the first pending task records a failure; both tasks are still queued at
        // that point.
        host.runUntil(() -> UploadTaskRepository.getPendingUploadTasks().get(0).getFailCount() > 0, 20000);
        assertEquals(2, queued());
        assertTrue(server.interestPoints.isEmpty());

        // The same server is started again, and the queued tasks go out on a later attempt.
        server.start();
        host.runUntil(UploadServiceTest::allSent, 20000);
        assertTrue(allSent());
        assertEquals(1, server.interestPoints.size());
        assertEquals(1, server.pictures.size());
    }

    /** A recorded track with its point file and one mark with a photo, queued for upload. */
    static Track queueTrackWithMark() throws Exception {
        // Two points with create times 1000 and 2000, serialized as protobuf into track.bin.
        TrackPointListBean.TrackPointList points = TrackPointListBean.TrackPointList.newBuilder()
                .addTrackPointList(TrackPointListBean.TrackPoint.newBuilder().setLatitude(22.54).setLongitude(114.05).setCreateTime(1000))
                .addTrackPointList(TrackPointListBean.TrackPoint.newBuilder().setLatitude(22.55).setLongitude(114.06).setCreateTime(2000))
                .build();
        Track track = new Track();
        track.setPhone(PHONE);
        track.setAssociatedId("track-1");
        track.setTitle("环湖骑行");
        track.setStartProvince("广东省");
        track.setStartCity("深圳市");
        track.setDistance(1520);
        // A number of 1 matches the one mark inserted below.
        track.setNumber(1);
        track.setCreateTime(1000);
        track.setTrackPointListLocalUrl(file("track.bin", points.toByteArray()));
        // The insert assigns the autoincrement id that the mark uses as its source id.
        TrackRepository.insertTrack(track);
        TrackPoint mark = new TrackPoint();
        mark.setSourceId(track.getAutoincrementId());
        mark.setLatitude(22.55);
        mark.setLongitude(114.06);
        mark.setDescription("观景台");
        mark.setResourceType(1);
        mark.setResourceList(resources(file("mark.jpg", "mark".getBytes())));
        mark.setCreateTime(1500);
        TrackPointRepository.insertTrackPoint(mark);
        UploadScheduler.addTrackTask(RuntimeEnvironment.getApplication(), track.getAutoincrementId(), track.getCreateTime(), PHONE);
        return track;
    }

    /** A point of interest with a photo and a location picture of it, queued for upload. */
    static InterestPoint queuePoiWithPicture() throws Exception {
        InterestPoint poi = new InterestPoint();
        poi.setPhone(PHONE);
        poi.setAssociatedId("poi-1");
        poi.setTitle("山顶茶馆");
        poi.setType(1);
        poi.setProvince("广东省");
        poi.setCity("深圳市");
        poi.setResourceType(1);
        poi.setResourceList(resources(file("poi.png", "poi".getBytes())));
        poi.setCreateTime(3000);
        // Inserted before queuing, because the task is keyed by the autoincrement id the insert
        // assigns.
        InterestPointQuery.insertInterestPoint(poi);
        UploadScheduler.addInterestPointTask(RuntimeEnvironment.getApplication(), poi.getAutoincrementId(), poi.getCreateTime(), PHONE);
        ZenvoNor picture = new ZenvoNor();
        picture.setPhone(PHONE);
        // The picture is tied to its point both by associatedId and by the point's local id.
        picture.setAssociatedId(poi.getAssociatedId());
        picture.setState(1);
        picture.setSourceId(poi.getAutoincrementId());
        picture.setResourceType(1);
        Resource resource = new Resource();
        resource.setLocalUrl(file("picture.jpeg", "picture".getBytes()));
        picture.setResource(JsonUtils.toJson(resource));
        picture.setProvince("广东省");
        picture.setCity("深圳市");
        picture.setCreateTime(3500);
        ZenvoNorStore.insertPicture(picture);
        UploadScheduler.addPictureTask(RuntimeEnvironment.getApplication(), picture.getAutoincrementId(), picture.getCreateTime(), PHONE);
        return poi;
    }

    static boolean allSent() {
        // Both the upload tasks and the operation log must be empty; either one alone is not
        // enough.
        return queued() == 0 && OperationSequenceStore.loadAllOperationSequences().isEmpty();
    }

    static int queued() {
        // Counts every row in the upload-task table, whatever its phone.
        return (int) com.zendavan.commonlib.application.BaseApplication.getInstance().getDaoSession().getUploadTaskDao().count();
    }

    private byte[] fileOf(String url) {
        // The server keeps files by name, so the last path segment of the url is the key.
        return server.files.get(url.substring(url.lastIndexOf('/') + 1));
    }

    private static String file(String name, byte[] bytes) throws Exception {
        // Written to the app's files directory; a second call with the same name overwrites the
        // file.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        Files.write(file.toPath(), bytes);
        return file.getAbsolutePath();
    }

    private static String resources(String localUrl) {
        Resource resource = new Resource();
        resource.setLocalUrl(localUrl);
        // A one-element JSON list of Resource, the form that resourceList holds.
        return JsonUtils.toJson(Collections.singletonList(resource));
    }
}
