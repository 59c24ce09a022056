/*
 * Searches tracks by the text typed into cetSearch and lists the results; TrackPresenter does the
 * lookup and calls back showTracks. A search runs on every text change, on the keyboard's search
 * action, when the EventBus string "10020" arrives, and once at startup with an empty keyword.
 * When isSelect is true, tapping a row returns its autoincrementId as the activity result;
 * otherwise the tap opens TrackDetailsActivity. The other view callbacks are passed on to
 * TrackListMessages, and the EventBus registration made in initView is removed in onDestroy.
 */
package com.zendavan.track.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zendavan.commonlib.adapters.CommonRvAdapter;
import com.zendavan.commonlib.adapters.CommonViewHolder;
import com.zendavan.commonlib.base.BaseActivity;
import com.zendavan.commonlib.decoration.RecycleViewDivider;
import com.zendavan.commonlib.smartrefresh.SmartRefreshLayout;
import com.zendavan.commonlib.sqlbean.Track;
import com.zendavan.commonlib.views.ClearEditText;
import com.zendavan.track.R;
import com.zendavan.track.R2;
import com.zendavan.track.mvp.presenter.TrackPresenter;

import app.helper.GeoUtils;
import app.helper.StringUtils;
import app.helper.TimeUtils;
import app.track.contract.TrackListContract;
import app.track.contract.TrackListMessages;
import com.zendavan.commonlib.smartrefresh.api.RefreshLayout;
import refresh.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * ARouter opens this screen by this path, which is how the "isSelect" extra can be supplied.
 */
@Route(path = "/track/TrackSearchActivity")
public class TrackSearchActivity extends BaseActivity<TrackPresenter> implements TrackListContract.TrackListView {
    @BindView(R2.id.cet_search)
    public ClearEditText cetSearch;
    @BindView(R2.id.tv_cancel)
    public TextView tvCancel;
    @BindView(R2.id.rv_track_list)
    public RecyclerView rvTrackList;
    @BindView(R2.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R2.id.tv_no_data)
    public TextView tvNoData;
    private CommonRvAdapter<Track> adapter;
    /**
     * Holds the last text typed, and every search trigger reuses it; the empty start value gives
     * the initial unfiltered search.
     */
    private String keyword = "";
    /**
     * Defaults to false and is set only when initView calls ARouter.inject.
     */
    @Autowired(name = "isSelect")
    public boolean isSelect;

    @Override
    public TrackPresenter createPresenter() {
        return new TrackPresenter(this);
    }


    /**
     * Delivered on the main thread. Only the exact string "10020" re-runs the search with the
     * current keyword, and any other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(String msg) {
        if ("10020".equals(msg)) {
            presenter.searchTracks(keyword);
        }
    }

    // 初始化轨迹列表
    private void initTrackList() {
        //创建并实现RecyclerView的适配器
        adapter = new CommonRvAdapter<Track>(R.layout.item_track_list) {
            @Override
            public void convert(CommonViewHolder helper, final Track track, int position) {
                // The shared item layout has a selection icon that this screen always hides.
                helper.setVisible(R.id.iv_select,false);
                helper.setText(R.id.tv_title, track.getTitle());
                TextView tvState = (TextView) helper.findView(R.id.tv_state);
                // The label and colour show the track's isLoad flag, blue for loaded and grey for
                // not loaded.
                if (track.getIsLoad()) {
                    tvState.setText("[已加载]");
                    tvState.setTextColor(ContextCompat.getColor(TrackSearchActivity.this, R.color.blueText));
                } else {
                    tvState.setText("[未加载]");
                    tvState.setTextColor(ContextCompat.getColor(TrackSearchActivity.this, R.color.grayText));
                }
                // An empty start or end name shows as "未知", so a row reads, for example, "未知 →
                // 终点".
                String startName = StringUtils.isEmpty(track.getStartName()) ? "未知" : track.getStartName();
                String endName = StringUtils.isEmpty(track.getEndName()) ? "未知" : track.getEndName();
                helper.setText(R.id.tv_start_end, startName + " → " + endName);
                // 时长
                String timeText = track.getDuration() == 0 ? "0秒" : TimeUtils.formatDurationZh(track.getDuration());
                // 距离、时长和标注点数量
                helper.setText(R.id.tv_orders,"(" + GeoUtils.formatKilometers(track.getDistance()) + "千米，" + timeText + "，" + track.getNumber() + "个标注点)");

                // 点击条目：选择模式下返回结果，否则打开详情
                helper.setOnClickListener(R.id.ll_item, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // isSelect is read at click time, so the value injected in initView
                        // decides between returning a result and opening details.
                        if (isSelect) {
                            Intent intent = new Intent();
                            intent.putExtra("autoincrementId", track.getAutoincrementId());
                            // The caller reads the chosen track from the "autoincrementId" extra
                            // of a RESULT_OK result.
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            Intent intent = new Intent(TrackSearchActivity.this, TrackDetailsActivity.class);
                            intent.putExtra("autoincrementId", track.getAutoincrementId());
                            startActivity(intent);
                        }
                    }
                });
            }
        };
        //设置纵向布局管理器
        rvTrackList.setLayoutManager(new LinearLayoutManager(this));
        // Draws a 0.5dp line in lineColor between rows.
        rvTrackList.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, getResources().getDimensionPixelSize(R.dimen.dp_0_5), ContextCompat.getColor(this, R.color.lineColor)));
        rvTrackList.setAdapter(adapter);

        // The pull-to-refresh gesture is off; the listener would only re-run the search with the
        // current keyword.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.searchTracks(keyword);

            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView, so this screen stops receiving events after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R2.id.tv_cancel)
    public void onViewClicked() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_track_search;
    }

    @Override
    public void initView() {
        super.initView();
        // Must run before any row is clicked, because the click handler reads isSelect.
        ARouter.getInstance().inject(this);
        EventBus.getDefault().register(this);
        cetSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit updates keyword and searches at once, so typing three characters
                // starts three searches.
                keyword = s.toString();
                presenter.searchTracks(keyword);
            }
        });
        cetSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search key re-runs the query and consumes the event. Any other action
                // returns false, which leaves it to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    presenter.searchTracks(keyword);
                    return true;
                }
                return false;
            }
        });
        cetSearch.requestFocus();

        // The adapter has to exist before the first search, because showTracks writes into it.
        initTrackList();
        presenter.searchTracks(keyword);
    }

    @Override
    public void showTracks(List<Track> trackList) {
        // finishRefresh ends any refresh indicator once the new data is in place.
        adapter.setData(trackList);
        smartRefreshLayout.finishRefresh();

        // An empty result shows tvNoData; any result at all hides it.
        if (trackList.size() > 0) {
            tvNoData.setVisibility(View.GONE);
        } else {
            tvNoData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showRoutePoints(List list) {
        // This and the callbacks below do no work here; each passes its data on to
        // TrackListMessages with this activity as the context.
        TrackListMessages.notifyRoutePoints(this, list);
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
    public void showProvinceGroups(List list) {
        TrackListMessages.notifyProvinceGroups(this, list);
    }

    @Override
    public void showCityGroups(List list) {
        TrackListMessages.notifyCityGroups(this, list);
    }
}
