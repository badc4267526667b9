/*
 * Registers the single activity route of group app_a, mapping /app_a/guide to GuideMainActivity
 * once the router loads this group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.iflytek.component_main.startup.guide.GuideMainActivity;
import java.util.Map;

/** Routes of group app_a, as ARouter's annotation processor writes them. */
public class ARouter$$Group$$app_a implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/app_a/guide", RouteMeta.build(RouteType.ACTIVITY, GuideMainActivity.class, "/app_a/guide", "app_a", null, -1, -2147483648));
  }
}
