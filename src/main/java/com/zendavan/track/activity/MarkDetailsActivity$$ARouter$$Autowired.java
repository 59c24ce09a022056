/*
 * Copies the launching intent's extras into the target activity's autowired fields. Each lookup
 * passes the field's current value as the default, so a missing extra leaves that field as it was.
 */
package com.zendavan.track.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MarkDetailsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MarkDetailsActivity substitute = (MarkDetailsActivity)target;
    // A missing autoincrementId keeps the field's current value, which is 0 for a fresh instance.
    substitute.autoincrementId = substitute.getIntent().getLongExtra("autoincrementId", substitute.autoincrementId);
    substitute.currentPosition = substitute.getIntent().getIntExtra("currentPosition", substitute.currentPosition);
    // Without the extra, the field's initial PreviewType.LOCAL stays.
    substitute.previewType = substitute.getIntent().getIntExtra("preview.type", substitute.previewType);
  }
}
