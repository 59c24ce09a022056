/*
 * Shows a screen with a title bar and the app's version. initData makes the title bar's back
 * button finish the activity, and initView sets the title and fills the version text view. Both
 * methods use the bound view fields, so they rely on binding having run first.
 */
package com.zendavan.mine.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zendavan.commonlib.base.BaseActivity;
import com.zendavan.commonlib.mvp.BasePresenter;
import com.zendavan.commonlib.views.CustomTitleBar;
import com.zendavan.mine.R;
import com.zendavan.mine.R2;

import app.helper.DeviceUtils;
import com.zendavan.commonlib.mvp.BaseView;

public class AboutActivity extends BaseActivity<BasePresenter<BaseView>> implements BaseView {

    @BindView(R2.id.about_title)
    public CustomTitleBar mAboutTitle;

    @BindView(R2.id.about_logo)
    public ImageView mAboutLogo;

    @BindView(R2.id.about_version)
    public TextView mAboutVersion;

    @Override
    public BasePresenter<BaseView> createPresenter() {
        // There is no screen logic here, so a plain presenter bound to this view is enough.
        return new BasePresenter<>(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initData() {
        super.initData();
        mAboutTitle.setOnBackClickListener(new CustomTitleBar.OnBackClickListener() {
            @Override
            public void onBack() {
                finish();
            }
        });
    }

    @Override
    public void initView() {
        super.initView();

        mAboutTitle.setTitle("关于");

        StringBuffer buffer = new StringBuffer();
        // The label is followed directly by the version name that DeviceUtils reports for this
        // context.
        buffer.append("版本：").append(DeviceUtils.getVersionName(AboutActivity.this));
        mAboutVersion.setText(buffer.toString());

    }
}
