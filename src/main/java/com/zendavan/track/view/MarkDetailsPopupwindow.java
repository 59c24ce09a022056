/*
 * Builds a bottom popup whose four rows share one click listener. Cancel closes the popup, while
 * delete, edit and list are forwarded to the registered OnMoreActionListener and leave the popup
 * open.
 */
package com.zendavan.track.view;

import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.zendavan.track.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * The mark details' more menu: delete, edit, list and cancel. The three actions go to the
 * listener, which dismisses the popup itself; cancel only dismisses it.
 */
public class MarkDetailsPopupwindow extends BasePopupWindow {

    private OnMoreActionListener listener;

    public MarkDetailsPopupwindow(Context context) {
        super(context);
        setContentView(createPopupById(R.layout.popup_mark_details));
        // The listener field is read on each tap, so setActionListener may be called after
        // construction.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel is checked first so that it closes the popup even when no listener has
                // been set.
                if (view.getId() == R.id.tv_cancel) {
                    dismiss();
                } else if (listener != null) {
                    if (view.getId() == R.id.tv_delete) {
                        listener.onDelete();
                    } else if (view.getId() == R.id.tv_edit) {
                        listener.onEdit();
                    } else if (view.getId() == R.id.tv_list) {
                        listener.onList();
                    }
                }
            }
        };
        // Must come after setContentView, since the rows exist only once the layout has been
        // inflated.
        findViewById(R.id.tv_delete).setOnClickListener(clickListener);
        findViewById(R.id.tv_edit).setOnClickListener(clickListener);
        findViewById(R.id.tv_list).setOnClickListener(clickListener);
        findViewById(R.id.tv_cancel).setOnClickListener(clickListener);
        setShowAnimation(AnimationUtils.loadAnimation(context, R.anim.up_in));
        setDismissAnimation(AnimationUtils.loadAnimation(context, R.anim.down_out));
    }

    public void setActionListener(OnMoreActionListener actionListener) {
        this.listener = actionListener;
    }

    public interface OnMoreActionListener {
        void onDelete();

        void onEdit();

        void onList();
    }
}
