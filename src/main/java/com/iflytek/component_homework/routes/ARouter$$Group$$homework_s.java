/*
 * Registers two PROVIDER routes of group homework_s, so other components obtain the page-jump and
 * word-study jump services by path without referring to their classes.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.iflytek.component_homework.normal.service.HomeworkPageJumpServiceImpl;
import com.iflytek.component_homework.normal.service.HomeworkWordStudyJumpServiceImpl;
import java.util.Map;

/** Routes of group homework_s, as ARouter's annotation processor writes them. */
public class ARouter$$Group$$homework_s implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Callers look these services up by the path string, so changing a path here breaks any caller
    // still using the old one.
    atlas.put("/homework_s/homework_jump", RouteMeta.build(RouteType.PROVIDER, HomeworkPageJumpServiceImpl.class, "/homework_s/homework_jump", "homework_s", null, -1, -2147483648));
    atlas.put("/homework_s/word_study_homework_jump", RouteMeta.build(RouteType.PROVIDER, HomeworkWordStudyJumpServiceImpl.class, "/homework_s/word_study_homework_jump", "homework_s", null, -1, -2147483648));
  }
}
