/*
 * Drives the logged-in user's Mine screens end to end under Robolectric, against a StandInServer
 * that each test starts with one account and stops afterwards. The app runs through AppHost:
 * launch starts it, and runUntil steps it until a condition holds, returning the current screen
 * for the helpers to cast. logIn must run first, because it sets home, which mine() needs. The
 * helpers tap views, open screens, and search view trees for title-bar menus and dialog buttons by
 * their text. Assertions check the server's account, files and feedback as well as what the
 * screens show, including after a fresh app start.
 */
package com.zendavan.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.zendavan.commonlib.activity.InputActivity;
import com.zendavan.commonlib.sqlbean.InterestPoint;
import com.zendavan.commonlib.sqlbean.Track;
import com.zendavan.commonlib.sqlbean.ZenvoNor;
import com.zendavan.commonlib.views.CustomTitleBar;
import com.zendavan.interestpoint.activity.InterestPointListActivity;
import com.zendavan.login.activity.LoginActivity;
import com.zendavan.login.activity.RegisterActivity;
import com.amap.api.location.AMapLocation;
import com.zendavan.main.activity.CompassActivity;
import com.zendavan.main.activity.MainActivity;
import com.zendavan.main.fragment.MapFragment;
import com.zendavan.mine.activity.AboutActivity;
import com.zendavan.mine.activity.FeedbackActivity;
import com.zendavan.mine.activity.LatLngStyleSettingActivity;
import com.zendavan.mine.activity.MineActivity;
import com.zendavan.mine.activity.OfflineTileManagerActivity;
import com.zendavan.mine.activity.PoiMapPreviewActivity;
import com.zendavan.mine.activity.SettingActivity;
import com.zendavan.mine.activity.UserInfoActivity;
import com.zendavan.roadbook.activity.RoadBookListActivity;
import com.zendavan.track.activity.OfficialTrackListActivity;
import com.zendavan.track.activity.TrackListActivity;
import com.zendavan.zenvonor.activity.ZenvoNorListActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.database.InterestPointQuery;
import app.database.TrackRepository;
import app.database.ZenvoNorStore;
import app.helper.AppPreferences;
import stubs.host.AppHost;
import stubs.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The mine screens from a logged-in user, on the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {
    /**
     * Package-private so that OfflineMapTest, which drives an instance of this class, logs in with
     * the same account.
     */
    static final String PHONE = "13900139000";
    static final String PASSWORD = "secret1";
    StandInServer server;
    /**
     * Built with the test instance; the restart test puts a new one in its place.
     */
    AppHost host = new AppHost();
    /** The home map the app opened. */
    MainActivity home;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer();
        server.start();
        // The account exists before the app launches, so logIn can use it right away.
        server.addUser(PHONE, PASSWORD, false);
        // The device's shared storage, where the camera, gallery and crop apps keep their files.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Starts the app and logs in; gives once the home map is open and the profile stored. */
    void logIn() throws Exception {
        // Starts the app. The runUntil below waits for the login screen and its sync toast before
        // any typing.
        host.launch();
        // The user logs in once the temporary device account's sync is done, typing for a moment
        // while that account's config answer comes in.
        LoginActivity login = (LoginActivity) host.runUntil(() -> host.current() instanceof LoginActivity
                && ShadowToast.showedToast("同步成功"), 10000);
        host.runFor(1000);
        login.etPhone.setText(PHONE);
        login.etPassword.setText(PASSWORD);
        // The click returns at once; the login request and the screen change run while runUntil
        // steps the host.
        login.btnLogin.performClick();
        // The wait covers the stored profile as well as the home screen, so callers can rely on
        // the user info being present.
        home = (MainActivity) host.runUntil(() -> host.current() instanceof MainActivity
                && AppPreferences.getInstance().getUserInfo(PHONE) != null, 10000);
    }

    /** Opens Mine with the home map's 我的 button. */
    MineActivity mine() {
        MapFragment map = (MapFragment) home.getSupportFragmentManager().findFragmentByTag("10010");
        // The fragment is found through the tag its host activity gave it; its Mine button opens
        // the screen.
        return open(map.ivMine, MineActivity.class);
    }

    /** Taps an entry of a screen and gives the screen it opens. */
    <T extends Activity> T open(View entry, Class<T> screen) {
        tap(entry);
        // runUntil's result is cast to the requested type, so a wrong screen fails with a cast
        // error instead of going on.
        return screen.cast(host.runUntil(() -> screen.isInstance(host.current()), 5000));
    }

    private UserInfoActivity profile() {
        return open(mine().mMineEnterUserInfo, UserInfoActivity.class);
    }

    private SettingActivity settings() {
        return open(mine().mMineSettingView, SettingActivity.class);
    }

    /** Taps a title bar's text menu (e.g. 保存). */
    static void tapMenu(CustomTitleBar bar, String text) {
        // Only the direct children of the menu bar are searched, and the first TextView whose text
        // matches is clicked.
        for (int i = 0; i < bar.llBarMenu.getChildCount(); i++) {
            View menu = bar.llBarMenu.getChildAt(i);
            // contentEquals compares against the CharSequence itself, so styled text matches
            // without toString.
            if (menu instanceof TextView && text.contentEquals(((TextView) menu).getText())) {
                menu.performClick();
                return;
            }
        }
        // Failing here names the missing menu rather than letting the test time out later.
        throw new AssertionError("no menu " + text);
    }

    /** A tap, then the main looper runs (ButterKnife takes one tap per looper turn). */
    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types into the text screen that a profile row opened and confirms. */
    private void enterText(UserInfoActivity screen, View row, String text) {
        // The row opens InputActivity; the text is set directly, with no key events.
        InputActivity input = open(row, InputActivity.class);
        input.etContent.setText(text);
        tapMenu(input.titleBar, "确定");
        // Waits until the profile screen is current again, so the next row tap reaches it and not
        // the closing input screen.
        host.runUntil(() -> host.current() == screen, 5000);
    }

    /**
     * Depth-first, with the root checked before its children; the list keeps tree order and is
     * empty when nothing matches.
     */
    static List<View> find(View root, Class<?> type) {
        List<View> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    /** Taps a button of a dialog by its text. */
    static void tapButton(Dialog dialog, String text) {
        // The search starts at the dialog window's decor view, and the first Button with matching
        // text is clicked.
        for (View button : find(dialog.getWindow().getDecorView(), Button.class)) {
            if (text.contentEquals(((Button) button).getText())) {
                button.performClick();
                return;
            }
        }
        throw new AssertionError("no button " + text);
    }

    @Test
    public void mine_showsTheCountsAndProfile_andOpensItsEntries() throws Exception {
        logIn();
        // The rows are inserted after login and before Mine opens, each with only the phone set;
        // Mine must count 2 tracks, 1 point and 3 pictures.
        for (int i = 0; i < 2; i++) {
            Track track = new Track();
            track.setPhone(PHONE);
            TrackRepository.insertTrack(track);
        }
        InterestPoint point = new InterestPoint();
        point.setPhone(PHONE);
        InterestPointQuery.insertInterestPoint(point);
        for (int i = 0; i < 3; i++) {
            ZenvoNor picture = new ZenvoNor();
            picture.setPhone(PHONE);
            ZenvoNorStore.insertPicture(picture);
        }
        MineActivity mine = mine();
        assertEquals("2", mine.mTrackNumber.getText().toString());
        assertEquals("1", mine.mPoiNumber.getText().toString());
        assertEquals("3", mine.mPictureNumber.getText().toString());
        assertEquals(PHONE, mine.mMinePhone.getText().toString());

        // Every entry is tapped on the same Mine instance; open only waits until the target screen
        // is current.
        open(mine.mMineEnterUserInfo, UserInfoActivity.class);
        open(mine.mTrackView, TrackListActivity.class);
        open(mine.mPoiView, InterestPointListActivity.class);
        open(mine.mPictureView, ZenvoNorListActivity.class);
        open(mine.mOfficialRoadBook, RoadBookListActivity.class);
        open(mine.mOfficialRoadTrack, OfficialTrackListActivity.class);
        open(mine.mMineOfflineMapView, OfflineTileManagerActivity.class);
        open(mine.mOfficialPoi, PoiMapPreviewActivity.class);
        open(mine.mMineSettingView, SettingActivity.class);
        open(mine.mMineOpinionView, FeedbackActivity.class);
        open(mine.mMineAboutView, AboutActivity.class);
    }

    @Test
    public void profile_savesOnTheServer_andShowsAfterRestart() throws Exception {
        logIn();
        UserInfoActivity screen = profile();
        enterText(screen, screen.mUserInfoNickname, "山行者");
        enterText(screen, screen.mUserInfoSignature, "在路上");
        // The sex dialog's item at position 1 is expected to be saved as 1 and shown as 女 after
        // the restart.
        tap(screen.mUserInfoSex);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        tap(screen.mUserInfoRegion);
        Dialog picker = ShadowDialog.getLatestDialog();
        // The region picker's first two ListViews are clicked at positions 10 and 1; these picks
        // must give the 浙江省 宁波市 checked below.
        List<View> wheels = find(picker.getWindow().getDecorView(), ListView.class);
        ((ListView) wheels.get(0)).performItemClick(null, 10, 10);
        ((ListView) wheels.get(1)).performItemClick(null, 1, 1);
        tapButton(picker, "确定");
        // The edits go to the server only when 保存 is tapped, so the server's account is checked
        // after its success toast.
        tapMenu(screen.mUserInfoTitle, "保存");
        host.runUntil(() -> ShadowToast.showedToast("修改成功"), 5000);

        StandInServer.Account account = server.users.get(PHONE);
        assertEquals("山行者", account.nickname);
        assertEquals("在路上", account.signature);
        assertEquals(Integer.valueOf(1), account.sex);
        assertEquals("浙江省 宁波市", account.province + " " + account.city);
        assertEquals("山行者", screen.mTvUsNickname.getText().toString());

        // A new run: the first run's toasts are gone; this start's sync answers with its own.
        ShadowToast.reset();
        // A new host starts the app again; the saved login means the home screen opens without the
        // login screen.
        host = new AppHost();
        host.launch();
        home = (MainActivity) host.runUntil(() -> host.current() instanceof MainActivity
                && ShadowToast.showedToast("同步成功"), 10000);
        UserInfoActivity again = profile();
        // Waits until the signature shows, then reads all the screen's text once.
        host.runUntil(() -> AppHost.screenText(again).contains("在路上"), 5000);
        String shown = AppHost.screenText(again);
        assertTrue(shown, shown.contains("山行者") && shown.contains("女") && shown.contains("浙江省 宁波市") && shown.contains("在路上"));
    }

    @Test
    public void avatarPickedFromTheGallery_isCroppedAndUploads() throws Exception {
        logIn();
        // The photo is written to shared storage and registered in MediaStore with its file path,
        // so the URI that the gallery returns leads to a real JPEG.
        File photo = new File(Environment.getExternalStorageDirectory(), "DCIM/hill.jpg");
        photo.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, photo.getAbsolutePath());
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        Uri picked = RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        UserInfoActivity screen = profile();
        tap(screen.mUserInfoAvatar);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        // The gallery app answers with the picked photo.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The avatar dialog's item at position 1 must start a gallery pick.
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The test plays the gallery app's part and returns the registered URI.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        // The crop app writes the 300 x 300 square where it is told to.
        Intent crop = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The screen chooses the crop output location itself; the test writes a 300 × 300 PNG
        // there and then answers RESULT_OK with no data.
        Uri output = crop.getParcelableExtra("output");
        try (FileOutputStream out = new FileOutputStream(output.getPath())) {
            Bitmap.createScaledBitmap(bitmap, 300, 300, true).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, null);
        // The upload toast comes before 保存; the avatar's URL reaches the account only after the
        // save.
        host.runUntil(() -> ShadowToast.showedToast("上传成功"), 5000);

        tapMenu(screen.mUserInfoTitle, "保存");
        host.runUntil(() -> server.users.get(PHONE).url != null, 5000);
        // The cropped file itself went up.
        String url = server.users.get(PHONE).url;
        // The stored file's key is the URL's last path segment; byte lengths matching show that
        // the cropped file itself was uploaded.
        assertEquals(new File(output.getPath()).length(), server.files.get(url.substring(url.lastIndexOf('/') + 1)).length);
    }

    @Test
    public void logOut_returnsToLogin_andLoggingInAgainWorks() throws Exception {
        logIn();
        SettingActivity settings = settings();
        assertEquals("退出登录", settings.mSettingLogout.getText().toString());
        LoginActivity login = open(settings.mSettingLogout, LoginActivity.class);
        // Logging out must clear the stored token.
        assertEquals("", AppPreferences.getInstance().getToken());
        login.etPhone.setText(PHONE);
        login.etPassword.setText(PASSWORD);
        login.btnLogin.performClick();
        // The login screen finishing marks a completed login; the server must then map the new
        // token back to the phone.
        host.runUntil(login::isFinishing, 10000);
        assertEquals(PHONE, server.getPhoneForToken(AppPreferences.getInstance().getToken()));
    }

    @Test
    public void settings_passwordCoordinateStyleAboutAndFeedback() throws Exception {
        logIn();
        SettingActivity settings = settings();
        // Changing the password reuses RegisterActivity, which must show 重置密码.
        Activity password = open(settings.mSettingUpdatePassword, RegisterActivity.class);
        assertTrue(AppHost.screenText(password).contains("重置密码"));

        LatLngStyleSettingActivity style = open(settings.findViewById(R.id.setting_dms_degree), LatLngStyleSettingActivity.class);
        // Picks the second coordinate style; the compass screen below must then show decimal
        // degrees.
        tap(style.mStyleTwo);
        // The home map's GPS state screen (工具 → GPS状态) shows the next fix in degrees.
        MapFragment map = (MapFragment) home.getSupportFragmentManager().findFragmentByTag("10010");
        tap(map.ivTool);
        // The tool dialog is the one shown last after tapping ivTool; its GPS state entry opens
        // the compass.
        CompassActivity compass = open(ShadowDialog.getLatestDialog().findViewById(com.zendavan.main.R.id.ll_gps_states), CompassActivity.class);
        AMapLocation fix = new AMapLocation("gps");
        // Shown to six decimals: 39.9087654321 appears as 39.908765°N.
        fix.setLatitude(39.9087654321);
        fix.setLongitude(116.390625);
        EventBus.getDefault().post(fix);
        // Runs the main looper so the compass screen's text is updated before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("39.908765°N", compass.tvLatitude.getText().toString());
        assertEquals("116.390625°E", compass.tvLongitude.getText().toString());

        // A new Mine screen is opened from the home map rather than reached by going back from
        // settings.
        MineActivity mine = mine();
        AboutActivity about = open(mine.mMineAboutView, AboutActivity.class);
        assertEquals("版本：2.1.14", about.mAboutVersion.getText().toString());

        FeedbackActivity feedback = open(mine.mMineOpinionView, FeedbackActivity.class);
        feedback.mFeedbackContent.setText("离线地图很好用");
        tap(feedback.mFeedbackSubmit);
        host.runUntil(feedback::isFinishing, 5000);
        // The server keeps each feedback as a JSON object; the first one must hold both the typed
        // text and the phone.
        assertEquals("离线地图很好用", server.mine.feedback.get(0).get("content").getAsString());
        assertEquals(PHONE, server.mine.feedback.get(0).get("phone").getAsString());
    }

    @Test
    public void emptyFeedback_isToldAndNotSent() throws Exception {
        logIn();
        FeedbackActivity feedback = open(mine().mMineOpinionView, FeedbackActivity.class);
        tap(feedback.mFeedbackSubmit);
        // The empty check shows its toast during the tap itself, with no wait on the network.
        assertTrue(ShadowToast.showedToast("反馈内容不能为空"));
        // 300 ms gives any request time to reach the server before the test checks that none did.
        host.runFor(300);
        assertTrue(server.mine.feedback.isEmpty());
    }
}
