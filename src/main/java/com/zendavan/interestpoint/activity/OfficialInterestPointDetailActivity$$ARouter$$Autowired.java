/*
 * Sets the detail activity's poiId from the "poiId" int extra of the launching intent. When the
 * extra is absent, the field keeps its current value. inject reads getIntent, so it can run only
 * once the activity has its intent.
 */
package com.zendavan.interestpoint.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OfficialInterestPointDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OfficialInterestPointDetailActivity substitute = (OfficialInterestPointDetailActivity)target;
    substitute.poiId = substitute.getIntent().getIntExtra("poiId", substitute.poiId);
  }
}
