/*
 * Settings screen that decides when it opens whether a user is logged in. It then offers a
 * password change, logout or login, and a way into LatLngStyleSettingActivity. initView compares
 * the stored phone with the device id to set notLoggedIn and the button label, and onViewClicked
 * branches on that flag for the password row. Navigation goes through ARouter paths, except
 * LatLngStyleSettingActivity, which is started with a plain Intent.
 */
package com.zendavan.mine.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zendavan.commonlib.base.BaseActivity;
import com.zendavan.commonlib.mvp.BasePresenter;
import com.zendavan.commonlib.views.CustomTitleBar;
import com.zendavan.commonlib.views.InformationDialog;
import com.zendavan.mine.R;
import com.zendavan.mine.R2;

import com.zendavan.commonlib.mvp.BaseView;
import app.helper.AppPreferences;
import app.helper.DeviceUtils;

public class SettingActivity extends BaseActivity<BasePresenter<BaseView>> implements BaseView {
    /**
     * Extra key under which the register route receives the action value sent from onViewClicked.
     */
    private static final String REGISTER_ACTION_KEY = "com.zendavan.register.action";
    @BindView(R2.id.setting_title)
    public CustomTitleBar mSettingTitle;
    @BindView(R2.id.setting_update_password)
    public LinearLayout mSettingUpdatePassword;
    @BindView(R2.id.setting_logout)
    public Button mSettingLogout;
    /**
     * Starts true and is set to false only in initView, so a session counts as logged in only when
     * that check passes.
     */
    private boolean notLoggedIn = true;
    private InformationDialog dialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public BasePresenter<BaseView> createPresenter() {
        return new BasePresenter<>(this);
    }


    @Override
    public void initData() {
        super.initData();
        mSettingTitle.setOnBackClickListener(new CustomTitleBar.OnBackClickListener() {
            @Override
            public void onBack() {
                finish();
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        mSettingTitle.setTitle("设置");
        // Logged in means a stored phone that is non-empty and differs from the device id. An
        // empty phone, or one equal to the device id, keeps notLoggedIn true and the button
        // labelled for login.
        String phone = AppPreferences.getInstance().getPhone();
        AppPreferences.getInstance().getUserInfo(phone);
        String deviceId = DeviceUtils.getDeviceId(this);
        if (!TextUtils.isEmpty(phone) && !phone.equals(deviceId)) {
            notLoggedIn = false;
        }
        if (notLoggedIn) {//未登录
            mSettingLogout.setText("登录");
        } else {
            mSettingLogout.setText("退出登录");
        }
    }

    /**
     * One handler serves three views and dispatches on the clicked view's id; setting_dms_degree
     * has no bound field, only this click.
     */
    @OnClick({R2.id.setting_update_password, R2.id.setting_logout,R2.id.setting_dms_degree})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.setting_update_password) {
            if (notLoggedIn) {//未登录
                // The dialog is built once and reused, so later taps only show it again with the
                // same buttons.
                if (dialog == null) {
                    dialog = new InformationDialog(this);
                    dialog.setMessage("您还未登录，是否先登录？");
                    dialog.setPositiveButton("是", new InformationDialog.OnDialogClickListener() {
                        @Override
                        public void onClick(Dialog dialog, View view) {
                            ARouter.getInstance().build("/login/LoginActivity").navigation();
                        }
                    });
                    dialog.setNegativeButton("否", new InformationDialog.OnDialogClickListener() {
                        @Override
                        public void onClick(Dialog dialog, View view) {
                            dialog.dismiss();
                        }
                    });
                }
                dialog.show();
            } else {
                // Logged-in users go to the register route with action 2 under
                // REGISTER_ACTION_KEY.
                ARouter.getInstance().build("/login/RegisterActivity").withInt(REGISTER_ACTION_KEY, 2).navigation();
            }
        } else if (id == R.id.setting_logout) {
            // Runs whether or not notLoggedIn is set. It blanks token, phone and password with
            // empty strings, then opens the login route, so the same button acts as login when no
            // user is stored.
            AppPreferences.getInstance().setToken("");
            AppPreferences.getInstance().setPhone("");
            AppPreferences.getInstance().setPassword("");
            ARouter.getInstance().build("/login/LoginActivity").navigation();
        } else if (id == R.id.setting_dms_degree) {
            startActivity(new Intent(SettingActivity.this, LatLngStyleSettingActivity.class));
        }
    }

}
