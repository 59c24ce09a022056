/*
 * A modal loading dialog with a changeable message. It is built from dialog_loading, uses the
 * DialogBaseStyle theme by default, and touches outside do not close it.
 */
package com.zendavan.commonlib.views;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zendavan.commonlib.R;
import com.zendavan.commonlib.R2;

/**
 * 加载中对话框
 */
public class LoadingDialog extends Dialog {
    @BindView(R2.id.tv_message)
    public TextView tvMessage;

    public LoadingDialog(Context context) {
        this(context, R.style.DialogBaseStyle);
    }

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_loading);
        // Binding must come after setContentView, and setMessage relies on it having filled
        // tvMessage.
        ButterKnife.bind(this);
        configure();
    }

    private void configure() {
        setCanceledOnTouchOutside(false);
    }

    public void setMessage(String message) {
        tvMessage.setText(message);
    }
}
