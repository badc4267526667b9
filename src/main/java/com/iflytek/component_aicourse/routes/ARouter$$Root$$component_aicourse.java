/*
 * Maps this module's two group names, ai_course_a and ai_course_s, to the classes that register
 * their routes. ARouter looks a group up here before loading that group's routes.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import java.util.Map;

/** Route root of component_aicourse, as ARouter's annotation processor writes it. */
public class ARouter$$Root$$component_aicourse implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("ai_course_a", ARouter$$Group$$ai_course_a.class);
    routes.put("ai_course_s", ARouter$$Group$$ai_course_s.class);
  }
}
