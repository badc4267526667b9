/*
 * Registers group textbook_a's single activity route, the multi-level resource list, in ARouter's
 * path table.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.iflytek.component_textbook.normal.ui.resource_list.MultiLevelResourceListActivity;
import java.util.Map;

/** Routes of group textbook_a, as ARouter's annotation processor writes them. */
public class ARouter$$Group$$textbook_a implements IRouteGroup {
  /**
   * ARouter runs this once, when a textbook_a path is first navigated to.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Navigation starts MultiLevelResourceListActivity, and the path's first segment names the
    // group.
    atlas.put("/textbook_a/textbook_multi_level", RouteMeta.build(RouteType.ACTIVITY, MultiLevelResourceListActivity.class, "/textbook_a/textbook_multi_level", "textbook_a", null, -1, -2147483648));
  }
}
