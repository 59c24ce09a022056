/*
 * Shows one road-book track, fetched by the id in the "trackId" intent extra, as three tabs for
 * the map, the details and the marked points. initView closes the screen when no id arrives.
 * Otherwise it shows a loading dialog and asks the presenter for the detail, which answers through
 * showRoadBookTrack or showRoadBookError. The detail callback copies the response into a Track,
 * reads the collection flag into mode and builds the tab fragments. EventBus string events,
 * registered in initData and unregistered in onDestroy, can start an import that ends in
 * showTrackImported.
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

import com.zendavan.commonlib.base.BaseActivity;
import com.zendavan.commonlib.bean.Author;
import com.zendavan.commonlib.sqlbean.Track;
import com.zendavan.commonlib.tablayout.SlidingTabLayout;
import com.zendavan.task.service.SyncService;
import com.zendavan.track.R;
import com.zendavan.track.R2;
import com.zendavan.track.fragment.TrackDetailsFragment;
import com.zendavan.track.fragment.TrackMapFragment;
import com.zendavan.track.fragment.TrackMarkFragment;
import com.zendavan.track.mvp.presenter.OfficialTrackPresenter;
import com.zendavan.track.response.GetRoadBookTrackByIdResponse;

import app.helper.JsonUtils;
import app.core.track.preview.PreviewType;
import app.track.contract.RoadBookContract;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

public class OfficialTrackDetailActivity extends BaseActivity<OfficialTrackPresenter> implements RoadBookContract.RoadBookView {


    @BindView(R2.id.rl_official_title)
    public RelativeLayout mRLTitle;
    @BindView(R2.id.iv_official_back)
    public ImageView mIVBack;
    @BindView(R2.id.stl_official_track_details)
    public SlidingTabLayout mSTLDetails;
    @BindView(R2.id.vp_official_track_details)
    public ViewPager mVPDetails;

    /**
     * Null until the detail arrives in showRoadBookTrack, which is why showTrackImported checks
     * mapFragment before using it.
     */
    private TrackMapFragment mapFragment;
    private TrackDetailsFragment detailsFragment;
    private TrackMarkFragment markFragment;

    /**
     * Built from the response; the map and details tabs both receive this same object.
     */
    private Track track;

    /**
     * -1 means no id was passed; initView then closes the screen instead of loading.
     */
    private int trackId = -1;
    /**
     * Filled in the same order as tabTitles, so position 0 is the map, 1 the details and 2 the
     * marks; reordering one requires reordering the other.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private final String[] tabTitles = {"地图", "详情", "标注点"};

    /**
     * 收藏标记：0：未收藏，1：已收藏
     */
    private int mode = 0;

    /**
     * The presenter gets this activity as its view and reports back through the RoadBookView
     * callbacks below.
     */
    @Override
    public OfficialTrackPresenter createPresenter() {
        return new OfficialTrackPresenter(this);
    }

     /**
      * Runs on the main thread. Only the exact message "10025" (the map tab's 导入) imports the
      * track, and only while it is not imported yet; any other string is ignored.
      */
     @Subscribe(threadMode = ThreadMode.MAIN)
     public void eventBus(String msg2){
         if ("10025".equals(msg2) && mode == 0) {
             presenter.collectTrack(trackId);
         }
     }

    @Override
    public void initData() {
        super.initData();
        // Must be balanced by the unregister in onDestroy; without it the "10025" event never
        // reaches eventBus.
        EventBus.getDefault().register(this);

    }

    @Override
    public void initView() {
        super.initView();
        if (getIntent() != null) {
            // getIntExtra returns the -1 default when the extra is absent, which the check below
            // turns into finish().
            trackId = getIntent().getIntExtra("trackId", -1);
        }
        if (trackId == -1) {
            finish();
        } else {
            // The listener closes this screen, so leaving the loading dialog before the detail
            // arrives also leaves the activity.
            showLoadingDialog("", true, dialog -> {
                finish();
            });
            presenter.loadTrackDetail(trackId);
        }
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy so events stop reaching this instance while it is
        // torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @OnClick(R2.id.iv_official_back)
    public void onViewClicked(View view) {
        // Only the back icon is wired to this handler, by the generated binding.
        if (view.getId() == R.id.iv_official_back) {
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_official_track_detail;
    }

    @Override
    public void showRoadBookTrack(GetRoadBookTrackByIdResponse.TrackBean t) {
        // Dismissed before either branch, so the dialog is gone for a null and a valid response
        // alike.
        dismissLoadingDialog();
                if (t != null) {
                    // Author data is optional; when absent, authorInfo is left unset.
                    GetRoadBookTrackByIdResponse.TrackBean.AuthorBean bean = t.getAuthor();
                    track = new Track();
                    track.setPhone(t.getPhone());
                    track.setAuthor(t.getAuthorPhone());
                    if (bean != null){
                        Author author = new Author();
                        author.setNickname(bean.getNickname());
                        author.setPhone(bean.getPhone());
                        // The resource object is attached even when the response has none, so the
                        // stored JSON carries a resource whose urls may be unset.
                        Author.ResourceBean resourceBean = new Author.ResourceBean();
                        if (bean.getResource() != null){
                            resourceBean.setUrl(bean.getResource().getUrl());
                            resourceBean.setThumbnailUrl(bean.getResource().getThumbnailUrl());
                        }
                        author.setResource(resourceBean);
                        track.setAuthorInfo(JsonUtils.toJson(author));
                    }
                    track.setId(t.getId());
                    track.setAssociatedId(t.getAssociatedId());
                    track.setTitle(t.getTitle());
                    track.setDescription(t.getDescription());
                    track.setState(t.getState());
                    track.setStartName(t.getStartName());
                    track.setStartProvince(t.getStartProvince());
                    track.setStartCity(t.getStartCity());
                    track.setEndName(t.getEndName());
                    track.setEndProvince(t.getEndProvince());
                    track.setEndCity(t.getEndCity());
                    track.setDistance(t.getDistance());
                    track.setStartLatitude(t.getStartLatitude());
                    track.setStartLongitude(t.getStartLongitude());
                    track.setEndLatitude(t.getEndLatitude());
                    track.setEndLongitude(t.getEndLongitude());

                    track.setTrackPointListUrl(t.getTrackPointListUrl());
                    track.setTrackPointListNumber(t.getTrackPointListNumber());

                    // 0 means not imported and 1 imported; this value gates the import event in
                    // eventBus and is handed to the map tab.
                    mode = t.getCollectionFlag();

                    // One Bundle is shared by all three fragments, so each opens in read-only
                    // point preview.
                    Bundle bundle = new Bundle();
                    bundle.putInt("previewType", PreviewType.POINTS_READONLY);

                    mapFragment = new TrackMapFragment();
                    mapFragment.setTrack(track);
                    mapFragment.setCollectionFlag(mode);
                    mapFragment.setArguments(bundle);

                    detailsFragment = new TrackDetailsFragment();
                    detailsFragment.setTrack(track);
                    detailsFragment.setArguments(bundle);

                    // Unlike the other two tabs, the marks tab receives no Track here.
                    markFragment = new TrackMarkFragment();
                    markFragment.setArguments(bundle);

                    fragments.add(mapFragment);
                    fragments.add(detailsFragment);
                    fragments.add(markFragment);
                    mSTLDetails.setViewPager(mVPDetails, tabTitles, this, fragments);

                } else {
                    // A null track counts as a failed load and closes the screen.
                    showToast("加载失败");
                    finish();
                }
    }

    @Override
    public void showRoadBookError(String msg) {
        // Any load error closes the screen after showing the message.
        dismissLoadingDialog();
                showToast(msg);
                finish();
    }

    @Override
    public void showTrackImported() {
        // Reached after a successful collectTrack; mode becomes 1, so later import events are
        // ignored.
        showToast("导入成功");
                mode = 1;
                if (mapFragment != null)
                    mapFragment.setCollectionFlag(1);
                // Runs only after an import succeeds, not when the screen opens with the track
                // already imported.
                SyncService.startSync(this);
    }
}
