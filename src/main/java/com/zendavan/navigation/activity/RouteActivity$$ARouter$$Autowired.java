/*
 * Copies the navigation points that launched the route screen out of its Intent and into its
 * fields, under the extra keys "startPoint", "wayPointList" and "endPoint". Each value is stored
 * as given, so an extra that is absent leaves its field null.
 */
package com.zendavan.navigation.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;

public class RouteActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // Casting the target means inject must only be passed a RouteActivity.
    RouteActivity substitute = (RouteActivity)target;
    substitute.startPoint = (NaviLatLng) substitute.getIntent().getParcelableExtra("startPoint");
    // Waypoints arrive as a serializable ArrayList, unlike the two endpoints, which are read as
    // parcelables.
    substitute.wayPointList = (ArrayList<NaviLatLng>) substitute.getIntent().getSerializableExtra("wayPointList");
    substitute.endPoint = (NaviLatLng) substitute.getIntent().getParcelableExtra("endPoint");
  }
}
