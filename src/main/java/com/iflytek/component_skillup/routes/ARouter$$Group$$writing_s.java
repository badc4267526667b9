/*
 * Adds group writing_s's provider route, served by WritingImp, to ARouter's path table.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.iflytek.component_skillup.skillup.writing.service.WritingImp;
import java.util.Map;

/** Routes of group writing_s, as ARouter's annotation processor writes them. */
public class ARouter$$Group$$writing_s implements IRouteGroup {
  /**
   * Runs once, on the first navigation into writing_s.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // ARouter builds one WritingImp, initialises it and returns that same object for each lookup
    // of this path.
    atlas.put("/writing_s/writing", RouteMeta.build(RouteType.PROVIDER, WritingImp.class, "/writing_s/writing", "writing_s", null, -1, -2147483648));
  }
}
