/*
 * Collects device and app facts. It picks a device identifier according to the OS level, reads the
 * app's version code and name from the package manager, and prints stack traces, giving an empty
 * string when any cause is a failed host lookup.
 */
package app.helper;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;

public class DeviceUtils {

  @SuppressLint("HardwareIds")
  @TargetApi(Build.VERSION_CODES.O)
  public static String getAndroidId(Context context) {
    return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
  }

  /**
   * 获取设备标识：Android 8.0 及以上返回 ANDROID_ID，以下返回 IMEI。如果没有授予当前 app READ_PHONE_STATE 权限，那么这个方法将会返回 null
   *
   * @return 设备标识
   */
  @SuppressLint("HardwareIds")
  public static String getDeviceId(Context context) {
    String deviceId = null;
    // On Android 6.0 and later the READ_PHONE_STATE check comes first, so without that grant null
    // is returned even on 8.0+, where the ANDROID_ID path would not use the telephony service.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
        && context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE)
            != PackageManager.PERMISSION_GRANTED) {
      return null;
    }

    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
      deviceId = getAndroidId(context);
    }else{
      // Below Android 8.0 the telephony service supplies the identifier; if that service is
      // unavailable, deviceId stays null.
      TelephonyManager telephonyManager =
          ((TelephonyManager)
              context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE));
      if (telephonyManager != null) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
          deviceId = telephonyManager.getImei();
        }else{
          deviceId = telephonyManager.getDeviceId();
        }
      }
    }

    return deviceId;
  }

  public static String getStackTraceString(Throwable tr) {
    if (tr == null) {
      return "";
    }

    // 异常链中含有 UnknownHostException 时不输出堆栈
    Throwable t = tr;
    // Walks the whole cause chain, so an UnknownHostException wrapped several levels deep still
    // yields an empty string rather than a trace.
    while (t != null) {
      if (t instanceof UnknownHostException) {
        return "";
      }
      t = t.getCause();
    }

    StringWriter sw = new StringWriter();
    PrintWriter pw = new PrintWriter(sw);
    tr.printStackTrace(pw);
    pw.flush();
    return sw.toString();
  }

  public static int getVersionCode(Context context) {
    // -1 signals that the app's own package could not be found; getVersionName uses an empty
    // string the same way.
    int versionCode = -1;
    try {
      PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
      versionCode = pi.versionCode;
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    return versionCode;
  }

  public static String getVersionName(Context context) {
    String versionName = "";
    try {
      PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
      versionName = pi.versionName;
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    return versionName;
  }
}
