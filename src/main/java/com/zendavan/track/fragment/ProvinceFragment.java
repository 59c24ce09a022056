/*
 * Shows saved tracks grouped by province in a four-column grid and sends a tap to a per-city or
 * per-track screen. On view setup the adapter and refresh layout are wired, the presenter is asked
 * for province groups, and the fragment registers on the default EventBus. The presenter answers
 * through showProvinceGroups, which fills the adapter and ends any refresh. Pull-to-refresh starts
 * a sync when online, and a sync event or a matching string event reloads the groups; the other
 * view callbacks are handed to TrackListMessages.
 */
package com.zendavan.track.fragment;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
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
import com.zendavan.task.service.SyncService;
import com.zendavan.track.R;
import com.zendavan.track.R2;
import com.zendavan.track.activity.TrackCityActivity;
import com.zendavan.track.activity.TrackManageActivity;
import com.zendavan.track.mvp.presenter.TrackPresenter;

import app.listener.OnItemClickListener;
import refresh.listener.OnRefreshListener;
import com.zendavan.commonlib.smartrefresh.api.RefreshLayout;
import app.helper.NetworkUtils;
import app.helper.StringUtils;
import app.track.contract.TrackListContract;
import app.track.contract.TrackListMessages;

import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProvinceFragment extends BaseFragment<TrackPresenter> implements TrackListContract.TrackListView {


    @BindView(R2.id.rv_province_group)
    public RecyclerView rvProvinceGroup;
    @BindView(R2.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;
    /**
     * Created in setupViews and read by showProvinceGroups and the click handler, so views must be
     * set up before provinces are loaded.
     */
    private CommonRvAdapter<ProvinceGroup> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_province;
    }

    @Override
    public void initView() {
        // setupViews runs before loadProvinces so the adapter exists when groups arrive; the
        // EventBus registration is undone in onDestroyView.
        super.initView();
        setupViews();
        presenter.loadProvinces();
        EventBus.getDefault().register(this);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(String msg) {
        if ("10020".equals(msg)) {
            presenter.loadProvinces();
        }
    }
    private void setupViews() {
        (adapter = new CommonRvAdapter<ProvinceGroup>(R.layout.item_address_classify) {
            @Override
            public void convert(CommonViewHolder helper, ProvinceGroup item, int position) {
                // An empty province shows a fixed placeholder label instead of a blank cell.
                helper.setText(R.id.tv_name, StringUtils.isEmpty(item.getProvince()) ? "未知" : item.getProvince());
                helper.setText(R.id.tv_num, item.getCount() + "");
            }
        }).setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ProvinceGroup group = adapter.getItem(position);
                // A group with no province opens the track list with an empty province extra. A
                // group with more than 50 tracks opens the city breakdown first, so a count of 51
                // goes to TrackCityActivity while exactly 50 goes straight to TrackManageActivity.
                if (StringUtils.isEmpty(group.getProvince())) {
                    Intent intent;
                    intent = new Intent(getActivity(), TrackManageActivity.class);
                    intent.putExtra("province", "");
                    startActivity(intent);
                }else if (group.getCount() > 50) {
                    Intent intent;
                    intent = new Intent(getActivity(), TrackCityActivity.class);
                    intent.putExtra("province", group.getProvince());
                    startActivity(intent);
                } else {
                    Intent intent;
                    intent = new Intent(getActivity(), TrackManageActivity.class);
                    intent.putExtra("province", group.getProvince());
                    startActivity(intent);
                }
            }
        });
        // The span count 4 is passed to both the spacing decoration and the grid layout manager;
        // they must agree or the spacing is computed for the wrong number of columns.
        rvProvinceGroup.addItemDecoration(new GridSpacingItemDecoration(4, getResources().getDimensionPixelSize(R.dimen.dp_10), true));
        rvProvinceGroup.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        rvProvinceGroup.setAdapter(adapter);
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setNoMoreData(true);
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Online, refresh starts a sync and the groups reload later when the sync event
                // arrives; offline, the presenter reloads them at once. finishRefresh is only
                // called from showProvinceGroups.
                FragmentActivity activity = getActivity();
                Objects.requireNonNull(activity);
                if (NetworkUtils.isNetworkAvailable(activity)) {
                    SyncService.startSync(getActivity());
                } else {
                    presenter.loadProvinces();
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetSyncEventMessage(EventMessage eventMessage) {
        // Only SYNC_MESSAGE events trigger a reload; other event types are ignored.
        if (eventMessage.getType() == EventMessage.SYNC_MESSAGE) {
            presenter.loadProvinces();
        }
    }

    @Override
    public TrackPresenter createPresenter() {
        return new TrackPresenter(this);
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
    public void showRoutePoints(List list) {
        TrackListMessages.notifyRoutePoints(this, list);
    }

    @Override
    public void showProvinceGroups(List<ProvinceGroup> data) {
        adapter.setData(data);
        // Ends the pull-to-refresh indicator and restores the refresh flags each time groups are
        // delivered, whether the load came from setup, an event or an offline refresh.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setNoMoreData(true);
        smartRefreshLayout.setEnableLoadMore(true);
    }

    @Override
    public void showCityGroups(List data) {
        TrackListMessages.notifyCityGroups(this, data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters after the parent teardown, pairing the registration in initView so events
        // stop reaching this fragment once its views are destroyed.
        EventBus.getDefault().unregister(this);
    }
}
