/*
 * Wires RegisterActivity's fields to its layout views. It forwards clicks on the phone and code
 * inputs, the verify button, the password field and checkbox, the login link and the main button
 * to onViewClicked. The three rt_v views and the title bar only get fields. unbind clears every
 * field and click listener, and it throws if called a second time.
 */
package com.zendavan.login.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendavan.commonlib.views.CustomTitleBar;
import com.zendavan.login.R;

/**
 * 作用：
 * 控件解绑（自动生成）
 */
public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, where a null value marks the bindings as already cleared.
   */
  private RegisterActivity target;

  /**
   * One field per clickable view, so each listener can be removed in unbind.
   */
  private View etRegisterPhoneView;
  private View etRegisterVerifyCodeView;
  private View btVerifyView;
  private View etRegisterPasswordView;
  private View cbRegisterPasswordView;
  private View tvNavigatorLoginView;
  private View btnRegisterView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Binding from the decor view searches the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // Finds the phone input, or throws with this field and method description if the layout lacks
    // it.
    view = Utils.findRequiredView(source, R.id.et_register_phone, "field 'mEtRegisterPhone' and method 'onViewClicked'");
    target.mEtRegisterPhone = Utils.castView(view, R.id.et_register_phone, "field 'mEtRegisterPhone'", EditText.class);
    etRegisterPhoneView = view;
    // Each listener forwards the clicked view, so onViewClicked must tell the seven sources apart
    // by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Looked up as a plain View, so no cast is needed and no click handler is attached.
    target.mRtV1 = Utils.findRequiredView(source, R.id.rt_v1, "field 'mRtV1'");
    view = Utils.findRequiredView(source, R.id.et_register_verify_code, "field 'mEtRegisterVerifyCode' and method 'onViewClicked'");
    target.mEtRegisterVerifyCode = Utils.castView(view, R.id.et_register_verify_code, "field 'mEtRegisterVerifyCode'", EditText.class);
    etRegisterVerifyCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The verify button is found the same way; its countdown and code request live in
    // RegisterActivity.onViewClicked.
    view = Utils.findRequiredView(source, R.id.bt_verify, "field 'mBtVerify' and method 'onViewClicked'");
    target.mBtVerify = Utils.castView(view, R.id.bt_verify, "field 'mBtVerify'", Button.class);
    btVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRtV2 = Utils.findRequiredView(source, R.id.rt_v2, "field 'mRtV2'");
    view = Utils.findRequiredView(source, R.id.et_register_password, "field 'mEtRegisterPassword' and method 'onViewClicked'");
    target.mEtRegisterPassword = Utils.castView(view, R.id.et_register_password, "field 'mEtRegisterPassword'", EditText.class);
    etRegisterPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A click on the checkbox also reaches onViewClicked. Showing or hiding the password is done
    // by its checked-change listener in initData, not here.
    view = Utils.findRequiredView(source, R.id.cb_register_password, "field 'mCbRegisterPassword' and method 'onViewClicked'");
    target.mCbRegisterPassword = Utils.castView(view, R.id.cb_register_password, "field 'mCbRegisterPassword'", CheckBox.class);
    cbRegisterPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRtV3 = Utils.findRequiredView(source, R.id.rt_v3, "field 'mRtV3'");
    view = Utils.findRequiredView(source, R.id.tv_navigator_login, "field 'mTvNavigatorLogin' and method 'onViewClicked'");
    target.mTvNavigatorLogin = Utils.castView(view, R.id.tv_navigator_login, "field 'mTvNavigatorLogin'", TextView.class);
    tvNavigatorLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'mBtnRegister' and method 'onViewClicked'");
    target.mBtnRegister = Utils.castView(view, R.id.btn_register, "field 'mBtnRegister'", Button.class);
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title bar is bound last and only as a typed field; its back clicks use the listener set
    // in initData.
    target.mTbRegisterTitle = Utils.findRequiredViewAsType(source, R.id.tb_register_title, "field 'mTbRegisterTitle'", CustomTitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A second call throws here, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null lets the activity let go of its views after unbinding.
    target.mEtRegisterPhone = null;
    target.mRtV1 = null;
    target.mEtRegisterVerifyCode = null;
    target.mBtVerify = null;
    target.mRtV2 = null;
    target.mEtRegisterPassword = null;
    target.mCbRegisterPassword = null;
    target.mRtV3 = null;
    target.mTvNavigatorLogin = null;
    target.mBtnRegister = null;
    target.mTbRegisterTitle = null;

    // Removing each listener breaks its reference back to the activity before the stored view is
    // released.
    etRegisterPhoneView.setOnClickListener(null);
    etRegisterPhoneView = null;
    etRegisterVerifyCodeView.setOnClickListener(null);
    etRegisterVerifyCodeView = null;
    btVerifyView.setOnClickListener(null);
    btVerifyView = null;
    etRegisterPasswordView.setOnClickListener(null);
    etRegisterPasswordView = null;
    cbRegisterPasswordView.setOnClickListener(null);
    cbRegisterPasswordView = null;
    tvNavigatorLoginView.setOnClickListener(null);
    tvNavigatorLoginView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
  }
}
