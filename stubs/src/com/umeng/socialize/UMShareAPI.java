/*
 * Small working replacement for the UMeng share SDK (not served by Maven Central). Shares go out
 * through the system's share sheet (ShareAction), which reports no result back, so there is
 * nothing to hand on here.
 */
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
