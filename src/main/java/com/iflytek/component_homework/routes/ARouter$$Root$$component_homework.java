/*
 * Lists the three route groups of component_homework, telling the router which class fills the
 * routes of each group name.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import java.util.Map;

/** Route root of component_homework, as ARouter's annotation processor writes it. */
public class ARouter$$Root$$component_homework implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // Each key must equal the group argument used inside that group's RouteMeta entries.
    routes.put("homework_a", ARouter$$Group$$homework_a.class);
    routes.put("homework_f", ARouter$$Group$$homework_f.class);
    routes.put("homework_s", ARouter$$Group$$homework_s.class);
  }
}
