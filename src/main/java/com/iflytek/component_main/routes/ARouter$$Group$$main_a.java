/*
 * Registers the three activity routes of group main_a, so the main screen, the message screen and
 * the user card overview open by path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.iflytek.component_main.main.MainActivity;
import com.iflytek.component_main.msg.MsgActivity;
import com.iflytek.component_main.usersetting.usercard.UserCardOverviewActivity;
import java.util.Map;

/** Routes of group main_a, as ARouter's annotation processor writes them. */
public class ARouter$$Group$$main_a implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Every entry repeats its key as the path and names main_a as group, the key the
    // component_main root uses for this class.
    atlas.put("/main_a/main", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/main_a/main", "main_a", null, -1, -2147483648));
    atlas.put("/main_a/msg", RouteMeta.build(RouteType.ACTIVITY, MsgActivity.class, "/main_a/msg", "main_a", null, -1, -2147483648));
    atlas.put("/main_a/user_card_overview", RouteMeta.build(RouteType.ACTIVITY, UserCardOverviewActivity.class, "/main_a/user_card_overview", "main_a", null, -1, -2147483648));
  }
}
