/*
 * Drives a stored point's details screen, opened through the ARouter route, with a StandInServer
 * started and PHONE logged in for each test and HostMediaStore installed. pointWithPhotos stores a
 * point with server id 9, two photo resources backed by real MediaStore JPEGs, and a contact
 * number. open navigates by the point's autoincrement id and waits for the screen, and tap clicks
 * a view and waits for the activity it should open. The tests check the shown text, the preview,
 * map, share and delete actions, an unchanged save from the editor that queues an update, and an
 * address looked up once for a point that has no place.
 */
package com.zendavan.interestpoint.activity;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zendavan.basemap.LocationPreviewActivity;
import com.zendavan.commonlib.bean.Resource;
import com.zendavan.commonlib.gallery.PicturePreviewActivity;
import com.zendavan.commonlib.sqlbean.InterestPoint;
import com.zendavan.commonlib.views.InformationDialog;
import com.zendavan.interestpoint.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.database.InterestPointQuery;
import app.database.UploadTaskRepository;
import app.database.ZenvoNorStore;
import app.helper.AppPreferences;
import app.helper.JsonUtils;
import app.sync.model.SyncLog;
import stubs.host.AppHost;
import stubs.host.HostMediaStore;
import stubs.server.StandInServer;

import static com.zendavan.interestpoint.PoiScreens.PHONE;
import static com.zendavan.interestpoint.PoiScreens.photo;
import static com.zendavan.interestpoint.PoiScreens.point;
import static com.zendavan.interestpoint.PoiScreens.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * A point's details (media, map, share, delete) as the list opens them; the editor opened
 * from them; the address looked up for a point without a place.
 */
@RunWith(RobolectricTestRunner.class)
public class InterestPointDetailsActivityTest {
    /**
     * Every wait below goes through this host: runUntil polls a condition with a timeout, runFor
     * runs a fixed time, and current gives the foreground activity.
     */
    private final AppHost host = new AppHost();
    private StandInServer server;

    @Before
    public void start() throws Exception {
        server = new StandInServer();
        server.start();
        // Same phone as the one PoiScreens.point stores rows under, so the screens read the rows
        // these tests insert.
        AppPreferences.getInstance().setPhone(PHONE);
        AppPreferences.getInstance().setToken("token");
        // Must come before any call to photo, which inserts into the MediaStore that this install
        // provides.
        HostMediaStore.install();
    }

    @After
    public void stop() {
        server.stop();
    }

    /** A point uploaded earlier (server id 9) with two photos and a contact number. */
    private InterestPoint pointWithPhotos() throws Exception {
        // Server id 9 marks the point as uploaded, and the delete test later expects 9 as the data
        // id of its queued task.
        InterestPoint point = point("山顶茶馆", "广东省", "深圳市", 9);
        List<Resource> photos = new ArrayList<>();
        for (String name : new String[] {"a.jpg", "b.jpg"}) {
            Resource resource = new Resource();
            resource.setLocalUrl(photo(name, 1000));
            // Each resource keeps both the local file path and a remote URL, and both go into the
            // point's resourceList JSON.
            resource.setUrl("http://127.0.0.1/files/" + name);
            photos.add(resource);
        }
        point.setResourceType(1);
        point.setResourceList(JsonUtils.toJson(photos));
        point.setContactNumber("0755-1234");
        // point() has already inserted the row, so the photos, resource type and contact number
        // reach the database through an update.
        InterestPointQuery.updateInterestPoint(point);
        return point;
    }

    private InterestPointDetailsActivity open(InterestPoint point) {
        // Routes by the local autoincrement id, not by the server id 9.
        ARouter.getInstance().build("/interestpoint/InterestPointDetailsActivity").withLong("autoincrementId", point.getAutoincrementId()).navigation();
        return (InterestPointDetailsActivity) host.runUntil(() -> host.current() instanceof InterestPointDetailsActivity, 5000);
    }

    private Activity tap(Activity screen, int id, Class<? extends Activity> opens) {
        host.runFor(50);
        screen.findViewById(id).performClick();
        // Waits up to 5000 ms for an activity of the expected class to be current, then returns it
        // for the caller to cast.
        return host.runUntil(() -> opens.isInstance(host.current()), 5000);
    }

    @Test
    public void detailsShowMediaMapShareAndDelete() throws Exception {
        InterestPoint point = pointWithPhotos();
        InterestPointDetailsActivity details = open(point);
        String screen = AppHost.screenText(details);
        // The screen text is expected to put a newline after the title and after the address line,
        // which point() built as province + city ("广东省深圳市"). "2\n" is expected for the two photos.
        assertTrue(screen, screen.contains("山顶茶馆\n广东省深圳市\n") && screen.contains("0755-1234") && screen.contains("2\n"));

        Activity preview = tap(details, R.id.fl_resource, PicturePreviewActivity.class);
        // The preview is expected to open on the first of the two photos, shown as "1/2".
        assertEquals("1/2", ((PicturePreviewActivity) preview).tvTitle.getText().toString());
        Activity map = tap(details, R.id.tv_map, LocationPreviewActivity.class);
        // The map screen gets the latitude 22.54 that point() stores, compared within 1e-9.
        assertEquals(22.54, map.getIntent().getDoubleExtra("latitude", 0), 1e-9);

        host.runFor(50);
        details.tvShare.performClick();
        // Sharing starts a chooser; the shared text sits in the Intent wrapped as its
        // EXTRA_INTENT. It must start with the title line, carry a showInterestPoint link and end
        // with "&appType=1".
        Intent chooser = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        String shared = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared, shared.startsWith("山顶茶馆\n") && shared.contains("showInterestPoint?queryString=") && shared.endsWith("&appType=1"));

        host.runFor(50);
        details.btnDelete.performClick();
        // Deleting asks first in an InformationDialog; only its positive button finishes the
        // screen and removes the row.
        host.runUntil(() -> ShadowDialog.getLatestDialog() instanceof InformationDialog, 5000);
        ((InformationDialog) ShadowDialog.getLatestDialog()).btnPositive.performClick();
        assertTrue(details.isFinishing());
        assertNull(InterestPointQuery.getInterestPointById(point.getAutoincrementId()));
        // The queued delete has table type 0, operation type 2 and data id 9, the server id rather
        // than the local autoincrement id.
        SyncLog delete = UploadTaskRepository.getPendingUploadTasks().get(0);
        assertEquals(0, delete.getTableType());
        assertEquals(2, delete.getOperationType());
        assertEquals(9L, (long) delete.getDataId());
    }

    @Test
    public void editorFromDetailsKeepsContactAndPhotosAndQueuesAnUpdate() throws Exception {
        InterestPoint point = pointWithPhotos();
        InterestPointDetailsActivity details = open(point);
        // The editor opens filled from the stored point, so the contact number shows without any
        // input.
        InterestPointEditActivity edit = (InterestPointEditActivity) tap(details, R.id.tv_edit, InterestPointEditActivity.class);
        assertEquals("0755-1234", edit.tvContactNumber.getText().toString());

        // Saves with no change at all.
        tapText(edit.titleBar, "保存");
        host.runUntil(() -> edit.isFinishing(), 5000);
        InterestPoint saved = InterestPointQuery.getInterestPointById(point.getAutoincrementId());
        assertEquals("0755-1234", saved.getContactNumber());
        // The resource JSON must come back as the same string, so photos that are already stored
        // are not copied or rewritten.
        assertEquals(point.getResourceList(), saved.getResourceList());
        assertTrue(ZenvoNorStore.getPicturesByPhone(PHONE).isEmpty()); // no new photo, no new picture
        SyncLog update = UploadTaskRepository.getPendingUploadTasks().get(0);
        assertEquals(0, update.getTableType());
        // Operation type 1 here, against 2 for the delete in the test above.
        assertEquals(1, update.getOperationType());
    }

    @Test
    public void pointWithoutPlaceGetsItsAddressLookedUpAndSavedOnce() {
        // Id 0 marks a point never uploaded. point() sets address to province + city, which here
        // is "nullnull", so it is cleared with a separate update.
        InterestPoint point = point("无名点", null, null, 0);
        point.setAddress(null);
        InterestPointQuery.updateInterestPoint(point);
        InterestPointDetailsActivity details = open(point);
        // The lookup finishes after the screen opens, so this waits up to 10000 ms for an address
        // containing "附近".
        host.runUntil(() -> details.tvAddress.getText().toString().contains("附近"), 10000);
        // One more second lets a second save show up if there were one, so the single queued task
        // below proves the point was saved only once.
        host.runFor(1000);

        InterestPoint saved = InterestPointQuery.getInterestPointById(point.getAutoincrementId());
        assertEquals(details.tvAddress.getText().toString(), saved.getAddress());
        // The province is stored as an empty string, not null.
        assertEquals("", saved.getProvince());
        assertEquals(1, UploadTaskRepository.getPendingUploadTasks().size());
    }
}
