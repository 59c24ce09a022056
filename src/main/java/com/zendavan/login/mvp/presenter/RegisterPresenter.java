/*
 * Checks user input and sends three account requests (verification code, password reset and
 * registration) through AccountApiImpl as RxJava streams. Each public method checks its fields in
 * a fixed order and stops at the first failure with a message, so no request is sent with an empty
 * or rejected phone. A request that passes the checks runs on the io scheduler. The view shows its
 * loading state until the stream ends, and the BaseResponse is handled on the Android main thread.
 * The server's errmsg is shown for every response, and only an errcode of 0 also moves the view to
 * its next step.
 */
package com.zendavan.login.mvp.presenter;

import com.zendavan.commonlib.bean.BaseResponse;
import com.zendavan.commonlib.mvp.BasePresenter;
import com.zendavan.login.bean.RegisterBean;
import com.zendavan.login.bean.ResetBean;
import com.zendavan.login.bean.VerifyBean;

import app.helper.ErrorMessages;
import app.helper.StringUtils;
import app.login.contract.AccountContract;
import app.login.remote.AccountApiImpl;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class RegisterPresenter extends BasePresenter<AccountContract.AccountView> {

    /**
     * Created once in the constructor and reused for every request this presenter sends.
     */
    private AccountApiImpl model;

    public RegisterPresenter(AccountContract.AccountView view) {
        super(view);
        model = new AccountApiImpl();
    }

    /**
     * 请求验证码
     * 
     * @param phone
     *            电话号码
     */
    public void requestVerifyCode(String phone) {
        // Emptiness is checked before format, so an empty phone gets its own message and never
        // reaches isInvalidPhone.
        if (StringUtils.isEmpty(phone)) {
            showMessage("电话号码不能为空");
            return;
        }
        if (StringUtils.isInvalidPhone(phone)) {
            showMessage("电话号码无效");
            return;
        }
        VerifyBean verifyBean = VerifyBean.createForPhone(phone);
        // Nothing is sent until subscribe runs at the end of the chain. Because doOnSubscribe sits
        // below subscribeOn, its callback runs on the thread that calls this method, not on an io
        // thread, so showLoading fires at once.
        model.sendVerifyCode(verifyBean)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        view.showLoading(null);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        view.hideLoading();
                    }
                }).compose(view.bindToLifecycle())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse value) {
                        // An errcode of 0 is the only success case. Any other code only shows the
                        // server's errmsg and leaves the view where it is.
                        if (value.getErrcode() == 0) {
                            RegisterPresenter.this.showMessage(value.getErrmsg());
                            view.showWaiting();
                        } else {
                            RegisterPresenter.this.showMessage(value.getErrmsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors raised by the stream arrive here instead of onNext, so the view
                        // does not change state and only the text built from the exception is
                        // shown.
                        String msg = ErrorMessages.describeError(e);
                        RegisterPresenter.this.showMessage(msg);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 重置密码
     * 
     * @param phone
     *            手机号码
     * @param password
     *            密码
     * @param code
     *            验证码
     */
    public void resetPassword(String phone, String password, String code) {
        // Checks run in this order: phone present, phone format, password present, code present.
        // The first failure returns, so the user sees one message at a time. The password gets
        // only an emptiness check.
        if (StringUtils.isEmpty(phone)) {
            showMessage("电话号码不能为空");
            return;
        }
        if (StringUtils.isInvalidPhone(phone)) {
            showMessage("电话号码无效");
            return;
        }
        if (StringUtils.isEmpty(password)) {
            showMessage("密码不能为空");
            return;
        }
        if (StringUtils.isEmpty(code)) {
            showMessage("验证码不能为空");
            return;
        }

        ResetBean rewrite = ResetBean.createReset(phone, password, code);

        model.resetPassword(rewrite)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        view.showLoading(null);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        view.hideLoading();
                    }
                })
                .compose(view.bindToLifecycle())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse value) {
                        // On success this opens the confirm dialog, not the waiting state shown
                        // after a verification code is sent.
                        if (value.getErrcode() == 0) {
                            RegisterPresenter.this.showMessage(value.getErrmsg());
                            view.showConfirmDialog();
                        } else {
                            RegisterPresenter.this.showMessage(value.getErrmsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        String msg = ErrorMessages.describeError(e);
                        RegisterPresenter.this.showMessage(msg);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 注册账号
     * 
     * @param phone
     *            手机号码
     * @param password
     *            密码
     * @param code
     *            验证码
     */
    public void register(String phone, String password, String code) {
        if (StringUtils.isEmpty(phone)) {
            showMessage("电话号码不能为空");
            return;
        }
        if (StringUtils.isInvalidPhone(phone)) {
            showMessage("电话号码无效");
            return;
        }
        if (StringUtils.isEmpty(password)) {
            showMessage("密码不能为空");
            return;
        }
        if (StringUtils.isEmpty(code)) {
            showMessage("验证码不能为空");
            return;
        }

        RegisterBean registration = RegisterBean.createRegistration(phone, password, code, "0");

        model.register(registration).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Unlike the other two requests, registration passes a loading text
                        // instead of null.
                        view.showLoading("正在注册...");
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        view.hideLoading();
                    }
                }).compose(view.bindToLifecycle())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse value) {
                        // The success rule is the same as in resetPassword: errcode 0 shows the
                        // message and then the confirm dialog.
                        if (value.getErrcode() == 0) {
                            RegisterPresenter.this.showMessage(value.getErrmsg());
                            view.showConfirmDialog();
                        } else {
                            RegisterPresenter.this.showMessage(value.getErrmsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        String msg = ErrorMessages.describeError(e);
                        RegisterPresenter.this.showMessage(msg);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
