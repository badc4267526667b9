/*
 * Registers the seven activity routes of group eiken_a in the router's path table, so a path such
 * as /eiken_a/word_map resolves to EikenWordMapActivity once the router calls loadInto for this
 * group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.iflytek.component_eiken.normal.home.national.list.EikenNationalListActivity;
import com.iflytek.component_eiken.normal.home.speaking.training.EikenTrainingListActivity;
import com.iflytek.component_eiken.normal.home.tokyo.list.EikenTokyoListActivity;
import com.iflytek.component_eiken.normal.home.map.EikenWordMapActivity;
import com.iflytek.component_eiken.normal.home.tab_list.EikenCommonTabListActivity;
import com.iflytek.component_eiken.normal.home.rwl.list.EikenRWLListActivity;
import com.iflytek.component_eiken.normal.home.speaking.reslist.EikenResListActivity;
import java.util.Map;

/** Routes of group eiken_a, as ARouter's annotation processor writes them. */
public class ARouter$$Group$$eiken_a implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each entry repeats its key as the RouteMeta path and names eiken_a as its group, matching
    // the key under which the component_eiken root lists this class; after the group, every entry
    // here passes the same values: null parameter types, -1 and the smallest int.
    atlas.put("/eiken_a/national", RouteMeta.build(RouteType.ACTIVITY, EikenNationalListActivity.class, "/eiken_a/national", "eiken_a", null, -1, -2147483648));
    atlas.put("/eiken_a/eiken_training", RouteMeta.build(RouteType.ACTIVITY, EikenTrainingListActivity.class, "/eiken_a/eiken_training", "eiken_a", null, -1, -2147483648));
    atlas.put("/eiken_a/tokyo_higher", RouteMeta.build(RouteType.ACTIVITY, EikenTokyoListActivity.class, "/eiken_a/tokyo_higher", "eiken_a", null, -1, -2147483648));
    atlas.put("/eiken_a/word_map", RouteMeta.build(RouteType.ACTIVITY, EikenWordMapActivity.class, "/eiken_a/word_map", "eiken_a", null, -1, -2147483648));
    atlas.put("/eiken_a/common_tab", RouteMeta.build(RouteType.ACTIVITY, EikenCommonTabListActivity.class, "/eiken_a/common_tab", "eiken_a", null, -1, -2147483648));
    atlas.put("/eiken_a/eiken_rwl_list", RouteMeta.build(RouteType.ACTIVITY, EikenRWLListActivity.class, "/eiken_a/eiken_rwl_list", "eiken_a", null, -1, -2147483648));
    // The path says eiken_speaking while its destination is EikenResListActivity; callers navigate
    // by the path string, so renaming the class leaves them unaffected, but changing the path does
    // not.
    atlas.put("/eiken_a/eiken_speaking", RouteMeta.build(RouteType.ACTIVITY, EikenResListActivity.class, "/eiken_a/eiken_speaking", "eiken_a", null, -1, -2147483648));
  }
}
