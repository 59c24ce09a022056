/*
 * Shows a shared track read-only in three tabs: map, details and marked points. initView injects
 * shareId and closes the page if it is still -1; otherwise it shows a loading dialog and asks the
 * presenter for the track. The presenter answers through showBatchTrack, which converts the
 * response bean into a Track and then either builds the tabs at once or requests marked points
 * first. In that case showMarkedPoints converts the points and builds the tabs with them. The
 * activity is registered on EventBus in initData and unregistered in onDestroy, and string events
 * from the bus can open an information dialog.
 */
package com.zendavan.track.activity;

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
import com.zendavan.commonlib.base.BaseActivity;
import com.zendavan.commonlib.bean.Author;
import com.zendavan.commonlib.bean.Resource;
import com.zendavan.commonlib.sqlbean.Track;
import com.zendavan.commonlib.sqlbean.TrackPoint;
import com.zendavan.commonlib.tablayout.SlidingTabLayout;
import com.zendavan.task.response.GetMarkedTrackPointListResponse;
import com.zendavan.track.R;
import com.zendavan.track.R2;
import com.zendavan.track.fragment.TrackDetailsFragment;
import com.zendavan.track.fragment.TrackMapFragment;
import com.zendavan.track.fragment.TrackMarkFragment;
import com.zendavan.track.mvp.presenter.ShareTrackPresenter;
import com.zendavan.track.response.BatchGetTrackResponse;

import app.helper.JsonUtils;
import app.track.contract.MarkedPointContract;
import app.track.contract.MarkedPointMessages;
import app.core.track.preview.PreviewType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享的轨迹详情页面
 */
@Route(path = "/track/RoadBookTrackDetailActivity")
public class RoadBookTrackDetailActivity extends BaseActivity<ShareTrackPresenter> implements MarkedPointContract.MarkedPointView {

    /**
     * -1 is the "no id passed" value; initView finishes the activity when the field still holds it
     * after injection.
     */
    @Autowired(name = "share.id")
    public int shareId = -1;
    @BindView(R2.id.rl_share_title)
    public RelativeLayout mRLTitle;
    @BindView(R2.id.iv_share_back)
    public ImageView mIVBack;
    @BindView(R2.id.stl_share_track_details)
    public SlidingTabLayout mSTLDetails;
    @BindView(R2.id.vp_share_track_details)
    public ViewPager mVPDetails;
    private Track track;
    private List<TrackPoint> trackPoints;
    /**
     * Entries are appended in map, details, marks order to match tabTitles; nothing in this class
     * ever clears the list.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * The titles mean map, details and marked points, and their order must match the order in
     * which fragments are added.
     */
    private final String[] tabTitles = {"地图", "详情", "标注点"};
    private TrackMapFragment mapFragment;
    private TrackDetailsFragment detailsFragment;
    private TrackMarkFragment markFragment;
    /**
     * Holds the response's collection flag; it is passed only to the map fragment.
     */
    private int displayMode = 0;

    @Override
    public ShareTrackPresenter createPresenter() {
        return new ShareTrackPresenter(this);
    }

    @OnClick(R2.id.iv_share_back)
    public void onViewClicked(View view) {
        // The click binding covers only iv_share_back, so this check always matches for clicks
        // routed here.
        if (view.getId() == R.id.iv_share_back) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Finishing directly skips the superclass back handling, so back always closes the page.
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_share_track_detail;
    }

    @Override
    public void initData() {
        // Registration must stay paired with the unregister in onDestroy so the bus does not keep
        // a reference to a destroyed activity.
        super.initData();
        //注册 EventBus
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        super.initView();
        // Injection has to come before the shareId check; without it shareId stays -1 and the page
        // closes immediately.
        ARouter.getInstance().inject(this);
        if (shareId == -1) {
            finish();
        } else {
            // The callback given to the dialog finishes the activity, so dismissing it through
            // that path leaves the page rather than leaving an empty screen.
            showLoadingDialog("", false, dialog -> finish());
            presenter.loadTrackDetail(shareId);
        }
    }

    @Override
    public void showBatchTrack(BatchGetTrackResponse.TrackListBean trackBean) {
        // A null bean is treated as a failed load: the dialog is dismissed, a "load failed" toast
        // is shown and the page closes.
        if (trackBean != null) {
            track = new Track();
            track.setPhone(trackBean.getPhone());
            track.setAuthor(trackBean.getAuthorPhone());
            BatchGetTrackResponse.TrackListBean.AuthorBean authorBean = trackBean.getAuthor();
            // Author info is stored as a JSON string of an Author built from the nested bean; when
            // the bean has no resource, an empty ResourceBean is still attached. When authorBean
            // is null, authorInfo is left unset.
            if (authorBean != null) {
                Author author = new Author();
                author.setPhone(authorBean.getPhone());
                author.setNickname(authorBean.getNickname());
                Author.ResourceBean resourceBean = new Author.ResourceBean();
                BatchGetTrackResponse.TrackListBean.AuthorBean.ResourceBean resource = authorBean.getResource();
                if (resource != null) {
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

            // Must be read here, because both tab-building paths pass it to the map fragment.
            displayMode = trackBean.getCollectionFlag();

            // With a number of zero or less, no marked-point request is made. The tabs are built
            // immediately, and the map and mark fragments get no track points.
            if (track.getNumber() <= 0) {
                dismissLoadingDialog();
                // 操作显示轨迹
                Bundle bundle = new Bundle();
                // This one Bundle instance becomes the arguments of all three fragments.
                bundle.putInt("previewType", PreviewType.SHARED_READONLY);
                mapFragment = new TrackMapFragment();
                mapFragment.setTrack(track);
                mapFragment.setCollectionFlag(displayMode);
                mapFragment.setArguments(bundle);

                detailsFragment = new TrackDetailsFragment();
                detailsFragment.setTrack(track);
                detailsFragment.setArguments(bundle);

                markFragment = new TrackMarkFragment();
                markFragment.setTrack(track);
                markFragment.setArguments(bundle);

                fragments.add(mapFragment);
                fragments.add(detailsFragment);
                fragments.add(markFragment);

                // Hands the titles and the fragment list to the tab layout together; index i of
                // fragments is shown under tabTitles[i].
                mSTLDetails.setViewPager(mVPDetails, tabTitles, this, fragments);
            } else {
                // The loading dialog stays up until showMarkedPoints or showMarkedPointError
                // dismisses it.
                presenter.loadMarkedTrackPoints(trackBean.getPhone(), trackBean.getId());
            }
        } else {
            dismissLoadingDialog();
            showToast("加载失败");
            finish();
        }
    }

    @Override
    public void showMarkedPointError(String msg) {
        // A marked-point failure dismisses the dialog, shows the message and closes the page, so
        // no partial tabs are shown.
        dismissLoadingDialog();
        showToast(msg);
        finish();
    }

    @Override
    public void showTrackImported() {
        // Forwards the import notification to MarkedPointMessages using this activity as the
        // context.
        MarkedPointMessages.notifyTrackImported(this);
    }

    @Override
    public void showMarkedPoints(List<GetMarkedTrackPointListResponse.TrackPointListBean> trackPointList) {
        dismissLoadingDialog();
        // A new list is built on each call. trackPointList must be non-null; an empty list yields
        // tabs with no points.
        this.trackPoints = new ArrayList<>();
        for (GetMarkedTrackPointListResponse.TrackPointListBean pointListBean : trackPointList) {
            TrackPoint trackPoint = new TrackPoint();
            trackPoint.setId(pointListBean.getId());
            trackPoint.setTrackId(pointListBean.getTrackId());
            // 用sourceId标识来源：-1为服务器
            trackPoint.setSourceId((long) -1);
            trackPoint.setLongitude(pointListBean.getLongitude());
            trackPoint.setLatitude(pointListBean.getLatitude());
            trackPoint.setAltitude(pointListBean.getAltitude());
            trackPoint.setDistance(pointListBean.getDistance());
            trackPoint.setDescription(pointListBean.getDescription());
            trackPoint.setState(pointListBean.getState());
            trackPoint.setResourceType(pointListBean.getResourceType());
            // The resource list is always serialized, so a point without resources stores the JSON
            // of an empty list rather than null.
            List<Resource> resources = new ArrayList<>();
            List<GetMarkedTrackPointListResponse.TrackPointListBean.ResourceListBean> resourceList = pointListBean.getResourceList();
            if (resourceList != null && resourceList.size() > 0) {
                for (GetMarkedTrackPointListResponse.TrackPointListBean.ResourceListBean resourceListBean : resourceList) {
                    Resource resource = new Resource();
                    resource.setUrl(resourceListBean.getUrl());
                    resource.setThumbnailUrl(resourceListBean.getThumbnailUrl());
                    resources.add(resource);
                }
            }
            trackPoint.setResourceList(JsonUtils.toJson(resources));
            trackPoint.setHorizontalAccuracy(pointListBean.getHorizontalAccuracy());
            trackPoint.setVerticalAccuracy(pointListBean.getVerticalAccuracy());
            trackPoint.setSpeed(pointListBean.getSpeed());
            trackPoint.setCourse(pointListBean.getCourse());
            trackPoint.setHeading(pointListBean.getHeading());
            trackPoint.setCreateTime(pointListBean.getCreateTime());

            trackPoints.add(trackPoint);
        }

        // 操作显示轨迹
        Bundle bundle = new Bundle();
        bundle.putInt("previewType", PreviewType.SHARED_READONLY);
        mapFragment = new TrackMapFragment();
        mapFragment.setTrack(track);
        // Unlike the number <= 0 path, both the map and mark fragments receive the converted
        // points here.
        mapFragment.setTrackPoints(trackPoints);
        mapFragment.setCollectionFlag(displayMode);
        mapFragment.setArguments(bundle);

        detailsFragment = new TrackDetailsFragment();
        detailsFragment.setTrack(track);
        detailsFragment.setArguments(bundle);

        markFragment = new TrackMarkFragment();
        markFragment.setTrack(track);
        markFragment.setTrackPoints(trackPoints);
        markFragment.setArguments(bundle);

        fragments.add(mapFragment);
        fragments.add(detailsFragment);
        fragments.add(markFragment);

        mSTLDetails.setViewPager(mVPDetails, tabTitles, this, fragments);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(String msgCode) {
        // Only the message code "10026" opens the dialog; any other string posted on the bus is
        // ignored.
        if ("10026".equals(msgCode)) {
            showInformationDialog("请关注微信公众号“示例旅途”，在菜单栏“自驾路书”-“自驾轨迹库”的轨迹中点击收藏，将轨迹导入至我的轨迹。");
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy ensures that no further events reach the activity
        // during teardown.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
