/*
 * A popup that collects a car number and a car type, then hands them to a listener. A prefix is
 * picked in a nested place-shorthand popup and shown in tvLocal. The rest of the number is typed
 * into a SeparatedEditText. A new-energy checkbox sets the required length (6 or 7) and shows or
 * hides the car-type radio group. Save checks the input, builds the full number and a type code,
 * reports them through OnResultListener and dismisses. The constructor binds views with
 * ButterKnife before listeners are attached, because the fields are null until then.
 */
package com.zendavan.navigation.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendavan.commonlib.application.BaseApplication;
import com.zendavan.commonlib.views.SeparatedEditText;
import com.zendavan.navigation.R;
import com.zendavan.navigation.R2;

import app.helper.StringUtils;

import razerdp.basepopup.BasePopupWindow;

public class RestrictionPopupWindow extends BasePopupWindow {

    @BindView(R2.id.set_car_number)
    public SeparatedEditText setCarNumber;

    @BindView(R2.id.tv_local)
    public TextView tvLocal;

    @BindView(R2.id.cb_new_energy)
    public CheckBox cbNewEnergy;

    @BindView(R2.id.rg_car_type)
    public RadioGroup rgCarType;

    /**
     * Created lazily on the first click of ll_local and reused after that; its selection writes
     * the chosen place into tvLocal.
     */
    private PlaceShorthandPopupWindow placeShorthandPopupWindow;

    /**
     * Optional: if it is null, a valid save still dismisses, but nothing is reported.
     */
    private OnResultListener resultListener;

    public RestrictionPopupWindow(Context context) {
        super(context);
        setContentView(createPopupById(R.layout.popup_restriction));
        ButterKnife.bind(this, getContentView());
        initListeners();
    }

    private void initListeners() {
        setCarNumber.setTextChangedListener(new SeparatedEditText.TextChangedListener() {
            @Override
            public void onTextChanged(String text) {
                // Only the first character is checked: a digit there shows a warning toast, but
                // the text is kept. Save repeats this check and rejects the input.
                if(!StringUtils.isEmpty(text)){
                    String subBegin = text.substring(0,1);
                    if(StringUtils.isNumeric(subBegin)){
                        BaseApplication.showToast("首位应该是字母！");
                    }
                }
            }

            @Override
            public void onTextFinished(String text) {

            }
        });
        cbNewEnergy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked means max length 7 and a visible type group; unchecked means 6 and a
                // hidden group. Save compares against getMaxLength, so this choice sets the
                // required length.
                if (isChecked) {
                    setCarNumber.setMaxLength(7);
                    rgCarType.setVisibility(View.VISIBLE);
                } else {
                    setCarNumber.setMaxLength(6);
                    rgCarType.setVisibility(View.GONE);
                }
            }
        });
    }

    public void setResultListener(OnResultListener resultListener) {
        this.resultListener = resultListener;
    }

    @OnClick({R2.id.ll_local, R2.id.btn_cancel, R2.id.btn_save})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ll_local) {
            // 隐藏键盘
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hides the soft keyboard opened by the number field before the bottom-anchored place
            // selector is shown.
            imm.hideSoftInputFromWindow(getContentView().getWindowToken(), 0);
            if (placeShorthandPopupWindow == null) {
                placeShorthandPopupWindow = new PlaceShorthandPopupWindow(getContext());
                placeShorthandPopupWindow.setPopupGravity(Gravity.BOTTOM);
                placeShorthandPopupWindow.setListener(new PlaceShorthandPopupWindow.PlaceSelectListener() {
                    @Override
                    public void onPlaceSelected(String place) {
                        tvLocal.setText(place);
                    }
                });
            }
            placeShorthandPopupWindow.showPopupWindow();
        } else if (view.getId() == R.id.btn_cancel) {
            dismiss();
        } else if (view.getId() == R.id.btn_save) {
            // Save checks, in this order, for empty input, a short length and a leading digit, and
            // each failure shows a toast and returns without dismissing.
            String carNumber = setCarNumber.getText().toString();
            if(TextUtils.isEmpty(carNumber)){
                BaseApplication.showToast("请输入车牌号！");
                return ;
            }
            // Example: with new energy checked the max is 7, so 6 typed characters fail here with
            // the incomplete toast.
            if(carNumber.length() < setCarNumber.getMaxLength()){
                BaseApplication.showToast("请输入完整！");
                return ;
            }
            String subBegin = carNumber.substring(0,1);
            if(StringUtils.isNumeric(subBegin)){
                BaseApplication.showToast("首位应该是字母！");
                return ;
            }
            // The prefix text from tvLocal is prepended to the typed characters.
            String fullCarNumber = tvLocal.getText().toString() + carNumber;
            // "0" is the default code. With new energy checked, rb_electric gives "2", rb_blend
            // keeps "0", and no selection aborts with a toast.
            String carType = "0";
            if (cbNewEnergy.isChecked()) {
                if (rgCarType.getCheckedRadioButtonId() == R.id.rb_electric) {
                    carType = "2";
                } else if (rgCarType.getCheckedRadioButtonId() != R.id.rb_blend) {
                    BaseApplication.showToast("请选择类型！");
                    return ;
                }
            }
            // The listener is optional; the popup dismisses whether or not it is set.
            if (resultListener != null) {
                resultListener.onResult(fullCarNumber, carType);
            }
            dismiss();
        }
    }

    /**
     * Receives the full number (prefix plus typed characters) and the type code string.
     */
    public interface OnResultListener {
        void onResult(String carNumber, String carType);
    }
}
