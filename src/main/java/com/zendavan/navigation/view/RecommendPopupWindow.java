/*
 * Popup of four route-preference check boxes that write to RoutePreferences directly as the user
 * toggles them. Construction copies the current preferences into the boxes and into baseline ints
 * before any listener is attached. On dismiss the preferences are read again, and the change
 * listener fires only if any of the four differs from its baseline. Checking cost avoidance or
 * high-speed avoidance unticks high-speed-first, and checking high-speed-first unticks both of
 * those.
 */
package com.zendavan.navigation.view;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zendavan.navigation.R;
import com.zendavan.navigation.R2;

import app.core.navigation.config.RoutePreferences;

import razerdp.basepopup.BasePopupWindow;

public class RecommendPopupWindow extends BasePopupWindow {

    public interface OnRecommendChangedListener {
        void onChanged();
    }

    @BindView(R2.id.cb_congestion)
    public CheckBox cbCongestion;
    @BindView(R2.id.cb_cost)
    public CheckBox cbCost;
    @BindView(R2.id.cb_avoidHightSpeed)
    public CheckBox cbAvoidHightSpeed;
    @BindView(R2.id.cb_hightSpeed)
    public CheckBox cbHightSpeed;
    private OnRecommendChangedListener changeListener;
    /**
     * Baseline preference values, 1 for true and 0 for false, recorded only once, in
     * initCheckBoxes during construction.
     */
    private int initialCongestion, initialCost, initialAvoidHighSpeed, initialHighSpeed;

    public RecommendPopupWindow(Context context) {
        super(context);
        setContentView(createPopupById(R.layout.popup_recommend));
        ButterKnife.bind(this, getContentView());
        initCheckBoxes();
        setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Without a listener there is nobody to notify, so the preferences are not read
                // again.
                if (changeListener == null) {
                    return;
                }
                boolean newCongion = RoutePreferences.isAvoidCongestion();
                boolean newCost = RoutePreferences.isAvoidCost();
                boolean newAvoidHightSpeed = RoutePreferences.isAvoidHighSpeed();
                boolean newHightSpeed = RoutePreferences.isHighSpeedFirst();

                // notify only when a preference differs from its value when the popup was opened
                if (initialCongestion != (newCongion ? 1 : 0) || initialCost != (newCost ? 1 : 0) || initialAvoidHighSpeed !=
                        (newAvoidHightSpeed ? 1 : 0) || initialHighSpeed != (newHightSpeed ? 1 : 0)) {
                    changeListener.onChanged();
                }
            }
        });
    }

    /**
     * Changes are only checked in onDismiss, so the listener must be set before the popup is
     * dismissed.
     */
    public void setChangeListener(OnRecommendChangedListener listener) {
        changeListener = listener;
    }

    private void initCheckBoxes() {
        boolean congestion = RoutePreferences.isAvoidCongestion();
        boolean cost = RoutePreferences.isAvoidCost();
        boolean avoidHightSpeed = RoutePreferences.isAvoidHighSpeed();
        boolean hightSpeed = RoutePreferences.isHighSpeedFirst();

        // The boxes are ticked before any listener is attached, so loading the saved state does
        // not write it back to RoutePreferences.
        cbCongestion.setChecked(congestion);
        cbCost.setChecked(cost);
        cbAvoidHightSpeed.setChecked(avoidHightSpeed);
        cbHightSpeed.setChecked(hightSpeed);
        initialCongestion = congestion ? 1 : 0;
        initialCost = cost ? 1 : 0;
        initialAvoidHighSpeed = avoidHightSpeed ? 1 : 0;
        initialHighSpeed = hightSpeed ? 1 : 0;

        cbCongestion.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                RoutePreferences.setAvoidCongestion(isChecked);
            }
        });

        cbCost.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                RoutePreferences.setAvoidCost(isChecked);
                // Unticking cbHightSpeed here fires its own listener with false, which stores
                // setHighSpeedFirst(false) and changes nothing else.
                if (isChecked) {
                    cbHightSpeed.setChecked(false);
                }
            }
        });

        cbAvoidHightSpeed.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                RoutePreferences.setAvoidHighSpeed(isChecked);
                if (isChecked) {
                    cbHightSpeed.setChecked(false);
                }
            }
        });

        cbHightSpeed.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                RoutePreferences.setHighSpeedFirst(isChecked);
                // Example: with cost avoidance on, ticking this box stores true and then unticks
                // cbCost. The cbCost listener stores setAvoidCost(false), and because its
                // isChecked is false it does not untick this box again.
                if (isChecked) {
                    cbAvoidHightSpeed.setChecked(false);
                    cbCost.setChecked(false);
                }
            }
        });
    }
}
