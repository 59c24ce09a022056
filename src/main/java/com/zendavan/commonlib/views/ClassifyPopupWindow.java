/*
 * Shows a bubble popup with two options, default and province, at an anchor view, and reports the
 * pick to an OnClassifyClickListener. The constructor inflates the layout and lets Butter Knife
 * fill the view fields and wire clicks. It then wraps the inflated view and its bubble in a
 * BubblePopupWindow, which show and the click handler share. A click recolours the two options,
 * notifies the listener if one is set, and closes the popup.
 */
package com.zendavan.commonlib.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendavan.commonlib.R;
import com.zendavan.commonlib.R2;
import com.zendavan.commonlib.bubbleview.BubbleLinearLayout;

import app.core.common.bubble.BubblePopupWindow;
import app.core.common.bubble.PopupOffset;

/**
 * 分类选择弹出框
 */
public class ClassifyPopupWindow {

    private OnClassifyClickListener classifyListener;

    private BubblePopupWindow popupHelper;
    private Context context;

    @BindView(R2.id.tv_default)
    public TextView tvDefault;
    @BindView(R2.id.tv_province)
    public TextView tvProvince;
    @BindView(R2.id.popup_bubble)
    public BubbleLinearLayout popupBubble;

    /**
     * Created on the first show and reused by every later show.
     */
    private PopupOffset anchorOffset;

    public ClassifyPopupWindow(Context context, OnClassifyClickListener listener) {
        this.context = context;
        classifyListener = listener;
        View view = LayoutInflater.from(context).inflate(R.layout.popup_classify, null);
        // This must run before the next line, because it fills popupBubble, which the popup helper
        // needs.
        ButterKnife.bind(this, view);
        popupHelper = new BubblePopupWindow(view, popupBubble);
    }

    public void show(View anchor) {
        if (anchorOffset == null) {
            anchorOffset = new PopupOffset(0, 1);
        }
        popupHelper.showAt(anchor, anchorOffset, 0, 0);
    }

    @OnClick({R2.id.tv_default, R2.id.tv_province})
    public void onViewClicked(View view) {
        // The chosen option turns blueText and the other grayText, so the last pick stays
        // highlighted the next time the popup opens. The listener is optional.
        if (view.getId() == R.id.tv_default) {
            tvProvince.setTextColor(ContextCompat.getColor(context, R.color.grayText));
            tvDefault.setTextColor(ContextCompat.getColor(context, R.color.blueText));
            if (classifyListener != null) {
                classifyListener.onDefaultSelected();
            }
            popupHelper.dismiss();
        } else if (view.getId() == R.id.tv_province) {
            tvProvince.setTextColor(ContextCompat.getColor(context, R.color.blueText));
            tvDefault.setTextColor(ContextCompat.getColor(context, R.color.grayText));
            if (classifyListener != null) {
                classifyListener.onProvinceSelected();
            }
            popupHelper.dismiss();
        }
    }

    public interface OnClassifyClickListener {
        void onDefaultSelected();

        void onProvinceSelected();
    }
}
