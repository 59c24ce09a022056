/*
 * Shows interest point counts grouped by province in a four-column grid and routes each tap by
 * province and count. Data comes from presenter.loadProvinceGroups, and showProvinceGroups puts it
 * into the adapter. Pull-to-refresh syncs when online, otherwise it reloads locally. The "10017"
 * deletion event and sync messages also reload, with EventBus registered in initView and
 * unregistered in onDestroyView.
 */
package com.zendavan.interestpoint.fragment;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zendavan.commonlib.adapters.CommonRvAdapter;
import com.zendavan.commonlib.adapters.CommonViewHolder;
import com.zendavan.commonlib.base.BaseFragment;
import com.zendavan.commonlib.bean.EventMessage;
import com.zendavan.commonlib.bean.ProvinceGroup;
import com.zendavan.commonlib.decoration.GridSpacingItemDecoration;
import com.zendavan.commonlib.smartrefresh.SmartRefreshLayout;
import com.zendavan.interestpoint.R;
import com.zendavan.interestpoint.R2;
import com.zendavan.interestpoint.activity.InterestPointCityActivity;
import com.zendavan.interestpoint.activity.InterestPointManageActivity;
import com.zendavan.interestpoint.mvp.presenter.InterestPointPresenter;
import com.zendavan.task.service.SyncService;

import app.listener.OnItemClickListener;
import app.helper.NetworkUtils;
import app.helper.StringUtils;
import com.zendavan.commonlib.smartrefresh.api.RefreshLayout;
import refresh.listener.OnRefreshListener;
import app.interestpoint.contract.InterestPointContract;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;
import java.util.Objects;

public class ProvinceGroupFragment extends BaseFragment<InterestPointPresenter> implements InterestPointContract.View  {

    @BindView(R2.id.rv_province_group)
    public  RecyclerView rvProvinceGroup;
    private CommonRvAdapter<ProvinceGroup> provinceAdapter;

    @BindView(R2.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_province_group;
    }

    private void initViews() {

        provinceAdapter = new CommonRvAdapter<ProvinceGroup>( R.layout.item_address_classify) {
            @Override
            public void convert(CommonViewHolder helper, final ProvinceGroup item, int position) {
                // An empty province is shown with a fixed placeholder label, and the count is
                // shown as text.
                helper.setText(R.id.tv_name,StringUtils.isEmpty(item.getProvince()) ? "未知" : item.getProvince());
                helper.setText(R.id.tv_num,""+item.getCount());
            }
        };

        provinceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // Routing: an empty province opens the manage list with "" regardless of count; a
                // count of 51 opens the city screen; a count of exactly 50 opens the manage list
                // for that province.
                ProvinceGroup bean = provinceAdapter.getItem(position);
                //数量大于50进入兴趣点市分页，否则直接进入兴趣点分页

                if(StringUtils.isEmpty(bean.getProvince()))
                {
                    Intent intent = new Intent(getActivity(), InterestPointManageActivity.class);
                    intent.putExtra("province", "");
                    startActivity(intent);
                }
                 else if(bean.getCount() > 50)
                 {
                     Intent intent = new Intent(getActivity(), InterestPointCityActivity.class);
                     intent.putExtra("province", bean.getProvince());
                     startActivity(intent);
                 }
                else
                 {
                     Intent intent = new Intent(getActivity(), InterestPointManageActivity.class);
                     intent.putExtra("province", bean.getProvince());
                     startActivity(intent);
                 }
            }
        });


        // The decoration's span of 4 must match the GridLayoutManager span count of 4, or the
        // spacing will not line up with the columns.
        rvProvinceGroup.addItemDecoration(new GridSpacingItemDecoration(4, getResources().getDimensionPixelSize(R.dimen.dp_10),true));
        rvProvinceGroup.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        rvProvinceGroup.setAdapter(provinceAdapter);

        // Load-more is enabled but flagged as having no more data, so pulling up never fetches;
        // showProvinceGroups restores these flags.
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setNoMoreData(true);
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // When online, the spinner stops after the sync's SYNC_MESSAGE causes a reload;
                // requireNonNull throws if the fragment is detached.
                if(NetworkUtils.isNetworkAvailable(Objects.requireNonNull(getActivity())))
                {
                    SyncService.startSync(getActivity());
                }
                else
                {
                    presenter.loadProvinceGroups();
                }
            }
        });

    }

    @Override
    public InterestPointPresenter createPresenter() {
        return new InterestPointPresenter(this);
    }

    @Override
    public void initView() {
        super.initView();
        initViews();
        // The first load runs before registration, and later reloads come from events.
        presenter.loadProvinceGroups();
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(String type) {
        switch (type) {
            // Posted by InterestPointListFragment after a successful delete, so the counts
            // refresh.
            case "10017":
                presenter.loadProvinceGroups();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showProvinceGroups(List<ProvinceGroup> provinceGroups) {

        // Replaces the grid data and ends the refresh from either path.
        provinceAdapter.setData(provinceGroups);
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setNoMoreData(true);
        smartRefreshLayout.setEnableLoadMore(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetSyncEventMessage(EventMessage eventMessage){
        // Reloads from local data once a sync completes; other message types are ignored.
        if (eventMessage.getType() == EventMessage.SYNC_MESSAGE) {
            presenter.loadProvinceGroups();
        }
    }
}
