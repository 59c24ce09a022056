/*
 * Shows a bottom-style popup offering camera, video and cancel options, with up_in and down_out
 * animations on show and dismiss. The layout is inflated and bound before any click can arrive,
 * and taps on the three views are routed to onViewClicked, which notifies the optional
 * OnCameraOptionListener.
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

public class CameraPopupWindow extends BasePopupWindow {


    /**
     * Null until setActionListener is called. onViewClicked checks it before each callback.
     */
    private OnCameraOptionListener listener;

    public CameraPopupWindow(Context context) {
        super(context);
        setContentView(createPopupById(R.layout.picture_camera_pop_layout));
        // Binding must follow setContentView, because the click targets are looked up in the
        // content view.
        ButterKnife.bind(this, getContentView());
        this.setShowAnimation(AnimationUtils.loadAnimation(context, R.anim.up_in));
        this.setDismissAnimation(AnimationUtils.loadAnimation(context, R.anim.down_out));
    }

    public void setActionListener(OnCameraOptionListener actionListener) {
        this.listener = actionListener;
    }

    /**
     * tv_cancel only dismisses and never reaches the listener. Any other view id falls through
     * with no effect.
     */
    @OnClick({R2.id.tv_camera, R2.id.tv_video, R2.id.tv_cancel})
    public void onViewClicked(View view) {
        // Listener is optional, and dismiss() is still called for camera and video even when no
        // listener is set.
        if (view.getId() == R.id.tv_camera) {
            if (listener != null) {
                listener.onCameraClick();
            }
            dismiss();
        } else if (view.getId() == R.id.tv_video) {
            if (listener != null) {
                listener.onVideoClick();
            }
            dismiss();
        } else if (view.getId() == R.id.tv_cancel) {
            dismiss();
        }
    }

    /**
     * Receives the choice. The popup is dismissed right after either callback returns.
     */
    public interface OnCameraOptionListener {
        void onCameraClick();

        void onVideoClick();
    }
}
