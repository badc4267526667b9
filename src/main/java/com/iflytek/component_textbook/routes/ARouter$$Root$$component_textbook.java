/*
 * Maps this module's two route group names to their loader classes for ARouter.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import java.util.Map;

/** Route root of component_textbook, as ARouter's annotation processor writes it. */
public class ARouter$$Root$$component_textbook implements IRouteRoot {
  /**
   * Read when ARouter starts; each group loads later, when first navigated to.
   */
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // Each key must equal the first segment of that group's paths.
    routes.put("textbook_a", ARouter$$Group$$textbook_a.class);
    routes.put("textbook_f", ARouter$$Group$$textbook_f.class);
  }
}
