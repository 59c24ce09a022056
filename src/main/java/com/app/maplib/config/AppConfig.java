package com.app.maplib.config;

import org.osmdroid.config.Configuration;
import org.osmdroid.config.IConfigurationProvider;

/**
 * The map library's settings: osmdroid's configuration (debug mode, user agent, tile cache).
 */
public class AppConfig {

    public static IConfigurationProvider getInstance() {
        return Configuration.getInstance();
    }
}
