/*
 * A feedback screen where tapping submit hands the stored phone and the typed text to
 * FeedbackPresenter. The presenter answers through the view methods: closeView finishes the
 * activity and onSubmitFinished does nothing. The title bar's back button also finishes the
 * activity.
 */
package com.zendavan.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendavan.commonlib.base.BaseActivity;
import com.zendavan.commonlib.views.CustomTitleBar;
import com.zendavan.mine.R;
import com.zendavan.mine.R2;
import com.zendavan.mine.mvp.presenter.FeedbackPresenter;

import app.helper.AppPreferences;
import app.mine.contract.FeedbackContract;

public class FeedbackActivity extends BaseActivity<FeedbackPresenter> implements FeedbackContract.View {

    @BindView(R2.id.feedback_title)
    public CustomTitleBar mFeedbackTitle;

    @BindView(R2.id.feedback_content)
    public EditText mFeedbackContent;

    @BindView(R2.id.feedback_word)
    public TextView mFeedbackWord;

    @BindView(R2.id.feedback_submit)
    public Button mFeedbackSubmit;

    @Override
    public FeedbackPresenter createPresenter() {
        return new FeedbackPresenter(this);
    }

    @Override
    public void closeView() {
        this.finish();
    }

    @Override
    public void onSubmitFinished() {

    }

    /**
     * The click binding covers only the submit button, so the id check always matches. The text is
     * sent as typed, with no empty or length check in this method.
     */
    @OnClick(R2.id.feedback_submit)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.feedback_submit) {
            // The phone is read from AppPreferences at tap time, not when the screen opened.
            presenter.submit(AppPreferences.getInstance().getPhone(), mFeedbackContent.getText().toString());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initData() {
        super.initData();
        mFeedbackTitle.setOnBackClickListener(new CustomTitleBar.OnBackClickListener() {
            @Override
            public void onBack() {
                finish();
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        mFeedbackTitle.setTitle("意见反馈");
    }
}
