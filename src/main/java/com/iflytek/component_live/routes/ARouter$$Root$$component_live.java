package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import java.util.Map;

/** Route root of component_live, as ARouter's annotation processor writes it. */
public class ARouter$$Root$$component_live implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("live_a", ARouter$$Group$$live_a.class);
    routes.put("live_s", ARouter$$Group$$live_s.class);
  }
}
