/*
 * Shows a shared track, identified by shareId, in three tabs: map (地图), details (详情) and marked
 * points (标注点). initView injects shareId and asks the presenter for the track. showBatchTrack
 * copies the response into a Track and then does one of two things: it builds the tabs at once, or
 * it first requests marked points, which arrive in showMarkedPoints or showMarkedPointError. The
 * loading dialog opened in initView stays up until one of these callbacks closes it. An EventBus
 * string message can import the track, and showTrackImported records the import so it is not
 * collected again.
 */
package com.zendavan.track.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zendavan.commonlib.application.BaseApplication;
import com.zendavan.commonlib.base.BaseActivity;
import com.zendavan.commonlib.bean.Author;
import com.zendavan.commonlib.bean.Resource;
import com.zendavan.commonlib.sqlbean.Track;
import com.zendavan.commonlib.sqlbean.TrackPoint;
import com.zendavan.commonlib.tablayout.SlidingTabLayout;
import com.zendavan.task.response.GetMarkedTrackPointListResponse;
import com.zendavan.task.service.SyncService;
import com.zendavan.track.R;
import com.zendavan.track.R2;
import com.zendavan.track.fragment.TrackDetailsFragment;
import com.zendavan.track.fragment.TrackMapFragment;
import com.zendavan.track.fragment.TrackMarkFragment;
import com.zendavan.track.mvp.presenter.ShareTrackPresenter;
import com.zendavan.track.response.BatchGetTrackResponse;

import app.helper.AppPreferences;
import app.helper.JsonUtils;
import app.core.track.preview.PreviewType;
import app.track.contract.MarkedPointContract;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/track/ShareTrackDetailActivity")
public class ShareTrackDetailActivity extends BaseActivity<ShareTrackPresenter> implements MarkedPointContract.MarkedPointView {
    @BindView(R2.id.rl_share_title)
    public RelativeLayout mRLTitle;
    @BindView(R2.id.iv_share_back)
    public ImageView mIVBack;
    @BindView(R2.id.stl_share_track_details)
    public SlidingTabLayout mSTLDetails;
    @BindView(R2.id.vp_share_track_details)
    public ViewPager mVPDetails;

    /**
     * Stays -1 unless ARouter injection finds a "share.id" extra, and initView treats -1 as
     * nothing to show.
     */
    @Autowired(name = "share.id")
    public int shareId = -1;

    /**
     * Filled once the track data arrives, in the same order as tabTitles (map, details, marked
     * points), because setViewPager pairs each title with the fragment at the same index.
     */
    private ArrayList<Fragment> fragments=new ArrayList<>();
    private final String[] tabTitles= {"地图","详情","标注点"};
    /**
     * Collection flag taken from the server response. eventBus calls collectTrack only while it is
     * 0, and showTrackImported sets it to 1.
     */
    private int importStatus = 0;

    private Track track;
    /**
     * Set only when the marked-point request runs, and then handed to both the map and the marks
     * fragments.
     */
    private List<TrackPoint> trackPoints;
    private TrackMapFragment mapFragment;
    private TrackDetailsFragment detailsFragment;
    private TrackMarkFragment markFragment;


    /**
     * Always finishes the activity. When BaseApplication reports it as the only activity open, it
     * first routes to the main screen with need.sync=1 if the user is logged in, or to login
     * otherwise, so leaving never closes the last screen with nothing behind it.
     */
    private void exitToHome(){
        if (BaseApplication.getInstance().isOnlyActivityOf(ShareTrackDetailActivity.class)) {
            if (AppPreferences.getInstance().isLoggedIn()) {
                ARouter.getInstance().build("/main/MainActivity").withInt("need.sync",1).navigation();
            }else{
                ARouter.getInstance().build("/login/LoginActivity").navigation();
            }
        }
        finish();
    }

    @Override
    public ShareTrackPresenter createPresenter() {
        return new ShareTrackPresenter(this);
    }

    /**
     * Called after loadMarkedTrackPoints succeeds. It closes the loading dialog opened in
     * initView, converts each response item into a local TrackPoint, and then builds the three
     * tabs with those points.
     */
    @Override
    public void showMarkedPoints(List<GetMarkedTrackPointListResponse.TrackPointListBean> trackPointList) {
        this.dismissLoadingDialog();
        // 保存轨迹点
        this.trackPoints = new ArrayList<>();
        for(GetMarkedTrackPointListResponse.TrackPointListBean item:trackPointList){
            TrackPoint point = new TrackPoint();
            point.setId(item.getId());
            point.setTrackId(item.getTrackId());
            // Every point built from a shared track gets sourceId -1.
            point.setSourceId(-1L);
            point.setLongitude(item.getLongitude());
            point.setLatitude(item.getLatitude());
            point.setAltitude(item.getAltitude());
            point.setDistance(item.getDistance());
            point.setDescription(item.getDescription());
            point.setState(item.getState());
            point.setResourceType(item.getResourceType());
            // Resources are stored on the point as a JSON string. A null or empty list from the
            // server still yields the JSON of an empty list rather than null.
            List<Resource> resourceList = new ArrayList<>();
            List<GetMarkedTrackPointListResponse.TrackPointListBean.ResourceListBean> list = item.getResourceList();
            if(list!=null&&list.size()>0){
                for(GetMarkedTrackPointListResponse.TrackPointListBean.ResourceListBean bean:list){
                    Resource resource = new Resource();
                    resource.setUrl(bean.getUrl());
                    resource.setThumbnailUrl(bean.getThumbnailUrl());
                    resourceList.add(resource);
                }
            }
            point.setResourceList(JsonUtils.toJson(resourceList));
            point.setHorizontalAccuracy(item.getHorizontalAccuracy());
            point.setVerticalAccuracy(item.getVerticalAccuracy());
            point.setSpeed(item.getSpeed());
            point.setCourse(item.getCourse());
            point.setHeading(item.getHeading());
            point.setCreateTime(item.getCreateTime());
            trackPoints.add(point);
        }
        // One Bundle carrying previewType SHARED is used as the arguments of all three fragments.
        Bundle bundle = new Bundle();
        bundle.putInt("previewType", PreviewType.SHARED);
        this.mapFragment = new TrackMapFragment();
        this.mapFragment.setTrack(this.track);
        this.mapFragment.setTrackPoints(this.trackPoints);
        this.mapFragment.setCollectionFlag(importStatus);
        this.mapFragment.setArguments(bundle);
        this.detailsFragment = new TrackDetailsFragment();
        this.detailsFragment.setTrack(this.track);
        this.detailsFragment.setArguments(bundle);
        this.markFragment = new TrackMarkFragment();
        this.markFragment.setTrack(this.track);
        this.markFragment.setTrackPoints(this.trackPoints);
        this.markFragment.setArguments(bundle);
        this.fragments.add(this.mapFragment);
        this.fragments.add(this.detailsFragment);
        this.fragments.add(this.markFragment);
        // Binds the ViewPager and the tab strip, so the fragments list must be complete and in
        // tabTitles order before this call.
        mSTLDetails.setViewPager(mVPDetails, tabTitles, this, fragments);
    }

    /**
     * Receives the result of loadTrackDetail. A null result closes the dialog, shows a
     * load-failure toast (加载失败) and leaves. Otherwise the response is copied field by field into a
     * new Track.
     */
    @Override
    public void showBatchTrack(BatchGetTrackResponse.TrackListBean trackBean) {
        if(trackBean!=null){
            Track track = new Track();
            track.setPhone(trackBean.getPhone());
            track.setAuthor(trackBean.getAuthorPhone());
            BatchGetTrackResponse.TrackListBean.AuthorBean bean = trackBean.getAuthor();
            // authorInfo is set only when the response has an author. The nested resource bean is
            // always attached, and it stays empty when the author has no resource.
            if(bean!=null){
                Author author = new Author();
                author.setPhone(bean.getPhone());
                author.setNickname(bean.getNickname());
                Author.ResourceBean resourceBean = new Author.ResourceBean();
                BatchGetTrackResponse.TrackListBean.AuthorBean.ResourceBean resource = bean.getResource();
                if(resource!=null){
                    resourceBean.setUrl(resource.getUrl());
                    resourceBean.setThumbnailUrl(resource.getThumbnailUrl());
                }
                author.setResource(resourceBean);
                track.setAuthorInfo(JsonUtils.toJson(author));
            }
            track.setId(trackBean.getId());
            track.setAssociatedId(trackBean.getAssociatedId());
            track.setTitle(trackBean.getTitle());
            track.setDescription(trackBean.getDescription());
            track.setState(trackBean.getState());
            track.setStartName(trackBean.getStartName());
            track.setStartProvince(trackBean.getStartProvince());
            track.setStartCity(trackBean.getStartCity());
            track.setEndName(trackBean.getEndName());
            track.setEndProvince(trackBean.getEndProvince());
            track.setEndCity(trackBean.getEndCity());
            track.setDuration(trackBean.getDuration());
            track.setDistance(trackBean.getDistance());
            track.setSpeed(trackBean.getSpeed());
            track.setMaxAltitude(trackBean.getMaxAltitude());
            track.setMinAltitude(trackBean.getMinAltitude());
            track.setStartLatitude(trackBean.getStartLatitude());
            track.setStartLongitude(trackBean.getStartLongitude());
            track.setEndLatitude(trackBean.getEndLatitude());
            track.setEndLongitude(trackBean.getEndLongitude());
            track.setNumber(trackBean.getNumber());
            track.setTrackPointListUrl(trackBean.getTrackPointListUrl());
            track.setMotionSpeed(trackBean.getMotionSpeed());
            track.setMaxSpeed(trackBean.getMaxSpeed());
            track.setAveragePace(trackBean.getAveragePace());
            track.setTrackPointListNumber(trackBean.getTrackPointListNumber());
            track.setClimbSum(trackBean.getClimbSum());
            track.setDeclineSum(trackBean.getDeclineSum());
            track.setMotionDuration(trackBean.getMotionDuration());
            track.setRestTime(trackBean.getRestTime());
            track.setCreateTime(trackBean.getCreateTime());
            track.setUpdateTime(trackBean.getUpdateTime());
            this.track = track;
            // Stored before the fragments are built so the map fragment receives the flag and
            // later import events can check it.
            this.importStatus = trackBean.getCollectionFlag();
            // With a number of 0 or less, the marked-point request is skipped and the tabs are
            // built now, with no trackPoints set on the map or marks fragment. For example, 0
            // builds the tabs here, while 3 calls loadMarkedTrackPoints and leaves the dialog open
            // until showMarkedPoints or showMarkedPointError.
            if(track.getNumber()<=0){
                this.dismissLoadingDialog();
                Bundle bundle = new Bundle();
                bundle.putInt("previewType", PreviewType.SHARED);
                this.mapFragment = new TrackMapFragment();
                this.mapFragment.setTrack(this.track);
                this.mapFragment.setCollectionFlag(importStatus);
                this.mapFragment.setArguments(bundle);
                this.detailsFragment = new TrackDetailsFragment();
                this.detailsFragment.setTrack(this.track);
                this.detailsFragment.setArguments(bundle);
                this.markFragment = new TrackMarkFragment();
                this.markFragment.setTrack(this.track);
                this.markFragment.setArguments(bundle);
                this.fragments.add(this.mapFragment);
                this.fragments.add(this.detailsFragment);
                this.fragments.add(this.markFragment);
                mSTLDetails.setViewPager(mVPDetails, tabTitles, this, fragments);
            }else {
                presenter.loadMarkedTrackPoints(trackBean.getPhone(), trackBean.getId());
            }
        }else{
            this.dismissLoadingDialog();
            showToast("加载失败");
            exitToHome();
        }
    }

    /**
     * Marked points failed to load, so the tabs are never built and the activity shows the message
     * and leaves.
     */
    @Override
    public void showMarkedPointError(String message) {
        this.dismissLoadingDialog();
        showToast(message);
        exitToHome();
    }

    /**
     * Called after collectTrack succeeds. Setting importStatus to 1 stops later events from
     * collecting again. The map fragment is updated only if it already exists, since it is created
     * only after the track loads.
     */
    @Override
    public void showTrackImported() {
        showToast("导入成功");
        importStatus = 1;
        if(mapFragment!=null){
            mapFragment.setCollectionFlag(1);
        }
        SyncService.startSync(this);
    }

    /**
     * Runs on the main thread. Only the "10026" message is handled, and only while importStatus is
     * 0; any other string posted on the bus is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(String message) {
        if ("10026".equals(message)) {
            if(importStatus == 0){
                presenter.collectTrack(shareId);
            }
        }
    }

    @Override
    public void onBackPressed() {
        exitToHome();
    }

    /**
     * Unregisters from EventBus before the base teardown, pairing the register call in initData.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * The ViewBinding wires only the back icon to this method, so the id check passes for every
     * bound click.
     */
    @OnClick(R2.id.iv_share_back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_share_back) {
            exitToHome();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_share_track_detail;
    }

    /**
     * Registers this activity for EventBus messages, which onDestroy later unregisters.
     */
    @Override
    public void initData() {
        super.initData();
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        super.initView();
        // Must run before shareId is read. Without it the field stays -1 and the activity exits at
        // once.
        ARouter.getInstance().inject(this);
        if(shareId == -1){
            exitToHome();
        }else {
            // Cancelling the loading dialog abandons the load and leaves through exitToHome.
            this.showLoadingDialog("", false, new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    exitToHome();
                }
            });
            //获取轨迹的详情信息
            presenter.loadTrackDetail(shareId);
        }
    }
}
