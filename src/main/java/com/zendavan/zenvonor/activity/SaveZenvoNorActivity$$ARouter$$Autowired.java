/*
 * Fills SaveZenvoNorActivity's localMedias from the launching intent's "localMedias" extra when
 * the activity calls ARouter's inject. If the extra is missing, the field ends up null, and the
 * activity checks for that before using it.
 */
package com.zendavan.zenvonor.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SaveZenvoNorActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SaveZenvoNorActivity substitute = (SaveZenvoNorActivity)target;
    substitute.localMedias = (java.util.ArrayList<com.zendavan.commonlib.gallery.entity.LocalMedia>)substitute.getIntent().getSerializableExtra("localMedias");
  }
}
