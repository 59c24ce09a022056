/*
 * Fills TrackSearchActivity.isSelect from the boolean "isSelect" intent extra, and keeps the
 * field's current value when the extra is missing. It runs when ARouter.inject is called on that
 * activity.
 */
package com.zendavan.track.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TrackSearchActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TrackSearchActivity substitute = (TrackSearchActivity)target;
    substitute.isSelect = substitute.getIntent().getBooleanExtra("isSelect", substitute.isSelect  );
  }
}
