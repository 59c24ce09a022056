/*
 * Each navigation setting is its own entry in AppPreferences under one of the "navi." keys below,
 * and nothing is cached in this class, so every getter and setter calls AppPreferences. Boolean
 * settings go through the private get/put pair, while the four numeric modes call getInt/putInt
 * directly. Each getter passes its own default to AppPreferences. The setters check nothing: any
 * int or boolean given is stored as it is.
 */
package app.core.navigation.config;

import app.helper.AppPreferences;

/**
 * Navigation settings kept in the app's preferences: the four route preferences that feed the
 * strategy, and the drive screen's broadcast, map mode, theme and "more" options.
 */
public class RoutePreferences {

    /**
     * These strings are the names the values are stored under. A key that is renamed no longer
     * finds the value saved under its old name, and two constants with the same string would share
     * one value.
     */
    private static final String AVOID_CONGESTION = "navi.avoid.congestion";
    private static final String AVOID_COST = "navi.avoid.cost";
    private static final String AVOID_HIGH_SPEED = "navi.avoid.high.speed";
    private static final String HIGH_SPEED_FIRST = "navi.high.speed.first";
    private static final String BROADCAST_MODE = "navi.broadcast.mode";
    private static final String MAP_MODE = "navi.map.mode";
    private static final String THEME_MODE = "navi.theme.mode";
    private static final String AUDIO_CHANNEL = "navi.audio.channel";
    private static final String CAMERA_INFO = "navi.camera.info";
    private static final String TRAFFIC_INFO = "navi.traffic.info";
    private static final String VOLUME = "navi.volume";
    private static final String COMMUNICATE = "navi.communicate";
    private static final String SCALE = "navi.scale";
    private static final String DOWNLOAD = "navi.download";
    private static final String LUMINANCE = "navi.luminance";

    /**
     * Single read path for the boolean settings: it passes defaultValue to AppPreferences as the
     * fallback for the key.
     */
    private static boolean get(String key, boolean defaultValue) {
        return AppPreferences.getInstance().getBoolean(key, defaultValue);
    }

    /**
     * Single write path for the boolean settings.
     */
    private static void put(String key, boolean value) {
        AppPreferences.getInstance().putBoolean(key, value);
    }

    /**
     * All four route preferences default to false, so unless the user has set them the strategy
     * gets no avoidance and no highway preference.
     */
    public static boolean isAvoidCongestion() {
        return get(AVOID_CONGESTION, false);
    }

    public static void setAvoidCongestion(boolean value) {
        put(AVOID_CONGESTION, value);
    }

    public static boolean isAvoidCost() {
        return get(AVOID_COST, false);
    }

    public static void setAvoidCost(boolean value) {
        put(AVOID_COST, value);
    }

    public static boolean isAvoidHighSpeed() {
        return get(AVOID_HIGH_SPEED, false);
    }

    public static void setAvoidHighSpeed(boolean value) {
        put(AVOID_HIGH_SPEED, value);
    }

    public static boolean isHighSpeedFirst() {
        return get(HIGH_SPEED_FIRST, false);
    }

    public static void setHighSpeedFirst(boolean value) {
        put(HIGH_SPEED_FIRST, value);
    }

    /** 2 detailed, 1 concise, -1 mute. */
    public static int getBroadcastMode() {
        // Defaults to 2 (detailed). setBroadcastMode stores any int, so a value other than 2, 1 or
        // -1 comes back from here unchanged.
        return AppPreferences.getInstance().getInt(BROADCAST_MODE, 2);
    }

    public static void setBroadcastMode(int mode) {
        AppPreferences.getInstance().putInt(BROADCAST_MODE, mode);
    }

    /** 0 3D (car up), 1 2D (north up). */
    public static int getMapMode() {
        // Defaults to 0, so the drive screen starts in 3D with the car up unless the user has
        // chosen 2D.
        return AppPreferences.getInstance().getInt(MAP_MODE, 0);
    }

    public static void setMapMode(int mode) {
        AppPreferences.getInstance().putInt(MAP_MODE, mode);
    }

    /** 1 by the time of day, 2 day, 3 night. */
    public static int getThemeMode() {
        // Defaults to 1, following the time of day.
        return AppPreferences.getInstance().getInt(THEME_MODE, 1);
    }

    public static void setThemeMode(int mode) {
        AppPreferences.getInstance().putInt(THEME_MODE, mode);
    }

    /** 1 media, 2 telephone. */
    public static int getAudioChannel() {
        // Defaults to 1 (media).
        return AppPreferences.getInstance().getInt(AUDIO_CHANNEL, 1);
    }

    public static void setAudioChannel(int channel) {
        AppPreferences.getInstance().putInt(AUDIO_CHANNEL, channel);
    }

    /**
     * Camera info and traffic info default to true; they are the only boolean settings here that
     * are on by default.
     */
    public static boolean isCameraInfoEnabled() {
        return get(CAMERA_INFO, true);
    }

    public static void setCameraInfoEnabled(boolean value) {
        put(CAMERA_INFO, value);
    }

    public static boolean isTrafficInfoEnabled() {
        return get(TRAFFIC_INFO, true);
    }

    public static void setTrafficInfoEnabled(boolean value) {
        put(TRAFFIC_INFO, value);
    }

    /**
     * Volume, communicate, scale, download and luminance all default to false.
     */
    public static boolean isVolumeEnabled() {
        return get(VOLUME, false);
    }

    public static void setVolumeEnabled(boolean value) {
        put(VOLUME, value);
    }

    public static boolean isCommunicateEnabled() {
        return get(COMMUNICATE, false);
    }

    public static void setCommunicateEnabled(boolean value) {
        put(COMMUNICATE, value);
    }

    public static boolean isScaleEnabled() {
        return get(SCALE, false);
    }

    public static void setScaleEnabled(boolean value) {
        put(SCALE, value);
    }

    /** Real-cross pictures ("download"). */
    public static boolean isDownloadEnabled() {
        return get(DOWNLOAD, false);
    }

    public static void setDownloadEnabled(boolean value) {
        put(DOWNLOAD, value);
    }

    public static boolean isLuminanceEnabled() {
        return get(LUMINANCE, false);
    }

    public static void setLuminanceEnabled(boolean value) {
        put(LUMINANCE, value);
    }
}
