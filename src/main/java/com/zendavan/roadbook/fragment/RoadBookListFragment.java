/*
 * Shows one type of road book as a paged list. initView reads the type from the arguments, builds
 * the adapter over the shared roadBookList, shows a loading dialog and requests the first page.
 * Each reply lands in showRoadBookList, which appends rows and advances page, and each load-more
 * swipe asks the presenter for the current page. The page and hasMore fields are shared between
 * these callbacks, and errors leave page unchanged so the next swipe asks for it again.
 */
package com.zendavan.roadbook.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.zendavan.commonlib.adapters.CommonRvAdapter;
import com.zendavan.commonlib.adapters.CommonViewHolder;
import com.zendavan.commonlib.base.BaseFragment;
import com.zendavan.commonlib.decoration.RecycleViewDivider;
import com.zendavan.commonlib.smartrefresh.SmartRefreshLayout;
import com.zendavan.roadbook.R;
import com.zendavan.roadbook.R2;
import com.zendavan.roadbook.activity.RoadBookDetailActivity;
import com.zendavan.roadbook.mvp.presenter.RoadBookPresenter;
import com.zendavan.roadbook.response.RoadBookListResponse;

import app.core.roadbook.mvp.contract.RoadBookContract;

import com.zendavan.commonlib.smartrefresh.api.RefreshLayout;
import refresh.listener.OnLoadMoreListener;
import refresh.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class RoadBookListFragment extends BaseFragment<RoadBookPresenter> implements RoadBookContract.View {
    /**
     * Bundle key that newInstance writes and initView reads, so both must use this same key.
     */
    private static final String ARG_ROAD_BOOK_TYPE = "road.book.type";
    /**
     * Sent as the limit, and also used to decide whether a reply was a full page.
     */
    private static final int PAGE_SIZE = 20;

    @BindView(R2.id.fl_rbl_smartRefreshLayout)
    public SmartRefreshLayout rblSmartRefreshLayout;
    @BindView(R2.id.fl_rv_rbl_road_book_list)
    public RecyclerView rvRoadBookList;

    private CommonRvAdapter<RoadBookListResponse.RoadBookListBean> adapter;
    private int roadBookType;
    /**
     * One-based number of the next page to request. It is advanced only after a reply arrives.
     */
    private int page = 1;
    /**
     * Set to false once a reply is empty or shorter than PAGE_SIZE, and it drives the no-more-data
     * state of the refresh layout.
     */
    private boolean hasMore = true;

    /**
     * The same list instance is handed to the adapter in setupList, so appending here is what
     * makes new rows visible.
     */
    private List<RoadBookListResponse.RoadBookListBean> roadBookList = new ArrayList<>();

    public static RoadBookListFragment newInstance(int type) {
        RoadBookListFragment fragment = new RoadBookListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_ROAD_BOOK_TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_road_book_list;
    }

    @Override
    public void initView() {
        super.initView();
        // Without arguments the type stays 0.
        if (getArguments() != null) {
            roadBookType = getArguments().getInt(ARG_ROAD_BOOK_TYPE);
        }
        setupList();
        showLoadingDialog("", false, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });
        // The first request asks for page 1, since page has not been advanced yet.
        presenter.loadRoadBookList(roadBookType, page, PAGE_SIZE);
    }

    @Override
    public void showRoadBookList(List<RoadBookListResponse.RoadBookListBean> roadBookList) {
        dismissLoadingDialog();
        if (roadBookList != null && roadBookList.size() > 0) {
            this.roadBookList.addAll(roadBookList);
            adapter.notifyDataSetChanged();

            // Example with PAGE_SIZE 20: page 1 returning 20 items moves page to 2 and keeps
            // hasMore true; page 2 returning 7 items moves page to 3 and sets hasMore to false.
            if (roadBookList.size() == PAGE_SIZE) {
                page++;
                hasMore = true;
            } else {
                page++;
                hasMore = false;
            }
        } else {
            // A null or empty reply still advances page and ends paging.
            page++;
            hasMore = false;
        }

        // Ends the load-more state at once as a success, passing !hasMore so the layout can show
        // that no more data exists.
        rblSmartRefreshLayout.finishLoadMore(0, true, !hasMore);
    }

    @Override
    public void showError(String error) {
        dismissLoadingDialog();
        // Because page is not advanced here, the next load-more requests the same page again.
        rblSmartRefreshLayout.finishLoadMore(0, false, !hasMore);
        showToast(error);
    }

    @Override
    public RoadBookPresenter createPresenter() {
        return new RoadBookPresenter(this);
    }

    private void setupList() {
        adapter = new CommonRvAdapter<RoadBookListResponse.RoadBookListBean>(R.layout.item_road_book_list) {
            @Override
            public void convert(CommonViewHolder helper, RoadBookListResponse.RoadBookListBean bean, int position) {
                helper.setText(R.id.tv_road_book_title, bean.getTitle());
                // The author line is blanked when the author or nickname is missing, so a recycled
                // row never keeps another book's author.
                if (bean.getAuthor() != null && bean.getAuthor().getNickname() != null) {
                    helper.setText(R.id.tv_road_book_author, "原创：" + bean.getAuthor().getNickname());
                } else {
                    helper.setText(R.id.tv_road_book_author, "");
                }
                if (!TextUtils.isEmpty(bean.getCoverUrl())) {
                    Glide.with(context).load(bean.getCoverUrl())
                            .placeholder(R.drawable.image_placeholder)
                            .error(R.drawable.image_placeholder)
                            .into((ImageView) helper.findView(R.id.iv_road_book_cover));
                } else {
                    // A null model still goes through Glide, so the recycled view drops any
                    // earlier image and shows the placeholder drawable.
                    Glide.with(context).load((String) null)
                            .placeholder(R.drawable.image_placeholder)
                            .error(R.drawable.image_placeholder)
                            .into((ImageView) helper.findView(R.id.iv_road_book_cover));
                }
                helper.setOnClickListener(R.id.ll_road_book_item, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), RoadBookDetailActivity.class);
                        // The id is sent under the "road.book.id" extra, so the detail activity
                        // has to read that same key.
                        intent.putExtra("road.book.id", bean.getId());
                        startActivity(intent);
                    }
                });
            }
        };
        adapter.setData(roadBookList);
        rvRoadBookList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvRoadBookList.addItemDecoration(
                new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL,
                        getResources().getDimensionPixelSize(R.dimen.dp_0_5),
                        ContextCompat.getColor(getActivity(), R.color.lineColor)));
        rvRoadBookList.setAdapter(adapter);
        rblSmartRefreshLayout.setEnableRefresh(true);
        rblSmartRefreshLayout.setNoMoreData(false);
        rblSmartRefreshLayout.setEnableLoadMore(true);
        // Pull-to-refresh does not reload data. It only closes the refresh animation after 2000 ms
        // and restores the enable and no-more-data flags from hasMore.
        rblSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                refreshlayout.finishRefresh(2000);
                refreshlayout.setEnableRefresh(true);
                refreshlayout.setNoMoreData(!hasMore);
                refreshlayout.setEnableLoadMore(true);
            }
        });
        rblSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Uses page as last advanced by showRoadBookList, or the same page as before if
                // the last load failed.
                presenter.loadRoadBookList(roadBookType, page, PAGE_SIZE);
            }
        });
    }
}
