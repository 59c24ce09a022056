/*
 * AMap navigation SDK stand-in (its route planning, guidance and speech are native code on AMap's
 * servers): a small working replacement with the members the app calls. See README "Stand-ins".
 */
package com.amap.api.navi.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Shows the icon of the next turn; the app supplies its own icons by turn type.
 */
public class NextTurnTipView extends ImageView {
    private Resources iconResources;
    private int[] iconTypes;

    public NextTurnTipView(Context context) {
        super(context);
    }

    public NextTurnTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCustomIconTypes(Resources resources, int[] iconTypes) {
        this.iconResources = resources;
        this.iconTypes = iconTypes;
    }

    /** Shows the app's icon for the turn type (the icons start at type 2). */
    public void setIconType(int iconType) {
        if (iconTypes != null && iconType >= 2 && iconType - 2 < iconTypes.length) {
            setImageDrawable(iconResources.getDrawable(iconTypes[iconType - 2], null));
        }
    }
}
