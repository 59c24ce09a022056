/*
 * Loads, edits and uploads data for a user profile, reporting to a UserContract.View. loadUserInfo
 * fetches a user by id, copies the profile and counters into User and UserInfo objects, stores
 * them in AppPreferences under that id and then tells the view to refresh. updateUserInfo and
 * uploadAvatar send changes and pass successful results back to the view. Every request runs on
 * the io scheduler, is observed on the main thread and is bound to the view's lifecycle. Failures
 * are shown through showMessage with text from ErrorMessages.
 */
package com.zendavan.mine.mvp.presenter;

import com.zendavan.commonlib.bean.BaseResponse;
import com.zendavan.commonlib.bean.Resource;
import com.zendavan.commonlib.bean.User;
import com.zendavan.commonlib.bean.UserInfo;
import com.zendavan.commonlib.mvp.BasePresenter;
import com.zendavan.mine.bean.GetUserBean;
import com.zendavan.mine.bean.UserInfoBean;
import com.zendavan.login.response.GetUserResponse;
import com.zendavan.task.response.UploadResourceResponse;

import app.helper.AppPreferences;
import app.helper.ErrorMessages;
import app.mine.api.UserService;
import app.mine.contract.UserContract;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class UserInfoPresenter extends BasePresenter<UserContract.View> {

    /**
     * Single service instance used by all three requests.
     */
    private UserService userRepository;

    public UserInfoPresenter(UserContract.View view) {
        super(view);
        userRepository = new UserService();
    }

    /**
     * The userId argument is used three times: to build the request, as the id of the new User and
     * as the key under which the result is stored.
     */
    public void loadUserInfo(final String userId) {
        userRepository
                .getUser(GetUserBean.create(userId))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                })
                .compose(((UserContract.View) view).<GetUserResponse>bindToLifecycle())
                .subscribe(new Observer<GetUserResponse>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(GetUserResponse getUserResponse) {

                        // A non-zero errcode is dropped without a message, so the stored info and
                        // the view keep their previous state.
                        if (getUserResponse.getErrcode() == 0) {

                            // A Resource is always attached to the user. When the response has
                            // none, its url and thumbnail url are simply left unset, so readers of
                            // the stored user get an empty resource rather than null.
                            Resource resource = new Resource();
                            if (null != getUserResponse.getUser().getResource()) {
                                resource.setUrl(getUserResponse.getUser().getResource().getUrl());
                                resource.setThumbnailUrl(getUserResponse.getUser().getResource().getThumbnailUrl());
                            }

                            // The user id comes from the caller, not from the response; only the
                            // profile fields below are copied from the server.
                            User user = new User(userId);
                            user.setNickname(getUserResponse.getUser().getNickname());
                            user.setSex(getUserResponse.getUser().getSex());
                            user.setSignature(getUserResponse.getUser().getSignature());
                            user.setProvince(getUserResponse.getUser().getProvince());
                            user.setCity(getUserResponse.getUser().getCity());
                            user.setResource(resource);

                            // The counters come from the top level of the response, not from its
                            // user object; the assembled user is attached last.
                            UserInfo userInfo = new UserInfo();
                            userInfo.setFansNumber(getUserResponse.getFansNumber());
                            userInfo.setFollowNumber(getUserResponse.getFollowNumber());
                            userInfo.setTrackNumber(getUserResponse.getTrackNumber());
                            userInfo.setInterestPointNumber(getUserResponse.getInterestPointNumber());
                            userInfo.setDynamicNumber(getUserResponse.getDynamicNumber());
                            userInfo.setTravelsNumber(getUserResponse.getTravelsNumber());
                            userInfo.setZenvoNorNumber(getUserResponse.getZenvoNorNumber());
                            userInfo.setRoadBookCollectNumber(getUserResponse.getRoadBookCollectNumber());
                            userInfo.setUser(user);
                            // Stored before refreshUser so the view reads the new values when
                            // notified.
                            AppPreferences.getInstance().setUserInfo(userId, userInfo);

                            ((UserContract.View) view).refreshUser();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        showMessage(ErrorMessages.describeError(throwable));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
                
    /**
     * Sends the edited fields. Loading is shown when the subscription starts and hidden on
     * completion or error.
     */
    public void updateUserInfo (UserInfoBean userInfoBean){
        // Only the server call happens here. The view's saveUserInfo writes the edits locally, and
        // only after a successful reply.
        userRepository
                .updateUserInfo(userInfoBean)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        ((UserContract.View) view).showLoading(null);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        ((UserContract.View) view).hideLoading();
                    }
                })
                .compose(((UserContract.View) view).<BaseResponse>bindToLifecycle())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        // The server's errmsg is shown whether or not the update succeeded; only
                        // errcode 0 goes on to save and refresh.
                        showMessage(baseResponse.getErrmsg());
                        // The edits are stored locally first: refreshUser rereads the stored copy.
                        if (baseResponse.getErrcode() == 0) {
                            ((UserContract.View) view).saveUserInfo();
                            ((UserContract.View) view).refreshUser();
                        }
                    }

                    // doOnComplete does not fire when the stream fails, so the error path has to
                    // hide the loading indicator itself.
                    @Override
                    public void onError(Throwable throwable) {
                        ((UserContract.View) view).hideLoading();
                        showMessage(ErrorMessages.describeError(throwable));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Uploads the file at the given path as the new avatar; loading text is shown while the
     * request runs.
     */
    public void uploadAvatar (String path){
        userRepository
                .uploadAvatar(path)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        ((UserContract.View) view).showLoading("上传头像...");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        ((UserContract.View) view).hideLoading();
                    }
                })
                .compose(((UserContract.View) view).<UploadResourceResponse>bindToLifecycle())
                .subscribe(new Observer<UploadResourceResponse>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(UploadResourceResponse uploadResourceResponse) {
                        // As in updateUserInfo, the server message is always shown, and only
                        // errcode 0 passes the full response to the view through onUploadResult.
                        showMessage(uploadResourceResponse.getErrmsg());
                        if (uploadResourceResponse.getErrcode() == 0) {
                            ((UserContract.View) view).onUploadResult(uploadResourceResponse);
                        }
                    }

                    // Like updateUserInfo, this hides the loading indicator itself, because the
                    // completion hook is skipped when the upload fails.
                    @Override
                    public void onError(Throwable throwable) {
                        ((UserContract.View) view).hideLoading();
                        showMessage(ErrorMessages.describeError(throwable));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
