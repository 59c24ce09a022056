/*
 * A dialog that shows a message either with up to two buttons, or with a tip icon and no buttons
 * for a fixed time before it closes itself. Setting a button hides the icon and shows the button
 * row. With a null listener that button just dismisses; a set listener receives the dialog and
 * must close it itself. For auto dismiss, a java.util.Timer runs a task on its own thread, which
 * sends a message to a Handler so that dismiss runs on the handler's thread.
 */
package com.zendavan.commonlib.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendavan.commonlib.R;
import com.zendavan.commonlib.R2;

import app.helper.StringUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 信息提示的对话框
 */
public class InformationDialog extends Dialog {

    @BindView(R2.id.iv_tips)
    public ImageView ivTips;
    @BindView(R2.id.tv_message)
    public TextView tvMessage;
    @BindView(R2.id.ll_button)
    public LinearLayout llButton;
    @BindView(R2.id.btn_negative)
    public Button btnNegative;
    @BindView(R2.id.btn_positive)
    public Button btnPositive;
    private OnDialogClickListener negativeListener;
    private OnDialogClickListener positiveListener;

    /**
     * There is one timer and one task per dialog. A TimerTask can be scheduled only once, so
     * showAutoDismiss can run once per instance.
     */
    private Timer timer = new Timer();
    private TimerTask dismissTask = new TimerTask() {
        @Override
        public void run() {
            Message message = new Message();
            message.what = 0;
            // what 0 is the only message the handler acts on.
            handler.sendMessage(message);
        }
    };

    /**
     * Built with the no-argument constructor, so it uses the Looper of the thread that creates the
     * dialog.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                dismiss();
            }
        }
    };

    public InformationDialog(Context context) {
        this(context, R.style.DialogBaseStyle);
    }

    public InformationDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_information);
        ButterKnife.bind(this);
        // Touches outside do not close the dialog; only the buttons, the timer or code can close
        // it.
        setCanceledOnTouchOutside(false);
    }

    public void setMessage(String message) {
        tvMessage.setText(message);
    }

    public void setNegativeButton(String title, OnDialogClickListener listener) {
        ivTips.setVisibility(View.GONE);
        llButton.setVisibility(View.VISIBLE);
        // An empty title, as StringUtils.isEmpty judges it, hides the button, but the listener is
        // still stored.
        if (StringUtils.isEmpty(title)) {
            btnNegative.setVisibility(View.GONE);
        } else {
            btnNegative.setVisibility(View.VISIBLE);
            btnNegative.setText(title);
        }
        negativeListener = listener;
    }

    public void setPositiveButton(String title, OnDialogClickListener listener) {
        ivTips.setVisibility(View.GONE);
        llButton.setVisibility(View.VISIBLE);
        if (StringUtils.isEmpty(title)) {
            btnPositive.setVisibility(View.GONE);
        } else {
            btnPositive.setVisibility(View.VISIBLE);
            btnPositive.setText(title);
        }
        positiveListener = listener;
    }

    public void setPositiveTextColor(@ColorRes int color) {
        btnPositive.setTextColor(ContextCompat.getColor(getContext(), color));
    }

    /**
     * time is a delay in milliseconds, counted from after show. The icon appears and both buttons
     * hide, but the button row's visibility is left as it is.
     */
    public void showAutoDismiss(long time) {
        ivTips.setVisibility(View.VISIBLE);
        btnNegative.setVisibility(View.GONE);
        btnPositive.setVisibility(View.GONE);
        show();
        timer.schedule(dismissTask, time);
    }

    @OnClick({R2.id.btn_negative, R2.id.btn_positive})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_negative) {
            // Without a listener the click just closes the dialog; with one, closing is left to
            // the listener.
            if (negativeListener == null) {
                this.dismiss();
            } else {
                negativeListener.onClick(this, btnNegative);
            }
        } else if (view.getId() == R.id.btn_positive) {
            if (positiveListener == null) {
                this.dismiss();
            } else {
                positiveListener.onClick(this, btnPositive);
            }
        }
    }

    public interface OnDialogClickListener {
        void onClick(Dialog dialog, View view);
    }

}
