/*
 * Adds group word_battle_a's single activity route to ARouter's map. The component_wordbattle root
 * class points ARouter here for that group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import jp.co.solritor.component_wordbattle.ui.main.WordBattleMainPage;
import java.util.Map;

/** Routes of group word_battle_a, as ARouter's annotation processor writes them. */
public class ARouter$$Group$$word_battle_a implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The map key must equal the path passed to build.
    atlas.put("/word_battle_a/main", RouteMeta.build(RouteType.ACTIVITY, WordBattleMainPage.class, "/word_battle_a/main", "word_battle_a", null, -1, -2147483648));
  }
}
