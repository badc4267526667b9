/*
 * Registers the single fragment route of group main_f, mapping /main_f/main_home to
 * MainHomeFragment, which navigation returns as an instance.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.iflytek.component_main.ui.home.MainHomeFragment;
import java.util.Map;

/** Routes of group main_f, as ARouter's annotation processor writes them. */
public class ARouter$$Group$$main_f implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/main_f/main_home", RouteMeta.build(RouteType.FRAGMENT, MainHomeFragment.class, "/main_f/main_home", "main_f", null, -1, -2147483648));
  }
}
