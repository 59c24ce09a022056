/*
 * Shows a popup with a nine-column grid of 31 one-character place abbreviations. Tapping one
 * passes that string to the registered PlaceSelectListener, if any, and closes the popup. The
 * constructor binds the layout, sets the show and dismiss animations, builds the adapter and grid,
 * and then hands the fixed list to the adapter.
 */
package com.zendavan.navigation.view;

import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zendavan.commonlib.adapters.CommonRvAdapter;
import com.zendavan.commonlib.adapters.CommonViewHolder;
import com.zendavan.commonlib.decoration.GridSpacingItemDecoration;
import com.zendavan.navigation.R;
import com.zendavan.navigation.R2;

import app.listener.OnItemClickListener;

import java.util.Arrays;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class PlaceShorthandPopupWindow extends BasePopupWindow {

    /**
     * Receives the chosen abbreviation exactly as it is stored in provinces.
     */
    public interface PlaceSelectListener {
        void onPlaceSelected(String place);
    }

    private PlaceSelectListener listener;

    @BindView(R2.id.rv_place_shorthand)
    public RecyclerView rvPlaceShorthand;

    /**
     * 31 entries, which the 9-column grid lays out as three full rows of 9 and a last row of 4.
     */
    private List<String> provinces = Arrays.asList(
            "京", "津", "沪", "渝", "冀", "晋", "辽", "吉", "黑", "苏", "浙", "皖", "闽", "赣", "鲁", "豫",
            "鄂", "湘", "粤", "琼", "川", "贵", "云", "陕", "甘", "青", "桂", "蒙", "藏", "宁", "新"
    );

    private CommonRvAdapter<String> adapter;

    public PlaceShorthandPopupWindow(Context context) {
        super(context);
        setContentView(createPopupById(R.layout.popup_place_shorthand));
        // Binding must come after setContentView, because the views are looked up in the content
        // view. It must also come before setupRecyclerView, which uses rvPlaceShorthand.
        ButterKnife.bind(this, getContentView());
        this.setShowAnimation(AnimationUtils.loadAnimation(context, R.anim.up_in));
        this.setDismissAnimation(AnimationUtils.loadAnimation(context, R.anim.down_out));
        setupRecyclerView();
        // Runs after setupRecyclerView because adapter is only created there.
        adapter.setData(provinces);
    }

    private void setupRecyclerView() {

        adapter = new CommonRvAdapter<String>(R.layout.item_place_shorthand) {
            @Override
            public void convert(CommonViewHolder helper, String item, int position) {
                helper.setText(R.id.tv_name, item);
            }
        };
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A null listener is allowed, and the tap then only dismisses the popup.
                if (listener != null) {
                    listener.onPlaceSelected(adapter.getItem(position));
                }
                dismiss();
            }
        });
        // The span count of 9 matches the GridLayoutManager below, so the spacing lines up with
        // the columns.
        rvPlaceShorthand.addItemDecoration(new GridSpacingItemDecoration(9, getContext().getResources().getDimensionPixelSize(R.dimen.dp_2), true));
        rvPlaceShorthand.setLayoutManager(new GridLayoutManager(getContext(), 9));
        rvPlaceShorthand.setAdapter(adapter);
    }

    /**
     * Only taps made after this call reach the new listener; passing null removes it.
     */
    public void setListener(PlaceSelectListener listener) {
        this.listener = listener;
    }
}
