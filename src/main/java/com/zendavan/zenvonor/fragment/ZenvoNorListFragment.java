/*
 * Shows pictures in a three-column pinned-header grid and loads them through the presenter, using
 * the sortType, province and city from the fragment arguments. initView reads the arguments, wires
 * up the adapter and pull-to-refresh, loads data, then registers with EventBus; onDestroyView
 * unregisters. Results come back through showPictures. Data reloads after an offline pull, after a
 * sync EventMessage, and after the "10018" string that a delete posts. A parent screen drives edit
 * mode, selection and deletion through the public methods and gets selection counts and the exit
 * signal through HandleListener.
 */
package com.zendavan.zenvonor.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.zendavan.commonlib.adapters.MyFastScroller;
import com.zendavan.commonlib.application.BaseApplication;
import com.zendavan.commonlib.base.BaseFragment;
import com.zendavan.commonlib.bean.EventMessage;
import com.zendavan.commonlib.smartrefresh.SmartRefreshLayout;
import com.zendavan.commonlib.sqlbean.ZenvoNor;
import com.zendavan.commonlib.views.InformationDialog;
import com.zendavan.zenvonor.R;
import com.zendavan.zenvonor.R2;
import com.zendavan.zenvonor.activity.ZenvoNorDetailsActivity;
import com.zendavan.zenvonor.adapter.ZenvoNorAdapter;
import com.zendavan.zenvonor.mvp.presenter.ZenvoNorPresenter;
import com.zendavan.zenvonor.pinnedheader.PinnedHeaderItemDecoration;
import com.zendavan.zenvonor.pinnedheader.PinnedHeaderRecyclerView;
import com.zendavan.task.service.SyncService;

import com.zendavan.commonlib.smartrefresh.api.RefreshLayout;
import refresh.listener.OnRefreshListener;
import app.helper.NetworkUtils;
import app.database.ZenvoNorStore;
import app.core.common.listener.HandleListener;
import app.zenvonor.contract.ZenvoNorContract;
import app.upload.UploadScheduler;

import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ZenvoNorListFragment extends BaseFragment<ZenvoNorPresenter> implements ZenvoNorContract.ZenvoNorView {
    @BindView(R2.id.rv_location_picture)
    public PinnedHeaderRecyclerView rvZenvoNor;
    @BindView(R2.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R2.id.myFastScroller)
    public MyFastScroller myFastScroller;

    /**
     * 0 loads by date, 1 loads without dates, 2 loads by province and city; any other value loads
     * nothing.
     */
    private int sortType;
    private String province;
    private String city;
    private ZenvoNorAdapter adapter;

    private HandleListener handleListener;
    private InformationDialog deleteDialog;

    private void initViews() {
        adapter=new ZenvoNorAdapter(getActivity());
        adapter.setItemClickListener(new ZenvoNorAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                Intent detailsIntent=new Intent(getActivity(), ZenvoNorDetailsActivity.class);
                detailsIntent.putExtra("sortType",sortType);
                detailsIntent.putExtra("province",province);
                detailsIntent.putExtra("city",city);
                // pos is the index among pictures only, because the adapter has already removed
                // the title rows; the sort type and location filters travel with it.
                detailsIntent.putExtra("currentPosition",pos);
                startActivity(detailsIntent);
            }

            @Override
            public void onSelectionChanged() {
                if(handleListener != null){
                    // Reports the new count after every single toggle.
                    handleListener.onSelectedCountChanged(adapter.getSelectedPictures().size());
                }
            }
        });
        // The decoration gets the same column count, 3, as the layout manager set next, with a
        // dp_5 gap.
        rvZenvoNor.addItemDecoration(new PinnedHeaderItemDecoration(3, getResources().getDimensionPixelSize(R.dimen.dp_5)));
        // The layout manager is set before setAdapter so the adapter's attach hook finds a
        // GridLayoutManager and makes title rows full width.
        rvZenvoNor.setLayoutManager(new GridLayoutManager(getActivity(),3));
        rvZenvoNor.setAdapter(adapter);
        myFastScroller.attachToRecyclerView(rvZenvoNor);
        smartRefreshLayout.setEnableRefresh(true);
        // showPictures restores these same three refresh settings after each load.
        smartRefreshLayout.setNoMoreData(true);
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                FragmentActivity activity = getActivity();
                Objects.requireNonNull(activity);
                // When online, a pull starts a sync instead of reading data; when offline, it
                // reloads from the presenter straight away.
                if(NetworkUtils.isNetworkAvailable(activity)){
                    SyncService.startSync(getActivity());
                }else{
                    loadData();
                }
            }
        });
    }

    @Override
    public ZenvoNorPresenter createPresenter() {
        return new ZenvoNorPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_location_picture_list;
    }

    @Override
    public void initView() {
        super.initView();
        Bundle bundle=getArguments();
        if (bundle != null) {
            sortType=bundle.getInt("sortType",0);
            // Province falls back to an empty string and city to null; without a bundle, sortType
            // stays 0.
            province = bundle.getString("province","");
            city = bundle.getString("city");
        }
        initViews();
        loadData();
        // Registering after the first load, together with unregistering in onDestroyView, limits
        // events to the time the view exists.
        EventBus.getDefault().register(this);
    }

    // "10018" is posted after selected pictures have been deleted
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(String msg) {
        if ("10018".equals(msg)) {
            loadData();
        }
    }

    @Override
    public void showPictures(List<ZenvoNor> list) {
        adapter.setPictures(list);
        // Ends the spinner left by a pull-to-refresh.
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
    public void onGetSyncEventMessage(EventMessage event) {
        if(event.getType()==EventMessage.SYNC_MESSAGE){
            loadData();
        }
    }

    private void loadData() {
        if (sortType == 0) { //按时间
            presenter.loadPicturesByDate();
        } else if (sortType == 1) {
            presenter.loadPicturesWithoutDate();
        } else if (sortType == 2) { //按省市
            presenter.loadPicturesByProvince(province, city);
        }
    }

    public void clearSelection() {
        adapter.resetSelectionAndRefresh();
        if (handleListener != null) {
            // Reports the count after clearing, which is 0 here.
            handleListener.onSelectedCountChanged(adapter.getSelectedPictures().size());
        }
    }

    public void exitEditMode() {
        adapter.exitEditMode();
    }

    public void showDeleteDialog() {
        // The adapter returns the same list object on every call, so the listener built on the
        // first call still sees the current selection when the dialog is reused.
        final List<ZenvoNor> list = adapter.getSelectedPictures();
        if (list.size() == 0) {
            showToast("请选择要删除的位置图片！");
            return;
        }
        if (deleteDialog == null) {
            deleteDialog = new InformationDialog(getActivity());
            deleteDialog.setMessage("确认删除已选的图片吗？");
            deleteDialog.setPositiveButton("删除", new InformationDialog.OnDialogClickListener() {
                @Override
                public void onClick(Dialog dialog, View view) {
                    // Local deletion comes first; upload tasks are scheduled only if it succeeds.
                    boolean success= ZenvoNorStore.deletePictures(list);
                    if(success){
                        for(ZenvoNor picture:list){
                            // Only pictures with an id above zero get a delete task, stamped with
                            // the current time and the picture's phone.
                            if(picture.getId()>0){
                                UploadScheduler.deletePictureTask(BaseApplication.getInstance(),
                                        picture.getId(),
                                        System.currentTimeMillis(),
                                        picture.getPhone());
                            }
                        }

                        // The selection is cleared and the parent leaves manage mode before
                        // "10018" is posted; this fragment's own subscriber then reloads the list.
                        adapter.clearSelection();
                        if (handleListener != null) {
                            handleListener.onExitManage();
                        }
                        EventBus.getDefault().post("10018");
                    }else{
                        // On failure the selection and edit mode stay as they were, so the user
                        // can try again.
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

    public void enterEditMode() {
        adapter.enterEditMode();
    }

    public void setHandleListener(HandleListener handleListener) {
        this.handleListener = handleListener;
    }
}
