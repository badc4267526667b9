/*
 * Adds group textbook_f's two fragment routes, the textbook home and the textbook main screens, to
 * ARouter's path table on the group's first use.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.iflytek.component_textbook.normal.home.TextbookHomeFragment;
import com.iflytek.component_textbook.normal.ui.main.TextbookMainFragment;
import java.util.Map;

/** Routes of group textbook_f, as ARouter's annotation processor writes them. */
public class ARouter$$Group$$textbook_f implements IRouteGroup {
  /**
   * ARouter calls this on the first navigation into textbook_f and keys each entry by its full
   * path.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // A fragment route gives a new instance on each navigation, and the caller attaches it.
    atlas.put("/textbook_f/textbook", RouteMeta.build(RouteType.FRAGMENT, TextbookHomeFragment.class, "/textbook_f/textbook", "textbook_f", null, -1, -2147483648));
    // This path differs from /textbook_f/textbook, so both entries stay in the map.
    atlas.put("/textbook_f/textbook_main", RouteMeta.build(RouteType.FRAGMENT, TextbookMainFragment.class, "/textbook_f/textbook_main", "textbook_f", null, -1, -2147483648));
  }
}
