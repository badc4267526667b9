package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import java.util.Map;

/** Route root of component_wordbattle, as ARouter's annotation processor writes it. */
public class ARouter$$Root$$component_wordbattle implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("word_battle_a", ARouter$$Group$$word_battle_a.class);
  }
}
