/*
 * Fills TrackAreaActivity.trackId from the launching intent's long extra "autoincrementId",
 * keeping the field's current value when the extra is absent; any other target type fails the cast
 * with ClassCastException.
 */
package com.zendavan.mine.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TrackAreaActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TrackAreaActivity substitute = (TrackAreaActivity)target;
    substitute.trackId = substitute.getIntent().getLongExtra("autoincrementId", substitute.trackId);
  }
}
