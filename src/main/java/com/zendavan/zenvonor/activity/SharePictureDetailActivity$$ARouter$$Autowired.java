/*
 * Fills SharePictureDetailActivity's shareId from the launching intent's "share.id" int extra when
 * ARouter injects the activity, and keeps the field's current value as the default when that extra
 * is absent.
 */
package com.zendavan.zenvonor.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SharePictureDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SharePictureDetailActivity substitute = (SharePictureDetailActivity)target;
    substitute.shareId = substitute.getIntent().getIntExtra("share.id", substitute.shareId);
  }
}
