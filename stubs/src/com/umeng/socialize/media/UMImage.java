/*
 * Small working replacement for the UMeng share SDK (not served by Maven Central): a share's
 * thumbnail, a drawable resource.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    private final int resId;

    public UMImage(Context context, int resId) {
        this.resId = resId;
    }

    public int getResId() {
        return resId;
    }
}
