/*
 * Lets the user choose one of two latitude/longitude display styles, kept in AppPreferences as 0
 * for style one and 1 for style two. initView reads the stored value to mark one of the two select
 * icons. A tap on either row flips the icons and writes the new value at once, with no separate
 * save step. The back button in the title bar only finishes the activity.
 */
package com.zendavan.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendavan.commonlib.base.BaseActivity;
import com.zendavan.commonlib.mvp.BasePresenter;
import com.zendavan.commonlib.views.CustomTitleBar;
import com.zendavan.mine.R;
import com.zendavan.mine.R2;

import app.helper.AppPreferences;
import com.zendavan.commonlib.mvp.BaseView;

public class LatLngStyleSettingActivity extends BaseActivity<BasePresenter<BaseView>> implements BaseView {

    @BindView(R2.id.lat_lng_setting_title)
    public CustomTitleBar mLatLngSettingTitle;

    @BindView(R2.id.style_one_select)
    public ImageView mStyleOneSelect;

    @BindView(R2.id.style_one)
    public LinearLayout mStyleOne;

    @BindView(R2.id.style_two_select)
    public ImageView mStyleTwoSelect;

    @BindView(R2.id.style_two)
    public LinearLayout mStyleTwo;

    @Override
    public BasePresenter<BaseView> createPresenter() {
        return new BasePresenter<>(this);
    }

    @OnClick({R2.id.style_one, R2.id.style_two})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.style_one) {
            // The two icons are always set as a pair, so exactly one shows as selected.
            mStyleOneSelect.setSelected(true);
            mStyleTwoSelect.setSelected(false);
            AppPreferences.getInstance().setLatLngStyle(0);
        } else if (view.getId() == R.id.style_two) {
            mStyleOneSelect.setSelected(false);
            mStyleTwoSelect.setSelected(true);
            AppPreferences.getInstance().setLatLngStyle(1);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_lat_lng_style_setting;
    }

    @Override
    public void initData() {
        super.initData();
        mLatLngSettingTitle.setOnBackClickListener(new CustomTitleBar.OnBackClickListener() {
            @Override
            public void onBack() {
                // LatLngStyleSettingActivity.this is needed because a plain this inside the
                // anonymous listener would be the listener.
                LatLngStyleSettingActivity.this.finish();
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        mLatLngSettingTitle.setTitle("经纬度格式设置");

        // Any stored value other than 0 marks style two, and this screen itself only ever writes 0
        // or 1.
        if (AppPreferences.getInstance().getLatLngStyle() == 0) {
            mStyleOneSelect.setSelected(true);
            mStyleTwoSelect.setSelected(false);
        } else {
            mStyleOneSelect.setSelected(false);
            mStyleTwoSelect.setSelected(true);
        }
    }
}
