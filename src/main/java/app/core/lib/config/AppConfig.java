package app.core.lib.config;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;

import org.osmdroid.config.Configuration;

/**
 * Start-up set-up of the libraries the screens rely on, called once from BaseApplication.onCreate.
 */
public class AppConfig {

    /**
     * Loads the route tables, so that ARouter's build(path).navigation() opens the routed screens.
     */
    public static void init(Context context) {
        ARouter.init((Application) context);
        // The map library (osmdroid): its settings and tile cache paths, and the user agent its
        // tile requests send.
        Configuration.getInstance().load(context, context.getSharedPreferences("osmdroid", Context.MODE_PRIVATE));
        Configuration.getInstance().setUserAgentValue(context.getPackageName());
    }
}
