/*
 * Registers group point_a's two activity routes, the mission feed main screen and the mission
 * detail screen, in ARouter's path table.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.iflytek.elst.component_point.feed.PointMissionMainActivity;
import com.iflytek.elst.component_point.detail.MissionDetailActivity;
import java.util.Map;

/** Routes of group point_a, as ARouter's annotation processor writes them. */
public class ARouter$$Group$$point_a implements IRouteGroup {
  /**
   * ARouter invokes this once, on the first navigation to any point_a path.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Navigating to either path starts its activity, and both keys begin with /point_a, matching
    // the group.
    atlas.put("/point_a/main", RouteMeta.build(RouteType.ACTIVITY, PointMissionMainActivity.class, "/point_a/main", "point_a", null, -1, -2147483648));
    atlas.put("/point_a/mission_detail", RouteMeta.build(RouteType.ACTIVITY, MissionDetailActivity.class, "/point_a/mission_detail", "point_a", null, -1, -2147483648));
  }
}
