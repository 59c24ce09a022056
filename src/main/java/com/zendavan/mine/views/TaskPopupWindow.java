/*
 * Shows a bottom menu for one offline download task and forwards the chosen action to a
 * TaskListener. The constructor labels or hides the start/pause row from the task's download
 * status only once, so the menu reflects the status at the moment it was built.
 */
package com.zendavan.mine.views;

import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.zendavan.mine.R;

import app.sync.model.OfflineTile;

import razerdp.basepopup.BasePopupWindow;

/**
 * Bottom popup of one offline map task: rename, start or pause, preview, delete. The start/pause
 * row follows the task's status (0 downloading, 1 paused, 2 waiting, 3 done: no row).
 */
public class TaskPopupWindow extends BasePopupWindow implements View.OnClickListener {

    private TaskListener listener;

    public TaskPopupWindow(Context context, OfflineTile task) {
        super(context);
        setContentView(createPopupById(R.layout.popup_task));
        View content = getContentView();
        TextView startStop = content.findViewById(R.id.tv_task_start_stop);
        // Status 1 offers start, status 3 hides the row, and any other value, including unknown
        // ones, offers pause.
        if (task.getDownloadStatus() == 1) {
            startStop.setText("开始下载");
        } else if (task.getDownloadStatus() == 3) {
            startStop.setVisibility(View.GONE);
        } else {
            startStop.setText("暂停下载");
        }
        // Cancel is wired to the same handler, where it matches no branch and only dismisses.
        int[] ids = {R.id.tv_task_edit, R.id.tv_task_start_stop, R.id.tv_task_preview, R.id.tv_task_delete, R.id.tv_task_cancel};
        for (int id : ids) {
            content.findViewById(id).setOnClickListener(this);
        }
        setShowAnimation(AnimationUtils.loadAnimation(context, R.anim.up_in));
        setDismissAnimation(AnimationUtils.loadAnimation(context, R.anim.down_out));
    }

    public void setTaskListener(TaskListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // Dismissing before dispatch means each action runs after the popup starts closing, and
        // the popup still closes when no listener is set.
        dismiss();
        if (listener == null) {
            return;
        }
        int id = view.getId();
        if (id == R.id.tv_task_edit) {
            listener.onEdit();
        } else if (id == R.id.tv_task_start_stop) {
            listener.onStartStop();
        } else if (id == R.id.tv_task_preview) {
            listener.onPreviewMap();
        } else if (id == R.id.tv_task_delete) {
            listener.onDelete();
        }
    }

    public interface TaskListener {
        void onEdit();

        void onDelete();

        void onStartStop();

        void onPreviewMap();
    }
}
