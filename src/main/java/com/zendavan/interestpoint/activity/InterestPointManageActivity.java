/*
 * Shows one InterestPointListFragment, filtered by the "province" and "city" extras passed on as
 * its arguments, and toggles a manage mode for selecting and deleting points. Manage mode lives
 * only in view visibility: tvManage is GONE exactly while it is on, and onBackPressed reads that.
 * The fragment reports its selection count and the end of manage mode back through a
 * HandleListener set in initView. The clear and delete buttons only forward to the fragment, which
 * does the work.
 */
package com.zendavan.interestpoint.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendavan.commonlib.base.BaseActivity;
import com.zendavan.commonlib.mvp.BasePresenter;
import com.zendavan.interestpoint.R;
import com.zendavan.interestpoint.R2;
import com.zendavan.interestpoint.fragment.InterestPointListFragment;

import app.core.common.listener.HandleListener;
import app.helper.StringUtils;

/**
 * The points of one province or city (extras "province", "city"; neither = all points), with a
 * manage mode that selects and deletes.
 */
public class InterestPointManageActivity extends BaseActivity {
    @BindView(R2.id.iv_back)
    public ImageView ivBack;
    @BindView(R2.id.tv_cancel)
    public TextView tvCancel;
    @BindView(R2.id.tv_title)
    public TextView tvTitle;
    @BindView(R2.id.tv_manage)
    public TextView tvManage;
    @BindView(R2.id.tv_clear)
    public TextView tvClear;
    @BindView(R2.id.fl_content_layout)
    public FrameLayout flContentLayout;
    @BindView(R2.id.rl_delete)
    public RelativeLayout rlDelete;

    /**
     * This tag is used to find the fragment again when savedState is set.
     */
    private final String fragmentTag = "10013";
    private InterestPointListFragment listFragment;

    /**
     * tvClear is hidden here, but enterManageMode never shows it; onSelectedCountChanged does that
     * once something is selected.
     */
    private void exitManageMode() {
        tvCancel.setVisibility(View.INVISIBLE);
        ivBack.setVisibility(View.VISIBLE);
        tvManage.setVisibility(View.VISIBLE);
        tvClear.setVisibility(View.GONE);
        listFragment.exitEditMode();
        rlDelete.setVisibility(View.GONE);
    }

    private void enterManageMode() {
        ivBack.setVisibility(View.GONE);
        tvCancel.setVisibility(View.VISIBLE);
        tvManage.setVisibility(View.GONE);
        listFragment.enterEditMode();
        rlDelete.setVisibility(View.VISIBLE);
    }

    /**
     * Back leaves manage mode first (tv_manage is gone only there).
     */
    @Override
    public void onBackPressed() {
        if (tvManage.getVisibility() == View.GONE) {
            exitManageMode();
        } else {
            super.onBackPressed();
        }
    }

    @OnClick({R2.id.iv_back, R2.id.tv_cancel, R2.id.tv_manage, R2.id.tv_clear, R2.id.tv_delete})
    public void onViewClicked(View view) {
        // In this library module R.id values are not constants, so the ids are compared with an
        // if/else chain instead of a switch, and the annotation uses R2 for the same reason.
        if (view.getId() == R.id.iv_back) {
            finish();
        } else if (view.getId() == R.id.tv_cancel) {
            exitManageMode();
        } else if (view.getId() == R.id.tv_manage) {
            enterManageMode();
        } else if (view.getId() == R.id.tv_clear) {
            // Only the fragment changes here; its count callback then hides tvClear when the count
            // drops to zero.
            listFragment.clearSelection();
        } else if (view.getId() == R.id.tv_delete) {
            listFragment.deleteSelected();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_interest_point_manage;
    }

    @Override
    public void initView() {
        super.initView();
        String province = getIntent().getStringExtra("province");
        String city = getIntent().getStringExtra("city");
        // The city names the place when given, else the province; an empty name is "未知".
        String place = city != null ? city : province;
        // Worked cases: city "西湖区" gives that name; city null and province "浙江" gives "浙江"; city
        // "" gives "未知" even when a province is set; both null gives "兴趣点".
        tvTitle.setText(place == null ? "兴趣点" : !StringUtils.isEmpty(place) ? place : "未知");

        // A found fragment keeps the arguments it was created with, so they are set only on a new
        // instance.
        if (savedState != null)
            listFragment = (InterestPointListFragment) getSupportFragmentManager().findFragmentByTag(fragmentTag);
        if (listFragment == null) {
            listFragment = new InterestPointListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("province", province);
            bundle.putString("city", city);
            listFragment.setArguments(bundle);
        }
        // The listener is set on every initView, so a fragment found by tag gets it as well as a
        // new one.
        listFragment.setHandleListener(new HandleListener() {
            @Override
            public void onSelectedCountChanged(int count) {
                tvClear.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onExitManage() {
                // After a delete the list reloads; manage mode ends with it.
                exitManageMode();
            }
        });

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // The fragment is added only once; otherwise the transaction just shows it.
        if (!listFragment.isAdded()) fragmentTransaction.add(R.id.fl_content_layout, listFragment, fragmentTag);
        fragmentTransaction.show(listFragment);
        fragmentTransaction.commit();
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
