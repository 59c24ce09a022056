/*
 * Shows the signed-in phone's pictures grouped by province as a two-column grid, with a fast
 * scroller and pull-to-refresh. initView builds the adapter, starts the first load through
 * ZenvoNorPresenter, then registers on the default EventBus. Every load ends in showProvinces,
 * which replaces the adapter data and resets the refresh layout. A reload is triggered by the
 * string event "10018", by an EventMessage of type SYNC_MESSAGE, or by pulling down while offline.
 * When online, pulling down starts SyncService instead. Tapping a group opens either the city
 * screen or the place screen.
 */
package com.zendavan.zenvonor.fragment;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zendavan.commonlib.adapters.CommonRvAdapter;
import com.zendavan.commonlib.adapters.CommonViewHolder;
import com.zendavan.commonlib.adapters.MyFastScroller;
import com.zendavan.commonlib.base.BaseFragment;
import com.zendavan.commonlib.bean.EventMessage;
import com.zendavan.commonlib.bean.ProvinceGroup;
import com.zendavan.commonlib.decoration.GridSpacingItemDecoration;
import com.zendavan.commonlib.smartrefresh.SmartRefreshLayout;
import com.zendavan.zenvonor.R;
import com.zendavan.zenvonor.R2;
import com.zendavan.zenvonor.activity.ZenvoNorCityActivity;
import com.zendavan.zenvonor.activity.PlaceSortActivity;
import com.zendavan.zenvonor.mvp.presenter.ZenvoNorPresenter;
import com.zendavan.task.service.SyncService;

import app.listener.OnItemClickListener;
import com.zendavan.commonlib.smartrefresh.api.RefreshLayout;
import refresh.listener.OnRefreshListener;
import app.helper.NetworkUtils;
import app.helper.StringUtils;
import app.zenvonor.contract.ZenvoNorContract;

import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the ZenvoNorView for its presenter, and showProvinces is where every province load
 * started here ends.
 */
public class ProvinceListFragment extends BaseFragment<ZenvoNorPresenter> implements ZenvoNorContract.ZenvoNorView {
    /**
     * These three fields are assigned by ProvinceListFragment_ViewBinding and set back to null by
     * its unbind, so they are only usable between binding and unbinding.
     */
    @BindView(R2.id.srl_province)
    public SmartRefreshLayout srlProvince;
    @BindView(R2.id.rv_province)
    public RecyclerView rvProvince;
    @BindView(R2.id.myFastScroller_province)
    public MyFastScroller myFastScroller;

    /**
     * Built in initViews and read by showProvinces and the click listener, so it must exist before
     * any presenter result arrives.
     */
    private CommonRvAdapter<ProvinceGroup> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_province_list;
    }

    /**
     * The order matters: initViews creates the adapter before the first load is started, and the
     * EventBus registration made last is undone in onDestroyView.
     */
    @Override
    public void initView() {
        super.initView();
        initViews();
        presenter.loadProvinceGroups();
        // Greenrobot EventBus rejects registering the same subscriber twice, so each call here
        // needs the matching unregister in onDestroyView before initView runs again.
        EventBus.getDefault().register(this);
    }

    /**
     * Receives every String posted on the default bus, on the main thread; only the exact value
     * "10018" reloads the groups and any other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(String type) {
        if ("10018".equals(type)) {
            presenter.loadProvinceGroups();
        }
    }

    private void initViews() {
        adapter = new CommonRvAdapter<ProvinceGroup>(R.layout.item_place) {
            @Override
            public void convert(CommonViewHolder helper, ProvinceGroup item, int position) {
                // The cover is loaded only when present, else the placeholder is shown. An empty or
                // null province name is shown as 未知.
                if (item.getCover() != null) {
                    helper.loadImageUrl(R.id.iv_picture, item.getCover().getDisplayUrl(), R.drawable.ic_placeholder);
                } else {
                    helper.loadImageUrl(R.id.iv_picture, null, R.drawable.ic_placeholder);
                }
                helper.setText(R.id.tv_num, item.getCount() + "");
                helper.setText(R.id.tv_place, StringUtils.isEmpty(item.getProvince()) ? "未知" : item.getProvince());
            }
        };

        // A group with no province name opens PlaceSortActivity with an empty province extra,
        // whatever its count. A named group with a count above 50 opens ZenvoNorCityActivity,
        // otherwise PlaceSortActivity. For example a count of 51 goes to the city screen, and a
        // count of exactly 50 goes straight to PlaceSortActivity.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ProvinceGroup item = adapter.getItem(position);
                if (StringUtils.isEmpty(item.getProvince())) {
                    Intent intent = new Intent(getActivity(), PlaceSortActivity.class);
                    intent.putExtra("province", "");
                    startActivity(intent);
                } else {
                    // provinces with more than 50 pictures are browsed by city first
                    if (item.getCount() > 50) {
                        Intent intent = new Intent(getActivity(), ZenvoNorCityActivity.class);
                        intent.putExtra("province", item.getProvince());
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), PlaceSortActivity.class);
                        // Reads the same item as the local item above, so both PlaceSortActivity
                        // branches pass the group's own province value under the key "province".
                        intent.putExtra("province", adapter.getItem(position).getProvince());
                        startActivity(intent);
                    }
                }
            }
        });

        // Two columns here, and the decoration is given the same column count, so changing one
        // means changing both.
        rvProvince.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        rvProvince.addItemDecoration(new GridSpacingItemDecoration(
                2, getResources().getDimensionPixelSize(R.dimen.dp_10), true));
        rvProvince.setAdapter(adapter);
        // Attached once the RecyclerView has its layout manager and adapter.
        myFastScroller.attachToRecyclerView(rvProvince);
        // The same three refresh flags are set again in showProvinces after each result.
        srlProvince.setEnableRefresh(true);
        srlProvince.setNoMoreData(true);
        srlProvince.setEnableLoadMore(true);
        srlProvince.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // requireNonNull throws if the fragment is no longer attached to an activity. With
                // a network the list is not reloaded here; it is reloaded when a SYNC_MESSAGE
                // EventMessage or the "10018" string arrives, and the pull indicator only stops
                // once showProvinces runs.
                if (NetworkUtils.isNetworkAvailable(Objects.requireNonNull(getActivity()))) {
                    SyncService.startSync(getActivity());
                } else {
                    presenter.loadProvinceGroups();
                }
            }
        });
    }

    @Override
    public void showProvinces(List<ProvinceGroup> provinceGroups) {
        // setData replaces the adapter's list with this result, and finishRefresh stops the pull
        // indicator whether the load came from initView, an event or a pull.
        adapter.setData(provinceGroups);
        srlProvince.finishRefresh();
        srlProvince.setEnableRefresh(true);
        srlProvince.setNoMoreData(true);
        srlProvince.setEnableLoadMore(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the registration from initView so the bus no longer delivers events to this
        // fragment after its views are gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only EventMessage values whose type is SYNC_MESSAGE trigger a reload; every other type falls
     * through the switch unhandled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetSyncEventMessage(EventMessage event) {
        switch (event.getType()) {
            //刷新省份列表页的数据
            case EventMessage.SYNC_MESSAGE:
                presenter.loadProvinceGroups();
                break;
        }
    }

    /**
     * Passes this fragment as the presenter's view, which is how results get back to
     * showProvinces.
     */
    @Override
    public ZenvoNorPresenter createPresenter() {
        return new ZenvoNorPresenter(this);
    }
}
