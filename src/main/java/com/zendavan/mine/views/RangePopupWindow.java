/*
 * Builds a bottom popup with one inflated row per label and marks as selected the row whose
 * 1-based position equals the given index. A tapped row dismisses the popup and reports its
 * 1-based position to the registered RangeSelectListener. A separate cancel row only dismisses.
 */
package com.zendavan.mine.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendavan.mine.R;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * Bottom popup listing a track corridor's ranges. Indexes are 1-based: labels.get(0) is range 1;
 * the current range is shown selected and a tap hands its index on.
 */
public class RangePopupWindow extends BasePopupWindow {

    private RangeSelectListener listener;

    public RangePopupWindow(Context context, List<String> labels, int index) {
        super(context);
        setContentView(createPopupById(R.layout.popup_range));
        LinearLayout items = getContentView().findViewById(R.id.ll_range_items);
        for (int i = 0; i < labels.size(); i++) {
            TextView item = (TextView) LayoutInflater.from(context).inflate(R.layout.item_range, items, false);
            item.setText(labels.get(i));
            // Rows are 1-based, so with index 2 the second label (i = 1) is selected; an index of
            // 0 or past the list size selects none.
            item.setSelected(i + 1 == index);
            // Copied into an effectively final local so that each anonymous listener captures its
            // own row's number.
            final int selected = i + 1;
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener field is read at tap time, so one set after construction still
                    // receives the selection.
                    dismiss();
                    if (listener != null) {
                        listener.onRangeSelected(selected);
                    }
                }
            });
            items.addView(item);
        }
        getContentView().findViewById(R.id.tv_range_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        setShowAnimation(AnimationUtils.loadAnimation(context, R.anim.up_in));
        setDismissAnimation(AnimationUtils.loadAnimation(context, R.anim.down_out));
    }

    public void setOnRangeSelectListener(RangeSelectListener listener) {
        this.listener = listener;
    }

    public interface RangeSelectListener {
        void onRangeSelected(int index);
    }
}
