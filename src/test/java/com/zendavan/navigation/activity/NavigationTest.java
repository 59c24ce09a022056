/*
 * Exercises the navigation module's route, drive and ride screens under Robolectric with a test
 * server. A route is planned between two fixed points, and preferences and travel mode are changed
 * through popups. Starting navigation is then checked to save a Track row and to put AMapNavi into
 * navigation type 1. Popup views live in their own windows, so they are reached through the shadow
 * window manager. tap and pressBack idle the main looper after each event, so work posted by a
 * click runs before the next assertion.
 */
package com.zendavan.navigation.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.model.NaviLatLng;
import com.zendavan.commonlib.application.BaseApplication;
import com.zendavan.commonlib.sqlbean.Track;
import com.zendavan.commonlib.views.InformationDialog;
import com.zendavan.navigation.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;

import app.core.navigation.config.RoutePreferences;
import stubs.host.AppHost;
import stubs.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {
    // Tiananmen to the Summer Palace (GCJ-02), as the home map's point flag hands them on.
    private static final NaviLatLng START = new NaviLatLng(39.908722, 116.397499);
    private static final NaviLatLng END = new NaviLatLng(39.999900, 116.275500);

    private StandInServer server;
    private final AppHost host = new AppHost();
    /**
     * The Robolectric application context, used to build intents and to get the AMapNavi instance.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        server = new StandInServer();
        server.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The route screen as the home map opens it, once its routes are planned. */
    private RouteActivity planRoute() {
        // The extra keys are the ones RouteActivity reads; the empty way-point list asks for a
        // route with no stops between START and END.
        Intent intent = new Intent(app, RouteActivity.class).putExtra("startPoint", START)
                .putParcelableArrayListExtra("wayPointList", new ArrayList<NaviLatLng>()).putExtra("endPoint", END);
        final RouteActivity route = (RouteActivity) host.start(intent);
        // Route status 2 counts as planned here; the wait is bounded at 5000 ms.
        host.runUntil(() -> RouteActivity.getRouteStatus(route) == 2, 5000);
        return route;
    }

    /** A view of a popup or dialog window shown over the activity (BasePopup hides its children from findViewById). */
    private static View windowView(Activity activity, int id) {
        // The shadow window manager lists the root view of every window added for this activity,
        // popups and dialogs included.
        ShadowWindowManagerImpl windows = Shadow.extract(activity.getWindowManager());
        List<View> roots = windows.getViews();
        // Roots are searched newest first, so a popup opened later wins over an older window
        // holding the same id; matches that are not shown on screen are passed over.
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = find(roots.get(i), id);
            if (found != null && found.isShown()) {
                return found;
            }
        }
        return null;
    }

    /**
     * Depth-first and pre-order: the view itself is checked, then its children in child order, and
     * the first match is returned.
     */
    private static View find(View view, int id) {
        if (view.getId() == id) {
            return view;
        }
        // The instanceof test in the loop condition ends the loop at once for leaf views, so the
        // cast is never reached on them.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A tap, then the main looper runs (ButterKnife takes one click per looper turn). */
    private static void tap(View view) {
        view.performClick();
        // Runs every task already queued on the main looper, including whatever the click posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Both key-down and key-up are sent to the popup window's root view, since back is commonly
     * acted on at the key-up that follows a tracked key-down.
     */
    private static void pressBack(View popupView) {
        View root = popupView.getRootView();
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void routePlansDriveAndRideAndStartSavesTheRouteAsTrack() {
        final RouteActivity route = planRoute();
        // A planned drive shows three plan rows, with the first selected by default.
        assertEquals(View.VISIBLE, route.llPlan3.getVisibility());
        assertTrue(route.llPlan1.isSelected());
        String plannedTime = route.tvPlan1Time.getText().toString();

        // 高速优先 in the preferences: on closing, the routes are planned again, faster.
        tap(route.tvRecommend);
        // The highway checkbox lives in the preferences popup that tapping tvRecommend opened.
        View highway = windowView(route, R.id.cb_hightSpeed);
        tap(highway);
        // Closing the popup is what starts the re-plan, so the test waits for status 2 again.
        pressBack(highway);
        host.runUntil(() -> RouteActivity.getRouteStatus(route) == 2, 5000);
        assertTrue(RoutePreferences.isHighSpeedFirst());
        String highwayTime = route.tvPlan1Time.getText().toString();
        // A changed first-plan time shows that the re-plan used the highway preference.
        assertNotEquals(plannedTime, highwayTime);

        // By bike: one route; back by car, the second plan chosen.
        TextView mode = (TextView) ((ViewGroup) route.titleBar.findViewById(R.id.ll_bar_menu)).getChildAt(0);
        tap(mode);
        tap(windowView(route, R.id.tv_ride));
        host.runUntil(() -> RouteActivity.getRouteStatus(route) == 2, 5000);
        assertEquals("骑行", mode.getText().toString());
        // Riding gives a single plan, so the second plan row is hidden.
        assertEquals(View.GONE, route.llPlan2.getVisibility());
        tap(mode);
        tap(windowView(route, R.id.tv_drive));
        host.runUntil(() -> RouteActivity.getRouteStatus(route) == 2, 5000);
        // Back in drive mode the highway preference still holds, so the first plan's time matches
        // the one planned after it was set.
        assertEquals(highwayTime, route.tvPlan1Time.getText().toString());
        tap(route.llPlan2);
        assertTrue(route.llPlan2.isSelected());

        tap(route.btnStartNavigation);
        // Both conditions are awaited together: the drive screen is on top and exactly one Track
        // row has been saved.
        Activity navi = host.runUntil(() -> host.current() instanceof DriveNaviActivity
                && BaseApplication.getInstance().getDaoSession().getTrackDao().count() == 1, 5000);
        assertTrue(navi instanceof DriveNaviActivity);
        Track track = BaseApplication.getInstance().getDaoSession().getTrackDao().loadAll().get(0);
        AMapNavi aMapNavi = AMapNavi.getInstance(app);
        // The saved distance must match the navigation path's total length within 1 metre.
        assertEquals(aMapNavi.getNaviPath().getAllLength(), track.getDistance(), 1);
        assertEquals(START.getLatitude(), track.getStartLatitude(), 1e-9);
        assertEquals(END.getLongitude(), track.getEndLongitude(), 1e-9);
        assertTrue(track.getTrackPointListNumber() >= 3);
    }

    @Test
    public void driveNaviSettingsRestrictionAndFloatButton() {
        final RouteActivity route = planRoute();
        tap(route.btnStartNavigation);
        final DriveNaviActivity drive = (DriveNaviActivity) host.runUntil(() -> host.current() instanceof DriveNaviActivity, 5000);
        // The remaining distance and time text is filled once navigation starts, within 3000 ms.
        host.runUntil(() -> drive.tvDistanceAndTime.getText().length() > 0, 3000);
        assertTrue(drive.tvDistanceAndTime.getText().toString().startsWith("剩余"));
        AMapNavi aMapNavi = AMapNavi.getInstance(app);
        // Navigation type 1 is seen while navigating; the ride test below sees -1 after exit.
        assertEquals(1, aMapNavi.getNaviType());

        // Settings: mute broadcast, 2D view; plate restriction on plans again with the plate.
        tap(drive.tvSetting);
        tap(windowView(drive, R.id.tv_mute));
        tap(windowView(drive, R.id.tv_2d));
        // Mute sets broadcast mode to -1 and the 2D choice sets map mode to 1.
        assertEquals(-1, RoutePreferences.getBroadcastMode());
        assertEquals(1, RoutePreferences.getMapMode());
        // One current path id is kept; the plate restriction re-plans, and that id then disappears
        // from the path map.
        int routeId = aMapNavi.getNaviPaths().keySet().iterator().next();
        tap(windowView(drive, R.id.stRestriction));
        ((TextView) windowView(drive, R.id.set_car_number)).setText("A12345");
        tap(windowView(drive, R.id.btn_save));
        host.runUntil(() -> !aMapNavi.getNaviPaths().containsKey(routeId), 5000);
        assertFalse(aMapNavi.getNaviPaths().containsKey(routeId));

        // The float button: the screen closes (its result closes the route screen too); a tap returns.
        ShadowSettings.setCanDrawOverlays(true);
        tap(drive.ivFloatWindow);
        assertTrue(drive.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(drive).getResultCode());
        ShadowWindowManagerImpl windows = Shadow.extract(drive.getWindowManager());
        // The float button is taken as the window root added last.
        View floatButton = windows.getViews().get(windows.getViews().size() - 1);
        // Navigation keeps type 1 after the drive screen finishes, so tapping the float button
        // returns to a running navigation.
        assertEquals(1, aMapNavi.getNaviType());
        tap(floatButton);
        // A new DriveNaviActivity instance is required, not the finished one.
        Activity back = host.runUntil(() -> host.current() != drive && host.current() instanceof DriveNaviActivity, 5000);
        assertTrue(((DriveNaviActivity) back).fromFloatWindow);
        // Returning removes the float button's window.
        assertFalse(windows.getViews().contains(floatButton));
    }

    @Test
    public void rideNaviStartsAndExits() {
        // The ride screen is started directly with both points, without the route screen.
        Intent intent = new Intent(app, RideNaviActivity.class).putExtra("startPoint", START).putExtra("endPoint", END);
        final RideNaviActivity ride = (RideNaviActivity) host.start(intent);
        host.runUntil(() -> ride.tvDistanceAndTime.getText().length() > 0, 3000);
        assertEquals(1, AMapNavi.getInstance(app).getNaviType());
        // The next-turn icon has a drawable once guidance text appears.
        assertNotNull(ride.nextTurnTipView.getDrawable());

        tap(ride.ivBack);
        // Back first shows a confirmation dialog, taken as the latest dialog shown.
        InformationDialog dialog = (InformationDialog) ShadowDialog.getLatestDialog();
        assertEquals("确认退出导航？", dialog.tvMessage.getText().toString());
        tap(dialog.btnPositive);
        assertTrue(ride.isFinishing());
        // Confirming ends navigation, which puts the navigation type back to -1.
        assertEquals(-1, AMapNavi.getInstance(app).getNaviType());
    }
}
