/*
 * Registers one PROVIDER route of group main_s, so other components obtain MainPageJumpServiceImpl
 * through /main_s/main_jump rather than by class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.iflytek.component_main.services.MainPageJumpServiceImpl;
import java.util.Map;

/** Routes of group main_s, as ARouter's annotation processor writes them. */
public class ARouter$$Group$$main_s implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/main_s/main_jump", RouteMeta.build(RouteType.PROVIDER, MainPageJumpServiceImpl.class, "/main_s/main_jump", "main_s", null, -1, -2147483648));
  }
}
