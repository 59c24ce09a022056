/*
 * Checks that GetMarkedTrackPointListService fetches a track's marks from the test server and
 * stores them locally. A track with two marks is first put on the server as another device's sync
 * would put it. A local Track row with the same server id and a mark count of 2 is inserted, and
 * the service is started for it. The test then waits for both marks to appear under the track's
 * local autoincrement id.
 */
package com.zendavan.task.service;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zendavan.commonlib.sqlbean.Track;
import com.zendavan.commonlib.sqlbean.TrackPoint;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.database.TrackPointRepository;
import app.database.TrackRepository;
import app.helper.AppPreferences;
import stubs.host.AppHost;
import stubs.server.StandInServer;

import static com.zendavan.task.service.UploadServiceTest.PHONE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The marks of a synced track that another device recorded are fetched from the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GetMarkedTrackPointListServiceTest {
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
    public void trackWithMoreMarksOnTheServer_getsThem() {
        // One track with two marks: the first has a picture resource, and the second only a
        // description.
        JsonObject request = new JsonParser().parse("{user:{phone:'" + PHONE + "'},trackList:[{title:'环湖骑行',trackPointList:["
                + "{description:'观景台',resourceType:'1',resourceList:[{url:'http://127.0.0.1/files/m.jpg'}]},{description:'补给点'}]}]}").getAsJsonObject();
        // The server's id for the new track is read from the reply's trackList.
        int trackId = server.syncActs().handle("batchAddTrack", request).getAsJsonArray("trackList").get(0).getAsJsonObject().get("id").getAsInt();
        AppPreferences.getInstance().setPhone(PHONE);
        Track track = new Track();
        track.setPhone(PHONE);
        track.setId(trackId);
        // A number of 2 with no marks held locally is the case in which the service is started.
        track.setNumber(2);
        TrackRepository.insertTrack(track);

        // As the marks tab starts it when track.number exceeds the marks held here.
        GetMarkedTrackPointListService.start(RuntimeEnvironment.getApplication(), track.getId(), track.getAutoincrementId());
        // The wait is bounded at 20 seconds.
        host.runUntil(() -> TrackPointRepository.countTrackPointsBySource(track.getAutoincrementId()) == 2, 20000);

        List<TrackPoint> marks = TrackPointRepository.getTrackPointsBySource(track.getAutoincrementId());
        assertEquals(2, marks.size());
        // The marks come back in the order they were sent, so 观景台 is first.
        assertEquals("观景台", marks.get(0).getDescription());
        // Each stored mark keeps the server's track id, not the local one.
        assertEquals(trackId, marks.get(0).getTrackId());
        // The resource list is stored as text, so the file name is found by substring.
        assertTrue(marks.get(0).getResourceList().contains("m.jpg"));
    }
}
