/*
 * Popup listing six assistance phone entries and a cancel button, themed day or night from
 * RoutePreferences or the clock. Tapping an entry opens a confirmation dialog with that number and
 * dismisses the popup. Confirming requests the call-phone permission through the RxPermissions
 * instance given at construction and, once it is granted, places the call directly. A denial or
 * permanent denial only shows a toast.
 */
package com.zendavan.navigation.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendavan.commonlib.application.BaseApplication;
import com.zendavan.commonlib.views.InformationDialog;
import com.zendavan.navigation.R;
import com.zendavan.navigation.R2;
import com.tbruyelle.rxpermissions2.RxPermissions;

import app.helper.PermissionRequester;
import app.helper.TimeUtils;
import app.core.navigation.config.RoutePreferences;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class RescuePopupWindow extends BasePopupWindow {

    /**
     * Kept for color lookups and for starting the call activity.
     */
    private Context context;
    /**
     * Supplied by the caller and passed to each permission request.
     */
    private RxPermissions rxPermissions;

    @BindView(R2.id.ll_layout_bg)
    public LinearLayout llLayoutBg;
    @BindView(R2.id.tv_title)
    public TextView tvTitle;

    public RescuePopupWindow(Context context, RxPermissions rxPermissions) {
        super(context);
        this.context = context;
        this.rxPermissions = rxPermissions;
        setContentView(createPopupById(R.layout.popup_rescue));
        ButterKnife.bind(this, getContentView());
        // Runs after binding because it writes to llLayoutBg and tvTitle.
        applyTheme();
    }

    /**
     * Reads getThemeMode once for each comparison, and any mode other than 2 or 3 falls through to
     * TimeUtils.isNight().
     */
    public void applyTheme() {
        // mode 2 forces day, mode 3 forces night, otherwise follow the time of day
        if (RoutePreferences.getThemeMode() == 2) {
            applyDayTheme();
        } else if (RoutePreferences.getThemeMode() == 3) {
            applyNightTheme();
        } else if (TimeUtils.isNight()) {
            applyNightTheme();
        } else {
            applyDayTheme();
        }
    }

    /**
     * The day theme sets a white background and a black title; the night variant below sets the
     * night background and a white title.
     */
    public void applyDayTheme() {
        llLayoutBg.setBackgroundResource(R.color.colorWhite);
        tvTitle.setTextColor(ContextCompat.getColor(context, R.color.blackText));
    }

    public void applyNightTheme() {
        llLayoutBg.setBackgroundResource(R.color.bg_night);
        tvTitle.setTextColor(ContextCompat.getColor(context, R.color.colorWhite));
    }

    @OnClick({R2.id.ll_traffic_accident, R2.id.ll_mainland, R2.id.ll_safety, R2.id.ll_life_insurance, R2.id.ll_pacific, R2.id.ll_sinopec, R2.id.tv_cancel})
    public void onViewClicked(View view) {
        // Each entry shows its own fixed number. tv_cancel only dismisses, and an id that is not
        // listed falls through with no effect.
        int id = view.getId();
        if (id == R.id.ll_traffic_accident) {
            // The call dialog is shown first and the popup is dismissed afterwards.
            showCallDialog("122");
            dismiss();
        } else if (id == R.id.ll_mainland) {
            showCallDialog("4008181010");
            dismiss();
        } else if (id == R.id.ll_safety) {
            showCallDialog("95511");
            dismiss();
        } else if (id == R.id.ll_life_insurance) {
            showCallDialog("95518");
            dismiss();
        } else if (id == R.id.ll_pacific) {
            showCallDialog("95500");
            dismiss();
        } else if (id == R.id.ll_sinopec) {
            showCallDialog("955105988");
            dismiss();
        } else if (id == R.id.tv_cancel) {
            dismiss();
        }
    }

    /**
     * phone is final so that the nested button and permission callbacks can capture it.
     */
    private void showCallDialog(final String phone) {
        InformationDialog informationDialog = new InformationDialog(context);
        informationDialog.setMessage(phone);
        informationDialog.setPositiveButton("呼叫"
                , new InformationDialog.OnDialogClickListener() {
                    @Override
                    public void onClick(Dialog dialog, View which) {
                        // The dialog closes before the permission request starts, so it does not
                        // stay on screen while the request runs.
                        dialog.dismiss();
                        PermissionRequester.requestCallPhone(new PermissionRequester.PermissionCallback() {
                            @SuppressLint("MissingPermission")
                            @Override
                            public void onGranted() {
                                // ACTION_CALL dials at once rather than opening the dialer, so it
                                // is reached only from onGranted.
                                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                                context.startActivity(intent);
                            }

                            @Override
                            public void onDenied(List<String> deniedPermissions) {
                                // A plain denial shows a short failure toast; a permanent denial,
                                // below, instead tells the user to allow phone access in system
                                // settings.
                                BaseApplication.showToast("权限获取失败");
                            }

                            @Override
                            public void onPermanentlyDenied(List<String> permanentlyDeniedPermissions) {
                                BaseApplication.showToast("请进入系统[设置]中打开开关，并允许“图钉轨迹”使用电话服务。");
                            }
                        }, rxPermissions);
                    }
                });
        informationDialog.setNegativeButton("取消", null);
        informationDialog.show();
    }
}
