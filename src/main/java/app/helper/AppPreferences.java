/*
 * Stores app settings, login values and per-user data in one private SharedPreferences file behind
 * typed getters and setters over fixed keys. Callers reach the single instance through
 * getInstance. Every setter funnels into a put method that writes through one shared editor and
 * calls apply, so getters see the value at once while the disk write happens asynchronously.
 * Config, ZoomConfig and UserInfo objects are kept as JSON text via JsonUtils and parsed back on
 * read; a null object or empty text means absent.
 */
package app.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.zendavan.commonlib.application.BaseApplication;
import com.zendavan.commonlib.bean.Config;
import com.zendavan.commonlib.bean.UserInfo;
import com.zendavan.commonlib.bean.ZoomConfig;

public class AppPreferences {

  private static AppPreferences instance = null;
  private String prefsName = "dgtravel";
  /**
   * Opened while the instance is constructed, so BaseApplication.getInstance must already return
   * the running application before the first getInstance call.
   */
  private SharedPreferences prefs =
      BaseApplication.getInstance().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
  /**
   * One editor lives as long as this object and is reused by every put, remove and clear; each of
   * them calls apply immediately, so no change waits for a later commit.
   */
  private SharedPreferences.Editor editor = prefs.edit();

  public static AppPreferences getInstance() {
    if (instance == null) {
      synchronized (AppPreferences.class) {
        // Second test inside the lock: a thread that waited here while another created the
        // instance reuses that instance instead of building a new one.
        if (instance == null) {
          instance = new AppPreferences();
        }
      }
    }
    return instance;
  }

  public void putBoolean(String key, boolean value) {
    editor.putBoolean(key, value);
    editor.apply();
  }

  public void remove(String key) {
    editor.remove(key);
    editor.apply();
  }

  public void setAppConfig(Config config) {
    if (config != null) {
      putString("app.config", JsonUtils.toJson(config));
    } else {
      // Passing null to the editor's putString acts like remove, so a null config deletes the key
      // and getConfig then returns its fallback.
      putString("app.config", null);
    }
  }

  public void setLatLngStyle(int latLngStyle) {
    putInt("app.lat.lng.style", latLngStyle);
  }

  public void setOpId(String phone, int opId) {
    // The key is built per phone, e.g. phone "abc" stores under "abc_op"; getOpId reads the same
    // key and yields 0 when nothing was saved.
    putInt(phone + "_op", opId);
  }

  public void setUserInfo(String key, UserInfo userInfo) {
    putString(key, JsonUtils.toJson(userInfo));
  }

  public void setCurrentTile(int tileId) {
    putInt("user.current.tile", tileId);
  }

  public void setHistoryPhone(String historyPhone) {
    putString("user.history.phone", historyPhone);
  }

  public void setPoiSwitch(boolean value) {
    putBoolean("official.poi.switch", value);
  }

  public void setTrackSwitch(boolean value) {
    putBoolean("official.track.switch", value);
  }

  public void setPassword(String password) {
    putString("user.password", password);
  }

  public void setPhone(String phone) {
    putString("user.phone", phone);
  }

  public void setRoadBookSwitch(boolean value) {
    putBoolean("official.road.book.switch", value);
  }

  public void setToken(String token) {
    putString("user.token", token);
  }

  public void setZoomConfig(ZoomConfig zoomConfig) {
    if (zoomConfig != null) {
      putString("user.zoom.config", JsonUtils.toJson(zoomConfig));
    } else {
      putString("user.zoom.config", null);
    }
  }

  public void clear() {
    this.editor.clear();
    this.editor.apply();
  }

  public boolean contains(String key) {
    return this.prefs.contains(key);
  }

  /**
   * Reading a key that was stored under a different type makes SharedPreferences throw
   * ClassCastException, so each key must keep one type.
   */
  public float getFloat(String key, float defaultValue) {
    return this.prefs.getFloat(key, defaultValue);
  }

  public int getInt(String key, int defaultValue) {
    return this.prefs.getInt(key, defaultValue);
  }

  public long getLong(String key, long defaultValue) {
    return this.prefs.getLong(key, defaultValue);
  }

  public String getString(String key, String defaultValue) {
    return this.prefs.getString(key, defaultValue);
  }

  public boolean getBoolean(String key, boolean defaultValue) {
    return this.prefs.getBoolean(key, defaultValue);
  }

  public Config getConfig(Config config) {
    String json = this.getString("app.config", "");
    // Both a missing key (default "") and stored empty text fall back to the caller's config; only
    // non-empty text is parsed.
    if (!"".equals(json) && json != null) {
      return JsonUtils.fromJson(json, Config.class);
    }
    return config;
  }

  public int getCurrentTile() {
    // Defaults to 1, unlike the other numeric getters here, which default to 0.
    return getInt("user.current.tile", 1);
  }

  public String getHistoryPhone() {
    return getString("user.history.phone", "");
  }

  public int getLatLngStyle() {
    return getInt("app.lat.lng.style", 0);
  }

  public int getOpId(String phone) {
    return getInt(phone + "_op", 0);
  }

  public boolean getPoiSwitch() {
    return getBoolean("official.poi.switch", false);
  }

  public boolean getTrackSwitch() {
    return getBoolean("official.track.switch", false);
  }

  public String getPassword() {
    return getString("user.password", "");
  }

  public String getPhone() {
    return getString("user.phone", "");
  }

  public boolean getRoadBookSwitch() {
    return getBoolean("official.road.book.switch", false);
  }

  public String getToken() {
    return getString("user.token", "");
  }

  public UserInfo getUserInfo(String key) {
    String userInfoStr = this.getString(key, null);
    // TextUtils.isEmpty covers both a missing key (null default) and an empty stored string,
    // returning null without parsing.
    if (TextUtils.isEmpty(userInfoStr)) {
      return null;
    }
    return JsonUtils.fromJson(userInfoStr, UserInfo.class);
  }

  public ZoomConfig getZoomConfig() {
    String json = this.getString("user.zoom.config", "");

    if (!"".equals(json) && json != null) {
      return JsonUtils.fromJson(json, ZoomConfig.class);
    }

    // Unlike getConfig there is no fallback argument, so a missing zoom config yields null and
    // callers must check for it.
    return null;
  }

  public boolean isLoggedIn() {
    // Both the stored token and the stored phone must be non-empty; a token saved without a phone
    // still returns false.
    if(!StringUtils.isEmpty(getToken()) && !StringUtils.isEmpty(getPhone())){
      return true;
    }else{
      return false;
    }
  }

  public void putFloat(String key, float value) {
    this.editor.putFloat(key, value);
    this.editor.apply();
  }

  public void putInt(String key, int value) {
    this.editor.putInt(key, value);
    this.editor.apply();
  }

  public void putLong(String key, long value) {
    this.editor.putLong(key, value);
    this.editor.apply();
  }

  public void putString(String key, String value) {
    this.editor.putString(key, value);
    this.editor.apply();
  }
}
