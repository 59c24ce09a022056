/*
 * Shows the cities of one province as a four-column grid of name and count cells, and opens
 * InterestPointManageActivity for the tapped city. The province comes from the "province" intent
 * extra. presenter.loadCityGroups(provinceName) is called at startup, on pull-to-refresh and when
 * the String event "10017" arrives on EventBus. Results return through showCityGroups, which fills
 * the adapter and ends the refresh; the other View callbacks are forwarded to
 * InterestPointViewUpdates. The EventBus registration in initView is paired with unregister in
 * onDestroy.
 */
package com.zendavan.interestpoint.activity;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zendavan.commonlib.adapters.CommonRvAdapter;
import com.zendavan.commonlib.adapters.CommonViewHolder;
import com.zendavan.commonlib.base.BaseActivity;
import com.zendavan.commonlib.bean.CityGroup;
import com.zendavan.commonlib.decoration.GridSpacingItemDecoration;
import com.zendavan.commonlib.smartrefresh.SmartRefreshLayout;
import com.zendavan.commonlib.views.CustomTitleBar;
import com.zendavan.interestpoint.R;
import com.zendavan.interestpoint.R2;
import com.zendavan.interestpoint.mvp.presenter.InterestPointPresenter;

import app.listener.OnItemClickListener;
import com.zendavan.commonlib.smartrefresh.api.RefreshLayout;
import refresh.listener.OnRefreshListener;
import app.helper.StringUtils;
import app.interestpoint.contract.InterestPointContract;
import app.interestpoint.contract.InterestPointViewUpdates;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InterestPointCityActivity extends BaseActivity<InterestPointPresenter> implements InterestPointContract.View {


    /**
     * These views are assigned directly by InterestPointCityActivity_ViewBinding, which finds them
     * by id.
     */
    @BindView(R2.id.titleBar)
    public CustomTitleBar titleBar;
    @BindView(R2.id.rv_city)
    public RecyclerView rvCity;
    @BindView(R2.id.srl_city)
    public SmartRefreshLayout srlCity;


    /**
     * Non-null once initView has run, since a missing extra becomes "", and passed to every
     * loadCityGroups call.
     */
    private String provinceName;
    private CommonRvAdapter<CityGroup> cityAdapter;

    @Override
    public InterestPointPresenter createPresenter() {
        return new InterestPointPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_interest_point_city;
    }

    @Override
    public void initView() {
        super.initView();
        EventBus.getDefault().register(this);
        // A missing extra becomes "", so both the title and the presenter get a non-null string;
        // in that case the title shows empty.
        provinceName = getIntent().getStringExtra("province");
        if (provinceName == null) {
            provinceName = "";
        }
        titleBar.setTitle(provinceName);
        titleBar.setOnBackClickListener(new CustomTitleBar.OnBackClickListener() {
            @Override
            public void onBack() {
                finish();
            }
        });

        // Runs before the first load so that cityAdapter and the refresh listener exist if
        // showCityGroups is called back.
        initViews();

        presenter.loadCityGroups(provinceName);
    }

    /**
     * Receives every String posted on the default bus on the main thread, but only "10017"
     * reloads, using the same provinceName.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(String msg) {
        if ("10017".equals(msg)) {
            presenter.loadCityGroups(provinceName);
        }
    }

    private void initViews() {
        cityAdapter = new CommonRvAdapter<CityGroup>(R.layout.item_address_classify) {
            @Override
            public void convert(CommonViewHolder helper, CityGroup item, int position) {
                // An empty city name shows a fixed placeholder label. The count is turned into
                // text by concatenation, so 12 shows as "12".
                helper.setText(R.id.tv_name, StringUtils.isEmpty(item.getCity()) ? "未知" : item.getCity());
                helper.setText(R.id.tv_num, item.getCount() + "");
            }
        };
        cityAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                CityGroup cityGroup = cityAdapter.getItem(position);
                Intent intent = new Intent(InterestPointCityActivity.this, InterestPointManageActivity.class);
                intent.putExtra("province", cityGroup.getProvince());
                // The city name is passed through StringUtils.nullToEmpty before it is put in the
                // intent, while the province is passed as is.
                intent.putExtra("city", StringUtils.nullToEmpty(cityGroup.getCity()));
                startActivity(intent);
            }
        });

        // The span count 4 given to the spacing decoration matches the GridLayoutManager's 4
        // columns below, so the two numbers must change together.
        rvCity.addItemDecoration(new GridSpacingItemDecoration(4,
                getResources().getDimensionPixelSize(R.dimen.dp_10), true));
        rvCity.setLayoutManager(new GridLayoutManager(this, 4));
        rvCity.setAdapter(cityAdapter);

        // Loading more is off because each load returns the province's full city list; only
        // pull-to-refresh reloads.
        srlCity.setEnableLoadMore(false);
        srlCity.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.loadCityGroups(provinceName);
            }
        });
    }

    @Override
    public void showInterestPoints(List points) {
        InterestPointViewUpdates.notifyAreaPoints(this, points);
    }

    @Override
    public void showNearbyPoints(List points) {
        InterestPointViewUpdates.notifyNearbyPoints(this, points);
    }


    @Override
    public void showProvinceGroups(List provinceGroups) {
        InterestPointViewUpdates.notifyProvinceGroups(this, provinceGroups);
    }

    @Override
    public void showCityGroups(List<CityGroup> cityGroups) {
        // setData receives the whole new list. finishRefresh runs after every load, including the
        // startup and event loads, not only pull-to-refresh.
        cityAdapter.setData(cityGroups);
        srlCity.finishRefresh();
    }

    @Override
    public void hideLoading() {
        InterestPointViewUpdates.notifyLoadEnd(this);
    }

    @Override
    public void showLoading() {
        InterestPointViewUpdates.notifyLoadStart(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so the finished activity no longer receives
        // "10017" events.
        EventBus.getDefault().unregister(this);
    }
}
