/*
 * Requests Android runtime permissions through RxPermissions and reports the outcome to a
 * PermissionCallback. Each requestX helper names one or two permissions and delegates to
 * requestPermissions. That method first drops the ones already granted and calls onGranted
 * directly when none remain. Otherwise it asks for the rest and splits the results into denied,
 * permanently denied or all granted.
 */
package app.helper;

import android.Manifest;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class PermissionRequester {

  // 私有构造，防止类被实例化
  private PermissionRequester() {
    // Throwing, on top of being private, stops even reflective construction from producing an
    // instance of this static-only helper.
    throw new IllegalStateException("you can't instantiate me!");
  }

  public static void requestCallPhone(PermissionCallback callback, RxPermissions rxPermissions) {
    String permission = Manifest.permission.CALL_PHONE;
    requestPermissions(callback, rxPermissions, permission);
  }

  /**
   * 请求写入存储卡权限
   */
  public static void requestStorage(PermissionCallback callback, RxPermissions rxPermissions) {
    String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    requestPermissions(callback, rxPermissions, permission);
  }

  public static void requestStorageAndCamera(PermissionCallback callback, RxPermissions rxPermissions) {
    final String writePermission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    final String cameraPermission = Manifest.permission.CAMERA;
    requestPermissions(callback, rxPermissions, writePermission, cameraPermission);
  }

  public static void requestPhoneState(PermissionCallback callback, RxPermissions rxPermissions) {
    String permission = Manifest.permission.READ_PHONE_STATE;
    requestPermissions(callback, rxPermissions, permission);
  }

  public static void requestRecordAudio(PermissionCallback callback, RxPermissions rxPermissions) {
    String permission = Manifest.permission.RECORD_AUDIO;
    requestPermissions(callback, rxPermissions, permission);
  }

  /** 请求若干权限。使用了RxPermission的API来同时请求若干权限，并处理请求结果 */
  public static void requestPermissions(
      final PermissionCallback callback, RxPermissions rxPermissions, String... permissions) {

    // An empty or null permission list returns without invoking any callback method.
    if (permissions == null || permissions.length == 0) {
      return;
    }

    List<String> requestList = new ArrayList<>();
    for (String permission : permissions) {
      // Already granted permissions never reach the request, so they never appear in the lists
      // passed to onDenied or onPermanentlyDenied.
      if (!rxPermissions.isGranted(permission)) {
        // 未授予的权限为可申请的权限列表中添加一个权限
        requestList.add(permission);
      }
    }

    if (requestList.isEmpty()) {
      // 权限已全部授予，直接回调成功
      callback.onGranted();
    } else {
      // 执行权限请求
      rxPermissions
          .requestEach(requestList.toArray(new String[requestList.size()]))
          .buffer(permissions.length)
          .subscribe(
              new Observer<List<Permission>>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(@NonNull List<Permission> result) {
                  // Because requestEach is buffered, this list carries the results for the whole
                  // batch, so the split below runs once per request rather than once per
                  // permission.
                  List<String> deniedPermissions = new ArrayList<>();
                  List<String> permanentlyDeniedPermissions = new ArrayList<>();
                  // 将未授权的权限分为可再次申请的权限和被永久拒绝的权限
                  for (Permission p : result) {
                    if (!p.granted) {
                      // A refusal for which the rationale should still be shown can be asked
                      // again; one without it is treated as permanently denied.
                      if (p.shouldShowRequestPermissionRationale) {
                        deniedPermissions.add(p.name);
                      } else {
                        // 当permission.shouldShowRequestPermissionRationale()返回false时，即用户选择了拒绝并不再显示/提示，视为永久拒绝
                        permanentlyDeniedPermissions.add(p.name);
                      }
                    }
                  }

                  // Both failure callbacks can fire for one request. If CAMERA is refused with
                  // rationale and WRITE_EXTERNAL_STORAGE with "never ask again", onDenied gets
                  // [CAMERA], then onPermanentlyDenied gets [WRITE_EXTERNAL_STORAGE], and
                  // onGranted is not called.
                  if (deniedPermissions.size() > 0) {
                    LogUtil.log("Request permissions failure");
                    // 获取权限失败回调
                    callback.onDenied(deniedPermissions);
                  }
                  if(permanentlyDeniedPermissions.size() > 0){
                    LogUtil.log("Request permissions failure with ask never again");
                    // 获取权限失败回调
                    callback.onPermanentlyDenied(permanentlyDeniedPermissions);
                  }

                  if (deniedPermissions.size() == 0 && permanentlyDeniedPermissions.size() == 0) {
                    // 权限全部申请成功回调
                    LogUtil.log("Request permissions success");
                    callback.onGranted();
                  }
                }

                @Override
                public void onError(Throwable e) {
                  // An error is only logged; none of the three callback methods is called in this
                  // case.
                  LogUtil.log(ErrorMessages.describeError(e));
                }

                @Override
                public void onComplete() {}
              });
    }
  }

  /**
   * 请求权限的回调
   */
  public interface PermissionCallback {
    /**
     * Called when every requested permission ends up granted, including when all were already
     * granted before asking.
     */
    void onGranted();
    void onDenied(List<String> permissions);
    void onPermanentlyDenied(List<String> permissions);
  }

  public static void requestSms(PermissionCallback callback, RxPermissions rxPermissions) {
    String permission = Manifest.permission.SEND_SMS;
    requestPermissions(callback, rxPermissions, permission);
  }
}
