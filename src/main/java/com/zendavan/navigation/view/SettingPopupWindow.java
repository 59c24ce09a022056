/*
 * A navigation settings popup that reads and writes RoutePreferences directly. It covers broadcast
 * mode (2 detail, 1 concise, -1 mute), map mode (0 for 3d, 1 for 2d) and four route checkboxes
 * that are saved as soon as they change. A restriction switch and the HUD, rescue and more buttons
 * are only reported to OnSettingListener. At construction, and again at each dismiss that finds a
 * change, the four route flags are recorded as baselines. On dismiss the current flags are
 * compared with those baselines to tell the listener whether the route must be recalculated.
 * Backgrounds follow a stored theme mode or the time of day.
 */
package com.zendavan.navigation.view;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendavan.navigation.R;
import com.zendavan.navigation.R2;

import app.helper.TimeUtils;
import app.core.navigation.config.RoutePreferences;

import razerdp.basepopup.BasePopupWindow;

// 设置
public class SettingPopupWindow extends BasePopupWindow {
    @BindView(R2.id.tv_detail)
    public TextView tvDetail;
    @BindView(R2.id.tv_concise)
    public TextView tvConcise;
    @BindView(R2.id.tv_mute)
    public TextView tvMute;
    @BindView(R2.id.tv_3d)
    public TextView tv3d;
    @BindView(R2.id.tv_2d)
    public TextView tv2d;
    @BindView(R2.id.tv_more)
    public TextView tvMore;

    /**
     * Its checked state is not loaded from preferences here; its listener only reports changes.
     */
    @BindView(R2.id.stRestriction)
    public Switch stRestriction;

    @BindView(R2.id.cb_congestion)
    public CheckBox cbCongestion;
    @BindView(R2.id.cb_cost)
    public CheckBox cbCost;
    @BindView(R2.id.cb_avoidhightspeed)
    public CheckBox cbAvoidHightSpeed;
    @BindView(R2.id.cb_hightspeed)
    public CheckBox cbHightSpeed;

    @BindView(R2.id.ll_layout_bg)
    public LinearLayout llLayoutBg;
    @BindView(R2.id.ll_bg_1)
    public LinearLayout llBg1;
    @BindView(R2.id.ll_bg_2)
    public LinearLayout llBg2;
    @BindView(R2.id.ll_bg_3)
    public LinearLayout llBg3;
    @BindView(R2.id.rl_bg_4)
    public RelativeLayout rlBg4;
    @BindView(R2.id.rl_bg_5)
    public RelativeLayout rlBg5;
    @BindView(R2.id.tv_rescue)
    public TextView tvRescue;

    /**
     * Each baseline stores the inverted flag, 1 when the preference is off. For example, avoid
     * congestion on gives congestion 1 and a baseline of 0. The dismiss check inverts the current
     * value the same way, so the two inversions cancel.
     */
    private int congestionBaseline, costBaseline, avoidHighSpeedBaseline, highSpeedBaseline;

    /**
     * Optional, and every callback checks it for null.
     */
    private OnSettingListener settingListener;

    public SettingPopupWindow(Context context) {
        super(context);
        setContentView(createPopupById(R.layout.popup_setting));
        ButterKnife.bind(this, getContentView());
        // Keeps the popup from covering the status bar.
        setOverlayStatusbar(false);
        // Must run before any dismiss, because it loads the checkbox states and records the first
        // baselines that the dismiss check compares against.
        initCheckBoxes();
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Returning early leaves the baselines unchanged, so a change made while no
                // listener was set is still reported on a later dismiss once one is.
                if (settingListener == null) {
                    return;
                }
                int congestion = RoutePreferences.isAvoidCongestion() ? 1 : 0;
                int cost = RoutePreferences.isAvoidCost() ? 1 : 0;
                int avoidHighSpeed = RoutePreferences.isAvoidHighSpeed() ? 1 : 0;
                int highSpeed = RoutePreferences.isHighSpeedFirst() ? 1 : 0;
                // All four equal means nothing changed and the result is false. Any difference
                // reports true and moves the baselines to the current values. Example: congestion
                // baseline 1 (off), and the user checks it, so congestion becomes 1 and 1^1 = 0 ≠
                // 1, which gives true. Checking and then unchecking before dismiss gives false.
                if (congestionBaseline == (congestion ^ 1) &&
                        costBaseline == (cost ^ 1) &&
                        avoidHighSpeedBaseline == (avoidHighSpeed ^ 1) &&
                        highSpeedBaseline == (highSpeed ^ 1)) {
                    settingListener.onRecalculateNeeded(false);
                } else {
                    settingListener.onRecalculateNeeded(true);
                    congestionBaseline = congestion ^ 1;
                    costBaseline = cost ^ 1;
                    avoidHighSpeedBaseline = avoidHighSpeed ^ 1;
                    highSpeedBaseline = highSpeed ^ 1;
                }
            }
        });
    }

    private void initCheckBoxes() {
        // The theme is applied first so the checkbox backgrounds are set before their states are
        // loaded.
        applyTheme();
        cbCongestion.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                RoutePreferences.setAvoidCongestion(b);
            }
        });
        cbCost.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                RoutePreferences.setAvoidCost(b);
                // Avoiding tolls or avoiding highways unchecks highway-first. That setChecked runs
                // highway-first's own listener, which then writes false to its preference.
                if (b) cbHightSpeed.setChecked(false);
            }
        });
        cbAvoidHightSpeed.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                RoutePreferences.setAvoidHighSpeed(b);
                if (b) cbHightSpeed.setChecked(false);
            }
        });
        cbHightSpeed.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                RoutePreferences.setHighSpeedFirst(b);
                // Highway-first unchecks both avoid options, so it never coexists with them in the
                // UI or in RoutePreferences.
                if (b) {
                    cbAvoidHightSpeed.setChecked(false);
                    cbCost.setChecked(false);
                }
            }
        });

        // The listeners are already registered, so any setChecked below that changes a box's state
        // runs its listener. That listener writes the preference again and applies the exclusion
        // rules.
        int congestion = RoutePreferences.isAvoidCongestion() ? 1 : 0;
        int cost = RoutePreferences.isAvoidCost() ? 1 : 0;
        int avoidHighSpeed = RoutePreferences.isAvoidHighSpeed() ? 1 : 0;
        int highSpeed = RoutePreferences.isHighSpeedFirst() ? 1 : 0;
        cbCongestion.setChecked(congestion == 1);
        cbCost.setChecked(cost == 1);
        cbAvoidHightSpeed.setChecked(avoidHighSpeed == 1);
        cbHightSpeed.setChecked(highSpeed == 1);
        // Baselines come from the values read above, before any setChecked side effects, inverted
        // as described at the field.
        congestionBaseline = congestion ^ 1;
        costBaseline = cost ^ 1;
        avoidHighSpeedBaseline = avoidHighSpeed ^ 1;
        highSpeedBaseline = highSpeed ^ 1;

        // A broadcast mode outside 2, 1 and -1 leaves none of the three options selected.
        if (RoutePreferences.getBroadcastMode() == 2) {
            tvDetail.setSelected(true);
        } else if (RoutePreferences.getBroadcastMode() == 1) {
            tvConcise.setSelected(true);
        } else if (RoutePreferences.getBroadcastMode() == -1) {
            tvMute.setSelected(true);
        }
        // A map mode outside 0 and 1 leaves neither 3d nor 2d selected.
        if (RoutePreferences.getMapMode() == 0) {
            tv3d.setSelected(true);
        } else if (RoutePreferences.getMapMode() == 1) {
            tv2d.setSelected(true);
        }

        stRestriction.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (settingListener != null) {
                    if (isChecked) {
                        settingListener.onRestrictionEnabled();
                    } else {
                        settingListener.onRestrictionDisabled();
                    }
                }
            }
        });
    }

    public void setSettingListener(OnSettingListener settingListener) {
        this.settingListener = settingListener;
    }

    /**
     * Theme mode 2 forces day and 3 forces night; any other value follows TimeUtils.isNight.
     */
    public void applyTheme() {
        if (RoutePreferences.getThemeMode() == 2) {
            applyDayTheme();
        } else if (RoutePreferences.getThemeMode() == 3) {
            applyNightTheme();
        } else {
            if (TimeUtils.isNight()) {
                applyNightTheme();
            } else {
                applyDayTheme();
            }
        }
    }

    /**
     * Changes only background resources: the page background, the five section backgrounds and the
     * four checkbox drawables.
     */
    public void applyDayTheme() {
        llLayoutBg.setBackgroundResource(R.color.bgGray);
        llBg1.setBackgroundResource(R.color.colorWhite);
        llBg2.setBackgroundResource(R.color.colorWhite);
        llBg3.setBackgroundResource(R.color.colorWhite);
        rlBg4.setBackgroundResource(R.color.colorWhite);
        rlBg5.setBackgroundResource(R.color.colorWhite);
        cbCongestion.setBackgroundResource(R.drawable.cb_congestion_day);
        cbCost.setBackgroundResource(R.drawable.cb_cost_day);
        cbAvoidHightSpeed.setBackgroundResource(R.drawable.cb_avoidhightspeed_day);
        cbHightSpeed.setBackgroundResource(R.drawable.cb_hightspeed_day);
    }

    /**
     * Sets the same views as the day theme, using the night colors and drawables.
     */
    public void applyNightTheme() {
        llLayoutBg.setBackgroundResource(R.color.bg_night);
        llBg1.setBackgroundResource(R.color.bg_night2);
        llBg2.setBackgroundResource(R.color.bg_night2);
        llBg3.setBackgroundResource(R.color.bg_night2);
        rlBg4.setBackgroundResource(R.color.bg_night2);
        rlBg5.setBackgroundResource(R.color.bg_night2);
        cbCongestion.setBackgroundResource(R.drawable.cb_congestion_night);
        cbCost.setBackgroundResource(R.drawable.cb_cost_night);
        cbAvoidHightSpeed.setBackgroundResource(R.drawable.cb_avoidhightspeed_night);
        cbHightSpeed.setBackgroundResource(R.drawable.cb_hightspeed_night);
    }

    /**
     * tv_HUD is clickable but has no bound field, so its click only reaches the listener.
     */
    @OnClick({R2.id.tv_detail, R2.id.tv_concise, R2.id.tv_mute, R2.id.tv_HUD, R2.id.tv_3d, R2.id.tv_2d, R2.id.tv_rescue,
            R2.id.btn_complete, R2.id.tv_more})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_detail) {
            // Each broadcast option saves its mode, selects only itself among the three and
            // reports the same number to the listener.
            RoutePreferences.setBroadcastMode(2);
            tvDetail.setSelected(true);
            tvConcise.setSelected(false);
            tvMute.setSelected(false);
            if (settingListener != null) {
                settingListener.onDetailModeChanged(2);
            }
        } else if (view.getId() == R.id.tv_concise) {
            RoutePreferences.setBroadcastMode(1);
            tvDetail.setSelected(false);
            tvConcise.setSelected(true);
            tvMute.setSelected(false);
            if (settingListener != null) {
                settingListener.onDetailModeChanged(1);
            }
        } else if (view.getId() == R.id.tv_mute) {
            RoutePreferences.setBroadcastMode(-1);
            tvDetail.setSelected(false);
            tvConcise.setSelected(false);
            tvMute.setSelected(true);
            if (settingListener != null) {
                settingListener.onDetailModeChanged(-1);
            }
        } else if (view.getId() == R.id.tv_HUD) {
            if (settingListener != null) {
                settingListener.onHudClicked();
            }
        } else if (view.getId() == R.id.tv_3d) {
            // Each map option saves its mode, selects only itself among 3d and 2d and reports the
            // same number (0 for 3d, 1 for 2d).
            RoutePreferences.setMapMode(0);
            tv3d.setSelected(true);
            tv2d.setSelected(false);
            if (settingListener != null) {
                settingListener.onMapModeChanged(0);
            }
        } else if (view.getId() == R.id.tv_2d) {
            RoutePreferences.setMapMode(1);
            tv3d.setSelected(false);
            tv2d.setSelected(true);
            if (settingListener != null) {
                settingListener.onMapModeChanged(1);
            }
        } else if(view.getId() == R.id.tv_rescue){
            if(settingListener != null){
                settingListener.onRescueClicked();
            }
        } else if (view.getId() == R.id.btn_complete) {
            // Dismissing runs the dismiss listener, which performs the recalculation check.
            dismiss();
        } else if (view.getId() == R.id.tv_more) {
            if (settingListener != null) {
                settingListener.onMoreClicked();
            }
        }
    }

    public interface OnSettingListener {
        void onDetailModeChanged(int mode);

        void onHudClicked();

        void onMapModeChanged(int mode);

        void onRestrictionEnabled();

        void onRestrictionDisabled();

        /**
         * true when at least one of the four route preferences differs from its baseline at
         * dismiss.
         */
        void onRecalculateNeeded(boolean yes);

        void onRescueClicked();

        void onMoreClicked();
    }
}
