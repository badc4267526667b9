/*
 * Registers one PROVIDER route of group live_s, letting other components fetch
 * LivePageJumpServiceImpl through the path /live_s/live_jump instead of by class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.iflytek.component_live.service.LivePageJumpServiceImpl;
import java.util.Map;

/** Routes of group live_s, as ARouter's annotation processor writes them. */
public class ARouter$$Group$$live_s implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/live_s/live_jump", RouteMeta.build(RouteType.PROVIDER, LivePageJumpServiceImpl.class, "/live_s/live_jump", "live_s", null, -1, -2147483648));
  }
}
