/*
 * Lists interest points for an optional province and city taken from the fragment arguments,
 * loading them through the presenter and rendering them with a CommonRvAdapter. An edit mode adds
 * row selection, and a host HandleListener is told the selection count and when to leave manage
 * mode. Deleting removes the selected points from the local database, queues remote delete tasks
 * and posts "10017", which makes this fragment and ProvinceGroupFragment reload. Pull-to-refresh
 * starts a sync when online, otherwise it reloads locally, and a sync message reloads too.
 * EventBus registration in initView pairs with unregistration in onDestroyView.
 */
package com.zendavan.interestpoint.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zendavan.commonlib.adapters.CommonRvAdapter;
import com.zendavan.commonlib.adapters.CommonViewHolder;
import com.zendavan.commonlib.application.BaseApplication;
import com.zendavan.commonlib.base.BaseFragment;
import com.zendavan.commonlib.bean.EventMessage;
import com.zendavan.commonlib.decoration.RecycleViewDivider;
import com.zendavan.commonlib.smartrefresh.SmartRefreshLayout;
import com.zendavan.commonlib.sqlbean.InterestPoint;
import com.zendavan.commonlib.views.InformationDialog;
import com.zendavan.interestpoint.R;
import com.zendavan.interestpoint.R2;
import com.zendavan.interestpoint.activity.InterestPointSearchActivity;
import com.zendavan.interestpoint.mvp.presenter.InterestPointPresenter;
import com.zendavan.task.service.SyncService;

import app.helper.NetworkUtils;
import app.core.common.listener.HandleListener;
import com.zendavan.commonlib.smartrefresh.api.RefreshLayout;
import refresh.listener.OnRefreshListener;
import app.database.InterestPointQuery;
import app.interestpoint.contract.InterestPointContract;
import app.upload.UploadScheduler;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 兴趣点列表分页
 */
public class InterestPointListFragment extends BaseFragment<InterestPointPresenter> implements InterestPointContract.View {

    /**
     * Assigned by InterestPointListFragment_ViewBinding.
     */
    @BindView(R2.id.rv_interest_point)
    public RecyclerView rvInterestPoint;

    private CommonRvAdapter<InterestPoint> interestPointAdapter;
    /**
     * Controls whether rows show the select icon and whether a row tap toggles selection or opens
     * details.
     */
    private boolean editMode;
    /**
     * Membership is checked through contains and remove, so it depends on InterestPoint equality;
     * a tap adds only when the icon is unselected, which keeps duplicates out.
     */
    private List<InterestPoint> selectedPoints = new ArrayList<>();
    private InformationDialog deleteDialog;

    /**
     * Both stay null when there are no arguments; a null province means the top-level list, which
     * gets the search header.
     */
    private String province;
    private String city;

    @BindView(R2.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;

    /**
     * Optional; every call site checks for null first.
     */
    public void setHandleListener(HandleListener handleListener) {
        this.handleListener = handleListener;
    }

    private HandleListener handleListener;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_interest_point_list;
    }

    private void initViews()
    {
            interestPointAdapter = new CommonRvAdapter<InterestPoint>( R.layout.item_interest_point) {

                @Override
                public void convert(CommonViewHolder helper, final InterestPoint item, int position) {
                    helper.setText(R.id.tv_title, item.getTitle());
                    helper.setText(R.id.tv_address, item.getAddress());

                    // The icon state is rebuilt from selectedPoints on every bind because recycled
                    // rows would otherwise keep another item's selection.
                    final ImageView selectIcon = (ImageView) helper.findView(R.id.iv_select);
                    if (editMode)
                    {
                        selectIcon.setVisibility(View.VISIBLE);
                        selectIcon.setSelected(selectedPoints.contains(item));
                    }
                    else
                    {
                        selectIcon.setVisibility(View.GONE);
                    }

                    helper.setOnClickListener(R.id.ll_interestpoint, new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            // The icon's current state decides add or remove, and the host is told
                            // the new count after each toggle.
                            if (editMode)
                            {
                                if (selectIcon.isSelected())
                                {
                                    selectedPoints.remove(item);
                                    selectIcon.setSelected(false);
                                }
                                else
                                {
                                    selectedPoints.add(item);
                                    selectIcon.setSelected(true);
                                }

                                if (handleListener != null) {
                                    handleListener.onSelectedCountChanged(selectedPoints.size());
                                }
                            }
                            else
                            {
                                // Opens details through an ARouter path, passing the local
                                // autoincrementId.
                                ARouter.getInstance().build("/interestpoint/InterestPointDetailsActivity").withLong("autoincrementId", item.getAutoincrementId()).navigation();
                            }
                        }
                    });
                }
            };

        // Only a null province gets the header; an empty-string province still counts as set and
        // gets none.
        if(province == null) {
            //添加搜索框
            View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_search, (ViewGroup) rvInterestPoint.getParent(), false);
            headerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), InterestPointSearchActivity.class);
                    startActivity(intent);
                }
            });

            interestPointAdapter.setHeaderView(headerView, null);
        }



        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rvInterestPoint.setLayoutManager(layoutManager);
        RecycleViewDivider lineDecoration = new RecycleViewDivider(getActivity(),LinearLayoutManager.HORIZONTAL, getResources().getDimensionPixelSize(R.dimen.dp_0_5), ContextCompat.getColor(getActivity(),R.color.lineColor));
        rvInterestPoint.addItemDecoration(lineDecoration);
        rvInterestPoint.setAdapter(interestPointAdapter);


        // Load-more is enabled but marked as having no more data, so pulling up shows the end
        // state instead of fetching; showInterestPoints restores these same flags.
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setNoMoreData(true);
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                // When online, the refresh is finished later: the sync's SYNC_MESSAGE triggers a
                // reload, which reaches showInterestPoints and finishRefresh. requireNonNull
                // throws if the fragment is detached.
                if(NetworkUtils.isNetworkAvailable(Objects.requireNonNull(getActivity())))
                {
                    SyncService.startSync(getActivity());
                }
                else
                {
                    presenter.loadInterestPoints(province,city);
                }
            }
        });

    }

    public void enterEditMode()
    {
        editMode = true;
        // Rebinds every row so the select icons appear.
        interestPointAdapter.notifyDataSetChanged();
    }

    public void exitEditMode()
    {
        editMode = false;
        // clearSelection also rebinds rows and reports a count of 0 to the host.
        clearSelection();
    }


    public void deleteSelected()
    {
        // An empty selection shows a toast and never opens the dialog.
        if (selectedPoints.size() == 0)
        {
            showToast("请选择要删除的兴趣点！");
            return;
        }

        // The dialog is built once and reused; its handler reads selectedPoints at click time, so
        // it always acts on the current selection.
        if (deleteDialog == null)
        {
            deleteDialog = new InformationDialog(getActivity());
            deleteDialog.setMessage("确定删除吗？");
            deleteDialog.setPositiveButton("删除", new InformationDialog.OnDialogClickListener()
            {
                @Override
                public void onClick(Dialog dialog, View view)
                {
                   // Remote delete tasks are queued only if the local delete reports success; on
                   // failure the selection is left intact.
                   if(InterestPointQuery.deleteInterestPoints(selectedPoints))
                   {
                       for(InterestPoint interestPoint : selectedPoints)
                       {
                           // Only points with a positive id get a remote delete task; the rest are
                           // removed locally only.
                           if(interestPoint.getId() > 0 ) {
                               UploadScheduler.deleteInterestPointTask(BaseApplication.getInstance(), interestPoint.getId(), System.currentTimeMillis(), interestPoint.getPhone());
                           }
                       }

                       // Cleared before onExitManage so the host's exit path sees an empty
                       // selection.
                       selectedPoints.clear();

                       if (handleListener != null)
                       {
                           handleListener.onExitManage();
                       }
                       // Both this fragment and ProvinceGroupFragment reload on this string, so
                       // their counts match the deletion. The dialog is dismissed in both
                       // branches.
                       EventBus.getDefault().post("10017");

                   }
                   else
                   {
                       showToast("删除失败");

                   }
                    dialog.dismiss();


                }
            });

            deleteDialog.setPositiveTextColor(R.color.colorRed);
            deleteDialog.setNegativeButton("取消", null);

        }

        deleteDialog.show();
    }

    @Override
    public InterestPointPresenter createPresenter() {
        return new InterestPointPresenter(this);
    }
    public void clearSelection()
    {
        selectedPoints.clear();
        interestPointAdapter.notifyDataSetChanged();

        if (handleListener != null)
        {
            handleListener.onSelectedCountChanged(selectedPoints.size());
        }
    }


    @Override
    public void initView() {
        super.initView();

        // The arguments must be read before initViews, because the header decision depends on
        // province.
        Bundle arguments = this.getArguments();
        if(arguments != null){
            province = arguments.getString("province");
            city = arguments.getString("city");
        }
        initViews();
        presenter.loadInterestPoints(province,city);
        // Paired with unregister in onDestroyView; registering twice without that call would throw
        // from EventBus.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(String type) {
        // Only "10017" is handled; any other string event is ignored.
        switch (type) {
            case "10017":
                presenter.loadInterestPoints(province,city);
                break;
        }
    }


    @Override
    public void showInterestPoints(List<InterestPoint> interestPoints) {
        // Replaces all rows and ends the refresh spinner, whichever path started it, then resets
        // the same refresh and load-more flags set in initViews.
        interestPointAdapter.setData(interestPoints);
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
    public void onGetSyncEventMessage(EventMessage eventMessage){
        // Sent when a sync completes, so the list reloads from the local database and the online
        // refresh finishes.
        if (eventMessage.getType() == EventMessage.SYNC_MESSAGE) {
            presenter.loadInterestPoints(province,city);
        }
    }
}
