/*
 * Copies four launch-intent extras into a MainActivity's public fields when ARouter injects it,
 * and also looks up the router's SerializationService. Each lookup passes the field's current
 * value as the default, so a missing extra leaves that field unchanged.
 */
package com.zendavan.main.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MainActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MainActivity substitute = (MainActivity)target;
    substitute.needSync = substitute.getIntent().getIntExtra("need.sync", substitute.needSync);
    substitute.shareLocation = substitute.getIntent().getIntExtra("share.location", substitute.shareLocation);
    substitute.latitude = substitute.getIntent().getDoubleExtra("latitude", substitute.latitude);
    substitute.longitude = substitute.getIntent().getDoubleExtra("longitude", substitute.longitude);
  }
}
