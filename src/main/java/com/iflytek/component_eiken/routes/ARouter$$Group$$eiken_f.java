/*
 * Registers the single fragment route of group eiken_f, mapping /eiken_f/eiken to
 * EikenMainFragment; as a FRAGMENT route, navigating to it yields an instance instead of starting
 * an activity.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.iflytek.component_eiken.normal.home.EikenMainFragment;
import java.util.Map;

/** Routes of group eiken_f, as ARouter's annotation processor writes them. */
public class ARouter$$Group$$eiken_f implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/eiken_f/eiken", RouteMeta.build(RouteType.FRAGMENT, EikenMainFragment.class, "/eiken_f/eiken", "eiken_f", null, -1, -2147483648));
  }
}
