/*
 * Lets the user pick one of seven fixed point-of-interest categories from a three-column grid and
 * returns the choice to the caller as a result. initView reads the current category from the
 * "type" extra, builds the adapter and then fills it with the hard-coded list. The item whose type
 * equals selectedType is drawn as selected. Tapping an item records it, returns "type" and
 * "typeName" with RESULT_OK and closes the screen.
 */
package com.zendavan.interestpoint.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zendavan.commonlib.adapters.CommonRvAdapter;
import com.zendavan.commonlib.adapters.CommonViewHolder;
import com.zendavan.commonlib.base.BaseActivity;
import com.zendavan.commonlib.decoration.GridSpacingItemDecoration;
import com.zendavan.commonlib.mvp.BasePresenter;
import com.zendavan.commonlib.views.CustomTitleBar;
import com.zendavan.interestpoint.R;
import com.zendavan.interestpoint.R2;
import com.zendavan.interestpoint.bean.InterestPointType;

import app.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 兴趣点类型页面
 */
public class InterestPointTypeActivity extends BaseActivity {

    @BindView(R2.id.titleBar)
    public CustomTitleBar titleBar;
    @BindView(R2.id.rv_type)
    public RecyclerView rvType;

    /**
     * Type code of the highlighted category. It is compared with each item's type on every bind,
     * so a change needs a full adapter refresh to show.
     */
    private int selectedType; // 已选中类型
    private CommonRvAdapter<InterestPointType> adapter;

    @Override
    public BasePresenter createPresenter() {
        // No presenter is needed, because the category list is built locally in loadTypes.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_interest_point_type;
    }

    @Override
    public void initView() {
        super.initView();
        titleBar.setTitle("兴趣点类型");
        titleBar.setOnBackClickListener(new CustomTitleBar.OnBackClickListener() {
            @Override
            public void onBack() {
                finish();
            }
        });
        // Defaults to 1, the first entry in loadTypes, when the caller passes no "type" extra.
        selectedType = getIntent().getIntExtra("type", 1);

        // The adapter must exist before loadTypes calls setData on it, so these two calls must
        // stay in this order.
        setupAdapter();
        loadTypes();
    }

    private void setupAdapter() {
        (adapter = new CommonRvAdapter<InterestPointType>(R.layout.item_type) {
            @Override
            public void convert(CommonViewHolder helper, InterestPointType item, int position) {
                helper.setImageResource(R.id.iv_img, item.getImgUri());
                helper.setText(R.id.tv_typeName, item.getTypeName());
                // Both branches set the selection state, because a recycled holder keeps the state
                // of the item it showed last.
                if (item.getType() == selectedType) {
                    helper.setSelected(R.id.srl_item, true);
                } else {
                    helper.setSelected(R.id.srl_item, false);
                }
            }
        }).setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // selectedType is updated and the grid refreshed before the result is sent, so the
                // highlight moves to the tapped item before the screen closes.
                selectedType = adapter.getItem(position).getType();
                adapter.notifyDataSetChanged();
                // 返回选择结果
                Intent intent = new Intent();
                intent.putExtra("type", adapter.getItem(position).getType());
                intent.putExtra("typeName", adapter.getItem(position).getTypeName());
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        // The span count 3 given to the decoration matches the GridLayoutManager's 3 columns, so
        // the spacing follows the real grid.
        rvType.addItemDecoration(new GridSpacingItemDecoration(3, getResources().getDimensionPixelSize(R.dimen.dp_10), true));
        rvType.setLayoutManager(new GridLayoutManager(this, 3));
        rvType.setAdapter(adapter);
    }

    private void loadTypes() {
        List<InterestPointType> list = new ArrayList<>();
        // Type codes run from 1 to 7 in list order, so type n sits at adapter position n-1. These
        // are the codes that callers send in and read back.
        list.add(new InterestPointType(1, "住宿", R.drawable.icon_accommodation));
        list.add(new InterestPointType(2, "餐饮", R.drawable.icon_food));
        list.add(new InterestPointType(3, "维修点", R.drawable.icon_maintain));
        list.add(new InterestPointType(4, "驿站", R.drawable.icon_club));
        list.add(new InterestPointType(5, "救援点", R.drawable.icon_rescue));
        list.add(new InterestPointType(6, "景点", R.drawable.icon_scenery));
        list.add(new InterestPointType(7, "其他", R.drawable.icon_other));
        adapter.setData(list);
    }

}
