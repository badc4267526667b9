/*
 * Puts the skill_up_f group's single fragment route into ARouter's path table when ARouter loads
 * that group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.iflytek.component_skillup.home.SkillupMainFragment;
import java.util.Map;

/** Routes of group skill_up_f, as ARouter's annotation processor writes them. */
public class ARouter$$Group$$skill_up_f implements IRouteGroup {
  /**
   * ARouter calls this once, on the first navigation to a path in skill_up_f, passing the shared
   * atlas keyed by full path.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The path's first segment matches the group name, and each navigation here returns a new
    // SkillupMainFragment.
    atlas.put("/skill_up_f/skill_up", RouteMeta.build(RouteType.FRAGMENT, SkillupMainFragment.class, "/skill_up_f/skill_up", "skill_up_f", null, -1, -2147483648));
  }
}
