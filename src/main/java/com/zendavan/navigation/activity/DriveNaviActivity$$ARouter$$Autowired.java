/*
 * Copies the "fromFloatWindow" boolean intent extra onto the given DriveNaviActivity when ARouter
 * injects it, and keeps the field's current value if the extra is absent. The target must be that
 * activity type, or the cast fails.
 */
package com.zendavan.navigation.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class DriveNaviActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DriveNaviActivity substitute = (DriveNaviActivity)target;
    substitute.fromFloatWindow = substitute.getIntent().getBooleanExtra("fromFloatWindow", substitute.fromFloatWindow);
  }
}
