/*
 * Copies the "latitude" and "longitude" intent extras into an InterestPointEditActivity when
 * ARouter injects it, and fetches ARouter's SerializationService as it does so.
 */
package com.zendavan.interestpoint.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class InterestPointEditActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    InterestPointEditActivity substitute = (InterestPointEditActivity)target;
    // The field's current value is the default, so a missing extra leaves the coordinate as it
    // was.
    substitute.latitude = substitute.getIntent().getDoubleExtra("latitude", substitute.latitude);
    substitute.longitude = substitute.getIntent().getDoubleExtra("longitude", substitute.longitude);
  }
}
