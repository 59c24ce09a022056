/*
 * Shows a bottom-style popup for a previewed item with save and cancel options, sliding in with
 * up_in and out with down_out. Clicks on the bound views go to onViewClicked: save notifies the
 * optional OnPreviewActionListener, and cancel dismisses.
 */
package com.zendavan.commonlib.gallery.widget;

import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendavan.commonlib.R;
import com.zendavan.commonlib.R2;

import razerdp.basepopup.BasePopupWindow;

public class PreviewPopupWindow extends BasePopupWindow {


    /**
     * Null until setActionListener is called. Without it, only cancel does anything.
     */
    private OnPreviewActionListener listener;

    public PreviewPopupWindow(Context context) {
        super(context);
        setContentView(createPopupById(R.layout.picture_preview_popup_layout));
        ButterKnife.bind(this, getContentView());
        this.setShowAnimation(AnimationUtils.loadAnimation(context, R.anim.up_in));
        this.setDismissAnimation(AnimationUtils.loadAnimation(context, R.anim.down_out));
    }

    public void setActionListener(OnPreviewActionListener actionListener) {
        this.listener = actionListener;
    }

    @OnClick({R2.id.tv_save, R2.id.tv_cancel})
    public void onViewClicked(View view) {
        // Without a listener, every click except cancel is ignored. This guard keeps
        // listener.onSaveClick from running on null.
        if (listener == null && view.getId() != R.id.tv_cancel) {
            return;
        }
        // tv_save only notifies the listener. dismiss() is not called for it, unlike tv_cancel.
        if (view.getId() == R.id.tv_save) {
            listener.onSaveClick();
        } else if (view.getId() == R.id.tv_cancel) {
            dismiss();
        }
    }

    /**
     * Receives the save action. Closing the popup afterwards is up to the caller.
     */
    public interface OnPreviewActionListener {
        void onSaveClick();
    }
}
