/*
 * Holds the track list and a by-province page in one container, showing one and hiding the other,
 * and switches the title bar between normal and manage mode. initFragments builds or, after
 * recreation, finds both fragments under fixed tags, wires the list's selection callbacks, and
 * shows the list first. Clicks route through onViewClicked: the classify popup swaps pages, and
 * manage mode swaps the back, manage and classify controls for cancel and delete while the list
 * enters select mode. Back presses leave manage mode before closing the screen.
 */
package com.zendavan.track.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zendavan.commonlib.base.BaseActivity;
import com.zendavan.commonlib.mvp.BasePresenter;
import com.zendavan.commonlib.views.ClassifyPopupWindow;
import com.zendavan.track.R;
import com.zendavan.track.R2;
import com.zendavan.track.fragment.ProvinceFragment;
import com.zendavan.track.fragment.TrackListFragment;

import app.core.common.listener.HandleListener;

import java.util.HashMap;
import java.util.Map;

/**
 * description： 轨迹列表
 */
@Route(path = "/track/TrackListFragment")
public class TrackListActivity extends BaseActivity {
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
    @BindView(R2.id.tv_classify)
    public TextView tvClassify;
    @BindView(R2.id.tv_delete)
    public TextView tvDelete;

    /**
     * Both tags are also the keys of fragmentMap, so showFragment adds each fragment under the
     * same tag that initFragments searches for.
     */
    private final String trackListTag = "10010";
    private final String provinceTag = "10011";
    private TrackListFragment trackListFragment;
    private ProvinceFragment provinceFragment;
    private Map<String, Fragment> fragmentMap;

    /**
     * Created on the first classify click and reused afterwards.
     */
    private ClassifyPopupWindow classifyPopup;

    @Override
    public int getLayoutId() {
        return R.layout.activity_track_list;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText("轨迹");
        //初始化Fragment
        initFragments();
    }

    private void initFragments() {
        // After recreation the fragment manager has already restored the added fragments, so they
        // are looked up by tag instead of creating duplicates.
        if (savedState != null) {
            trackListFragment = (TrackListFragment) getSupportFragmentManager().findFragmentByTag(trackListTag);
            provinceFragment = (ProvinceFragment) getSupportFragmentManager().findFragmentByTag(provinceTag);
        }
        if (trackListFragment == null) {
            trackListFragment = new TrackListFragment();
        }
        // Set on both new and found instances, because a restored fragment is a new object that
        // does not hold this activity's listener.
        trackListFragment.setHandleListener(new HandleListener() {
            @Override
            public void onSelectedCountChanged(int count) {
                // The clear button appears only while at least one track is selected; a count of 0
                // hides it.
                if (count > 0) {
                    tvClear.setVisibility(View.VISIBLE);
                } else {
                    tvClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void onExitManage() {
                //退出管理模式
                exitManageMode();
            }
        });
        if (provinceFragment == null) {
            provinceFragment = new ProvinceFragment();
        }
        //管理同类型的fragment
        fragmentMap = new HashMap<>();
        fragmentMap.put(trackListTag, trackListFragment);
        fragmentMap.put(provinceTag, provinceFragment);
        // The list is the starting page, including after recreation.
        showFragment(trackListFragment);
    }

    @OnClick({R2.id.iv_back, R2.id.tv_cancel, R2.id.tv_manage, R2.id.tv_clear, R2.id.tv_classify, R2.id.tv_delete})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        } else if (view.getId() == R.id.tv_cancel) {
            //退出管理模式
            exitManageMode();
        } else if (view.getId() == R.id.tv_manage) {
            //进入管理模式
            enterManageMode();
        } else if (view.getId() == R.id.tv_clear) {
            trackListFragment.clearSelectedTracks();
        } else if (view.getId() == R.id.tv_classify) {
            //轨迹分类
            if (classifyPopup == null) {
                // The manage button is hidden on the province page and shown again on the list
                // page, because manage mode only drives the list fragment.
                classifyPopup = new ClassifyPopupWindow(this, new ClassifyPopupWindow.OnClassifyClickListener() {
                    @Override
                    public void onProvinceSelected() {
                        //展示轨迹分类的省份
                        showFragment(provinceFragment);
                        tvManage.setVisibility(View.GONE);
                    }

                    @Override
                    public void onDefaultSelected() {
                        //展示默认的轨迹数据
                        showFragment(trackListFragment);
                        tvManage.setVisibility(View.VISIBLE);
                    }
                });
            }
            classifyPopup.show(tvClassify);
        } else if (view.getId() == R.id.tv_delete) {
            trackListFragment.deleteSelectedTracks();
        }
    }

    private void enterManageMode() {
        ivBack.setVisibility(View.GONE);
        tvCancel.setVisibility(View.VISIBLE);
        tvManage.setVisibility(View.GONE);
        trackListFragment.enterSelectMode();
        tvClassify.setVisibility(View.GONE);
        tvDelete.setVisibility(View.VISIBLE);
    }

    public void exitManageMode() {
        // Cancel becomes INVISIBLE rather than GONE, so it still takes up its space in the title
        // bar while the back button returns.
        tvCancel.setVisibility(View.INVISIBLE);
        ivBack.setVisibility(View.VISIBLE);
        tvManage.setVisibility(View.VISIBLE);
        trackListFragment.exitSelectMode();
        tvClassify.setVisibility(View.VISIBLE);
        tvDelete.setVisibility(View.GONE);
    }

    /**
     * One transaction adds the target fragment if it is not yet attached, shows it and hides every
     * other entry. For example, choosing the province page on the first run adds it with tag
     * "10011", shows it and hides the list.
     */
    private void showFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (String key : fragmentMap.keySet()) {
            if (fragment == fragmentMap.get(key)) {
                if (!fragmentMap.get(key).isAdded()) {
                    transaction.add(R.id.fl_content_layout, fragmentMap.get(key), key);
                }
                transaction.show(fragmentMap.get(key));
            } else {
                transaction.hide(fragmentMap.get(key));
            }
        }
        transaction.commit();
    }

    @Override
    public void onBackPressed() {
        // The visible delete button marks manage mode, so the first back press leaves that mode
        // and only a later one closes the screen.
        if (tvDelete.getVisibility() == View.VISIBLE) {
            exitManageMode();
        } else {
            super.onBackPressed();
        }
    }

}
