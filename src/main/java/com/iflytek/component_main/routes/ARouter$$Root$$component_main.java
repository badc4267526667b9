/*
 * Lists the four route groups of component_main, telling the router which class fills each group's
 * paths.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import java.util.Map;

/** Route root of component_main, as ARouter's annotation processor writes it. */
public class ARouter$$Root$$component_main implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // app_a keeps its own group name even though its class lives in component_main.
    routes.put("app_a", ARouter$$Group$$app_a.class);
    routes.put("main_a", ARouter$$Group$$main_a.class);
    routes.put("main_f", ARouter$$Group$$main_f.class);
    routes.put("main_s", ARouter$$Group$$main_s.class);
  }
}
