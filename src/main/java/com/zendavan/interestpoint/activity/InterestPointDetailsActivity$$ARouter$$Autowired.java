/*
 * Copies the autoincrementId long extra from the activity's launch intent into its field when
 * ARouter injects it.
 */
package com.zendavan.interestpoint.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class InterestPointDetailsActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        InterestPointDetailsActivity substitute = (InterestPointDetailsActivity)target;
        // The field's current value, 0 by default, is the fallback when the intent has no such
        // extra.
        substitute.autoincrementId = substitute.getIntent().getLongExtra("autoincrementId", substitute.autoincrementId);
    }
}
