/*
 * Copies the int extra "share.id" from the activity's launching Intent into its shareId field. The
 * activity reaches this class through ARouter's inject call in initView.
 */
package com.zendavan.interestpoint.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ShareInterestPointDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ShareInterestPointDetailActivity substitute = (ShareInterestPointDetailActivity)target;
    // The current field value is passed as the default. If the Intent has no "share.id", shareId
    // keeps what it held, which is 0 for a fresh activity.
    substitute.shareId = substitute.getIntent().getIntExtra("share.id", substitute.shareId);
  }
}
