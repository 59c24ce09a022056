/*
 * Robolectric tests of the app's start, each run against a StandInServer that is started before
 * the test and stopped after it. One test launches with nothing stored and waits for the login
 * screen. The other sends the login route through ARouter and checks which activity was started.
 */
package com.zendavan.login;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zendavan.login.activity.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import stubs.host.AppHost;
import stubs.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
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

    @Test
    public void launcherWithNothingStored_showsLogin() throws Exception {
        host.launch();
        // Polls for up to 10 000 ms until the top activity is the login screen, and returns that
        // activity.
        Activity shown = host.runUntil(() -> host.current() instanceof LoginActivity, 10000);
        assertTrue(shown instanceof LoginActivity);
        String screen = AppHost.screenText(shown);
        // The screen text doubles as the failure message; it must hold both input hints and the
        // login label.
        assertTrue(screen, screen.contains("[请输入手机号]") && screen.contains("[请输入密码]") && screen.contains("登录"));
    }

    @Test
    public void loginRoute_opensLoginScreen() {
        ARouter.getInstance().build("/login/LoginActivity").navigation();
        // Reads the intent the route queued on the application instead of waiting for a screen to
        // appear.
        Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
    }
}
