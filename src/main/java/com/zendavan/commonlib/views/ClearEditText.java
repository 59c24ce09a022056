/*
 * An EditText that shows a search icon on the left and, while it has focus and holds text, a clear
 * icon on the right that empties the field when tapped. Focus and text-change callbacks set two
 * visibility flags. Both setters rebuild the left and right compound drawables from those flags
 * and keep the top and bottom ones. Touch handling treats the right drawable, when present, as a
 * button, and a shake animation helper is also offered.
 */
package com.zendavan.commonlib.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.appcompat.widget.AppCompatEditText;

import com.zendavan.commonlib.R;

/**
 * 可清空的EditText
 */
public class ClearEditText extends AppCompatEditText implements View.OnFocusChangeListener, TextWatcher {

    /**
     * Both icons get their bounds from setCompoundDrawablesWithIntrinsicBounds in initIcons. Later
     * calls use setCompoundDrawables, which reuses those bounds.
     */
    private Drawable clearIcon, searchIcon;
    private boolean searchIconVisible = true;
    private boolean clearIconVisible = false;

    /**
     * Mirrors the last focus callback, so text changes toggle the clear icon only while the field
     * is focused.
     */
    private boolean hasFocus;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.dp_5));
        initIcons();
    }

    private void initIcons() {
        if (searchIcon == null) {
            searchIcon = getResources().getDrawable(R.drawable.icon_search);
        }
        if (clearIcon == null) {
            clearIcon = getResources().getDrawable(R.drawable.delete_selector);
        }
        // Bounds are set first and then the clear icon is hidden, so the field starts with only
        // the search icon.
        setCompoundDrawablesWithIntrinsicBounds(searchIcon, null, clearIcon, null);
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    /**
     * 晃动效果
     *
     * @param counts 晃动次数
     * @return 晃动效果动画
     */
    public static Animation createShakeAnimation(int counts) {
        // Moves between 0 and 10 px on x. CycleInterpolator yields a sine that also goes negative,
        // so the view swings about ±10 px, counts times in 1000 ms. shake uses 5 swings, one every
        // 200 ms.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(1000);
        return translateAnimation;
    }

    /**
     * 通过设置一个动画效果产生晃动的效果
     */
    public void shake() {
        startAnimation(createShakeAnimation(5));
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        this.hasFocus = hasFocus;
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            // Losing focus always hides the clear icon, whatever the text.
            setClearIconVisible(false);
        }
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int count, int after) {
        // Text set while the field is unfocused leaves the icon hidden until focus returns.
        if (hasFocus) {
            setClearIconVisible(charSequence.length() > 0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable arg0) {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Index 2 is the right drawable, which is null while the clear icon is hidden, so taps
            // do nothing then. The hit zone runs from width minus total right padding to width
            // minus plain right padding, which covers the icon and its drawable padding. For
            // example, with width 300, padding 10, icon 40 and drawable padding 5, x must lie
            // between 245 and 290.
            if (getCompoundDrawables()[2] != null) {
                boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight())
                        && (event.getX() < ((getWidth() - getPaddingRight())));
                if (touchable) {
                    this.setText("");
                }
            }
        }
        // The touch is still passed on, so normal cursor handling also happens.
        return super.onTouchEvent(event);
    }

    /**
     * Both setters share the same rebuild, and each keeps the other flag's state.
     */
    public void setClearIconVisible(boolean isVisible) {
        clearIconVisible = isVisible;
        Drawable right = clearIconVisible ? clearIcon : null;
        Drawable left = searchIconVisible ? searchIcon : null;
        setCompoundDrawables(left, getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    public void setSearchIconVisible(boolean isVisible) {
        searchIconVisible = isVisible;
        Drawable right = clearIconVisible ? clearIcon : null;
        Drawable left = searchIconVisible ? searchIcon : null;
        setCompoundDrawables(left, getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }
}
