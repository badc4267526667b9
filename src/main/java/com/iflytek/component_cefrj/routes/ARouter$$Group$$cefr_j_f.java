/*
 * Registers CEFRJMainFragment under /cefr_j_f/cefr_j as a FRAGMENT route in group cefr_j_f, so
 * navigating to that path yields a fragment instance instead of starting an activity.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.iflytek.component_cefrj.normal.CEFRJMainFragment;
import java.util.Map;

/** Routes of group cefr_j_f, as ARouter's annotation processor writes them. */
public class ARouter$$Group$$cefr_j_f implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/cefr_j_f/cefr_j", RouteMeta.build(RouteType.FRAGMENT, CEFRJMainFragment.class, "/cefr_j_f/cefr_j", "cefr_j_f", null, -1, -2147483648));
  }
}
