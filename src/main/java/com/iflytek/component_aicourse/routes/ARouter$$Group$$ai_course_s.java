/*
 * Registers AIPageJumpServiceImpl under /ai_course_s/aicourse_jump as a PROVIDER route, the kind
 * ARouter resolves to a service instance rather than a screen to open. The group name repeats the
 * path's first segment.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.iflytek.component_aicourse.service.AIPageJumpServiceImpl;
import java.util.Map;

/** Routes of group ai_course_s, as ARouter's annotation processor writes them. */
public class ARouter$$Group$$ai_course_s implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/ai_course_s/aicourse_jump", RouteMeta.build(RouteType.PROVIDER, AIPageJumpServiceImpl.class, "/ai_course_s/aicourse_jump", "ai_course_s", null, -1, -2147483648));
  }
}
