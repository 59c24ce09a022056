package stubs.host;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import stubs.server.StandInServer;

/**
 * The app's start on its host here (README: "Start the app"): starts the server stand-in on
 * loopback, then the manifest's launcher under Robolectric, follows the screens it opens, prints what each shows and saves a screenshot of the
 * last one in target/screenshots/. Run with `mvn test -Dtest=StartApp`; -Dstart.seconds sets how
 * long the app runs (default 8).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        StandInServer server = new StandInServer();
        server.start();
        AppHost host = new AppHost();
        Activity first = host.launch();
        System.out.println("== " + first.getClass().getSimpleName() + " ==\n" + AppHost.screenText(first));
        Activity shown = host.runFor(Long.getLong("start.seconds", 8) * 1000);
        System.out.println("== " + shown.getClass().getSimpleName() + " ==\n" + AppHost.screenText(shown));
        File png = AppHost.screenshot(shown, new File("target/screenshots/" + shown.getClass().getSimpleName() + ".png"));
        System.out.println("screenshot: " + png.getAbsolutePath());
        server.stop();
    }
}
