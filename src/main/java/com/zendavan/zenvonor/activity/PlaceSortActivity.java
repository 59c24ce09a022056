/*
 * Shows one photo list for a place, titled from the city or province passed in the Intent, and
 * lets the user switch it into a batch-delete manage mode. initView reads the extras and sets the
 * title. It then reuses or creates a ZenvoNorListFragment with sortType 2 and the place, registers
 * a HandleListener on it, and attaches it. Manage mode is a pair of view toggles, enterManageMode
 * and exitManageMode, which swap the back icon and cancel text, show or hide the delete bar, and
 * tell the fragment to enter or leave edit mode. The back key and the fragment's onExitManage
 * callback both lead to exitManageMode.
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
import com.zendavan.commonlib.mvp.BasePresenter;
import com.zendavan.zenvonor.R;
import com.zendavan.zenvonor.R2;
import com.zendavan.zenvonor.fragment.ZenvoNorListFragment;

import app.core.common.listener.HandleListener;
import app.helper.StringUtils;

/**
 * Activity 支持批量删除
 */
public class PlaceSortActivity extends BaseActivity {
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
     * Read from the Intent extras in initView; either may be null, and that decides the title and
     * whether a city argument reaches the fragment.
     */
    private String province;
    private String city;
    /**
     * Tag passed to add and used again to find the same fragment through the FragmentManager after
     * recreation, so both uses must match.
     */
    private final String fragmentTag = "10010";
    /**
     * Assigned in initView, so the mode methods and click branches rely on initView having run
     * first.
     */
    private ZenvoNorListFragment listFragment;

    /**
     * Static bridge that lets the anonymous HandleListener reach exitManageMode on this instance.
     */
    private static void onExitManageRequested(PlaceSortActivity instance) {
        instance.exitManageMode();
    }

    /**
     * Restores the browsing state: back icon and manage text shown, cancel kept in the layout but
     * invisible, clear text and delete bar gone. tvClear is hidden here so a visible state left by
     * an earlier non-zero selection count does not remain.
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
     * tvClear is not touched here; it appears only once onSelectedCountChanged reports more than
     * zero selected items.
     */
    private void enterManageMode() {
        ivBack.setVisibility(View.GONE);
        tvCancel.setVisibility(View.VISIBLE);
        tvManage.setVisibility(View.GONE);
        listFragment.enterEditMode();
        rlDelete.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // tvManage is GONE only between enterManageMode and exitManageMode, so its visibility acts
        // as the manage-mode flag. The first back leaves manage mode, and only a back outside it
        // closes the activity.
        if (tvManage.getVisibility() == View.GONE) {
            exitManageMode();
        } else {
            super.onBackPressed();
        }
    }

    @OnClick({R2.id.iv_back, R2.id.tv_cancel, R2.id.tv_manage, R2.id.tv_clear, R2.id.tv_delete})
    public void onViewClicked(View view) {
        // One handler serves all five ids and branches on the clicked view's id. iv_back finishes
        // at once, since it is visible only outside manage mode.
        if (view.getId() == R.id.iv_back) {
            finish();
        } else if (view.getId() == R.id.tv_cancel) {
            exitManageMode();
        } else if (view.getId() == R.id.tv_manage) {
            enterManageMode();
        } else if (view.getId() == R.id.tv_clear) {
            // Clearing and deleting are left to the fragment; the activity only updates its bars
            // through the HandleListener callbacks.
            listFragment.clearSelection();
        } else if (view.getId() == R.id.tv_delete) {
            listFragment.showDeleteDialog();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_place_sort;
    }

    @Override
    public void initView() {
        super.initView();
        province = getIntent().getStringExtra("province");
        city = getIntent().getStringExtra("city");
        // A non-null city always wins, even when empty. For example, city "" with province "X"
        // shows the fallback text, not "X". Only a null city lets the province be used.
        if (city != null) {
            tvTitle.setText(!StringUtils.isEmpty(city) ? city : "未知");
        } else {
            if (province != null)
                tvTitle.setText(!StringUtils.isEmpty(province) ? province : "未知");
            else
                tvTitle.setText("未知");
        }


        // After recreation the fragment is looked up under fragmentTag, so a second instance is
        // not stacked on top of the one the FragmentManager still holds.
        if (savedState != null)
            listFragment = (ZenvoNorListFragment) getSupportFragmentManager().findFragmentByTag(fragmentTag);
        // Arguments are set only on a newly created fragment; one found by tag keeps the arguments
        // it was created with.
        if (listFragment == null) {
            listFragment = new ZenvoNorListFragment();
            Bundle bundle = new Bundle();
            // This screen passes 2, while ZenvoNorListActivity creates its lists with 0 and 1.
            bundle.putInt("sortType", 2);
            bundle.putString("province", province);
            // The city key is left out when the extra is absent, whereas province is always put,
            // possibly as null.
            if (city != null)
                bundle.putString("city", city);
            listFragment.setArguments(bundle);
        }
        // The listener is set on both new and restored fragments, so it always refers to the
        // current activity instance.
        listFragment.setHandleListener(new HandleListener() {
            @Override
            public void onSelectedCountChanged(int selectedNum) {
                // Any count above zero shows the clear text, and zero or less hides it.
                if (selectedNum > 0) {
                    tvClear.setVisibility(View.VISIBLE);
                } else {
                    tvClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void onExitManage() {
                PlaceSortActivity.onExitManageRequested(PlaceSortActivity.this);
            }
        });

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // add is skipped when the fragment is already attached under the tag, and show then makes
        // it visible in either case.
        if (!listFragment.isAdded()) fragmentTransaction.add(R.id.fl_content_layout, listFragment, fragmentTag);
        fragmentTransaction.show(listFragment);
        fragmentTransaction.commit();
    }

    /**
     * Returns null; this screen does its work through the fragment.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
