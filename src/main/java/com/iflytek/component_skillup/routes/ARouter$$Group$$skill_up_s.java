/*
 * Puts the skill_up_s group's one provider route, served by SkillUpJumpServiceImpl, into ARouter's
 * path table.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.iflytek.component_skillup.service.SkillUpJumpServiceImpl;
import java.util.Map;

/** Routes of group skill_up_s, as ARouter's annotation processor writes them. */
public class ARouter$$Group$$skill_up_s implements IRouteGroup {
  /**
   * Called once, when a path in skill_up_s is first navigated to; it only adds entries to the
   * atlas.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // For a PROVIDER route, ARouter creates SkillUpJumpServiceImpl once, initialises it and
    // returns that same instance on every lookup.
    atlas.put("/skill_up_s/skill_up_jump", RouteMeta.build(RouteType.PROVIDER, SkillUpJumpServiceImpl.class, "/skill_up_s/skill_up_jump", "skill_up_s", null, -1, -2147483648));
  }
}
