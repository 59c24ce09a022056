/*
 * Copies the "share.id" int extra from the launching intent into the activity's shareId. If the
 * extra is absent, the field keeps its current value, which is -1 by default.
 */
package com.zendavan.track.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RoadBookTrackDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RoadBookTrackDetailActivity substitute = (RoadBookTrackDetailActivity)target;
    substitute.shareId = substitute.getIntent().getIntExtra("share.id", substitute.shareId);
  }
}
