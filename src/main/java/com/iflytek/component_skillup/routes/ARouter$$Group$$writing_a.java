/*
 * Registers the two activity routes of group writing_a, the free-writing main page and the
 * free-writing result screen, in ARouter's path table.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.iflytek.component_skillup.skillup.writing_v2.main.FreeWritingMainPage;
import com.iflytek.component_skillup.skillup.writing.freewritingresult.FreeWritingResultActivity;
import java.util.Map;

/** Routes of group writing_a, as ARouter's annotation processor writes them. */
public class ARouter$$Group$$writing_a implements IRouteGroup {
  /**
   * ARouter calls this the first time any writing_a path is navigated to.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // An ACTIVITY route starts the activity on navigation rather than returning an object.
    atlas.put("/writing_a/free_writing", RouteMeta.build(RouteType.ACTIVITY, FreeWritingMainPage.class, "/writing_a/free_writing", "writing_a", null, -1, -2147483648));
    // This path ends in /writing like the writing_s provider route, but the group segment differs,
    // so the two keys don't collide.
    atlas.put("/writing_a/writing", RouteMeta.build(RouteType.ACTIVITY, FreeWritingResultActivity.class, "/writing_a/writing", "writing_a", null, -1, -2147483648));
  }
}
