/*
 * A title bar view with a back button, a title, and a right-hand menu row to which callers append
 * icons, text or their own TextViews at run time. The constructor inflates the bar's layout into
 * itself and binds the three views. A back click reaches onViewClicked through the binding and is
 * forwarded to an optional OnBackClickListener. Each menu helper gives its item wrap-content size,
 * vertical centring and a dp_15 left margin, and items appear in the order they are added.
 */
package com.zendavan.commonlib.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendavan.commonlib.R;
import com.zendavan.commonlib.R2;

/**
 * 自定义标题栏控件
 */
public class CustomTitleBar extends LinearLayout {

    private OnBackClickListener backListener;

    @BindView(R2.id.iv_bar_back)
    public ImageView ivBarBack;
    @BindView(R2.id.tv_bar_title)
    public TextView tvBarTitle;
    @BindView(R2.id.ll_bar_menu)
    public LinearLayout llBarMenu;

    public CustomTitleBar(Context context) {
        this(context, null);
    }

    public CustomTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With attachToRoot true, inflate returns this bar itself, so binding view binds this bar
        // through the single-argument binding constructor.
        View view = LayoutInflater
                .from(context)
                .inflate(R.layout.layout_custom_title_bar, this, true);
        ButterKnife.bind(view);
    }

    /**
     * A null listener leaves the icon clickable but without any action.
     */
    public void addIconMenu(@DrawableRes int id, @Nullable OnClickListener listener) {
        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(id);
        imageView.setClickable(true);
        imageView.setOnClickListener(listener);
        LinearLayout.LayoutParams params = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_VERTICAL;
        params.leftMargin = getResources().getDimensionPixelSize(R.dimen.dp_15);
        // Top and bottom padding of dp_15 each enlarge the tap area beyond the image.
        imageView.setPadding(0,
                getResources().getDimensionPixelSize(R.dimen.dp_15),
                0,
                getResources().getDimensionPixelSize(R.dimen.dp_15)
        );
        llBarMenu.addView(imageView, params);
    }

    /**
     * Returns the new view so the caller can attach a listener or change it later. color is a
     * resolved colour value, not a resource id.
     */
    public TextView addTextMenu(String text, int color) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        // getDimension already returns pixels scaled for the screen, so the unit is set to pixels
        // to avoid scaling twice.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_14));
        textView.setTextColor(color);
        textView.setClickable(true);
        LinearLayout.LayoutParams params = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_VERTICAL;
        params.leftMargin = getResources().getDimensionPixelSize(R.dimen.dp_15);
        llBarMenu.addView(textView, params);
        return textView;
    }

    public void addClickableTextMenu(String text, @Nullable OnClickListener listener) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_14));
        // Unlike addTextMenu, this fixes the colour to the blueText resource.
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.blueText));
        textView.setClickable(true);
        textView.setOnClickListener(listener);
        LinearLayout.LayoutParams params = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_VERTICAL;
        params.leftMargin = getResources().getDimensionPixelSize(R.dimen.dp_15);
        llBarMenu.addView(textView, params);
    }

    /**
     * The caller's view is used as is and only made clickable. It must not already have a parent,
     * because addView rejects a child that has one.
     */
    public void addViewMenu(TextView view, @Nullable OnClickListener listener) {
        view.setClickable(true);
        view.setOnClickListener(listener);
        LinearLayout.LayoutParams params = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_VERTICAL;
        params.leftMargin = getResources().getDimensionPixelSize(R.dimen.dp_15);
        llBarMenu.addView(view, params);
    }

    /**
     * Does nothing when no back listener is set.
     */
    @OnClick(R2.id.iv_bar_back)
    public void onViewClicked() {
        if (backListener != null) {
            backListener.onBack();
        }
    }

    public void setOnBackClickListener(OnBackClickListener onBackClickListener) {
        backListener = onBackClickListener;
    }

    public void setTitle(String title) {
        tvBarTitle.setText(title);
    }

    /**
     * Hiding uses GONE, so the title gives up its space in the bar.
     */
    public void setTitleVisibility(boolean visibility) {
        if (visibility) {
            tvBarTitle.setVisibility(VISIBLE);
        } else {
            tvBarTitle.setVisibility(GONE);
        }
    }

    public interface OnBackClickListener {
        void onBack();
    }
}
