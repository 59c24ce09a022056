/*
 * Lists the cities of one province in a four-column grid, each with its track count. Tapping a
 * city opens TrackManageActivity with the province and city as extras. initView reads the
 * province, sets up the list and asks the presenter for city groups, which come back through
 * showCityGroups. Pull-to-refresh and the EventBus message "10020" repeat the same load. The other
 * TrackListView callbacks are passed on to TrackListMessages unchanged.
 */
package com.zendavan.track.activity;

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
import com.zendavan.track.R;
import com.zendavan.track.R2;
import com.zendavan.track.mvp.presenter.TrackPresenter;

import app.helper.StringUtils;
import app.listener.OnItemClickListener;
import com.zendavan.commonlib.smartrefresh.api.RefreshLayout;
import refresh.listener.OnRefreshListener;
import app.track.contract.TrackListContract;
import app.track.contract.TrackListMessages;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TrackCityActivity extends BaseActivity<TrackPresenter> implements TrackListContract.TrackListView {
    @BindView(R2.id.titleBar)
    public CustomTitleBar titleBar;
    @BindView(R2.id.rv_city)
    public RecyclerView rvCity;
    @BindView(R2.id.srl_city)
    public SmartRefreshLayout srlCity;

    /**
     * Never null after initView, because a missing extra becomes "". That value serves as both the
     * title and the load key.
     */
    private String province;
    private CommonRvAdapter<CityGroup> adapter;

    /**
     * adapter is assigned inside the expression before the click listener is attached, because the
     * listener reads adapter.getItem when an item is tapped.
     */
    private void initCityList(){
        (adapter = new CommonRvAdapter<CityGroup>(R.layout.item_address_classify){
            @Override
            public void convert(CommonViewHolder helper, CityGroup item, int position) {
                // A null or empty city name is shown as 未知 (unknown), while the click handler
                // passes the item's own city value.
                helper.setText(R.id.tv_name, StringUtils.isEmpty(item.getCity())?"未知":item.getCity());
                helper.setText(R.id.tv_num,""+item.getCount());
            }
        }).setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                CityGroup item=adapter.getItem(position);
                Intent intent = new Intent(TrackCityActivity.this,TrackManageActivity.class);
                intent.putExtra("province",item.getProvince());
                // The city is passed through StringUtils.nullToEmpty, so a null name becomes "".
                intent.putExtra("city",StringUtils.nullToEmpty(item.getCity()));
                startActivity(intent);
            }
        });
        // The decoration's span count of 4 matches the GridLayoutManager's four columns, and the
        // spacing is dp_10 converted to pixels.
        rvCity.addItemDecoration(new GridSpacingItemDecoration(4,getResources().getDimensionPixelSize(R.dimen.dp_10),true));
        rvCity.setLayoutManager(new GridLayoutManager(this,4));
        rvCity.setAdapter(adapter);

        // Only pull-down refresh is offered; each refresh reloads the whole province through
        // loadCities.
        srlCity.setEnableLoadMore(false);
        srlCity.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.loadCities(province);
            }
        });
    }

    @Override
    public TrackPresenter createPresenter() {
        return new TrackPresenter(this);
    }

    /**
     * Serves both the first load and refreshes. finishRefresh stops the pull-down indicator once
     * the new data is set.
     */
    @Override
    public void showCityGroups(List<CityGroup> cityGroups) {
        adapter.setData(cityGroups);
        srlCity.finishRefresh();
    }

    /**
     * Runs on the main thread. Only "10020" reloads the current province; any other string is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(String message) {
        if("10020".equals(message)) {
            presenter.loadCities(province);
        }
    }

    /**
     * Unregisters after the base teardown, pairing the register call in initView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_track_city;
    }

    @Override
    public void initView() {
        super.initView();
        // Registered here and unregistered in onDestroy, so a "10020" message can reload the list
        // while the screen is alive.
        EventBus.getDefault().register(this);
        province=getIntent().getStringExtra("province");
        if (province==null){
            province="";
        }
        titleBar.setTitle(province);
        titleBar.setOnBackClickListener(new CustomTitleBar.OnBackClickListener() {
            @Override
            public void onBack() {
                finish();
            }
        });
        initCityList();
        presenter.loadCities(province);
    }

    /**
     * This screen displays only city groups; other list results are handed to TrackListMessages.
     */
    @Override
    public void showRoutePoints(List list) {
        TrackListMessages.notifyRoutePoints(this, list);
    }

    @Override
    public void showTracks(List list) {
        TrackListMessages.notifyTrackList(this, list);
    }

    @Override
    public void appendTracks(List list) {
        TrackListMessages.notifyTrackListAppend(this, list);
    }

    @Override
    public void showTrackSaved() {
        TrackListMessages.notifyTrackSaved(this);
    }

    @Override
    public void showProvinceGroups(List list) {
        TrackListMessages.notifyProvinceGroups(this, list);
    }
}
