/*
 * Checks feedback text and sends it through FeedbackService as a signed Feedback request. A
 * loading indicator shows while the call runs. The server's message, or a described error, is
 * reported to the view. A reply with errcode 0 also closes the view.
 */
package com.zendavan.mine.mvp.presenter;

import com.zendavan.commonlib.bean.BaseResponse;
import com.zendavan.commonlib.mvp.BasePresenter;
import com.zendavan.mine.bean.Feedback;

import app.helper.ErrorMessages;
import app.helper.LogUtil;
import app.helper.StringUtils;
import app.mine.api.FeedbackService;
import app.mine.contract.FeedbackContract;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class FeedbackPresenter extends BasePresenter<FeedbackContract.View> {

    private FeedbackService feedbackModel = new FeedbackService();

    public FeedbackPresenter(FeedbackContract.View view) {
        super(view);
    }

    public void submit(String phone, String content) {
        // Empty content is rejected here with a message, before any request is built or sent.
        if (StringUtils.isEmpty(content)) {
            showMessage("反馈内容不能为空");
            return;
        }

        LogUtil.log(content);

        // The call runs on the io scheduler and its results arrive on the Android main thread,
        // where the view is touched. Loading shows on subscribe, and doFinally hides it after
        // success, error or disposal. bindToLifecycle ends the stream with the view's lifecycle.
        feedbackModel.submitFeedback(Feedback.create(phone, content))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> view.showLoading(null))
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> view.hideLoading())
                .compose(view.<BaseResponse>bindToLifecycle())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        // errmsg is shown in both branches; only errcode 0 also closes the view.
                        if (baseResponse.getErrcode() == 0) {
                            showMessage(baseResponse.getErrmsg());
                            view.closeView();
                        } else {
                            showMessage(baseResponse.getErrmsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showMessage(ErrorMessages.describeError(e));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
