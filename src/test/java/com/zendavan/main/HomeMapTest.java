/*
 * Robolectric tests of the home map reached from the launcher with a logged-in user, each run
 * against a fresh StandInServer. home() stores the user and token, launches, waits for the sync
 * toast and hands in a first GPS fix. The tests then drive the screen with tap, tapMap, longPress
 * and back, and feed positions with fix and walk, each fix moving the main looper's clock by 2 s.
 * Recording tests call startRecording, which waits for TrackRecordService.isRunning, before
 * walking or ending. Afterwards the stores (TrackRepository, MarkPointStore, ZenvoNorStore,
 * RoutePointStore) are read to check what recording, marking and saving left behind.
 */
package com.zendavan.main;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.zendavan.commonlib.activity.InputActivity;
import com.zendavan.commonlib.gallery.PictureSelectorActivity;
import com.zendavan.commonlib.gallery.widget.CameraPopupWindow;
import com.app.maplib.views.overlay.Marker;
import com.app.maplib.views.overlay.Polyline;
import com.zendavan.commonlib.sqlbean.RoutePoint;
import com.zendavan.commonlib.sqlbean.Track;
import com.zendavan.commonlib.sqlbean.TrackPoint;
import com.zendavan.commonlib.sqlbean.ZenvoNor;
import com.zendavan.main.activity.CompassActivity;
import com.zendavan.main.activity.MainActivity;
import com.zendavan.main.activity.SearchActivity;
import com.zendavan.main.activity.TrackInfoActivity;
import com.zendavan.main.activity.WeatherActivity;
import com.zendavan.main.fragment.MapFragment;
import com.zendavan.main.service.TrackRecordService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.views.overlay.Overlay;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.database.MarkPointStore;
import app.database.RoutePointStore;
import app.database.SearchHistoryStore;
import app.database.TrackPointRepository;
import app.database.TrackRepository;
import app.database.ZenvoNorStore;
import app.helper.AppPreferences;
import app.helper.MediaStoreFiles;
import app.helper.TrackSession;
import app.sync.model.GeoResource;
import app.upload.TrackGeoUtils;
import stubs.host.AppHost;
import stubs.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** The home map from the launcher with a logged-in user, on the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeMapTest {
    /**
     * The same phone is used for the server user, the stored login and every store query by phone.
     */
    private static final String PHONE = "13800138000";
    /** One step of the walks: 0.0002° of latitude, about 22 m. */
    private static final double STEP = 0.0002;
    private StandInServer server;
    private final AppHost host = new AppHost();
    /**
     * Set by home() and by the link test; back() waits until this activity is on top again.
     */
    private MainActivity main;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer();
        server.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The launcher with a logged-in user opens the home map; the first fix is handed in. */
    private MapFragment home() throws Exception {
        // The user exists on the server, and the same phone with a token is stored before
        // launching, so the launch is logged in, unlike the empty start in StartTest.
        server.addUser(PHONE, "secret1", false);
        AppPreferences.getInstance().setPhone(PHONE);
        AppPreferences.getInstance().setToken("t1");
        host.launch();
        // The start's sync answers from its own thread with a toast; the user acts once it has.
        main = (MainActivity) host.runUntil(() -> host.current() instanceof MainActivity
                && ShadowToast.showedToast("同步成功"), 10000);
        // Step 0 of every walk: home coordinates, 500 m altitude and 5 m accuracy, sent before any
        // recording starts.
        fix(30.5728, 104.0668, 500, 5);
        return (MapFragment) main.getSupportFragmentManager().findFragmentByTag("10010");
    }

    private void startRecording(MapFragment map) {
        tap(map.ivStartRecord);
        // Waits up to 2 s for the service flag, so the fixes sent next fall inside the recording.
        host.runUntil(() -> TrackRecordService.isRunning, 2000);
    }

    /** Walks north from the first fix, one step a fix, at the given altitudes. */
    private static void walk(int steps, int fromStep) {
        // Step i lies i·STEP north of the first fix, and a negative step lies south of it. Only
        // fixes after startRecording count, so walk(10, 1) records 10 points and 9 steps, about
        // 200 m.
        for (int i = fromStep; i < fromStep + steps; i++) {
            fix(30.5728 + i * STEP, 104.0668, 500, 5);
        }
    }

    @Test
    public void homeMap_showsMyPlaceAndItsLayers_followsZoomsAndOpensAMark() throws Exception {
        // A loaded track with one mark, stored before the start.
        List<RoutePoint> line = new ArrayList<>();
        // Three route points one STEP apart, on a meridian just east of the first fix, make the
        // loaded line.
        for (int i = 0; i < 3; i++) {
            RoutePoint point = new RoutePoint();
            point.setLatitude(30.5728 + i * STEP);
            point.setLongitude(104.0670);
            line.add(point);
        }
        Track loaded = new Track();
        loaded.setPhone(PHONE);
        loaded.setTitle("江边");
        loaded.setIsLoad(true);
        // The points are written to a file through TrackGeoUtils, and the track keeps that file's
        // path.
        loaded.setTrackPointListLocalUrl(TrackGeoUtils.writeRoutePoints(line));
        TrackRepository.insertTrack(loaded);
        TrackPoint mark = new TrackPoint();
        // The autoincrement id is read after insertTrack, so the insert must come first for the
        // mark to point at the track.
        mark.setSourceId(loaded.getAutoincrementId());
        mark.setLatitude(30.5730);
        mark.setLongitude(104.0670);
        TrackPointRepository.insertTrackPoint(mark);

        MapFragment map = home();
        assertEquals("104°4'9\"E, 30°34'13\"N", map.tvLatLng.getText().toString());
        assertEquals("误差5m", map.tvAccuracy.getText().toString());
        assertEquals("15.0级", map.tvZoomLevel.getText().toString());
        // Waits up to 3 s for the mark's marker before counting: one Polyline for the loaded line
        // and one Marker for the mark.
        host.runUntil(() -> overlays(map, Marker.class).size() > 0, 3000);
        assertEquals(1, overlays(map, Polyline.class).size());
        assertEquals(1, overlays(map, Marker.class).size());

        tap(map.ivZoomIn);
        // The zoom label changes only after the looper runs, so the test polls for it instead of
        // reading it at once.
        host.runUntil(() -> "16.0级".contentEquals(map.tvZoomLevel.getText()), 2000);
        assertEquals("16.0级", map.tvZoomLevel.getText().toString());

        // The mark opens its details.
        Marker markMarker = overlays(map, Marker.class).get(0);
        // Projects the mark's position to screen pixels at the new zoom; the tap lands 10 px above
        // that point.
        android.graphics.Point at = map.mapView.getProjection().toPixels(markMarker.getPosition(), null);
        tapMap(map, at.x, at.y - 10);
        Activity details = host.runUntil(() -> !(host.current() instanceof MainActivity), 2000);
        assertEquals("com.zendavan.track.activity.MarkDetailsActivity", details.getClass().getName());
        back(details);

        // Follow mode: the map goes with me.
        tap(map.ivFollowing);
        // 30.5908 is 0.018° (about 2 km) north of home; with follow on, the centre must reach it
        // within 0.01°.
        fix(30.5908, 104.0668, 500, 5);
        assertEquals(30.5908, map.mapView.getMapCenter().getLatitude(), 0.01);

        tap(map.ivMap);
        // Picks a tile source from the map dialog; the stored current tile must then be 6.
        tap(ShadowDialog.getLatestDialog().findViewById(com.zendavan.commonlib.R.id.tv_gaode));
        assertEquals(6, AppPreferences.getInstance().getCurrentTile());
    }

    /**
     * Keeps the overlays of the given type in the map's list order, so get(0) is the first one in
     * the list.
     */
    private static <T> List<T> overlays(MapFragment map, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Overlay overlay : map.mapView.getOverlays()) {
            if (type.isInstance(overlay)) {
                found.add(type.cast(overlay));
            }
        }
        return found;
    }

    @Test
    public void locationLink_opensTheHomeMapFlaggedAtThePlace() throws Exception {
        // The first MainActivity is kept so that the wait below can tell the one the link opens
        // apart from it.
        MainActivity first = (MainActivity) home().getActivity();
        // A shared location's link, tapped while the app runs.
        host.start(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("tudingguiji://share?type=3&latitude=30.5800&longitude=104.0700"))
                .setClass(RuntimeEnvironment.getApplication(), com.zendavan.login.activity.SplashActivity.class));
        main = (MainActivity) host.runUntil(() -> host.current() instanceof MainActivity && host.current() != first, 10000);
        MapFragment map = (MapFragment) main.getSupportFragmentManager().findFragmentByTag("10010");
        // A fix at home; the card must still be shown, and the map centred on the link's 30.58
        // rather than on the fix's 30.5728.
        fix(30.5728, 104.0668, 500, 5);
        assertEquals(View.VISIBLE, map.layoutAddressInfo.getVisibility());
        assertEquals(30.58, map.mapView.getMapCenter().getLatitude(), 1e-4);
    }

    @Test
    public void recordingAWalkOver500m_savesTheTrackWithItsFigures() throws Exception {
        MapFragment map = home();
        startRecording(map);
        // The session's associated id is the key for finding the saved track below.
        String associatedId = TrackSession.getAssociatedId();
        // 30 steps 2 m up each, then 10 steps 3 m down.
        for (int i = 1; i <= 40; i++) {
            // Altitudes traced: steps 1..30 give 502..560 and steps 31..40 give 557..530.
            fix(30.5728 + i * STEP, 104.0668, i <= 30 ? 500 + 2 * i : 560 - 3 * (i - 30), 5);
        }
        assertEquals("里程(m)", map.tvTrackDataName1.getText().toString());
        // Ending takes a 2 s hold; the save toast arrives later, hence the poll.
        longPress(map.lpbTrackEnd);
        host.runUntil(() -> ShadowToast.showedToast("保存成功"), 3000);

        assertTrue(ShadowToast.showedToast("保存成功"));
        List<Track> tracks = TrackRepository.getTracksByAssociatedId(PHONE, associatedId);
        assertEquals(1, tracks.size());
        Track track = tracks.get(0);
        float[] step = new float[1];
        // One STEP in metres, found with Location.distanceBetween; the distance checks multiply it
        // and allow 2 m.
        Location.distanceBetween(30.5728, 104.0668, 30.5728 + STEP, 104.0668, step);
        // 40 points, 39 steps between them.
        assertEquals(39 * step[0], track.getDistance(), 2);
        // Only steps 1..40 count; step 0 was sent before recording started.
        assertEquals(40, track.getTrackPointListNumber());
        // Maximum from step 30 (560 m), minimum from step 1 (502 m).
        assertEquals(560, track.getMaxAltitude(), 0.01);
        assertEquals(502, track.getMinAltitude(), 0.01);
        // Climb and descent compare every second point: 502 .. 558 up, 558 .. 533 down.
        assertEquals(56, track.getClimbSum());
        assertEquals(25, track.getDeclineSum());
        // After the save, the stored route points are empty and the session no longer records.
        assertEquals(0, RoutePointStore.loadRoutePoints().size());
        assertFalse(TrackSession.isRecording());
        assertTrue(map.ivStartRecord.getVisibility() == View.VISIBLE);

        // A second recording of the run (a new service) has figures of its own: 30 steps south.
        startRecording(map);
        String second = TrackSession.getAssociatedId();
        assertNotEquals(associatedId, second);
        // Sends steps -30..-1: 30 points, 29 steps. The jump from step 40 to step -30 is not
        // counted, so the expected distance is 29 steps.
        walk(30, -30);
        longPress(map.lpbTrackEnd);
        host.runUntil(() -> TrackRepository.getTracksByAssociatedId(PHONE, second).size() == 1, 3000);
        Track again = TrackRepository.getTracksByAssociatedId(PHONE, second).get(0);
        assertEquals(29 * step[0], again.getDistance(), 2);
        // 30 fixes at 2 s each move the clock about a minute, so an hour bounds a duration counted
        // for this recording only.
        assertTrue(String.valueOf(again.getDuration()), again.getDuration() < 3600000);
    }

    @Test
    public void recordingUnder500m_isDropped() throws Exception {
        MapFragment map = home();
        startRecording(map);
        // 10 fixes, 9 steps ≈ 200 m, below 500 m: nothing is stored and the route points are
        // cleared.
        walk(10, 1);
        longPress(map.lpbTrackEnd);
        host.runUntil(() -> ShadowToast.showedToast("行程太短，不进行保存"), 3000);
        assertTrue(ShadowToast.showedToast("行程太短，不进行保存"));
        assertEquals(0, TrackRepository.countTracksByPhone(PHONE));
        assertEquals(0, RoutePointStore.loadRoutePoints().size());
    }

    @Test
    public void recordingEndedWhilePaused_theNextOneStartsUnpaused() throws Exception {
        MapFragment map = home();
        startRecording(map);
        // Pauses with a long press, then ends while paused; nothing was walked, so the short-trip
        // toast comes.
        longPress(map.lpbTrackPause);
        longPress(map.lpbTrackEnd);
        host.runUntil(() -> ShadowToast.showedToast("行程太短，不进行保存"), 3000);
        startRecording(map);

        // The new recording shows the pause button and hides the continue button.
        assertEquals(View.VISIBLE, map.lpbTrackPause.getVisibility());
        assertEquals(View.GONE, map.ivTrackContinue.getVisibility());
    }

    @Test
    public void marksWhileRecording_textAndWatermarkedPhotoAreStored() throws Exception {
        MapFragment map = home();
        // The photo is written to DCIM/Trip and registered in MediaStore before recording, so the
        // picker can list it.
        String photo = putPhoto();
        startRecording(map);
        walk(3, 1);

        tap(map.ivTrackText);
        InputActivity input = (InputActivity) host.runUntil(() -> host.current() instanceof InputActivity, 2000);
        input.etContent.setText("溪边休息");
        // Taps the last view of the title bar's menu to confirm the text, then waits for the first
        // mark to be stored.
        tap(input.titleBar.llBarMenu.getChildAt(input.titleBar.llBarMenu.getChildCount() - 1));
        host.runUntil(() -> MarkPointStore.getMarkPoints().size() == 1, 5000);

        tap(map.ivTrackCamera);
        // The camera popup is a private field, reached by reflection; its tv_video view is tapped.
        tap(((CameraPopupWindow) ReflectionHelpers.getField(map, "cameraPopup")).getContentView()
                .findViewById(com.zendavan.commonlib.R.id.tv_video));
        PictureSelectorActivity picker = (PictureSelectorActivity) host.runUntil(() -> host.current() instanceof PictureSelectorActivity
                && host.current().findViewById(com.zendavan.commonlib.R.id.tv_check) != null, 5000);
        tap(picker.findViewById(com.zendavan.commonlib.R.id.tv_check));
        tap(picker.llOk);
        // Waits for both the photo mark and its pending picture row, which may be stored at
        // different times.
        host.runUntil(() -> MarkPointStore.getMarkPoints().size() == 2 && ZenvoNorStore.getValidPicturesByPhone(PHONE).size() == 1, 5000);

        List<GeoResource> marks = MarkPointStore.getMarkPoints();
        assertEquals(2, marks.size());
        assertEquals("溪边休息", marks.get(0).getDescription());
        GeoResource photoMark = marks.get(1);
        assertEquals(1, photoMark.getResourceType());
        // The stored URL differs from the gallery file yet names an existing file, so the mark
        // keeps its own copy.
        assertNotEquals(photo, photoMark.getResourceUrl());
        assertTrue(new File(photoMark.getResourceUrl()).isFile());
        // The photo waits as a location picture of the recording until the track is saved.
        List<ZenvoNor> pending = ZenvoNorStore.getValidPicturesByPhone(PHONE);
        assertEquals(1, pending.size());
        String associatedId = TrackSession.getAssociatedId();
        assertEquals(associatedId, pending.get(0).getAssociatedId());

        // Saved with the track: the marks become its marked points, the photo its picture.
        walk(30, 4);
        longPress(map.lpbTrackEnd);
        // The picture's id is taken before the save, so the poll can look the picture up.
        long pictureId = pending.get(0).getAutoincrementId();
        host.runUntil(() -> !TrackRepository.getTracksByAssociatedId(PHONE, associatedId).isEmpty()
                && ZenvoNorStore.getPicturesById(pictureId).get(0).getSourceId() != null && ZenvoNorStore.getPicturesById(pictureId).get(0).getSourceId() > 0, 3000);
        Track track = TrackRepository.getTracksByAssociatedId(PHONE, associatedId).get(0);
        // Both marks are counted in the track's number and become its two track points.
        assertEquals(2, track.getNumber());
        assertEquals(2, TrackPointRepository.getTrackPointsBySource(track.getAutoincrementId()).size());
        assertEquals(track.getAutoincrementId(), ZenvoNorStore.getPicturesById(pending.get(0).getAutoincrementId()).get(0).getSourceId());
    }

    @Test
    public void pointFlag_showsTheAddressCard_andItsActionsOpenTheirScreens() throws Exception {
        MapFragment map = home();
        tap(map.ivPointFlag);
        // The address comes back asynchronously, so the poll waits for non-empty text.
        host.runUntil(() -> map.tvAddress.getText().length() > 0, 5000);
        assertEquals(View.VISIBLE, map.layoutAddressInfo.getVisibility());
        assertTrue(map.tvAddress.getText().toString(), map.tvAddress.getText().toString().endsWith("附近"));
        assertTrue(map.tvAddressDistance.getText().toString().startsWith("距离我"));
        // Counted before the flags are set, so one start point and two way points must add exactly
        // three markers.
        int markers = overlays(map, Marker.class).size();
        tap(map.tvSetStartPoint);
        tap(map.tvSetWayPoint);
        tap(map.tvSetWayPoint);
        assertEquals(markers + 3, overlays(map, Marker.class).size());
        tap(map.getView().findViewById(R.id.tv_set_leavingfor));
        Activity route = host.runUntil(() -> !(host.current() instanceof MainActivity), 3000);
        assertEquals("com.zendavan.navigation.activity.RouteActivity", route.getClass().getName());
        // The route screen gets the start, the end and both way points.
        assertTrue(route.getIntent().hasExtra("startPoint") && route.getIntent().hasExtra("endPoint"));
        assertEquals(2, route.getIntent().getParcelableArrayListExtra("wayPointList").size());
        back(route);

        tap(map.getView().findViewById(R.id.tv_periphery));
        SearchActivity nearby = (SearchActivity) host.runUntil(() -> host.current() instanceof SearchActivity, 2000);
        assertTrue(nearby.getIntent().hasExtra("location"));
        back(nearby);

        tap(map.getView().findViewById(R.id.tv_weather));
        WeatherActivity weather = (WeatherActivity) host.runUntil(() -> host.current() instanceof WeatherActivity, 2000);
        // The flagged place yields a single ad code for the weather screen.
        assertTrue(weather.getIntent().getStringArrayListExtra("adCodeList").size() == 1);
        back(weather);
        // The share goes to the system's share sheet.
        tap(map.getView().findViewById(R.id.tv_share));
        Intent share = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The chooser wraps the share intent, whose text carries the location link.
        assertTrue(share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT).contains("showLocation?queryString="));
    }

    @Test
    public void search_listsPlacesAndAPickMovesTheMap() throws Exception {
        MapFragment map = home();
        tap(map.ivSearch);
        SearchActivity search = (SearchActivity) host.runUntil(() -> host.current() instanceof SearchActivity, 2000);
        // The hotel category search; the poll waits until the first row is both in the adapter and
        // bound to a view.
        tap(search.findViewById(R.id.tv_hotel));
        host.runUntil(() -> search.rvSearch.getAdapter().getItemCount() > 0 && search.rvSearch.findViewHolderForAdapterPosition(0) != null, 5000);
        TextView title = search.rvSearch.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_title);
        assertTrue(title.getText().toString().contains("酒店"));
        tap(search.rvSearch.findViewHolderForAdapterPosition(0).itemView);
        host.runUntil(() -> map.layoutAddressInfo.getVisibility() == View.VISIBLE, 3000);

        assertEquals(View.VISIBLE, map.layoutAddressInfo.getVisibility());
        // Picking a result stores one recent search.
        assertEquals(1, SearchHistoryStore.loadRecentSearches().size());
    }

    @Test
    public void measuring_addsUpTheTappedPoints() throws Exception {
        MapFragment map = home();
        tap(map.ivTool);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.ll_measure));
        assertEquals(View.VISIBLE, map.rlMeasure.getVisibility());
        // Two taps on the map, 200 px apart.
        tapMap(map, 160, 100);
        tapMap(map, 160, 300);
        // The same projection turns both taps back into coordinates, which give the expected
        // distance.
        org.osmdroid.api.IGeoPoint a = map.mapView.getProjection().fromPixels(160, 100);
        org.osmdroid.api.IGeoPoint b = map.mapView.getProjection().fromPixels(160, 300);
        float[] d = new float[1];
        Location.distanceBetween(a.getLatitude(), a.getLongitude(), b.getLatitude(), b.getLongitude(), d);
        String shown = map.tvMeasureDistance.getText().toString();
        assertTrue(shown, shown.endsWith("m") && !shown.endsWith("km"));
        // Under 1 km the distance is shown in metres, and it must match within 1 % of the expected
        // value.
        assertEquals(d[0], Double.parseDouble(shown.replace("m", "")), d[0] / 100);
    }

    @Test
    public void compass_showsHeadingAndPosition() throws Exception {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // The orientation sensor is added before home(), so it exists by the time the screens
        // register their listeners.
        Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
        Shadows.shadowOf(sensors).addSensor(orientation);
        MapFragment map = home();
        // While following, the follow button shows the compass panel.
        tap(map.ivFollowing);
        // The first tap turns following on; the second opens the compass panel.
        tap(map.ivFollowing);
        assertEquals(View.VISIBLE, map.layoutCompass.getVisibility());
        SensorEvent turned = SensorEventBuilder.newBuilder().setSensor(orientation)
                .setValues(new float[] {350f, 0f, 0f}).setTimestamp(SystemClock.elapsedRealtimeNanos()).build();
        Shadows.shadowOf(sensors).sendSensorEventToListeners(turned);
        // An azimuth of 350 is shown with its direction and degrees.
        assertEquals("[手机朝向] 北350°", map.tvCompassOrientation.getText().toString());

        tap(map.ivTool);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.ll_gps_states));
        CompassActivity compass = (CompassActivity) host.runUntil(() -> host.current() instanceof CompassActivity, 2000);
        SensorEvent heading = SensorEventBuilder.newBuilder().setSensor(orientation)
                .setValues(new float[] {100f, 0f, 0f}).setTimestamp(SystemClock.elapsedRealtimeNanos()).build();
        Shadows.shadowOf(sensors).sendSensorEventToListeners(heading);
        // A fix at 510 m altitude; the poll waits for the temperature before anything is read.
        fix(30.5730, 104.0668, 510, 5);
        host.runUntil(() -> compass.tvTemperature.getText().length() > 0, 5000);
        assertEquals("指向：100°", compass.tvAngle.getText().toString());
        // An azimuth of 100 is shown as east.
        assertEquals("方向：东", compass.tvDirection.getText().toString());
        assertEquals("510米", compass.tvAltitude.getText().toString());
        assertTrue(compass.tvTemperature.getText().toString().endsWith("℃"));
    }

    @Test
    public void weather_showsTheStandInsAnswerForEachCity() throws Exception {
        home();
        ArrayList<String> cities = new ArrayList<>();
        cities.add("510104");
        cities.add("510105");
        // The weather screen is started directly with two ad codes instead of from the map.
        WeatherActivity weather = (WeatherActivity) host.start(new Intent(main, WeatherActivity.class).putStringArrayListExtra("adCodeList", cities));
        host.runUntil(() -> AppHost.screenText(weather).contains("510104") && AppHost.screenText(weather).contains("510105"), 5000);
        String screen = AppHost.screenText(weather);
        // Checks the first city's row format and the pressure unit.
        assertTrue(screen, screen.contains("城市 510104：温度 ") && screen.contains("hPa"));
    }

    @Test
    public void trackInformation_showsTheRecordingsFigures() throws Exception {
        MapFragment map = home();
        startRecording(map);
        walk(5, 1);
        tap(map.layoutTrackInformation);
        TrackInfoActivity info = (TrackInfoActivity) host.runUntil(() -> host.current() instanceof TrackInfoActivity, 2000);
        String screen = AppHost.screenText(info);
        // walk(5, 1) gives 5 points and 4 steps ≈ 89 m; a speed of 1.5 m/s × 3.6 = 5.4 km/h; the
        // altitude stays 500 m.
        assertTrue(screen, screen.contains("里程：89m") && screen.contains("速度：5.4km/h") && screen.contains("最高海拔：500m"));
    }

    /** A tap on the map at a point of the screen. */
    private static void tapMap(MapFragment map, int x, int y) {
        // A frame is drawn first, as on a screen: markers take taps where they were drawn.
        map.mapView.draw(new android.graphics.Canvas(Bitmap.createBitmap(map.mapView.getWidth(), map.mapView.getHeight(), Bitmap.Config.ARGB_8888)));
        // Down and up 50 ms apart at the same point are read as a tap, not a drag.
        long t = SystemClock.uptimeMillis();
        map.mapView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        map.mapView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Idles the main looper for 500 ms so the work the tap posts runs before the test reads
        // any state.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** A tap; ButterKnife takes the next tap only after the main looper has run. */
    private static void tap(View view) {
        view.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** The back key on a screen opened from the home map: the home map is on top again. */
    private void back(Activity screen) {
        screen.onBackPressed();
        // Polls up to 3 s, since the screen closes only after the looper runs.
        host.runUntil(() -> host.current() == main, 3000);
    }

    /** A photo in the device's gallery. */
    private static String putPhoto() throws Exception {
        File file = new File(MediaStoreFiles.getStorageDir("DCIM/Trip"), "p1.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 64×48 JPEG is enough for the picker to list the photo and for the mark to copy it.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.MediaColumns.DATE_ADDED, 1000);
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        return file.getAbsolutePath();
    }

    /** Holds the button down for its 2 s. */
    private static void longPress(View button) throws InterruptedException {
        long t = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // Sleeps in real time just past 2 s, and the up event is stamped 2050 ms after the down
        // event too.
        Thread.sleep(2050);
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + 2050, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    /** A GPS fix from the device's location manager; fixes come at the client's 2 s interval. */
    static void fix(double lat, double lng, double altitude, float accuracy) {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setAccuracy(accuracy);
        location.setAltitude(altitude);
        // A speed of 1.5 m/s, which appears as 5.4 km/h in the track information.
        location.setSpeed(1.5f);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        Shadows.shadowOf(lm).simulateLocation(location);
        // Idling 2 s advances the clock, so consecutive fixes are 2 s apart in SystemClock time.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }
}
