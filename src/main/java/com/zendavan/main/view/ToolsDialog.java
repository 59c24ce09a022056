/*
 * Shows the dialog_tools layout as a dialog that closes on an outside touch and forwards clicks on
 * ll_measure and ll_gps_states to a single listener. Butter Knife binds these clicks in the
 * constructor, and with no listener set, clicks do nothing.
 */
package com.zendavan.main.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendavan.main.R;

public class ToolsDialog extends Dialog {

    public interface OnViewClickListener {
        void onViewClick(View view);
    }

    public ToolsDialog(Context context) {
        this(context, R.style.DialogBaseStyle);
    }

    public ToolsDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_tools);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);
    }

    private OnViewClickListener listener;

    public void setOnViewClickListener(OnViewClickListener listener) {
        this.listener = listener;
    }

    @OnClick({R.id.ll_measure, R.id.ll_gps_states})
    public void onViewClicked(View view) {
        if (listener != null) {
            listener.onViewClick(view);
        }
    }
}
