/*
 * Shows one track's marked points as a list, or an empty-state panel when there are none, and
 * opens a detail screen when a row is tapped. initView reads the preview mode and local ID from
 * the arguments, registers with EventBus, builds the adapter and then calls refreshMarks, which
 * reads the list either from the database or from the list given to setTrackPoints. In LOCAL mode
 * the stored mark count is compared with the rows found: a higher count starts a download service,
 * a lower one is corrected and saved. The "10021" event and a successful TRACK_POINT_MESSAGE
 * reload the list. The EventBus registration lasts until onDestroy, which also clears
 * PreviewCache.
 */
package com.zendavan.track.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zendavan.commonlib.adapters.CommonRvAdapter;
import com.zendavan.commonlib.adapters.CommonViewHolder;
import com.zendavan.commonlib.application.BaseApplication;
import com.zendavan.commonlib.base.BaseFragment;
import com.zendavan.commonlib.bean.EventMessage;
import com.zendavan.commonlib.bean.Resource;
import com.zendavan.commonlib.mvp.BasePresenter;
import com.zendavan.commonlib.sqlbean.Track;
import com.zendavan.commonlib.sqlbean.TrackPoint;
import com.zendavan.task.service.GetMarkedTrackPointListService;
import com.zendavan.track.R;
import com.zendavan.track.activity.AddMarkActivity;

import app.listener.OnItemClickListener;
import app.helper.GeoUtils;
import app.helper.TimeUtils;
import app.helper.JsonUtils;
import app.helper.StringUtils;
import app.database.TrackRepository;
import app.database.TrackPointRepository;
import app.core.preview.support.PreviewCache;
import app.core.track.preview.PreviewType;
import app.upload.UploadScheduler;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Lists the marked points of one track. In LOCAL mode they are read from the database by
 * autoincrementId and kept in step with the track's stored number. In ROUTE or SHARED mode they
 * come from setTrackPoints and can only be viewed.
 */
public class TrackMarkFragment extends BaseFragment {
    /**
     * 标记列表
     **/
    @BindView(R.id.rv_mark)
    public RecyclerView rvMark;
    /**
     * 没有标记的提示信息
     **/
    @BindView(R.id.ll_empty)
    public LinearLayout llEmpty;
    /**
     * 标记text
     **/
    @BindView(R.id.tv_tip_mark)
    public TextView tvTipMark;
    /**
     * 添加标记
     **/
    @BindView(R.id.tv_add_mark)
    public TextView tvAddMark;
    /**
     * 预览方式  {@link PreviewType#LOCAL, PreviewType#ROUTE, PreviewType#SHARED }
     **/
    private int previewType = PreviewType.LOCAL;
    /***
     * 本地轨迹自增id
     */
    private Long autoincrementId;
    /**
     * 预览的轨迹
     **/
    private Track track;
    /**
     * 预览的轨迹点list
     **/
    private List<TrackPoint> trackPoints;
    /**
     * 标记列表
     **/
    private CommonRvAdapter<TrackPoint> adapter;

    /**
     * Must run before refreshMarks, because refreshMarks hands its list straight to
     * adapter.setData.
     */
    private void initRecyclerView() {
        adapter = new CommonRvAdapter<TrackPoint>(R.layout.item_mark) {//实现convert
            @Override
            public void convert(CommonViewHolder helper, TrackPoint item, int position) {
                // Only the first resource's displayUrl is shown. An empty resource list hides the
                // whole picture frame, so rows without media have no blank space.
                List<Resource> list = JsonUtils.fromJsonArray(item.getResourceList(), Resource[].class);
                if (list.size() > 0) {
                    helper.setVisible(R.id.fl_picture, true);
                    String displayUrl = list.get(0).getDisplayUrl();
                    helper.loadImageUrl(R.id.iv_picture, displayUrl,
                            R.drawable.img_picloading);
                    // The play overlay appears only when resourceType equals 2. It is set in both
                    // branches because CommonViewHolder rows are reused and would otherwise keep
                    // the previous row's state.
                    if (item.getResourceType() == 2) {
                        helper.setVisible(R.id.iv_play, true);
                    } else {
                        helper.setVisible(R.id.iv_play, false);
                    }
                } else {
                    helper.setVisible(R.id.fl_picture, false);
                }
                if (!StringUtils.isEmpty(item.getDescription())) {
                    helper.setVisible(R.id.tv_description, true);
                    helper.setText(R.id.tv_description, item.getDescription());
                } else {
                    helper.setVisible(R.id.tv_description, false);
                }
                // Distance and altitude both go through formatDistanceEn, so they share the same
                // unit formatting.
                helper.setText(R.id.tv_distance,
                        "距离：" + GeoUtils.formatDistanceEn(item.getDistance()));
                helper.setText(R.id.tv_altitude,
                        "海拔：" + GeoUtils.formatDistanceEn(item.getAltitude()));
                helper.setText(R.id.tv_createDate,
                        TimeUtils.formatDateTimeSeconds(item.getCreateTime()));
            }
        };
        adapter.setOnItemClickListener(new OnItemClickListener() {//实现OnItemClick接口
            @Override
            public void onItemClick(View view, int position) {
                // In ROUTE and SHARED modes the points are not read from the database by ID, so
                // the in-memory track and list are put into PreviewCache and preview.type is
                // passed along. onDestroy clears that cache again. LOCAL passes only the ID and
                // the tapped position.
                if (previewType == PreviewType.ROUTE || previewType == PreviewType.SHARED) {
                    PreviewCache.setPreviewTrack(track);
                    PreviewCache.setPreviewTrackPoints(trackPoints);
                    ARouter.getInstance().build("/track/MarkDetailsActivity")
                            .withLong("autoincrementId", autoincrementId)
                            .withInt("currentPosition", position)
                            .withInt("preview.type", previewType)
                            .navigation();
                } else if (previewType == PreviewType.LOCAL) {
                    ARouter.getInstance().build("/track/MarkDetailsActivity")
                            .withLong("autoincrementId", autoincrementId)
                            .withInt("currentPosition", position)
                            .navigation();
                }
            }
        });
        rvMark.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvMark.setAdapter(adapter);
    }

    /**
     * In LOCAL mode the stored number acts as the expected mark count. For example, number 5 with
     * 3 rows starts GetMarkedTrackPointListService with the track's server id and local id. Number
     * 2 with 3 rows raises number to 3 and saves it, and if the save succeeds it posts "10020",
     * scheduling an upload only when id > 0. Equal counts do nothing.
     */
    private void refreshMarks() {
        if (previewType == PreviewType.LOCAL) {
            List<TrackPoint> list =
                    TrackPointRepository.getTrackPointsBySource(autoincrementId);
            // The empty branch only swaps visibility and leaves the adapter's previous data in
            // place, which is hidden while the list is gone.
            if (list.size() > 0) {
                rvMark.setVisibility(View.VISIBLE);
                llEmpty.setVisibility(View.GONE);
                adapter.setData(list);
            } else {
                rvMark.setVisibility(View.GONE);
                llEmpty.setVisibility(View.VISIBLE);
            }
            // Looked up by the same autoincrementId; only the first match is compared, and no
            // match skips the count check.
            List<Track> tracks = TrackRepository.getTracksById(autoincrementId);
            if (tracks.size() > 0) {
                Track track = tracks.get(0);
                if (track.getNumber() > list.size()) {
                    GetMarkedTrackPointListService.start(BaseApplication.getInstance(), track.getId(), track.getAutoincrementId());
                } else if (track.getNumber() < list.size()) {
                    track.setNumber(list.size());
                    if (TrackRepository.updateTrack(track)) {
                        // A track whose id is 0 or less gets no upload task, but the "10020" event
                        // is still posted.
                        if (track.getId() > 0)
                            UploadScheduler.updateTrackTask(BaseApplication.getInstance(),
                                    track.getAutoincrementId(), track.getCreateTime(), track.getPhone());
                        EventBus.getDefault().post("10020");
                    }
                }
            }
        } else {
            // This path relies on setTrackPoints having been called before initView. A null list
            // is treated like an empty one: the empty panel shows a no-marks tip and the add
            // button is hidden, because marks cannot be added here.
            if (trackPoints != null && trackPoints.size() > 0) {
                rvMark.setVisibility(View.VISIBLE);
                llEmpty.setVisibility(View.GONE);
                adapter.setData(trackPoints);
            } else {
                rvMark.setVisibility(View.GONE);
                llEmpty.setVisibility(View.VISIBLE);
                tvTipMark.setText("您好，该条轨迹没有标注点");
                tvAddMark.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_track_mark;
    }

    @Override
    public void initView() {
        super.initView();
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments, previewType stays LOCAL and autoincrementId stays null. With
            // arguments but no ID, autoincrementId becomes -1.
            previewType = bundle.getInt("previewType", PreviewType.LOCAL);
            autoincrementId = bundle.getLong("autoincrementId", -1);
        }
        initRecyclerView();
        refreshMarks();
    }

    /**
     * The LOCAL check keeps ROUTE and SHARED read-only even where the add button is still visible,
     * as it is when the list is not empty.
     */
    @OnClick({R.id.tv_add_mark})
    public void onViewClicked() {
        if (previewType == PreviewType.LOCAL) {
            Intent intent = new Intent(getActivity(), AddMarkActivity.class);
            intent.putExtra("autoincrementId", autoincrementId);
            startActivity(intent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(String eventCode) {
        // Only LOCAL lists come from the database, so a "10021" refresh has nothing to reload in
        // the other modes.
        if (previewType != PreviewType.LOCAL) return;
        if ("10021".equals(eventCode)) {
            refreshMarks();
        }
    }

    /**
     * Handles the result of the fetch that refreshMarks starts. The count here is only ever
     * raised, and the service is never started again, so a fetch that returns fewer rows than
     * number cannot trigger another fetch. A nonzero errcode or an empty result leaves the current
     * views as they are.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMarkedPointSuccess(EventMessage message) {
        if (message.getType() != EventMessage.TRACK_POINT_MESSAGE) return;
        if (previewType != PreviewType.LOCAL) return;
        if (message.getErrcode() == 0) {
            List<TrackPoint> list =
                    TrackPointRepository.getTrackPointsBySource(autoincrementId);
            if (list.size() > 0) {
                rvMark.setVisibility(View.VISIBLE);
                llEmpty.setVisibility(View.GONE);
                adapter.setData(list);
                //更新Track 的number，TrackPoint数量变化时
                List<Track> trackList = TrackRepository.getTracksById(autoincrementId);
                if (trackList.size() > 0) {
                    Track track = trackList.get(0);
                    if (track.getNumber() < list.size()) {
                        track.setNumber(list.size());
                        if (TrackRepository.updateTrack(track)) {
                            if (track.getId() > 0)
                                UploadScheduler.updateTrackTask(BaseApplication.getInstance(),
                                        track.getAutoincrementId(), track.getCreateTime(), track.getPhone());
                            EventBus.getDefault().post("10020");
                        }
                    }
                }
            }
        }
    }

    /**
     * The EventBus unregistration pairs with the registration in initView. Clearing PreviewCache
     * drops the track and points handed over for the detail screen.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        PreviewCache.setPreviewTrack(null);
        PreviewCache.setPreviewTrackPoints(null);
    }

    /**
     * Used only for the PreviewCache hand-off when a row is tapped in ROUTE or SHARED mode.
     */
    public void setTrack(Track track) {
        this.track = track;
    }

    /**
     * Read once by refreshMarks from initView; setting it later does not refresh the list.
     */
    public void setTrackPoints(List<TrackPoint> trackPoints) {
        this.trackPoints = trackPoints;
    }
}
