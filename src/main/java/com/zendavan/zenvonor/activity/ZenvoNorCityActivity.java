/*
 * Lists the cities of one province in a two-column grid and opens PlaceSortActivity for a tapped
 * city. The presenter's loadCityGroups runs in three cases: once in initView, on pull-to-refresh
 * and on a matching EventBus message. Each answer comes back to showCities, which sets the grid's
 * data and ends the refresh spinner. The activity registers with EventBus in initView and
 * unregisters in onDestroy, so the two calls must stay paired.
 */
package com.zendavan.zenvonor.activity;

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
import com.zendavan.commonlib.smartrefresh.api.RefreshLayout;
import com.zendavan.commonlib.views.CustomTitleBar;
import com.zendavan.zenvonor.R;
import com.zendavan.zenvonor.R2;
import com.zendavan.zenvonor.mvp.presenter.ZenvoNorPresenter;

import app.helper.StringUtils;
import app.listener.OnItemClickListener;
import app.zenvonor.contract.ZenvoNorContract;
import refresh.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The cities of one province (extra "province"), each with its cover and picture count. A city
 * opens the place list of that province and city.
 */
public class ZenvoNorCityActivity extends BaseActivity<ZenvoNorPresenter> implements ZenvoNorContract.ZenvoNorView {

    @BindView(R2.id.titleBar)
    public CustomTitleBar titleBar;
    @BindView(R2.id.rv_city)
    public RecyclerView rvCity;
    @BindView(R2.id.srl_city)
    public SmartRefreshLayout srlCity;

    private String provinceName;
    private CommonRvAdapter<CityGroup> cityAdapter;

    @Override
    public ZenvoNorPresenter createPresenter() {
        return new ZenvoNorPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_location_picture_city;
    }

    @Override
    public void initView() {
        super.initView();
        // Registering the same object twice makes EventBus throw, so this must run only once per
        // instance.
        EventBus.getDefault().register(this);
        // A missing extra becomes an empty string, so the title and every load request get a
        // non-null province name.
        provinceName = StringUtils.nullToEmpty(getIntent().getStringExtra("province"));
        titleBar.setTitle(provinceName);
        titleBar.setOnBackClickListener(new CustomTitleBar.OnBackClickListener() {
            @Override
            public void onBack() {
                finish();
            }
        });

        cityAdapter = new CommonRvAdapter<CityGroup>(R.layout.item_place) {
            @Override
            public void convert(CommonViewHolder helper, CityGroup item, int position) {
                // A city without a cover passes a null URL with the placeholder instead of reading
                // a missing cover.
                if (item.getCover() != null) {
                    helper.loadImageUrl(R.id.iv_picture, item.getCover().getDisplayUrl(), R.drawable.ic_placeholder);
                } else {
                    helper.loadImageUrl(R.id.iv_picture, null, R.drawable.ic_placeholder);
                }
                helper.setText(R.id.tv_num, item.getCount() + "");
                // An empty name is shown as 未知, while a tap passes the raw city through
                // nullToEmpty instead.
                helper.setText(R.id.tv_place, StringUtils.isEmpty(item.getCity()) ? "未知" : item.getCity());
            }
        };
        cityAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                CityGroup cityGroup = cityAdapter.getItem(position);
                Intent intent = new Intent(ZenvoNorCityActivity.this, PlaceSortActivity.class);
                intent.putExtra("province", cityGroup.getProvince());
                // The province comes from the tapped group rather than from provinceName, and a
                // null city is sent as an empty string.
                intent.putExtra("city", StringUtils.nullToEmpty(cityGroup.getCity()));
                startActivity(intent);
            }
        });
        // The span of 2 must match the column count given to the spacing decoration, or the
        // spacing is computed for the wrong columns.
        rvCity.setLayoutManager(new GridLayoutManager(this, 2));
        rvCity.addItemDecoration(new GridSpacingItemDecoration(2,
                getResources().getDimensionPixelSize(R.dimen.dp_10), true));
        rvCity.setAdapter(cityAdapter);

        // Load-more is off, so the only gesture is pull-to-refresh, which reloads the same
        // province.
        srlCity.setEnableLoadMore(false);
        srlCity.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.loadCityGroups(provinceName);
            }
        });

        presenter.loadCityGroups(provinceName);
    }

    /**
     * "10018" is posted whenever pictures are saved, changed or deleted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(String msg) {
        // Any other string posted on the bus is ignored; putting the constant first keeps a null
        // message from throwing.
        if ("10018".equals(msg)) {
            presenter.loadCityGroups(provinceName);
        }
    }

    @Override
    public void showCities(List<CityGroup> cityGroups) {
        cityAdapter.setData(cityGroups);
        // Also runs after the initial and event-driven loads, when no refresh gesture is in
        // progress.
        srlCity.finishRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
