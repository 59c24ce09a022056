package app.network;

import com.zendavan.commonlib.R;
import com.zendavan.commonlib.application.BaseApplication;

/**
 * The server's address and the app key. The base URL is the one setting, the string resource
 * api_base_url (res/values/config.xml); a host run may point it elsewhere with the system property
 * of the same name. Every client reads it from here.
 */
public class ApiConfig {

    /**
     * Sent as app.sign in every request (see App); the server checks it.
     */
    public static final String appKey = "zendavan-travel";

    /**
     * The base URL with its trailing slash, e.g. http://127.0.0.1:18730/
     */
    public static String getBaseUrl() {
        String url = System.getProperty("api_base_url");
        return url != null ? url : BaseApplication.getInstance().getString(R.string.api_base_url);
    }
}
