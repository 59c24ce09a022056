/*
 * Shows one road book. initView builds the list and, given a valid id extra, shows a cancellable
 * loading dialog and asks the presenter for details. The presenter answers through showDetails
 * with JSON or through showError with a message. showDetails decodes the reply, fills in the title
 * and description, appends the sections and toggles an empty-state label. Every section row is
 * tappable, but only one with a positive track id opens the track screen.
 */
package com.zendavan.roadbook.activity;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zendavan.commonlib.adapters.CommonRvAdapter;
import com.zendavan.commonlib.adapters.CommonViewHolder;
import com.zendavan.commonlib.base.BaseActivity;
import com.zendavan.commonlib.decoration.RecycleViewDivider;
import com.zendavan.commonlib.views.CustomTitleBar;
import com.zendavan.roadbook.R;
import com.zendavan.roadbook.mvp.presenter.RoadBookPresenter;
import com.zendavan.roadbook.response.RoadBookDetailsListResponse;

import app.core.roadbook.mvp.contract.RoadBookContract;
import app.helper.JsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One road book (extra "road.book.id"): its description and sections; a section with a track
 * opens that track's detail.
 */
public class RoadBookDetailActivity extends BaseActivity<RoadBookPresenter> implements RoadBookContract.View {

    private CustomTitleBar rbdTitleBar;
    private TextView tvDescription;
    private TextView tvNoData;
    /**
     * Final; showDetails appends to it, and the adapter receives it in initView before any data
     * arrives.
     */
    private final List<RoadBookDetailsListResponse.DetailsListBean> details = new ArrayList<>();
    private CommonRvAdapter<RoadBookDetailsListResponse.DetailsListBean> adapter;

    @Override
    public RoadBookPresenter createPresenter() {
        return new RoadBookPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_road_book_detail;
    }

    @Override
    public void initView() {
        super.initView();
        rbdTitleBar = findViewById(R.id.rbd_titleBar);
        tvDescription = findViewById(R.id.tv_rbd_description);
        tvNoData = findViewById(R.id.tv_rbd_no_data);
        rbdTitleBar.setTitle("路书详情");
        rbdTitleBar.setOnBackClickListener(new CustomTitleBar.OnBackClickListener() {
            @Override
            public void onBack() {
                finish();
            }
        });
        adapter = new CommonRvAdapter<RoadBookDetailsListResponse.DetailsListBean>(R.layout.item_road_book_detail) {
            @Override
            public void convert(CommonViewHolder helper, RoadBookDetailsListResponse.DetailsListBean bean, int position) {
                helper.setText(R.id.tv_rbd_title, bean.getTitle());
                helper.setText(R.id.tv_rbd_content, bean.getContent());
                // A track id of 0 or below both hides the track line and makes the row tap do
                // nothing, so these two checks must stay in step.
                helper.setVisible(R.id.tv_rbd_track, bean.getTrackId() > 0);
                helper.setText(R.id.tv_rbd_track, "查看轨迹：" + bean.getTrackTitle());
                helper.setOnClickListener(R.id.ll_rbd_item, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (bean.getTrackId() > 0) {
                            ARouter.getInstance().build("/track/RoadBookTrackDetailActivity")
                                    .withInt("share.id", bean.getTrackId()).navigation();
                        }
                    }
                });
            }
        };
        adapter.setData(details);
        RecyclerView rvDetails = findViewById(R.id.rv_rbd_details_list);
        rvDetails.setLayoutManager(new LinearLayoutManager(this));
        rvDetails.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL,
                getResources().getDimensionPixelSize(R.dimen.dp_0_5), ContextCompat.getColor(this, R.color.lineColor)));
        rvDetails.setAdapter(adapter);

        // -1 is the sentinel for a missing extra; without an id there is nothing to load, so the
        // screen closes at once.
        int roadBookId = getIntent().getIntExtra("road.book.id", -1);
        if (roadBookId == -1) {
            finish();
        } else {
            // Cancelling the dialog closes the screen, so the user can back out of a slow load.
            showLoadingDialog("", true, dialog -> finish());
            presenter.loadRoadBookDetails(roadBookId);
        }
    }

    @Override
    public void showDetails(String json) {
        dismissLoadingDialog();
        RoadBookDetailsListResponse response = JsonUtils.fromJson(json, RoadBookDetailsListResponse.class);
        // The title and description are replaced only when the reply includes the road book;
        // otherwise the default title stays.
        if (response.getRoadBook() != null) {
            rbdTitleBar.setTitle(response.getRoadBook().getTitle());
            tvDescription.setText(response.getRoadBook().getDescription());
        }
        if (response.getDetailsList() != null) {
            // Appends to the existing list, so each showDetails call adds its sections after any
            // already held.
            details.addAll(response.getDetailsList());
        }
        adapter.notifyDataSetChanged();
        // The empty label follows the list after the update, so a reply without sections shows it.
        tvNoData.setVisibility(details.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showError(String msg) {
        // Any load error closes the screen after showing the message, since there is nothing to
        // display.
        dismissLoadingDialog();
        showToast(msg);
        finish();
    }
}
