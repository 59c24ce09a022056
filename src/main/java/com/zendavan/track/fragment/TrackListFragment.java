/*
 * Shows stored tracks, optionally narrowed by the province and city arguments, in a
 * pull-to-refresh list. Tapping a row opens the track, and in select mode tapping picks it for
 * bulk deletion. initView reads the arguments, builds the adapter and refresh handling, asks the
 * presenter to load tracks and registers for EventBus events; the presenter hands results back
 * through appendTracks. The selection lives in selectedTracks, which row binding,
 * clearSelectedTracks and deleteSelectedTracks share, and each count change goes to the optional
 * HandleListener. Reloads come from the "10020" string event, a sync EventMessage or an offline
 * pull-to-refresh.
 */
package com.zendavan.track.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zendavan.commonlib.adapters.CommonRvAdapter;
import com.zendavan.commonlib.adapters.CommonViewHolder;
import com.zendavan.commonlib.application.BaseApplication;
import com.zendavan.commonlib.base.BaseFragment;
import com.zendavan.commonlib.bean.EventMessage;
import com.zendavan.commonlib.decoration.RecycleViewDivider;
import com.zendavan.commonlib.smartrefresh.SmartRefreshLayout;
import com.zendavan.commonlib.sqlbean.Track;
import com.zendavan.commonlib.views.InformationDialog;
import com.zendavan.task.service.SyncService;
import com.zendavan.track.R;
import com.zendavan.track.R2;
import com.zendavan.track.activity.TrackDetailsActivity;
import com.zendavan.track.activity.TrackSearchActivity;
import com.zendavan.track.mvp.presenter.TrackPresenter;

import app.core.common.listener.HandleListener;
import com.zendavan.commonlib.smartrefresh.api.RefreshLayout;
import app.helper.GeoUtils;
import app.helper.TimeUtils;
import app.helper.NetworkUtils;
import app.helper.StringUtils;
import app.upload.UploadScheduler;
import app.database.TrackRepository;
import app.core.track.span.DrawableSpan;
import app.track.contract.TrackListContract;
import app.track.contract.TrackListMessages;
import refresh.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.ThreadMode;

public class TrackListFragment extends BaseFragment<TrackPresenter> implements TrackListContract.TrackListView {
    @BindView(R2.id.rv_track_list)
    public RecyclerView rvTrackList;
    @BindView(R2.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;
    /**
     * When true, rows show a selection icon and a tap toggles the track in selectedTracks instead
     * of opening its details.
     */
    private boolean selectMode;
    private HandleListener handleListener;
    /**
     * Filters passed to every loadTracks call; a null province also marks the list that gets the
     * search header.
     */
    private String province, city;
    private CommonRvAdapter<Track> trackAdapter;
    /**
     * Tracks picked in select mode, kept across rebinds so each row's icon is restored from it;
     * emptied after a successful delete or when select mode ends.
     */
    private List<Track> selectedTracks = new ArrayList<>();
    /**
     * Built on the first delete request and reused afterwards.
     */
    private InformationDialog deleteDialog;
    @Override
    public TrackPresenter createPresenter() {
        return new TrackPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_track_list;
    }

    @Override
    public void initView() {
        super.initView();
        Bundle bundle = getArguments();
        if (bundle != null) {
            province = bundle.getString("province");
            city = bundle.getString("city");
        }
        // The adapter is built before loadTracks so that a result delivered through appendTracks
        // has an adapter to fill.
        initViews();
        presenter.loadTracks(province, city);
        // Registration here is paired with the unregister in onDestroyView, so events are handled
        // only while this view exists.
        EventBus.getDefault().register(this);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(String message) {
        switch (message) {
            // 轨迹数据变更后重新加载
            case "10020":
                presenter.loadTracks(province, city);
                break;
        }
    }

    private void initViews() {
        // Each bind rebuilds the whole row from the track, so recycled rows show the current load
        // state, texts and selection.
        trackAdapter = new CommonRvAdapter<Track>(R.layout.item_track_list) {
            @Override
            public void convert(CommonViewHolder helper, final Track track, int position) {
                helper.setText(R.id.tv_title, track.getTitle());
                TextView collection = (TextView) helper.findView(R.id.tv_state);
                if (track.getIsLoad()) {
                    collection.setText("[已加载]");
                    collection.setTextColor(ContextCompat.getColor(getActivity(),R.color.blueText));
                } else {
                    collection.setText("[未加载]");
                    collection.setTextColor(ContextCompat.getColor(getActivity(),R.color.grayText));
                }
                // 起点 → 终点
                String textStart = "";
                String textEnd = "";
                // A missing name falls back to a placeholder, and the two-space padding keeps the
                // names apart from the arrow icon.
                if (StringUtils.isEmpty(track.getStartName())) {
                    textStart = "未知  ";
                } else {
                    textStart = track.getStartName() + "  ";
                }
                if (StringUtils.isEmpty(track.getEndName())) {
                    textEnd = "  未知";
                } else {
                    textEnd = "  " + track.getEndName();
                }
                // The two characters between the start and end text are only a slot for the image
                // span set below.
                String textZoom = textStart + "箭头" + textEnd;
                SpannableString spanString = new SpannableString(textZoom);
                Drawable drawableMarker = getResources().getDrawable(R.drawable.icon_destination);
                drawableMarker.setBounds(0, 0, drawableMarker.getMinimumWidth(), drawableMarker.getMinimumHeight());
                DrawableSpan imageSpan = new DrawableSpan(drawableMarker);
                // The span starts right after textStart and covers the two slot characters; for a
                // start name "Pier", textStart is "Pier  " (length 6), so the icon replaces
                // characters 6 to 8.
                spanString.setSpan(imageSpan, textStart.length(), textStart.length() + 2 , 1);
                helper.setText(R.id.tv_start_end, spanString);
                //轨迹里程
                String motionDuration ="";
                // A zero duration is written out directly instead of going through the formatter.
                if(track.getDuration()==0){
                    motionDuration = "0秒";
                }else {
                    motionDuration = TimeUtils.formatDurationZh(track.getDuration());
                }
                // Distance, duration and point count are joined into one bracketed summary line.
                helper.setText(R.id.tv_orders, "(" + GeoUtils.formatKilometers(track.getDistance()) + "千米，" + motionDuration + "，" + track.getNumber() + "个标注点)");
                final ImageView selectIcon = (ImageView) helper.findView(R.id.iv_select);
                if (selectMode) {
                    selectIcon.setVisibility(View.VISIBLE);
                    // The selected look comes from selectedTracks, not from the state the recycled
                    // view had before.
                    selectIcon.setSelected(selectedTracks.contains(track));
                } else {
                    selectIcon.setVisibility(View.GONE);
                }
                helper.setOnClickListener(R.id.ll_item, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (selectMode) {
                            // The icon's selected flag matches list membership because bind sets
                            // it from selectedTracks, so it decides whether this tap adds or
                            // removes the track.
                            if (selectIcon.isSelected()) {
                                selectedTracks.remove(track);
                                selectIcon.setSelected(false);
                            } else {
                                selectedTracks.add(track);
                                selectIcon.setSelected(true);
                            }
                            if (handleListener != null) {
                                handleListener.onSelectedCountChanged(selectedTracks.size());
                            }
                        } else {
                            // 进入轨迹详情页面
                            Intent intent = new Intent(getActivity(), TrackDetailsActivity.class);
                            // The details screen is told which track to show by its
                            // autoincrementId.
                            intent.putExtra("autoincrementId", track.getAutoincrementId());
                            startActivity(intent);
                        }
                    }
                });
            }
        };
        rvTrackList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvTrackList.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayout.HORIZONTAL, getResources().getDimensionPixelSize(R.dimen.dp_0_5), ContextCompat.getColor(getActivity(), R.color.lineColor)));
        rvTrackList.setAdapter(trackAdapter);
        // Only the list opened without a province argument gets the search header.
        if (province == null) {
            View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_search, (ViewGroup) rvTrackList.getParent(), false);
            headerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), TrackSearchActivity.class);
                    startActivity(intent);
                }
            });
            trackAdapter.setHeaderView(headerView, null);
        }
        // 处理上拉下拉
        smartRefreshLayout.setEnableRefresh(true);
        // No-more-data is set from the start, so pulling up shows the end state instead of loading
        // another page; appendTracks resets the same three flags after each load.
        smartRefreshLayout.setNoMoreData(true);
        smartRefreshLayout.setEnableLoadMore(true);
        //触发加载监听
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                FragmentActivity activity = getActivity();
                // Fails fast if the fragment has already lost its activity, before the activity is
                // cast for the network check.
                Objects.requireNonNull(activity);
                // Online, a pull only starts a sync and does not reload by itself; the list
                // reloads when onGetSyncEventMessage receives a SYNC_MESSAGE. Offline, it reloads
                // at once with the current filters.
                if (NetworkUtils.isNetworkAvailable((Activity) activity)) {
                    SyncService.startSync(getActivity());
                } else {
                    presenter.loadTracks(province, city);
                }
            }
        });
    }

    @Override
    public void appendTracks(List<Track> tracks) {
        // Replaces the adapter's data with the given list instead of adding to it, then ends any
        // refresh animation a pull started.
        trackAdapter.setData(tracks);
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setNoMoreData(true);
        smartRefreshLayout.setEnableLoadMore(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetSyncEventMessage(EventMessage eventMessage) {
        // Only SYNC_MESSAGE triggers a reload; other types are ignored.
        switch (eventMessage.getType()) {
            case EventMessage.SYNC_MESSAGE:
                presenter.loadTracks(province, city);
                break;
        }
    }

    /**
     * Rebinding every row removes the selected marks, and the listener is told that the count is
     * now zero.
     */
    public void clearSelectedTracks() {
        selectedTracks.clear();
        trackAdapter.notifyDataSetChanged();
        if (handleListener != null) {
            handleListener.onSelectedCountChanged(selectedTracks.size());
        }
    }

    public void deleteSelectedTracks() {
        // With nothing selected, only a toast is shown and no dialog is opened.
        if (selectedTracks.size() == 0) {
            showToast("请选择要删除的轨迹！");
            return;
        }
        // The confirm handler reads selectedTracks when it is pressed, so the single kept dialog
        // always deletes the current selection.
        if (deleteDialog == null) {
            deleteDialog = new InformationDialog(getActivity());
            deleteDialog.setMessage("确定删除吗？");
            deleteDialog.setPositiveButton("删除", new InformationDialog.OnDialogClickListener() {
                @Override
                public void onClick(Dialog dialog, View v) {
                    if (TrackRepository.deleteTracks(selectedTracks)) {
                        for (Track track : selectedTracks) {
                            // Tracks whose id is zero or less get no upload delete task.
                            if (track.getId() > 0) {
                                UploadScheduler.deleteTrackTask(BaseApplication.getInstance(), track.getId(), System.currentTimeMillis(), track.getPhone());
                            }
                        }
                        // The selection is emptied before select mode ends and the list reloads,
                        // so the rebuilt list starts with nothing picked.
                        selectedTracks.clear();
                        if (handleListener != null) {
                            handleListener.onExitManage();
                        }
                        // Posting "10020" makes this fragment's own eventBus handler reload the
                        // list.
                        EventBus.getDefault().post("10020");
                    } else {
                        showToast("删除失败");
                    }
                    // The dialog closes whether or not the delete succeeded.
                    dialog.dismiss();
                }
            });
            deleteDialog.setPositiveTextColor(R.color.colorRed);
            deleteDialog.setNegativeButton("取消", null);
        }
        deleteDialog.show();
    }

    public void enterSelectMode() {
        // Rebinding all rows makes the selection icons appear.
        selectMode = true;
        trackAdapter.notifyDataSetChanged();
    }

    public void exitSelectMode() {
        // selectMode is cleared before clearSelectedTracks rebinds the rows, so that rebind hides
        // the icons.
        selectMode = false;
        clearSelectedTracks();
    }

    public void setHandleListener(HandleListener handleListener) {
        this.handleListener = handleListener;
    }

    @Override
    public void showRoutePoints(List list) {
        TrackListMessages.notifyRoutePoints(this, list);
    }

    @Override
    public void showTracks(List list) {
        TrackListMessages.notifyTrackList(this, list);
    }

    @Override
    public void showTrackSaved() {
        TrackListMessages.notifyTrackSaved(this);
    }

    @Override
    public void showProvinceGroups(List list) {
        TrackListMessages.notifyProvinceGroups(this, list);
    }

    @Override
    public void showCityGroups(List list) {
        TrackListMessages.notifyCityGroups(this, list);
    }
}
