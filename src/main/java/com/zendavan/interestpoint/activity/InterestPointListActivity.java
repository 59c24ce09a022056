/*
 * Hosts two tab fragments, a province-grouped view and a flat list, in one container, and switches
 * between them by showing one and hiding the other rather than replacing. The title bar's back
 * finishes the activity, and its 管理 menu starts InterestPointManageActivity. initView first reuses
 * any fragments the manager already holds under the two tags when savedState is set, creates
 * whichever is still missing, then calls showTab. Tab clicks reach showTab through onViewClicked,
 * and the selected state of the two tab labels always matches the fragment shown.
 */
package com.zendavan.interestpoint.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zendavan.commonlib.base.BaseActivity;
import com.zendavan.commonlib.mvp.BasePresenter;
import com.zendavan.commonlib.views.CustomTitleBar;
import com.zendavan.interestpoint.R;
import com.zendavan.interestpoint.R2;
import com.zendavan.interestpoint.fragment.InterestPointListFragment;
import com.zendavan.interestpoint.fragment.ProvinceGroupFragment;

/**
 * 我的兴趣点: by province (a tap opens the cities or the place's list) or as one list with
 * search; 管理 opens all points in a screen that deletes.
 */
@Route(path = "/interestpoint/InterestPointListActivity")
public class InterestPointListActivity extends BaseActivity {
    @BindView(R2.id.titleBar)
    public CustomTitleBar titleBar;
    @BindView(R2.id.tv_province)
    public TextView tvProvince;
    @BindView(R2.id.tv_list)
    public TextView tvList;

    /**
     * These tags are used both when adding each fragment and when finding it again, so they must
     * stay distinct and unchanged.
     */
    private final String provinceTag = "10014";
    private final String listTag = "10015";
    private Fragment provinceFragment;
    private Fragment listFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_interest_point_list;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        titleBar.setTitle("兴趣点");
        titleBar.setOnBackClickListener(new CustomTitleBar.OnBackClickListener() {
            @Override
            public void onBack() {
                finish();
            }
        });
        titleBar.addClickableTextMenu("管理", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(InterestPointListActivity.this, InterestPointManageActivity.class));
            }
        });
        // Without this lookup, the fragments the manager restored would stay in the container
        // alongside freshly added copies.
        if (savedState != null) {
            provinceFragment = getSupportFragmentManager().findFragmentByTag(provinceTag);
            listFragment = getSupportFragmentManager().findFragmentByTag(listTag);
        }
        if (provinceFragment == null) {
            provinceFragment = new ProvinceGroupFragment();
        }
        if (listFragment == null) {
            listFragment = new InterestPointListFragment();
        }
        // The province tab is selected on every initView, even when the list tab was showing
        // before recreation.
        showTab(true);
    }

    /**
     * Shows one tab's fragment and hides the other; each is added the first time it shows.
     */
    private void showTab(boolean byProvince) {
        tvProvince.setSelected(byProvince);
        tvList.setSelected(!byProvince);
        Fragment shown = byProvince ? provinceFragment : listFragment;
        Fragment hidden = byProvince ? listFragment : provinceFragment;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // A fragment is added only on its first showing, because adding an already added fragment
        // throws IllegalStateException.
        if (!shown.isAdded()) {
            transaction.add(R.id.fl_content_layout, shown, byProvince ? provinceTag : listTag);
        }
        transaction.show(shown);
        // On the first call with byProvince true, listFragment is not yet added, so the
        // transaction only adds and shows the province fragment.
        if (hidden.isAdded()) {
            transaction.hide(hidden);
        }
        transaction.commit();
    }

    @OnClick({R2.id.tv_province, R2.id.tv_list})
    public void onViewClicked(View view) {
        // Any click that is not tv_province selects the list tab.
        showTab(view.getId() == R.id.tv_province);
    }
}
