package com.umeng.socialize.media;

import android.content.Context;

/** Stand-in for UMeng's share thumbnail (see com.umeng.socialize.ShareAction): a drawable id. */
public class UMImage {

    private final int resId;

    public UMImage(Context context, int resId) {
        this.resId = resId;
    }
}
