/*
 * Serves both registration and password reset from one screen, taking the mode from an int extra
 * that createIntent writes: 1 registers and 2 resets. The mode sets the title, the button text and
 * whether the back-to-login link shows. It also decides which RegisterPresenter call the main
 * button makes. Asking for a verification code starts a 60-second countdown on its button, and
 * onDestroy cancels that countdown.
 */
package com.zendavan.login.activity;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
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
import com.zendavan.commonlib.base.BaseActivity;
import com.zendavan.commonlib.views.CustomTitleBar;
import com.zendavan.login.R;
import com.zendavan.login.R2;
import com.zendavan.login.mvp.presenter.RegisterPresenter;
import com.tbruyelle.rxpermissions2.RxPermissions;

import app.login.contract.AccountContract;

/**
 * ARouter can open this screen by this path, though LoginActivity builds an explicit Intent
 * through createIntent.
 */
@Route(path = "/login/RegisterActivity")//注册路由
public class RegisterActivity extends BaseActivity<RegisterPresenter> implements AccountContract.AccountView {
    //页面类型（1 注册，2 重置密码）的Intent键
    private static final String ACTION_EXTRA_KEY = "com.zendavan.register.action";
    @BindView(R2.id.et_register_phone)
    public EditText mEtRegisterPhone;
    @BindView(R2.id.rt_v1)
    public View mRtV1;
    @BindView(R2.id.et_register_verify_code)
    public EditText mEtRegisterVerifyCode;
    @BindView(R2.id.bt_verify)
    public Button mBtVerify;
    @BindView(R2.id.rt_v2)
    public View mRtV2;
    @BindView(R2.id.et_register_password)
    public EditText mEtRegisterPassword;
    @BindView(R2.id.cb_register_password)
    public CheckBox mCbRegisterPassword;
    @BindView(R2.id.rt_v3)
    public View mRtV3;
    @BindView(R2.id.tv_navigator_login)
    public TextView mTvNavigatorLogin;
    @BindView(R2.id.btn_register)
    public Button mBtnRegister;
    @BindView(R2.id.tb_register_title)
    public CustomTitleBar mTbRegisterTitle;
    /**
     * Defaults to 1, the register mode, until initView reads the extra.
     */
    private int action = 1;
    /**
     * Non-null only while a countdown runs; onFinish and onDestroy both set it back to null.
     */
    private CountDownTimer countDownTimer = null;
    /*
    * @Description 创建跳转到本页面的Intent
    */
    public static Intent createIntent(Context context, int action) {
        Intent intent = new Intent(context, RegisterActivity.class);
        intent.putExtra(ACTION_EXTRA_KEY, action);
        return intent;
    }

    @Override
    public RegisterPresenter createPresenter() {
        return new RegisterPresenter(this);
    }

    /*
    * @Description 加载布局
    */
    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }
    /*
    * @Description 初始化view组件
    */
    @Override
    public void initView() {
        super.initView();
        Intent intent = getIntent();
        // A missing extra also falls back to 1.
        if (null != intent) {
            //当拿不到编码值时，就默认为1
            action = intent.getIntExtra(ACTION_EXTRA_KEY, 1);
        }
        // Any value other than 2 shows the register layout, but the button below acts only on 1 or
        // 2. For example, a value of 3 shows register text and does nothing when tapped.
        if (action == 2) {
            //重置密码
            mTbRegisterTitle.setTitle(getString(R.string.reset_title));
            mTvNavigatorLogin.setVisibility(View.INVISIBLE);
            mBtnRegister.setText(R.string.reset_button);
        } else {
            //下面是默认值设置
            mTbRegisterTitle.setTitle(getString(R.string.register_title));
            mTvNavigatorLogin.setVisibility(View.VISIBLE);
            mBtnRegister.setText(R.string.register_button);
        }
    }

    @Override
    public void initData() {
        super.initData();
        //切换密码的显示与隐藏
        mCbRegisterPassword.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) -> {
            if (isChecked) {
                mEtRegisterPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                mEtRegisterPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            //保证光标位置在编辑框文字末端
            mEtRegisterPassword.setSelection(mEtRegisterPassword.getText().length());
        });
        //添加头部的返回事件
        mTbRegisterTitle.setOnBackClickListener(new CustomTitleBar.OnBackClickListener() {
            @Override
            public void onBack() {
                finish();
            }
        });
    }

    /*
    * @Description 点击事件
    */
    @OnClick({R2.id.et_register_phone, R2.id.et_register_verify_code, R2.id.bt_verify, R2.id.et_register_password, R2.id.cb_register_password, R2.id.tv_navigator_login, R2.id.btn_register})
    public void onViewClicked(View view) {
        // These inputs are bound to the click handler too, so they need branches that do nothing.
        if (view.getId() == R.id.et_register_phone || view.getId() == R.id.et_register_verify_code) {
            // 无操作
        } else if (view.getId() == R.id.bt_verify) {
            // Counts down 60 seconds in 1-second ticks, and integer division turns 59800 ms into
            // the label 59S. Each tick keeps the button unclickable, and onFinish restores its
            // label and clickability.
            countDownTimer = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    String surplusTime = millisUntilFinished / 1000 + "S";
                    mBtVerify.setText(surplusTime);
                    mBtVerify.setClickable(false);
                }
                @Override
                public void onFinish() {
                    RegisterActivity.this.countDownTimer = null;
                    mBtVerify.setText(R.string.get_verify_code);
                    mBtVerify.setClickable(true);
                }
            }.start();
            // The request goes out right after the countdown starts, with the phone text exactly
            // as typed.
            presenter.requestVerifyCode(mEtRegisterPhone.getText().toString());
        } else if (view.getId() == R.id.et_register_password || view.getId() == R.id.cb_register_password) {
            // 无操作
        } else if (view.getId() == R.id.tv_navigator_login) {
            finish();
        } else if (view.getId() == R.id.btn_register) {
            // Register and reset pass the same three fields in the same order: phone, password,
            // verification code.
            if (action == 1) {
                // 注册
                presenter.register(mEtRegisterPhone.getText().toString(), mEtRegisterPassword.getText().toString(), mEtRegisterVerifyCode.getText().toString());
            } else if (action == 2) {
                // 重置密码
                presenter.resetPassword(mEtRegisterPhone.getText().toString(), mEtRegisterPassword.getText().toString(), mEtRegisterVerifyCode.getText().toString());
            }
        }
    }
    @Override
    public RxPermissions getPermissions() {
        return new RxPermissions(this);
    }
    @Override
    public void onError() {
    }
    /**
     * Closes the screen when the presenter reports this success.
     */
    @Override
    public void onDeleteSuccess() {
        finish();
    }
    /**
     * Closes the screen instead of showing a dialog.
     */
    @Override
    public void showConfirmDialog() {
        finish();
    }
    @Override
    public void hideConfirmDialog() {
    }
    @Override
    public void showWaiting() {
    }
    @Override
    public void onLogoutSuccess() {
    }

    @Override
    public void onDestroy() {
        // Cancelling first stops later tick or finish callbacks from touching the buttons of a
        // destroyed screen.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }
}
