/*
 * Registers one route in group ai_course_a, mapping path /ai_course_a/ai_course to
 * AiCourseActivity as an activity destination. loadInto adds the entry to the map ARouter passes
 * in, and the path's first segment equals the group name.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.iflytek.component_aicourse.AiCourseActivity;
import java.util.Map;

/** Routes of group ai_course_a, as ARouter's annotation processor writes them. */
public class ARouter$$Group$$ai_course_a implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/ai_course_a/ai_course", RouteMeta.build(RouteType.ACTIVITY, AiCourseActivity.class, "/ai_course_a/ai_course", "ai_course_a", null, -1, -2147483648));
  }
}
