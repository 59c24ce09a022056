package com.zendavan.mine.mvp.presenter;

import com.zendavan.commonlib.bean.BaseResponse;
import com.zendavan.commonlib.mvp.BasePresenter;
import com.zendavan.mine.bean.Feedback;

import app.helper.ErrorMessages;
import app.helper.LogUtil;
import app.helper.StringUtils;
import app.core.mine.mvp.contract.FeedbackContract;
import app.mine.api.FeedbackService;

import e.a.g0;
import e.a.s0.b_2;

public class FeedbackPresenter extends BasePresenter<FeedbackContract.View> {

    private FeedbackService feedbackModel = new FeedbackService();

    public FeedbackPresenter(FeedbackContract.View view) {
        super(view);
    }

    /**
     * Empty content is rejected locally and no request is made.
     */
    public void submit(String phone, String content) {
        if (StringUtils.isEmpty(content)) {
            showMessage("反馈内容不能为空");
            return;
        }

        LogUtil.log(content);

        feedbackModel.submitFeedback(Feedback.create(phone, content))
                .H5(e.a.c1.b_2.d())
                .X1(disposable -> view.showLoading(null))
                .Z3(e.a.q0.d.a_2.c())
                .O1(() -> view.hideLoading())
                .q0(view.bindToLifecycle())
                .subscribe(new g0<BaseResponse>() {
                    @Override
                    public void onSubscribe(b_2 d) {

                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        // errcode 0 means success: the message is shown and the view closes. Any
                        // other code shows the server message and leaves the view open for another
                        // try.
                        if (baseResponse.getErrcode() == 0) {
                            showMessage(baseResponse.getErrmsg());
                            view.close();
                        } else {
                            showMessage(baseResponse.getErrmsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parse failures are turned into a readable message, not shown
                        // raw.
                        showMessage(ErrorMessages.describeError(e));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
