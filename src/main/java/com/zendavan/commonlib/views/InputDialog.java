/*
 * A dialog with a title and a text field. On confirm it hands the entered text to an optional
 * listener, on cancel it calls the listener's onCancel, and it closes itself in both cases.
 * Touching outside does not close it, and the field requests focus as soon as the dialog is built.
 */
package com.zendavan.commonlib.views;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendavan.commonlib.R;
import com.zendavan.commonlib.R2;

public class InputDialog extends Dialog {

    @BindView(R2.id.tv_title)
    public TextView tvTitle;
    @BindView(R2.id.et_content)
    public EditText etContent;
    
    private OnInputDialogListener listener;

    public InputDialog(@NonNull Context context) {
        this(context, R.style.DialogBaseStyle);
    }

    public InputDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_input);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        // Runs after bind, since etContent is null before it.
        etContent.requestFocus();
    }

    public void setContent(String content) {
        etContent.setText(content);
        // Puts the cursor after the text; content must not be null.
        etContent.setSelection(content.length());
    }

    public void setInputListener(OnInputDialogListener l) {
        listener = l;
    }

    public void setTitleText(String title) {
        tvTitle.setText(title);
    }

    @OnClick({R2.id.btn_negative, R2.id.btn_positive})
    public void onViewClicked(View view) {
        // The listener, if set, runs before dismiss, so it reads the text while the dialog is
        // still showing.
        if (view.getId() == R.id.btn_negative) {
            if (listener != null) {
                listener.onCancel();
            }
            this.dismiss();
        } else if (view.getId() == R.id.btn_positive) {
            if (listener != null) {
                listener.onConfirm(etContent.getText().toString());
            }
            this.dismiss();
        }
    }

    public interface OnInputDialogListener {
        void onConfirm(String content);
        void onCancel();
    }
}
