/*
 * Covers register, password reset, login, one-tap use of the device account and the update check,
 * each with a fresh StandInServer started before and stopped after the test. loginScreen launches
 * the app and waits for the login screen and the "同步成功" toast, because the launch registers and
 * syncs a temporary account under AppHost.DEVICE_ID. askCode opens RegisterActivity for an action
 * and waits until the server has issued a code for the phone. The tests read server.users, tokens
 * and codes for what reached the server, and AppPreferences for what the app kept.
 */
package com.zendavan.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.zendavan.commonlib.sqlbean.Track;
import com.zendavan.commonlib.views.InformationDialog;
import com.zendavan.login.activity.LoginActivity;
import com.zendavan.login.activity.RegisterActivity;
import com.zendavan.main.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.config.AppConfig;
import app.database.TrackRepository;
import app.helper.AppPreferences;
import stubs.host.AppHost;
import stubs.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The start and account screens from the launcher, on the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private static final String PHONE = "13800138000";
    private StandInServer server;
    private final AppHost host = new AppHost();

    @Before
    public void startServer() throws Exception {
        server = new StandInServer();
        server.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private LoginActivity loginScreen() throws Exception {
        // The login screen alone is not enough to wait for: the sync toast marks the end of the
        // temporary account's setup.
        host.launch();
        // On the way in, the temporary device account is registered and synced.
        return (LoginActivity) host.runUntil(() -> host.current() instanceof LoginActivity
                && ShadowToast.showedToast("同步成功"), 10000);
    }

    private void login(LoginActivity login, String phone, String password) {
        login.etPhone.setText(phone);
        login.etPassword.setText(password);
        login.btnLogin.performClick();
    }

    private RegisterActivity askCode(int action, String phone) {
        // The tests pass action 1 to register and 2 to reset a password.
        RegisterActivity screen = (RegisterActivity) host.start(RegisterActivity.createIntent(RuntimeEnvironment.getApplication(), action));
        screen.mEtRegisterPhone.setText(phone);
        screen.mBtVerify.performClick();
        // The code is issued in the background; tests then read it from the server instead of from
        // any message.
        host.runUntil(() -> server.getCode(phone) != null, 5000);
        return screen;
    }

    @Test
    public void register_withLoggedCode_makesFormalAccount() {
        RegisterActivity screen = askCode(1, PHONE);
        screen.mEtRegisterVerifyCode.setText(server.getCode(PHONE));
        screen.mEtRegisterPassword.setText("secret1");
        screen.mBtnRegister.performClick();
        host.runUntil(screen::isFinishing, 5000);
        assertTrue(screen.isFinishing());
        // Registration with the right code makes the user formal (not temporary) and stores the
        // chosen password.
        assertFalse(server.users.get(PHONE).temporary);
        assertEquals("secret1", server.users.get(PHONE).password);
    }

    @Test
    public void register_withWrongCode_isRefusedAndTold() {
        RegisterActivity screen = askCode(1, PHONE);
        // Picks a code sure to differ from the issued one: if the server issued "000000", "111111"
        // is typed, otherwise "000000".
        screen.mEtRegisterVerifyCode.setText("000000".equals(server.getCode(PHONE)) ? "111111" : "000000");
        screen.mEtRegisterPassword.setText("secret1");
        screen.mBtnRegister.performClick();
        host.runUntil(() -> ShadowToast.showedToast("验证码错误"), 5000);
        assertTrue(ShadowToast.showedToast("验证码错误"));
        // No user record may exist after a refused registration.
        assertNull(server.users.get(PHONE));
    }

    @Test
    public void resetPassword_withCode_changesIt() {
        // An existing formal user with password "old", which the reset must replace.
        server.addUser(PHONE, "old", false);
        RegisterActivity screen = askCode(2, PHONE);
        screen.mEtRegisterVerifyCode.setText(server.getCode(PHONE));
        screen.mEtRegisterPassword.setText("new1");
        screen.mBtnRegister.performClick();
        host.runUntil(screen::isFinishing, 5000);
        assertEquals("new1", server.users.get(PHONE).password);
    }

    @Test
    public void login_withPassword_savesTokenSyncsAndLeaves() throws Exception {
        server.addUser(PHONE, "secret1", false);
        LoginActivity login = loginScreen();
        login(login, PHONE, "secret1");
        host.runUntil(login::isFinishing, 10000);
        assertTrue(login.isFinishing());
        // The token the app saved must be one the server issued for PHONE.
        assertEquals(PHONE, server.getPhoneForToken(AppPreferences.getInstance().getToken()));
        assertTrue(AppPreferences.getInstance().isLoggedIn());
        // The phone is remembered as the last one used on the login screen.
        assertEquals(PHONE, AppPreferences.getInstance().getHistoryPhone());
        Activity home = host.runUntil(() -> host.current() instanceof MainActivity, 5000);
        assertTrue(home instanceof MainActivity);
        // The finished login screen is gone (off the bus too): a late answer opens no second home map.
        assertTrue(login.isDestroyed());
        // A further second for any late answer; the same home activity must still be current.
        host.runFor(1000);
        assertSame(home, host.current());
    }

    @Test
    public void login_whenTheConfigCannotBeRead_stillOpensTheMap() throws Exception {
        server.addUser(PHONE, "secret1", false);
        LoginActivity login = loginScreen();
        // Swapped in after loginScreen, so the launch's own sync is unaffected and only the
        // login's config read gets a config field of "broken".
        server.addAct("getConfig", request -> {
            JsonObject broken = StandInServer.ok("");
            broken.addProperty("config", "broken");
            return broken;
        });
        login(login, PHONE, "secret1");
        assertTrue(host.runUntil(() -> host.current() instanceof MainActivity, 10000) instanceof MainActivity);
    }

    @Test
    public void login_withWrongPassword_isTold() throws Exception {
        server.addUser(PHONE, "secret1", false);
        LoginActivity login = loginScreen();
        login(login, PHONE, "wrong");
        host.runUntil(() -> ShadowToast.showedToast("密码错误"), 5000);
        assertTrue(ShadowToast.showedToast("密码错误"));
        // Still being logged in on the device account passes; only a login as PHONE fails the
        // test.
        assertFalse(AppPreferences.getInstance().isLoggedIn() && PHONE.equals(AppPreferences.getInstance().getPhone()));
    }

    @Test
    public void login_withEmptyPassword_isToldBeforeSending() throws Exception {
        LoginActivity login = loginScreen();
        login(login, PHONE, "");
        // Checked without waiting, so the empty password must be caught on the click itself, and
        // the server must hold no token afterwards.
        assertTrue(ShadowToast.showedToast("密码不能为空"));
        assertTrue(server.tokens.isEmpty());
    }

    @Test
    public void oneTap_usesTheTemporaryDeviceAccount() throws Exception {
        LoginActivity login = loginScreen();
        // The launch registered the device id as a temporary user.
        assertTrue(server.users.get(AppHost.DEVICE_ID).temporary);
        login.tvUse.performClick();
        host.runUntil(login::isFinishing, 5000);
        assertTrue(login.isFinishing());
        // One-tap login keeps the device id as the app's phone.
        assertEquals(AppHost.DEVICE_ID, AppPreferences.getInstance().getPhone());
        assertTrue(host.runUntil(() -> host.current() instanceof MainActivity, 5000) instanceof MainActivity);
    }

    @Test
    public void temporaryAccount_whenTheServerCannotBeReached_isTold() throws Exception {
        // Stopped before launch, so registering the temporary account fails; the app must stay on
        // the login screen, tell the user and not be logged in.
        server.stop();
        host.launch();
        host.runUntil(() -> ShadowToast.showedToast("未知错误"), 10000);
        assertTrue(host.current() instanceof LoginActivity);
        assertTrue(ShadowToast.showedToast("未知错误"));
        assertFalse(AppPreferences.getInstance().isLoggedIn());
    }

    @Test
    public void loginAfterOneTap_mergesTheTemporaryData() throws Exception {
        server.addUser(PHONE, "secret1", false);
        LoginActivity login = loginScreen();
        // A track stored under the temporary account after it was set up, so the formal login
        // finds data to merge.
        Track track = new Track();
        track.setPhone(AppHost.DEVICE_ID);
        track.setTitle("试走");
        TrackRepository.insertTrack(track);
        login(login, PHONE, "secret1");
        // Logging in to a formal account over temporary data asks first; confirming moves the
        // track, so PHONE ends with one and the device id with none.
        host.runUntil(() -> ShadowDialog.getLatestDialog() instanceof InformationDialog, 10000);
        ((InformationDialog) ShadowDialog.getLatestDialog()).btnPositive.performClick();
        host.runUntil(login::isFinishing, 10000);
        assertEquals(1, TrackRepository.countTracksByPhone(PHONE));
        assertEquals(0, TrackRepository.countTracksByPhone(AppHost.DEVICE_ID));
    }

    @Test
    public void forcedUpdate_downloadsAtOnce_andAFileThatIsNoUpdateIsRefused() throws Exception {
        // The served file is plain text, not an APK. The second argument of setVersion is 1 here
        // and 0 in the next test, whose dialog can be put off.
        server.putFile("travel.apk", "not an apk".getBytes("UTF-8"));
        server.setVersion(AppConfig.VERSION_CODE + 1, 1, null, "必须更新");
        host.launch();
        Activity shown = host.runUntil(() -> host.current() instanceof LoginActivity, 10000);
        assertTrue(shown instanceof LoginActivity);
        // The forced download is refused and "下载失败" is shown, and the app still goes on to the
        // login screen.
        assertTrue(ShadowToast.showedToast("下载失败"));
    }

    @Test
    public void newerVersion_showsUpdateDialog_andLaterGoesOn() throws Exception {
        server.setVersion(AppConfig.VERSION_CODE + 1, 0, null, "新版本说明");
        host.launch();
        host.runUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog, 5000);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("新版本说明", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The negative button puts the update off, and the launch must go on to the login screen.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Activity shown = host.runUntil(() -> host.current() instanceof LoginActivity, 5000);
        assertTrue(shown instanceof LoginActivity);
    }
}
