package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import java.util.Map;

/** Route root of component_cefrj, as ARouter's annotation processor writes it. */
public class ARouter$$Root$$component_cefrj implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("cefr_j_f", ARouter$$Group$$cefr_j_f.class);
  }
}
