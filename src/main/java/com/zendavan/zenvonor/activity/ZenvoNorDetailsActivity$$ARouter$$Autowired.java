/*
 * Copies route extras from the launching Intent into ZenvoNorDetailsActivity's public fields when
 * ARouter's inject is called on it. Each field keeps its current value when its extra is absent.
 * The two string fields also keep their values when the Intent has no extras bundle at all.
 */
package com.zendavan.zenvonor.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ZenvoNorDetailsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ZenvoNorDetailsActivity substitute = (ZenvoNorDetailsActivity)target;
    substitute.sortType = substitute.getIntent().getIntExtra("sortType", substitute.sortType);
    substitute.province = substitute.getIntent().getExtras() == null ? substitute.province : substitute.getIntent().getExtras().getString("province", substitute.province);
    substitute.city = substitute.getIntent().getExtras() == null ? substitute.city : substitute.getIntent().getExtras().getString("city", substitute.city);
    substitute.currentPosition = substitute.getIntent().getIntExtra("currentPosition", substitute.currentPosition);
  }
}
