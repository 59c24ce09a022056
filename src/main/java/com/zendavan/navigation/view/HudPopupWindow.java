/*
 * Shows the navigation HUD view in a popup. The constructor inflates the popup layout, binds the
 * HUD view into its field and registers the popup as that view's listener, so a cancel from the
 * HUD dismisses the popup.
 */
package com.zendavan.navigation.view;

import android.content.Context;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.navi.AMapHudView;
import com.amap.api.navi.AMapHudViewListener;
import com.zendavan.navigation.R;
import com.zendavan.navigation.R2;

import razerdp.basepopup.BasePopupWindow;

public class HudPopupWindow extends BasePopupWindow implements AMapHudViewListener {

    // Hud播报界面
    @BindView(R2.id.aMapHudView)
    public AMapHudView aMapHudView;

    public HudPopupWindow(Context context) {
        super(context);
        setContentView(createPopupById(R.layout.popup_hud));
        // Binding must come before the next line, which would otherwise call a method on a null
        // field.
        ButterKnife.bind(this, getContentView());
        aMapHudView.setHudViewListener(this);
    }

    public AMapHudView getAMapHudView() {
        return aMapHudView;
    }

    @Override
    public void onHudViewCancel() {
        dismiss();
    }
}
