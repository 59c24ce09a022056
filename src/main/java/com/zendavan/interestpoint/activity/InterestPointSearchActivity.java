/*
 * Searches the user's points as the keyword is typed, with the presenter doing the lookup and
 * replying through the InterestPointContract.View method showInterestPoints. Each text change
 * trims the box. An empty result clears the list locally without a search, and anything else
 * starts one. Replies fill the shared adapter and toggle the no-data label, and a row tap opens
 * the details screen through ARouter with that point's autoincrementId.
 */
package com.zendavan.interestpoint.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zendavan.commonlib.adapters.CommonRvAdapter;
import com.zendavan.commonlib.adapters.CommonViewHolder;
import com.zendavan.commonlib.base.BaseActivity;
import com.zendavan.commonlib.decoration.RecycleViewDivider;
import com.zendavan.commonlib.smartrefresh.SmartRefreshLayout;
import com.zendavan.commonlib.sqlbean.InterestPoint;
import com.zendavan.commonlib.views.ClearEditText;
import com.zendavan.interestpoint.R;
import com.zendavan.interestpoint.R2;
import com.zendavan.interestpoint.mvp.presenter.InterestPointPresenter;

import app.listener.OnItemClickListener;
import app.helper.StringUtils;
import app.interestpoint.contract.InterestPointContract;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches the user's points by title as the keyword is typed; a row opens the point's details.
 */
public class InterestPointSearchActivity extends BaseActivity<InterestPointPresenter> implements InterestPointContract.View {
    @BindView(R2.id.cet_search)
    public ClearEditText cetSearch;
    @BindView(R2.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R2.id.rv_interest_point)
    public RecyclerView rvInterestPoint;
    @BindView(R2.id.tv_no_data)
    public TextView tvNoData;

    /**
     * The text watcher, the presenter's reply and the row click all read and replace this
     * adapter's data.
     */
    private CommonRvAdapter<InterestPoint> adapter;

    @Override
    public InterestPointPresenter createPresenter() {
        return new InterestPointPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_interest_point_search;
    }

    @Override
    public void initView() {
        super.initView();
        adapter = new CommonRvAdapter<InterestPoint>(R.layout.item_interest_point) {
            @Override
            public void convert(CommonViewHolder helper, InterestPoint item, int position) {
                // Each row shows only the title and the address.
                helper.setText(R.id.tv_title, item.getTitle());
                helper.setText(R.id.tv_address, item.getAddress());
            }
        };
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The item is read at click time, so the id comes from the list currently shown.
                ARouter.getInstance().build("/interestpoint/InterestPointDetailsActivity")
                        .withLong("autoincrementId", adapter.getItem(position).getAutoincrementId()).navigation();
            }
        });
        rvInterestPoint.setLayoutManager(new LinearLayoutManager(this));
        // The divider is 0.5dp thick in lineColor.
        rvInterestPoint.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL,
                getResources().getDimensionPixelSize(R.dimen.dp_0_5), ContextCompat.getColor(this, R.color.lineColor)));
        rvInterestPoint.setAdapter(adapter);
        // The whole result comes at once: nothing to pull.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadMore(false);
        cetSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming makes a box of only spaces count as empty, and "a " searches for "a".
                String keyword = s.toString().trim();
                if (StringUtils.isEmpty(keyword)) {
                    // The no-data label is hidden here, so an empty box never shows it.
                    tvNoData.setVisibility(View.GONE);
                    adapter.setData(new ArrayList<InterestPoint>());
                } else {
                    // Each change starts its own search, so typing "abc" one letter at a time
                    // sends three.
                    presenter.searchInterestPoints(keyword);
                }
            }
        });
    }

    @Override
    public void showInterestPoints(List<InterestPoint> interestPoints) {
        // A reply to an older keyword is shown only while the box still holds a keyword.
        if (StringUtils.isEmpty(cetSearch.getText().toString().trim())) {
            return;
        }
        adapter.setData(interestPoints);
        // An empty result shows the no-data label; any result hides it.
        tvNoData.setVisibility(interestPoints.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @OnClick(R2.id.tv_cancel)
    public void onViewClicked() {
        finish();
    }
}
