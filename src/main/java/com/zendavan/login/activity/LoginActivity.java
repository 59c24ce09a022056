/*
 * Runs the login screen, which offers three ways out: one-tap use with the device ID as the
 * account, links to the register and reset-password screen, and a password login handed to
 * LoginPresenter. The presenter answers through the LoginContract.LoginView methods below. These
 * choose between opening the main screen, fetching the user, offering to merge local records kept
 * under the device ID into the account, or starting SyncService. The loginRequested flag tells a
 * login the user tapped apart from other callbacks. Sync results come back as an EventBus event,
 * so the registration in initView must stay paired with the unregistration in onDestroy.
 */
package com.zendavan.login.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zendavan.commonlib.application.BaseApplication;
import com.zendavan.commonlib.base.BaseActivity;
import com.zendavan.commonlib.bean.EventMessage;
import com.zendavan.commonlib.views.InformationDialog;
import com.zendavan.login.R;
import com.zendavan.login.R2;
import com.zendavan.login.mvp.presenter.LoginPresenter;
import com.zendavan.task.service.SyncService;
import com.tbruyelle.rxpermissions2.RxPermissions;

import app.helper.AppPreferences;
import app.helper.DeviceUtils;
import app.helper.NetworkUtils;
import app.helper.PermissionRequester;
import app.database.InterestPointQuery;
import app.database.ZenvoNorStore;
import app.database.OperationSequenceStore;
import app.database.TrackRepository;
import app.database.UploadTaskRepository;
import app.login.contract.LoginContract;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * ARouter opens this activity by this path, so any caller that builds the route depends on it
 * staying the same.
 */
@Route(path = "/login/LoginActivity")
public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginContract.LoginView {
    @BindView(R2.id.tv_use)
    public TextView tvUse;
    @BindView(R2.id.et_phone)
    public EditText etPhone;
    @BindView(R2.id.et_password)
    public EditText etPassword;
    @BindView(R2.id.cb_password)
    public CheckBox cbPassword;
    @BindView(R2.id.tv_forget)
    public TextView tvForget;
    @BindView(R2.id.tv_register)
    public TextView tvRegister;
    @BindView(R2.id.btn_login)
    public Button btnLogin;

    /**
     * Set to true only when the login button is tapped with a network available, and never reset
     * here. onLoginSuccess and onTokenExpired read it to choose between fetching the user or
     * offering a merge, and a plain sync.
     */
    private boolean loginRequested = false;

    /*
    * @Description 重写mvp的返回基类的presenter抽象方法
    */
    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    /**
     * 初始化监听
     */
    @Override
    public void initData() {
        super.initData();
        // Checked shows the password as plain text; unchecked masks it again.
        cbPassword.setOnCheckedChangeListener((CompoundButton compoundButton, boolean isChecked) -> {
            if (isChecked) {
                etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            // Puts the cursor back at the end of the text after the transformation is swapped, so
            // typing continues where the user left off.
            etPassword.setSelection(etPassword.getText().length());
        });
    }

    /**
     * 控件初始化
     */
    @Override
    public void initView() {
        super.initView();
        // The last phone number saved in preferences pre-fills the field.
        String historyPhone = AppPreferences.getInstance().getHistoryPhone();
        //第一次不存在，为空，不用操作
        if (!TextUtils.isEmpty(historyPhone)) {
            etPhone.setText(historyPhone);
            // Places the cursor after the pre-filled number.
            etPhone.setSelection(etPhone.getText().length());
        }
        //注册这个类到EventBus
        EventBus.getDefault().register(this);
        BaseApplication.getInstance().closeOtherActivities(LoginActivity.class);
    }

    @Override
    public void showAgreement() {
    }
    /*
    * @Description 加载布局的抽象方法的实现
    */
    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @OnClick({R2.id.tv_use, R2.id.tv_forget, R2.id.tv_register, R2.id.btn_login})
    public void onViewClicked(View view) {
        // One-tap use needs the phone-state permission because the account becomes the device ID
        // read through DeviceUtils.
        if (view.getId() == R.id.tv_use) //一键使用
        {
            PermissionRequester.requestPhoneState(new PermissionRequester.PermissionCallback() {
                @Override
                public void onGranted() {
                    // Saving the device ID as the account phone is what later makes navigateToHome
                    // stay put and makes onLoginSuccess take its device-account branch.
                    AppPreferences.getInstance().setPhone(DeviceUtils.getDeviceId(LoginActivity.this));
                    ARouter.getInstance().build("/main/MainActivity").navigation();
                    finish();
                }

                @Override
                public void onDenied(List<String> deniedPermissions) {
                    //当点击了拒绝按钮时这个方法就会执行
                    showToast("权限获取失败");
                }

                @Override
                public void onPermanentlyDenied(List<String> denied) {
                    //当点击了拒绝并且不再提醒时这个方法就会执行
                    showToast("请进入系统[设置]打开「获取手机信息」权限");
                }
            }, getPermissions());
        } else if (view.getId() == R.id.tv_forget)//忘记密码
        {
            // Action 2 opens RegisterActivity in reset-password mode, and action 1 below opens it
            // in register mode, matching the values RegisterActivity.initView checks.
            Intent intent = RegisterActivity.createIntent(this, 2);
            startActivity(intent);
        } else if (view.getId() == R.id.tv_register)//注册
        {
            Intent intent = RegisterActivity.createIntent(this, 1);
            startActivity(intent);
        } else if (view.getId() == R.id.btn_login)//登录
        {
            if (NetworkUtils.isNetworkAvailable(this))//如果网络可用
            {
                // Set before the presenter call, so any callback it triggers already sees a login
                // the user asked for.
                loginRequested = true; // 设置标志位，表示用户请求登录
                presenter.login(etPhone.getText().toString(), etPassword.getText().toString());//调用登录的presenter方法执行登录
            } else {
                // Without a network no login is attempted and the flag is left as it was.
                showToast("登录失败，请检查网络");
            }
        }
    }

    /**
     * Builds a new RxPermissions bound to this activity on every call.
     */
    @Override
    public RxPermissions getPermissions() {
        return new RxPermissions(this);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void onRequestFinished() {
    }

    /**
     * Leaves for the main screen only when a phone is stored and it is not the device ID. An empty
     * phone, or a phone equal to the device ID after one-tap use, keeps the user on this screen.
     */
    @Override
    public void navigateToHome() {
        String phone = AppPreferences.getInstance().getPhone();
        if (!TextUtils.isEmpty(phone) && !phone.equals(DeviceUtils.getDeviceId(this))) {
            ARouter.getInstance().build("/main/MainActivity").navigation();
            finish();
        }
    }

    /**
     * The loading dialog shown here is hidden in onGetSyncEventMessage when the sync result event
     * arrives.
     */
    @Override
    public void syncData() {
        showLoadingDialog("正在同步数据，请稍候...");
        SyncService.startSync(this);
    }

    /**
     * Routes by the stored phone. The device-ID account syncs only while BaseApplication.enabled
     * is set. Another account with a network either fetches the user after a tapped login or
     * syncs, and without a network it goes straight to the main screen. An empty phone only shows
     * a failure toast.
     */
    @Override
    public void onLoginSuccess() {
        String phone = AppPreferences.getInstance().getPhone();
        if (!TextUtils.isEmpty(phone)) {
            // 当前账号为本机设备号
            if (phone.equals(DeviceUtils.getDeviceId(LoginActivity.this))) {
                // The switch is set to false at the end of this method on every path, so a
                // device-account sync happens here at most once until something sets it again.
                if (BaseApplication.enabled) {
                    showLoadingDialog("正在同步数据，请稍候...");
                    SyncService.startSync(LoginActivity.this);
                }
            }
            // 网络可用
            else if (NetworkUtils.isNetworkAvailable(LoginActivity.this)) {
                if (loginRequested) {
                    // 用户请求了登录，获取账号信息
                    presenter.fetchUser(phone);
                } else {
                    showLoadingDialog("正在同步数据，请稍候...");
                    SyncService.startSync(LoginActivity.this);
                }
            } else {
                // Offline, a real account skips syncing and opens the main screen directly.
                ARouter.getInstance().build("/main/MainActivity").navigation();
                finish();
            }
        } else {
            // 账号为空
            showToast("登录失败");
        }
        // 重置同步开关
        BaseApplication.enabled = false;
    }

    /**
     * Counts the tracks, interest points and pictures stored under the device ID. When the user
     * tapped login and any count is above zero, a dialog asks whether to move them to the account
     * phone; otherwise sync starts at once.
     */
    @Override
    public void onTokenExpired() {
        String phone = AppPreferences.getInstance().getPhone();
        if (loginRequested) {
            int trackCount = TrackRepository.countTracksByPhone(DeviceUtils.getDeviceId(LoginActivity.this));
            int interestPointCount = ((InterestPointQuery) null).countInterestPointsByPhone(DeviceUtils.getDeviceId(LoginActivity.this));
            int pictureCount = ZenvoNorStore.countPicturesByPhone(DeviceUtils.getDeviceId(LoginActivity.this));
            if (trackCount > 0 || interestPointCount > 0 || pictureCount > 0) {
                String mergeMsg = "本地数据是否合并到账号" + phone + "？";
                InformationDialog mergeDialog = new InformationDialog(this);
                mergeDialog.setTitle("提示");
                mergeDialog.setMessage(mergeMsg);
                mergeDialog.setPositiveButton("是", new InformationDialog.OnDialogClickListener() {
                    @Override
                    public void onClick(Dialog dialog, View view) {
                        dialog.dismiss();
                        showLoadingDialog("正在合并数据，请稍候...");
                        // Each update runs only while every earlier one succeeded. Tracks,
                        // interest points and pictures are updated only when their count is above
                        // zero, while upload tasks and operation sequences are always updated.
                        // Example: with tracks 0 and pictures 3, the track step is skipped,
                        // isSuccess stays true and the picture step runs.
                        boolean isSuccess = true;
                        if (trackCount > 0) {
                            isSuccess = TrackRepository.updatePhone(DeviceUtils.getDeviceId(LoginActivity.this), phone);
                        }
                        if (interestPointCount > 0 && isSuccess) {
                            isSuccess = ((InterestPointQuery) null).updatePhone(DeviceUtils.getDeviceId(LoginActivity.this), phone);
                        }
                        if (pictureCount > 0 && isSuccess) {
                            isSuccess = ZenvoNorStore.updatePhone(DeviceUtils.getDeviceId(LoginActivity.this), phone);
                        }
                        if (isSuccess) {
                            isSuccess = UploadTaskRepository.updatePhone(DeviceUtils.getDeviceId(LoginActivity.this), phone);
                        }
                        if (isSuccess) {
                            isSuccess = OperationSequenceStore.replacePhone(DeviceUtils.getDeviceId(LoginActivity.this), phone);
                        }
                        // Only after every local update succeeds are the device ID and the account
                        // phone passed to presenter.mergeAccount.
                        if (isSuccess) {
                            presenter.mergeAccount(DeviceUtils.getDeviceId(LoginActivity.this), phone);
                        } else {
                            // On failure the merging progress is hidden and a toast is shown, and
                            // the normal sync still runs.
                            hideLoading();
                            showToast("合并失败");
                            showLoadingDialog("正在同步数据，请稍候...");
                            SyncService.startSync(LoginActivity.this);
                        }
                    }
                });
                mergeDialog.setNegativeButton("否", new InformationDialog.OnDialogClickListener() {
                    @Override
                    public void onClick(Dialog dialog, View view) {
                        // Declining leaves the local records under the device ID and only syncs.
                        dialog.dismiss();
                        showLoadingDialog("正在同步数据，请稍候...");
                        SyncService.startSync(LoginActivity.this);
                    }
                });
                mergeDialog.show();
            } else {
                showLoadingDialog("正在同步数据，请稍候...");
                SyncService.startSync(LoginActivity.this);
            }
        } else {
            // A token expiry without a tapped login never offers a merge.
            showLoadingDialog("正在同步数据，请稍候...");
            SyncService.startSync(LoginActivity.this);
        }
    }

    /*
    * @Description 当activity被销毁的时候把注册登记到EventBus的当前类注销
    */
    @Override
    public void onDestroy() {
        // Unregistering balances the register call in initView; without it EventBus would keep
        // delivering events to a destroyed activity.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 传递事件
     *
     * @param eventMessage
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetSyncEventMessage(EventMessage eventMessage) {
        // Only SYNC_MESSAGE events are handled. They hide the loading dialog shown when sync
        // starts, show the event's error message, and ask the presenter for the config of the
        // stored phone.
        if (eventMessage.getType() == EventMessage.SYNC_MESSAGE) {
            hideLoading();
           showToast(eventMessage.getErrmsg());
            presenter.requestConfig(AppPreferences.getInstance().getPhone());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Permissions are requested again on every resume, not only on first start.
        presenter.requestPermissions();
    }

}
