/*
 * Shows a single text field set up from intent extras and returns the typed text to the caller as
 * an activity result. initView reads the title, hint, prefilled text, length limit and optional
 * input type, fills the views and caps input with a length filter. initData registers the activity
 * as its own TextWatcher, so afterTextChanged keeps the counter label current. The title bar's
 * text menu item returns the text under the key "result" with RESULT_OK, while the back button
 * finishes without setting a result.
 */
package com.zendavan.commonlib.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.zendavan.commonlib.R;
import com.zendavan.commonlib.R2;
import com.zendavan.commonlib.base.BaseActivity;
import com.zendavan.commonlib.mvp.BasePresenter;
import com.zendavan.commonlib.views.CustomTitleBar;

public class InputActivity extends BaseActivity implements TextWatcher{

    @BindView(R2.id.titleBar)
    public CustomTitleBar titleBar;

    @BindView(R2.id.et_content)
    public EditText etContent;

    @BindView(R2.id.tv_count)
    public TextView tvCount;

    private String title = "";
    private String hint = "";
    private String defaultContent = "";
    /**
     * Defaults to 200 when the extra is absent; it is both the counter's denominator and the
     * LengthFilter cap.
     */
    private int maxCount = 200;
    /**
     * -1 means keep the EditText's layout-defined input type.
     */
    private int inputType = -1;



    @Override
    public void afterTextChanged(Editable s) {
        // Shows the current length against the limit, e.g. 12 chars with maxCount 200 reads
        // "12/200".
        tvCount.setText(s.toString().length()+"/"+maxCount);

    }

    @Override
    public void onDestroy() {
        // Unregisters the watcher before the base teardown so no later text callback reaches this
        // activity.
        etContent.removeTextChangedListener(this);
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_input;
    }


    @Override
    public void initData() {
        super.initData();

        etContent.addTextChangedListener(this);
    }

    @Override
    public void initView() {
        super.initView();
        titleBar.setOnBackClickListener(new CustomTitleBar.OnBackClickListener() {
            @Override
            public void onBack() {
                finish();
            }
        });

        titleBar.addClickableTextMenu("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("result", etContent.getText().toString());
                setResult(RESULT_OK,intent);
                finish();
            }
        });

        // getExtras() returns null when the launching intent carried no extras, so callers must
        // pass at least one extra.
        Bundle bundle = getIntent().getExtras();
        title = bundle.getString("title", "");
        hint = bundle.getString("hint", "");
        defaultContent = bundle.getString("defaultContent", "");
        maxCount = bundle.getInt("maxCount", 200);
        inputType = bundle.getInt("inputType", -1);

        titleBar.setTitle(title);
        etContent.setHint(hint);
        etContent.setText(defaultContent);
        // Sets the counter for the prefilled text directly, so it is right before any text change
        // has been observed.
        tvCount.setText(defaultContent.length()+"/"+maxCount);
        etContent.setSelection(defaultContent.length());
        // Set after setText, so the filter limits later edits but does not trim the prefilled
        // text.
        etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxCount)});

        if(inputType != -1){
            etContent.setInputType(inputType);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
