/*
 * Bottom popup offering two download choices plus cancel. The constructor inflates the layout,
 * wires all three rows to this one click handler and sets the slide animations. The owner
 * registers a DownloadTypeListener to hear which choice was tapped.
 */
package com.zendavan.mine.views;

import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.zendavan.mine.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * Bottom popup of the offline map manager's "添加": download a drawn area or a track's corridor.
 */
public class DownloadTypePopupWindow extends BasePopupWindow implements View.OnClickListener {

    private DownloadTypeListener listener;

    public DownloadTypePopupWindow(Context context) {
        super(context);
        setContentView(createPopupById(R.layout.popup_download_type));
        getContentView().findViewById(R.id.tv_area_download).setOnClickListener(this);
        getContentView().findViewById(R.id.tv_track_download).setOnClickListener(this);
        getContentView().findViewById(R.id.tv_type_cancel).setOnClickListener(this);
        setShowAnimation(AnimationUtils.loadAnimation(context, R.anim.up_in));
        setDismissAnimation(AnimationUtils.loadAnimation(context, R.anim.down_out));
    }

    public void setOnTypeClickListener(DownloadTypeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // Dismisses first for every row, so cancel needs no branch of its own and the popup closes
        // even when no listener is set.
        dismiss();
        if (listener == null) {
            return;
        }
        // The cancel row matches neither id and so falls through without a callback.
        if (view.getId() == R.id.tv_area_download) {
            listener.onAreaDownload();
        } else if (view.getId() == R.id.tv_track_download) {
            listener.onTrackDownload();
        }
    }

    public interface DownloadTypeListener {
        void onAreaDownload();

        void onTrackDownload();
    }
}
