/*
 * Keeps the state of the current track recording in AppPreferences under plain keys. These are a
 * recording flag, begin and end times, motion duration, distance, speed and altitude extremes,
 * climb and decline totals and an associated id. Getters return 0, "" or false when a key is
 * absent. clearSession wipes the stored point data and every one of these keys.
 */
package app.helper;

import app.database.MarkPointStore;
import app.database.RoutePointStore;

public class TrackSession {

  public static void clearSession() {
    // The point stores are cleared first. The eleven removals below cover each key a setter here
    // writes, so every getter afterwards reports its default.
    RoutePointStore.deleteAllRoutePoints();
    MarkPointStore.clearMarkPoints();

    AppPreferences.getInstance().remove("recording");
    AppPreferences.getInstance().remove("beginTime");
    AppPreferences.getInstance().remove("endTime");
    AppPreferences.getInstance().remove("distance");
    AppPreferences.getInstance().remove("motionDuration");
    AppPreferences.getInstance().remove("maxSpeed");
    AppPreferences.getInstance().remove("maxAltitude");
    AppPreferences.getInstance().remove("minAltitude");
    AppPreferences.getInstance().remove("climbSum");
    AppPreferences.getInstance().remove("declineSum");
    AppPreferences.getInstance().remove("associatedId");
  }

  public static String getAssociatedId() {
    return AppPreferences.getInstance().getString("associatedId", "");
  }

  public static long getBeginTime() {
    // Times and durations are stored as long, so unlike the float-backed fields they read back
    // exactly.
    return AppPreferences.getInstance().getLong("beginTime", 0);
  }

  public static double getClimbSum() {
    // Doubles are stored as float and keep only about seven significant digits, so a value of
    // 12345.6789 comes back near 12345.679, not exact.
    return AppPreferences.getInstance().getFloat("climbSum", (float) 0);
  }

  public static double getDeclineSum() {
    return AppPreferences.getInstance().getFloat("declineSum", (float) 0);
  }

  public static double getDistance() {
    return AppPreferences.getInstance().getFloat("distance", (float) 0);
  }

  public static long getEndTime() {
    return AppPreferences.getInstance().getLong("endTime", 0);
  }

  public static double getMaxAltitude() {
    return AppPreferences.getInstance().getFloat("maxAltitude", (float) 0);
  }

  public static double getMaxSpeed() {
    return AppPreferences.getInstance().getFloat("maxSpeed", (float) 0);
  }

  public static double getMinAltitude() {
    return AppPreferences.getInstance().getFloat("minAltitude", (float) 0);
  }

  public static long getMotionDuration() {
    return AppPreferences.getInstance().getLong("motionDuration", 0);
  }

  /**
   * Returns false both when recording was switched off and when clearSession removed the key.
   */
  public static boolean isRecording() {
    return AppPreferences.getInstance().getBoolean("recording", false);
  }

  public static void setAssociatedId(String associatedId) {
    // A null id removes the key through the editor, after which getAssociatedId returns "".
    AppPreferences.getInstance().putString("associatedId", associatedId);
  }

  public static void setBeginTime(long beginTime) {
    AppPreferences.getInstance().putLong("beginTime", beginTime);
  }

  public static void setClimbSum(double climbSum) {
    AppPreferences.getInstance().putFloat("climbSum", (float) climbSum);
  }

  public static void setDeclineSum(double declineSum) {
    AppPreferences.getInstance().putFloat("declineSum", (float) declineSum);
  }

  public static void setDistance(double distance) {
    // The narrowing to float happens here on write, so a distance beyond the float range would be
    // stored as infinity.
    AppPreferences.getInstance().putFloat("distance", (float) distance);
  }

  public static void setEndTime(long endTime) {
    AppPreferences.getInstance().putLong("endTime", endTime);
  }

  public static void setMaxAltitude(double maxAltitude) {
    AppPreferences.getInstance().putFloat("maxAltitude", (float) maxAltitude);
  }

  public static void setMaxSpeed(double maxSpeed) {
    AppPreferences.getInstance().putFloat("maxSpeed", (float) maxSpeed);
  }

  public static void setMinAltitude(double minAltitude) {
    AppPreferences.getInstance().putFloat("minAltitude", (float) minAltitude);
  }

  public static void setMotionDuration(long motionDuration) {
    AppPreferences.getInstance().putLong("motionDuration", motionDuration);
  }

  public static void setRecording(boolean recording) {
    AppPreferences.getInstance().putBoolean("recording", recording);
  }

}
