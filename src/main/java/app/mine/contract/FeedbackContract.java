package app.mine.contract;

import com.zendavan.commonlib.bean.BaseResponse;
import com.zendavan.commonlib.mvp.BaseView;
import com.zendavan.mine.bean.Feedback;

import io.reactivex.Observable;

public interface FeedbackContract {

    interface View extends BaseView {

        /**
         * 关闭页面
         */
        void closeView();

        void onSubmitFinished();
    }

    interface Model {

        Observable<BaseResponse> submitFeedback(Feedback bean);
    }
}
