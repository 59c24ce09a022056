/*
 * Presents navigation settings in a popup and keeps them in step with RoutePreferences. On
 * construction it inflates the layout, binds its views, applies the stored theme and restores each
 * saved toggle and choice, and only then attaches change listeners. Each toggle change and each
 * click on an audio-channel or theme-mode option first writes RoutePreferences and then notifies
 * the optional OnSettingListener. A listener that reads the preferences therefore sees the new
 * value. updateTheme paints the day or night colours from the stored theme mode.
 */
package com.zendavan.navigation.view;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendavan.navigation.R;
import com.zendavan.navigation.R2;

import app.helper.TimeUtils;
import app.core.navigation.config.RoutePreferences;

import razerdp.basepopup.BasePopupWindow;

public class MorePopupWindow extends BasePopupWindow {

    /**
     * Kept for resolving colour resources in applyLightTheme and applyNightTheme.
     */
    private Context context;

    @BindView(R2.id.cb_camera_info)
    public CheckBox cbCameraInfo;

    @BindView(R2.id.cb_traffic_info)
    public CheckBox cbTrafficInfo;

    @BindView(R2.id.tb_volume)
    public ToggleButton tbVolume;

    @BindView(R2.id.tb_communicate)
    public ToggleButton tbCommunicate;

    @BindView(R2.id.tb_scale)
    public ToggleButton tbScale;

    @BindView(R2.id.tb_download)
    public ToggleButton tbDownload;

    @BindView(R2.id.tb_luminance)
    public ToggleButton tbLuminance;

    @BindView(R2.id.tv_media)
    public TextView tvMedia;
    @BindView(R2.id.tv_telephone)
    public TextView tvTelephone;
    @BindView(R2.id.tv_voluntarily)
    public TextView tvVoluntarily;
    @BindView(R2.id.tv_day)
    public TextView tvDay;
    @BindView(R2.id.tv_night)
    public TextView tvNight;

    @BindView(3109)
    public RelativeLayout rlBg1;
    @BindView(2973)
    public LinearLayout llBg2;
    @BindView(2974)
    public LinearLayout llBg3;
    @BindView(2975)
    public LinearLayout llBg4;
    @BindView(2976)
    public LinearLayout llBg5;
    @BindView(2977)
    public LinearLayout llBg6;
    @BindView(R2.id.ll_layout_bg)
    public LinearLayout llLayoutBg;


    @BindView(R2.id.iv_back)
    public ImageView ivBack;
    @BindView(R2.id.tv_title)
    public TextView tvTitle;

    /**
     * Null until setSettingListener is called, so changes made before that are saved to
     * preferences but reported to no one.
     */
    private OnSettingListener listener;

    /**
     * Callbacks for the settings this popup changes. onViewClicked passes channel 1 for tv_media
     * and 2 for tv_telephone, and theme mode 1 for tv_voluntarily, 2 for tv_day and 3 for
     * tv_night.
     */
    public interface OnSettingListener {
        void onCameraInfoChanged(boolean enabled);

        void onTrafficInfoChanged(boolean enabled);

        void onVolumeChanged(boolean enabled);

        void onCommunicateChanged(boolean enabled);

        void onAudioChannelChanged(int channel);  // 语音播报通道回调

        void onThemeModeChanged(int mode);

        void onScaleChanged(boolean enabled);

        void onDownloadChanged(boolean enabled);

        void onLuminanceChanged(boolean enabled);
    }

    public MorePopupWindow(Context context) {
        super(context);
        this.context = context;
        setContentView(createPopupById(R.layout.popup_more));
        ButterKnife.bind(this, getContentView());
        setOverlayStatusbar(false);
        // initCheckStates must run before bindCheckListeners. setChecked fires
        // OnCheckedChangeListener, so restoring states with listeners attached would write each
        // value back to preferences and call the listener.
        initCheckStates();
        bindCheckListeners();
    }


    /**
     * The listener may be replaced or set to null at any time, because every callback site checks
     * for null when it fires.
     */
    public void setSettingListener(OnSettingListener listener) {
        this.listener = listener;
    }

    /**
     * Each handler saves first and notifies second. For example, unticking cbTrafficInfo stores
     * false through setTrafficInfoEnabled and then calls onTrafficInfoChanged(false).
     */
    private void bindCheckListeners() {
        cbCameraInfo.setOnCheckedChangeListener((buttonView, isChecked) -> {
            RoutePreferences.setCameraInfoEnabled(isChecked);
            if (listener != null) listener.onCameraInfoChanged(isChecked);
        });

        cbTrafficInfo.setOnCheckedChangeListener((buttonView, isChecked) -> {
            RoutePreferences.setTrafficInfoEnabled(isChecked);
            if (listener != null) listener.onTrafficInfoChanged(isChecked);
        });

        tbVolume.setOnCheckedChangeListener((buttonView, isChecked) -> {
            RoutePreferences.setVolumeEnabled(isChecked);
            if (listener != null) listener.onVolumeChanged(isChecked);
        });

        tbCommunicate.setOnCheckedChangeListener((buttonView, isChecked) -> {
            RoutePreferences.setCommunicateEnabled(isChecked);
            if (listener != null) listener.onCommunicateChanged(isChecked);
        });

        tbScale.setOnCheckedChangeListener((buttonView, isChecked) -> {
            RoutePreferences.setScaleEnabled(isChecked);
            if (listener != null) listener.onScaleChanged(isChecked);
        });

        tbDownload.setOnCheckedChangeListener((buttonView, isChecked) -> {
            RoutePreferences.setDownloadEnabled(isChecked);
            if (listener != null) listener.onDownloadChanged(isChecked);
        });

        tbLuminance.setOnCheckedChangeListener((buttonView, isChecked) -> {
            RoutePreferences.setLuminanceEnabled(isChecked);
            if (listener != null) listener.onLuminanceChanged(isChecked);
        });
    }

    /**
     * Only turns controls on, so a preference that is false leaves the control in whatever checked
     * state the layout declares. A stored channel other than 1 selects tvTelephone. A theme mode
     * outside 1 to 3 selects none of the three theme options.
     */
    private void initCheckStates() {
        // Colours are applied before the selections below and depend only on the stored theme mode
        // and, for some modes, the time of day.
        updateTheme();

        if (RoutePreferences.isCameraInfoEnabled()) {
            cbCameraInfo.setChecked(true);
        }
        if (RoutePreferences.isTrafficInfoEnabled()) {
            cbTrafficInfo.setChecked(true);
        }
        if (RoutePreferences.isVolumeEnabled()) {
            tbVolume.setChecked(true);
        }
        if (RoutePreferences.isCommunicateEnabled()) {
            tbCommunicate.setChecked(true);
        }
        //初始化语音通道
        if (RoutePreferences.getAudioChannel()==1) tvMedia.setSelected(true);
        else tvTelephone.setSelected(true);

        //初始化主题模式
        if (RoutePreferences.getThemeMode()==1) tvVoluntarily.setSelected(true);
        else if (RoutePreferences.getThemeMode()==2) tvDay.setSelected(true);
        else if (RoutePreferences.getThemeMode()==3) tvNight.setSelected(true);

        if (RoutePreferences.isScaleEnabled()) {
            tbScale.setChecked(true);
        }

        if (RoutePreferences.isDownloadEnabled()) {
            tbDownload.setChecked(true);
        }

        if (RoutePreferences.isLuminanceEnabled()) {
            tbLuminance.setChecked(true);
        }
    }

    /**
     * 返回、语音播报通道与主题模式选择
     */
    @OnClick({R2.id.iv_back,R2.id.tv_media, R2.id.tv_telephone,R2.id.tv_voluntarily,R2.id.tv_day,R2.id.tv_night})
    public void onViewClicked(View view) {
        // Option clicks act like radio groups: the clicked option is selected and its siblings are
        // deselected. For example, tapping tv_day stores mode 2 and leaves only tvDay selected.
        if (view.getId()==R.id.iv_back){
            dismiss();
        }else if (view.getId() == R.id.tv_media) {  // 多媒体通道
            RoutePreferences.setAudioChannel(1);
            tvMedia.setSelected(true);
            tvTelephone.setSelected(false);
            if (listener != null) listener.onAudioChannelChanged(1);

        } else if (view.getId() == R.id.tv_telephone) {  // 电话通道
            RoutePreferences.setAudioChannel(2);
            tvMedia.setSelected(false);
            tvTelephone.setSelected(true);
            if (listener != null) listener.onAudioChannelChanged(2);

        }else if (view.getId() == R.id.tv_voluntarily) {
            // Choosing a mode here does not repaint the popup; the colours follow the new mode
            // once updateTheme is called.
            RoutePreferences.setThemeMode(1);
            tvVoluntarily.setSelected(true);
            tvDay.setSelected(false);
            tvNight.setSelected(false);
            if (listener != null) listener.onThemeModeChanged(1);

        }else if (view.getId() == R.id.tv_day) {
            RoutePreferences.setThemeMode(2);
            tvVoluntarily.setSelected(false);
            tvDay.setSelected(true);
            tvNight.setSelected(false);
            if (listener != null) listener.onThemeModeChanged(2);
        }else if (view.getId() == R.id.tv_night) {
            RoutePreferences.setThemeMode(3);
            tvVoluntarily.setSelected(false);
            tvDay.setSelected(false);
            tvNight.setSelected(true);
            if (listener != null) listener.onThemeModeChanged(3);
        }
    }


    /**
     * 更新主题
     */
    public void updateTheme() {
        // Mode 2 forces the light colours and mode 3 the night colours. Mode 1 and any other value
        // choose by TimeUtils.isNight(), so mode 1 at night paints the night colours.
        if (RoutePreferences.getThemeMode()==2){
            applyLightTheme();
        }
        else if (RoutePreferences.getThemeMode()==3){
            applyNightTheme();
        }else {
            if (TimeUtils.isNight()){
                applyNightTheme();
            }else {
                applyLightTheme();
            }
        }
    }

    /**
     * 日间模式
     */
    public void applyLightTheme() {
        // Sets white panels on a grey backdrop. The option selectors use the same drawable in both
        // themes, so only the backgrounds, the back icon and the title colour differ between the
        // two methods.
        llLayoutBg.setBackgroundResource(R.color.bgGray);
        rlBg1.setBackgroundResource(R.color.colorWhite);
        llBg2.setBackgroundResource(R.color.colorWhite);
        llBg3.setBackgroundResource(R.color.colorWhite);
        llBg4.setBackgroundResource(R.color.colorWhite);
        llBg5.setBackgroundResource(R.color.colorWhite);
        llBg6.setBackgroundResource(R.color.colorWhite);
        tvMedia.setBackgroundResource(R.drawable.bg_selector_blue_white);
        tvTelephone.setBackgroundResource(R.drawable.bg_selector_blue_white);
        tvVoluntarily.setBackgroundResource(R.drawable.bg_selector_blue_white);
        tvDay.setBackgroundResource(R.drawable.bg_selector_blue_white);
        tvNight.setBackgroundResource(R.drawable.bg_selector_blue_white);
        ivBack.setImageResource(R.drawable.icon_return);
        tvTitle.setTextColor(ContextCompat.getColor(context, R.color.blackText));
    }

    /**
     * 夜间模式
     */
    public void applyNightTheme() {
        // Mirrors applyLightTheme view for view with night colours, so a view added to one method
        // needs adding to the other to keep both themes complete.
        llLayoutBg.setBackgroundResource(R.color.bg_night);
        rlBg1.setBackgroundResource(R.color.bg_night2);
        llBg2.setBackgroundResource(R.color.bg_night2);
        llBg3.setBackgroundResource(R.color.bg_night2);
        llBg4.setBackgroundResource(R.color.bg_night2);
        llBg5.setBackgroundResource(R.color.bg_night2);
        llBg6.setBackgroundResource(R.color.bg_night2);
        tvMedia.setBackgroundResource(R.drawable.bg_selector_blue_white);
        tvTelephone.setBackgroundResource(R.drawable.bg_selector_blue_white);
        tvVoluntarily.setBackgroundResource(R.drawable.bg_selector_blue_white);
        tvDay.setBackgroundResource(R.drawable.bg_selector_blue_white);
        tvNight.setBackgroundResource(R.drawable.bg_selector_blue_white);
        ivBack.setImageResource(R.drawable.icon_return_white);
        tvTitle.setTextColor(ContextCompat.getColor(context, R.color.colorWhite));
    }

}
