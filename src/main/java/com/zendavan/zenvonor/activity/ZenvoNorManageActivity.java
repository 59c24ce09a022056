/*
 * Batch-delete screen for a list, opened from ZenvoNorListActivity with a sortType extra. It sets
 * the title for sortType 0 or 1, then reuses or creates a ZenvoNorListFragment with that sortType
 * and isManaging set to true. It also listens for selection-count changes and exit requests from
 * the fragment. Manage mode is entered on every onResume. The back icon and the cancel text both
 * leave manage mode and finish the activity.
 */
package com.zendavan.zenvonor.activity;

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
import com.zendavan.zenvonor.R;
import com.zendavan.zenvonor.R2;
import com.zendavan.zenvonor.fragment.ZenvoNorListFragment;
import com.zendavan.zenvonor.mvp.presenter.ZenvoNorPresenter;

import app.core.common.listener.HandleListener;
import app.zenvonor.contract.ZenvoNorContract;

/**
 * Activity 支持批量删除
 */
public class ZenvoNorManageActivity extends BaseActivity<ZenvoNorPresenter> implements ZenvoNorContract.ZenvoNorView {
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
     * From the Intent, 0 when missing. Values other than 0 or 1 leave the title as the layout sets
     * it.
     */
    private int sortType;
    /**
     * Tag used to add the fragment and to find it again after recreation.
     */
    private final String fragmentTag = "10010";
    private ZenvoNorListFragment listFragment;

    private static void onExitManageRequested(ZenvoNorManageActivity instance) {
        instance.exitManageMode();
    }

    @Override
    public ZenvoNorPresenter createPresenter() {
        return new ZenvoNorPresenter(this);
    }

    /**
     * Restores the non-manage views and hides tvClear, so a visible state from an earlier non-zero
     * count does not remain.
     */
    private void exitManageMode() {
        tvCancel.setVisibility(View.INVISIBLE);
        ivBack.setVisibility(View.VISIBLE);
        tvManage.setVisibility(View.VISIBLE);
        tvClear.setVisibility(View.GONE);
        listFragment.exitEditMode();
        rlDelete.setVisibility(View.GONE);
    }

    /**
     * tvClear is left alone here; it appears only when onSelectedCountChanged reports more than
     * zero.
     */
    private void enterManageMode() {
        ivBack.setVisibility(View.GONE);
        tvCancel.setVisibility(View.VISIBLE);
        tvManage.setVisibility(View.GONE);
        listFragment.enterEditMode();
        rlDelete.setVisibility(View.VISIBLE);
    }

    /**
     * Runs on every resume, not just the first, so coming back from another screen puts the
     * fragment in edit mode again.
     */
    @Override
    public void onResume() {
        super.onResume();
        enterManageMode();
    }

    @OnClick({R2.id.iv_back, R2.id.tv_cancel, R2.id.tv_manage, R2.id.tv_clear, R2.id.tv_delete})
    public void onViewClicked(View view) {
        // Back and cancel both tell the fragment to leave edit mode before the activity finishes.
        if (view.getId() == R.id.iv_back) {
            exitManageMode();
            finish();
        } else if (view.getId() == R.id.tv_cancel) {
            exitManageMode();
            finish();
        } else if (view.getId() == R.id.tv_manage) {
            enterManageMode();
        } else if (view.getId() == R.id.tv_clear) {
            listFragment.clearSelection();
        } else if (view.getId() == R.id.tv_delete) {
            listFragment.showDeleteDialog();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_location_picture_manage;

    }

    @Override
    public void initView() {
        super.initView();
        sortType = getIntent().getIntExtra("sortType", 0);
        if (sortType == 0)
            tvTitle.setText("创建时间");
        else if (sortType == 1)
            tvTitle.setText("拍摄时间");

        // After recreation the fragment is found by tag instead of adding a second one.
        if (savedState != null)
            listFragment = (ZenvoNorListFragment) getSupportFragmentManager().findFragmentByTag(fragmentTag);
        if (listFragment == null) {
            listFragment = new ZenvoNorListFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("sortType", sortType);
            // Only a new fragment gets these arguments, including isManaging; a restored one keeps
            // its own.
            bundle.putBoolean("isManaging", true);
            listFragment.setArguments(bundle);
        }
        // The listener is set on both new and restored fragments, so it refers to this instance.
        listFragment.setHandleListener(new HandleListener() {
            @Override
            public void onSelectedCountChanged(int selectedNum) {
                // A count above zero shows the clear text, and zero or less hides it.
                if (selectedNum > 0) {
                    tvClear.setVisibility(View.VISIBLE);
                } else {
                    tvClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void onExitManage() {
                // This path only resets the views; unlike the back and cancel taps, it does not
                // finish the activity.
                ZenvoNorManageActivity.onExitManageRequested(ZenvoNorManageActivity.this);
            }
        });

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // add runs only when the fragment is not attached, and show covers both cases.
        if (!listFragment.isAdded()) fragmentTransaction.add(R.id.fl_content_layout, listFragment, fragmentTag);
        fragmentTransaction.show(listFragment);
        fragmentTransaction.commit();
    }


}
