/*
 * Runs SyncService against the test server's operation log. Operations come either from real
 * uploads through UploadServiceTest's helpers or from direct calls on the server's actions, as
 * another device of PHONE would make them. sync() starts the service and waits until the stored
 * operation id for PHONE equals the server's newest. act sends one request and requires errcode 0;
 * add posts one row plus its insert operation; operation appends one log entry.
 */
package com.zendavan.task.service;

import android.app.Activity;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zendavan.commonlib.application.BaseApplication;
import com.zendavan.commonlib.sqlbean.InterestPoint;
import com.zendavan.commonlib.sqlbean.Track;
import com.zendavan.commonlib.sqlbean.ZenvoNor;
import com.zendavan.login.R;
import com.zendavan.login.activity.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.database.InterestPointQuery;
import app.database.TrackRepository;
import app.database.ZenvoNorStore;
import app.db.DaoSession;
import app.helper.AppPreferences;
import stubs.host.AppHost;
import stubs.server.StandInServer;
import stubs.server.SyncActs;

import static com.zendavan.task.service.UploadServiceTest.PHONE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * SyncService pulls the operations of the user's other devices from the server stand-in and
 * replays them into the local tables: insert, update and delete, and rows whose parent is not
 * here.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncServiceTest {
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
    public void secondInstall_loginReplaysWhatTheFirstUploaded() throws Exception {
        // The account must exist on the server with this password for the login later in the test.
        server.addUser(PHONE, "abc12345", false);
        UploadServiceTest.queueTrackWithMark();
        UploadServiceTest.queuePoiWithPicture();
        // After every upload is done, four local tables are emptied, so the data exists only on
        // the server, as on a second install.
        host.runUntil(UploadServiceTest::allSent, 20000);
        DaoSession dao = BaseApplication.getInstance().getDaoSession();
        dao.getTrackDao().deleteAll();
        dao.getTrackPointDao().deleteAll();
        dao.getInterestPointDao().deleteAll();
        dao.getZenvoNorDao().deleteAll();

        // Starts the app from its launcher entry.
        host.launch();
        // The user logs in once the temporary device account's sync is done, typing for a moment
        // while that account's config answer comes in.
        Activity login = host.runUntil(() -> host.current() instanceof LoginActivity
                && ShadowToast.showedToast("同步成功"), 10000);
        // One second of running lets the temporary account's config answer arrive before typing.
        host.runFor(1000);
        ((EditText) login.findViewById(R.id.et_phone)).setText(PHONE);
        ((EditText) login.findViewById(R.id.et_password)).setText("abc12345");
        login.findViewById(R.id.btn_login).performClick();
        host.runUntil(() -> synced(), 20000);

        Track track = TrackRepository.getTracksByLocation(PHONE, null, null).get(0);
        assertEquals("环湖骑行", track.getTitle());
        // After replay, the track's point file refers to a file stored on the server.
        assertTrue(track.getTrackPointListUrl().contains("/files/"));
        // Its marks are fetched by the marks tab (GetMarkedTrackPointListService) from this number.
        assertEquals(1, track.getNumber());
        InterestPoint poi = InterestPointQuery.getInterestPoints(PHONE).get(0);
        assertEquals("山顶茶馆", poi.getTitle());
        ZenvoNor picture = ZenvoNorStore.getPicturesByPhone(PHONE).get(0);
        // The picture is linked back to the replayed point's new local autoincrement id.
        assertEquals(poi.getAutoincrementId(), picture.getSourceId());
        assertTrue(picture.getResource().contains("/files/"));
    }

    @Test
    public void ownOperationsComingBack_addNoSecondRow() throws Exception {
        UploadServiceTest.queueTrackWithMark();
        UploadServiceTest.queuePoiWithPicture();
        host.runUntil(UploadServiceTest::allSent, 20000);

        // The sync replays this device's own inserts, and each count stays at 1.
        sync();
        assertEquals(1, TrackRepository.countTracksByPhone(PHONE));
        assertEquals(1, BaseApplication.getInstance().getDaoSession().getTrackPointDao().count());
        assertEquals(1, InterestPointQuery.countInterestPointsByPhone(PHONE));
        assertEquals(1, ZenvoNorStore.countPicturesByPhone(PHONE));
    }

    @Test
    public void updateAndDelete_fromAnotherDevice_changeTheLocalRows() throws Exception {
        // The point and the picture share associatedId poi-7, which is what links the picture to
        // its point on replay.
        int poiId = add("batchAddInterestPoint", "interestPointList", "{associatedId:'poi-7',title:'旧桥',type:'1',resourceType:'1',"
                + "resourceList:[{url:'http://127.0.0.1/files/a.jpg',thumbnailUrl:'http://127.0.0.1/files/a.jpg'}]}", SyncActs.INTEREST_POINT);
        int pictureId = add("batchAddZenvoNor", "zenvoNorList", "{associatedId:'poi-7',state:'1',resourceType:'1',"
                + "resource:{url:'http://127.0.0.1/files/b.jpg'}}", SyncActs.PICTURE);
        // The first sync replays both inserts, so the picture is present before it is deleted.
        sync();
        assertEquals(1, ZenvoNorStore.countPicturesByPhone(PHONE));

        act("batchUpdateInterestPoint", "{interestPointList:[{id:'" + poiId + "',title:'新桥',resourceType:'1',"
                + "resourceList:[{url:'http://127.0.0.1/files/a.jpg'}]}]}");
        act("deleteZenvoNorList", "{zenvoNorList:[{id:'" + pictureId + "'}]}");
        // Operation types used here: 0 insert (as in add), 1 update and 2 delete.
        operation(SyncActs.INTEREST_POINT, 1, poiId);
        operation(SyncActs.PICTURE, 2, pictureId);
        // The second sync replays only the update and the delete that were logged after the first.
        sync();

        List<InterestPoint> points = InterestPointQuery.getInterestPoints(PHONE);
        assertEquals(1, points.size());
        assertEquals("新桥", points.get(0).getTitle());
        assertTrue(points.get(0).getResourceList().contains("a.jpg"));
        assertEquals(0, ZenvoNorStore.countPicturesByPhone(PHONE));
    }

    @Test
    public void parentNotHere_markIsSkippedAndPictureHasNoOwner() throws Exception {
        // The track is added on the server with no insert operation logged, so it never reaches
        // the local tables.
        int trackId = act("batchAddTrack", "{trackList:[{associatedId:'track-9',title:'夜跑'}]}")
                .getAsJsonArray("trackList").get(0).getAsJsonObject().get("id").getAsInt();
        add("batchAddTrackPoint", "trackPointList", "{trackId:'" + trackId + "',description:'路口'}", SyncActs.TRACK_POINT);
        add("batchAddZenvoNor", "zenvoNorList", "{associatedId:'poi-gone',state:'1',resource:{url:'http://127.0.0.1/files/c.jpg'}}", SyncActs.PICTURE);
        sync();

        // The mark whose track is missing locally is not stored at all.
        assertEquals(0, BaseApplication.getInstance().getDaoSession().getTrackPointDao().count());
        // The picture whose point is missing is still stored, with a source id of -1.
        assertEquals(Long.valueOf(-1), ZenvoNorStore.getPicturesByPhone(PHONE).get(0).getSourceId());
    }

    /** Runs a sync as the list screens start it on pull-to-refresh, with PHONE logged in. */
    private void sync() {
        // The service reads the logged-in phone from preferences, so it is set before starting.
        AppPreferences.getInstance().setPhone(PHONE);
        SyncService.startSync(RuntimeEnvironment.getApplication());
        host.runUntil(this::synced, 20000);
        assertTrue(synced());
    }

    private boolean synced() {
        // Equality, not at least: a sync counts as done only when the local id has reached the
        // server's newest operation.
        return AppPreferences.getInstance().getOpId(PHONE) == server.syncActs().newestOperationId();
    }

    /** One row added on the stand-in by another device of PHONE, with its insert operation; its id. */
    private int add(String act, String list, String row, int tableType) {
        // The reply's idList holds the new row's server id; the operation type 0 logged with it
        // marks an insert.
        int id = act(act, "{" + list + ":[" + row + "]}").getAsJsonArray("idList").get(0).getAsInt();
        operation(tableType, 0, id);
        return id;
    }

    private void operation(int tableType, int operationType, int dataId) {
        act("batchAddOperationSequence", "{operationSequenceList:[{tableType:'" + tableType + "',operationType:'"
                + operationType + "',dataId:'" + dataId + "'}]}");
    }

    private JsonObject act(String act, String json) {
        JsonObject request = new JsonParser().parse(json).getAsJsonObject();
        // Every request carries PHONE as its user, replacing any user member in the given JSON.
        request.add("user", new JsonParser().parse("{phone:'" + PHONE + "'}"));
        JsonObject reply = server.syncActs().handle(act, request);
        // The whole reply is the failure message, so a nonzero errcode shows what the server
        // answered.
        assertEquals(reply.toString(), 0, reply.get("errcode").getAsInt());
        return reply;
    }
}
