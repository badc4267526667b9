/*
 * Tells ARouter which loader class holds each route group of this module, so a group's paths are
 * read only when first needed.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import java.util.Map;

/** Route root of component_skillup, as ARouter's annotation processor writes it. */
public class ARouter$$Root$$component_skillup implements IRouteRoot {
  /**
   * ARouter reads this map at start-up, keyed by group name, and runs each group class later, on
   * demand.
   */
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // Each key must equal the first path segment of its group's routes, because ARouter finds a
    // group by that segment.
    routes.put("skill_up_a", ARouter$$Group$$skill_up_a.class);
    routes.put("skill_up_f", ARouter$$Group$$skill_up_f.class);
    routes.put("skill_up_s", ARouter$$Group$$skill_up_s.class);
    routes.put("writing_a", ARouter$$Group$$writing_a.class);
    routes.put("writing_s", ARouter$$Group$$writing_s.class);
  }
}
