/*
 * Registers the single fragment route of group homework_f, mapping /homework_f/homework to
 * HomeworkMainFragment, which navigation returns as an instance rather than opening as an
 * activity.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.iflytek.component_homework.normal.home.HomeworkMainFragment;
import java.util.Map;

/** Routes of group homework_f, as ARouter's annotation processor writes them. */
public class ARouter$$Group$$homework_f implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/homework_f/homework", RouteMeta.build(RouteType.FRAGMENT, HomeworkMainFragment.class, "/homework_f/homework", "homework_f", null, -1, -2147483648));
  }
}
