package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import java.util.Map;

/** Route root of component_eiken, as ARouter's annotation processor writes it. */
public class ARouter$$Root$$component_eiken implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("eiken_a", ARouter$$Group$$eiken_a.class);
    routes.put("eiken_f", ARouter$$Group$$eiken_f.class);
  }
}
