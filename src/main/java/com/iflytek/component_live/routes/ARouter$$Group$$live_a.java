/*
 * Registers the single activity route of group live_a, so navigating to /live_a/live opens
 * LiveMainListActivity once the router loads this group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.iflytek.component_live.main.LiveMainListActivity;
import java.util.Map;

/** Routes of group live_a, as ARouter's annotation processor writes them. */
public class ARouter$$Group$$live_a implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/live_a/live", RouteMeta.build(RouteType.ACTIVITY, LiveMainListActivity.class, "/live_a/live", "live_a", null, -1, -2147483648));
  }
}
