/*
 * Hosts one TrackListFragment inside fl_content_layout and switches the screen between a normal
 * mode and an edit (selection) mode. The title shows the "city" extra, falls back to "province",
 * and then to "未知"; whichever extras are present are also handed to the fragment as arguments. The
 * manage button enters edit mode, and cancel, back or the fragment's onExitManage callback leave
 * it. Edit mode shows the delete bar, and the clear button follows the fragment's selected count.
 * Whether tvManage is GONE acts as the mode flag that onBackPressed reads.
 */
package com.zendavan.track.activity;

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
import com.zendavan.track.R;
import com.zendavan.track.R2;
import com.zendavan.track.fragment.TrackListFragment;

import app.core.common.listener.HandleListener;
import app.helper.StringUtils;

/**
 * 描述：轨迹管理
 */
public class TrackManageActivity extends BaseActivity {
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
    @BindView(R2.id.tv_delete)
    public TextView tvDelete;
    @BindView(R2.id.rl_delete)
    public RelativeLayout rlDelete;

    /**
     * Both come from the launching intent and stay null when the extra is absent.
     */
    private String province;
    private String city;
    private TrackListFragment listFragment;
    /**
     * The same tag is used to add the fragment and to look it up again after recreation, so both
     * uses must stay in step.
     */
    private final String fragmentTag = "10010";

    /**
     * Undoes enterEditMode. tvCancel becomes INVISIBLE rather than GONE, so it keeps its space in
     * the title bar. Making tvManage visible again is what tells onBackPressed that the screen is
     * back in normal mode. listFragment must already be set, so this only works after initView.
     */
    private void restoreNormalView() {
        tvCancel.setVisibility(View.INVISIBLE);
        ivBack.setVisibility(View.VISIBLE);
        tvManage.setVisibility(View.VISIBLE);
        listFragment.exitSelectMode();
        rlDelete.setVisibility(View.GONE);
    }

    @Override
    public BasePresenter createPresenter() {
        // This screen has no presenter; all list work goes through listFragment.
        return null;
    }

    // 进入编辑模式
    private void enterEditMode() {
        // Setting tvManage to GONE is the only edit-mode marker that onBackPressed checks.
        ivBack.setVisibility(View.GONE);
        tvCancel.setVisibility(View.VISIBLE);
        tvManage.setVisibility(View.GONE);          // 管理按钮隐藏
        listFragment.enterSelectMode();
        rlDelete.setVisibility(View.VISIBLE);
    }


    @Override
    public void onBackPressed() {
        // 当管理按钮隐藏时，恢复正常视图模式
        if (tvManage.getVisibility() == View.GONE) {
            restoreNormalView();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void initView() {
        super.initView();
        // getStringExtra returns null for a missing extra, and the branches below tell null apart
        // from empty.
        province = getIntent().getStringExtra("province");
        city = getIntent().getStringExtra("city");

        // A non-null city wins even when it is empty. For example, city "" with province "广东"
        // gives "未知", not the province.
        if (city != null) {
            tvTitle.setText(!StringUtils.isEmpty(city) ? city : "未知");
        } else if (province != null) {
            tvTitle.setText(!StringUtils.isEmpty(province) ? province : "未知");
        } else {
            tvTitle.setText("未知");
        }
        // On recreation the fragment manager already holds a fragment under fragmentTag, so it is
        // reused instead of stacking a second copy.
        if (savedState != null) {
            listFragment = (TrackListFragment) getSupportFragmentManager().findFragmentByTag(fragmentTag);
        }
        // A new fragment gets only the extras that are non-null, so a missing city never becomes a
        // null "city" key.
        if (listFragment == null) {
            listFragment = new TrackListFragment();
            Bundle bundle = new Bundle();
            if (province != null) {
                bundle.putString("province", province);
            }
            if (city != null) {
                bundle.putString("city", city);
            }
            listFragment.setArguments(bundle);
        }
        // The listener is attached on every initView, including to a fragment found by tag, so the
        // callbacks reach this instance's views.
        listFragment.setHandleListener(new HandleListener() {

            @Override
            public void onSelectedCountChanged(int selectedCount) {
                // For example, 3 selected shows the clear button and 0 hides it.
                if (selectedCount > 0) {
                    tvClear.setVisibility(View.VISIBLE);
                } else {
                    tvClear.setVisibility(View.GONE);
                }

            }

            @Override
            public void onExitManage() {
                restoreNormalView();
            }
        });
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Adding an instance that is already added throws IllegalStateException, so a restored
        // fragment only gets shown.
        if (!listFragment.isAdded()) {
            transaction.add(R.id.fl_content_layout, listFragment, fragmentTag);
        }
        transaction.show(listFragment);
        transaction.commit();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_track_manage;
    }


    /**
     * One handler serves five ids. iv_back calls finish directly, but it is only visible in normal
     * mode, so it never skips the edit-mode exit.
     */
    @OnClick({R2.id.iv_back, R2.id.tv_cancel, R2.id.tv_manage, R2.id.tv_clear, R2.id.tv_delete})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        } else if (view.getId() == R.id.tv_cancel) {
            restoreNormalView();
        } else if (view.getId() == R.id.tv_manage) {
            enterEditMode();
        } else if (view.getId() == R.id.tv_clear) {
           // Clearing and deleting act on the fragment's current selection; the selected-count
           // callback then updates tvClear.
           listFragment.clearSelectedTracks();
        } else if (view.getId() == R.id.tv_delete) {
            listFragment.deleteSelectedTracks();
        }
    }
}
