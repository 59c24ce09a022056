/*
 * Shows a dialog of map layer choices: the constructor inflates its layout, binds views with
 * ButterKnife and hides the Google layers that the stored ZoomConfig marks unavailable. Clicks on
 * the layer items are passed on to a single OnViewClickListener.
 */
package com.zendavan.commonlib.views;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendavan.commonlib.R;
import com.zendavan.commonlib.bean.ZoomConfig;

import app.helper.AppPreferences;

public class MapsDialog extends Dialog {


    private OnViewClickListener viewClickListener;

    @BindView(2843)
    public LinearLayout ll_google_all;

    @BindView(3134)
    public View v_google_all;

    @BindView(3095)
    public TextView tv_google_terrain;

    @BindView(3135)
    public View v_google_terrain;

    public MapsDialog(Context context) {
        this(context, R.style.DialogBaseStyle);
    }

    public MapsDialog(Context context, int themeResId) {
        super(context, themeResId);
        // Content must be set before bind, because binding looks up views in this dialog's window,
        // and applyZoomConfig must run after bind, because it uses the bound fields.
        setContentView(R.layout.dialog_maps);
        ButterKnife.bind(this);
        applyZoomConfig();
    }

    /**
     * 根据配置隐藏不可用的谷歌图层
     */
    public void applyZoomConfig() {
        setCanceledOnTouchOutside(true);
        ZoomConfig config = AppPreferences.getInstance().getZoomConfig();
        // No config is stored before the first successful config request: nothing is hidden.
        if (config == null) {
            return;
        }
        // A status of 0 hides the whole Google mix row and its companion view; any other status
        // leaves them as laid out.
        if (config.getGoogleMix().getStatus() == 0) {
            ll_google_all.setVisibility(View.GONE);
            v_google_all.setVisibility(View.GONE);
        }
        // Terrain is checked separately, so each layer can be hidden independently of the other.
        if (config.getGoogleTerrain().getStatus() == 0) {
            tv_google_terrain.setVisibility(View.GONE);
            v_google_terrain.setVisibility(View.GONE);
        }
    }

    public void setOnViewClickListener(OnViewClickListener listener) {
        this.viewClickListener = listener;
    }

    @OnClick({3093, 3096, 3095, 3094, 3092, 3091})
    public void onViewClicked(View view) {
        // With no listener set, clicks are ignored.
        OnViewClickListener onViewClickListener = this.viewClickListener;
        if (onViewClickListener != null) {
            onViewClickListener.onViewClick(view);
        }
    }


    public interface OnViewClickListener {
        /**
         * 监听回调
         *
         * @param view view
         */
        void onViewClick(View view);
    }
}
