/*
 * Copies the "share.id" intent extra into ShareTrackDetailActivity.shareId when inject is called
 * on that activity. If the extra is absent, getIntExtra returns the field's current value, so
 * shareId keeps its default.
 */
package com.zendavan.track.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ShareTrackDetailActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        ShareTrackDetailActivity substitute = (ShareTrackDetailActivity)target;
        substitute.shareId = substitute.getIntent().getIntExtra("share.id", substitute.shareId);
    }
}
