/*
 * Submits user feedback. submitFeedback serialises the Feedback bean with the inherited
 * toRequestBody and returns the MineApi call as an Observable of the base response.
 */
package app.mine.api;

import com.zendavan.commonlib.bean.BaseResponse;
import com.zendavan.mine.bean.Feedback;

import app.network.BaseService;
import app.mine.contract.FeedbackContract;
import app.mine.http.MineApi;
import app.network.RetrofitClient;

import io.reactivex.Observable;

public class FeedbackService extends BaseService implements FeedbackContract.Model {
    @Override
    public Observable<BaseResponse> submitFeedback(Feedback bean) {
        return RetrofitClient.getRetrofit().create(MineApi.class).submitFeedback(toRequestBody(bean));
    }
}
