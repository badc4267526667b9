/*
 * Maps sixteen route paths of the skill_up_a group to activity classes. loadInto writes one
 * RouteMeta per path into the atlas map it is handed, keyed by the same string the RouteMeta
 * carries as its path. Every entry passes the same route type, group name, null parameter map and
 * two trailing numbers, so the entries differ only in path and destination class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.iflytek.component_skillup.skillup.studyreport.SuStudyReportActivity;
import com.iflytek.component_skillup.skillup.ranking.SuRankingAllActivity;
import com.iflytek.component_skillup.skillup.pk.home.PKBaseHomeActivity;
import com.iflytek.component_skillup.skillup.list.SuResourceListActivity;
import com.iflytek.component_skillup.skillup.wordstudy.main.SuWordStudyMainActivity;
import com.iflytek.component_skillup.skillup.phonogram.map.SuPhonogramMapActivity;
import com.iflytek.component_skillup.skillup.wordstudy.test.SuWordStudyTestEmendActivity;
import com.iflytek.component_skillup.skillup.free_reading.SuFreeReadingListActivity;
import com.iflytek.component_skillup.home.SkillupListActivity;
import com.iflytek.component_skillup.skillup.writing_v2.type.FreeWritingTypeActivity;
import com.iflytek.component_skillup.skillup.dictionary.SuWordSearchActivity;
import com.iflytek.component_skillup.skillup.dictionary.SuWordSearchDetailActivity;
import com.iflytek.component_skillup.skillup.wordstudy.planV2.main.SuWordStudyPlanListActivity;
import com.iflytek.component_skillup.skillup.wordstudy.planV2.main.SuWordStudyPlanConfigureActivity;
import com.iflytek.component_skillup.skillup.wordstudy.planV2.main.SuWordStudyPlanDetailActivity;
import com.iflytek.component_skillup.skillup.practicebook.SuMyPracticeBookActivity;
import java.util.Map;

/** Routes of group skill_up_a, as ARouter's annotation processor writes them. */
public class ARouter$$Group$$skill_up_a implements IRouteGroup {
  /**
   * The caller owns atlas. put replaces any earlier value under the same key, so a path listed
   * twice keeps only the last destination.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Key, path argument and group must agree. Lookups match the key as a whole string, and
    // ARouter by default takes a path's group from its first segment, which here is skill_up_a.
    atlas.put("/skill_up_a/studyreport", RouteMeta.build(RouteType.ACTIVITY, SuStudyReportActivity.class, "/skill_up_a/studyreport", "skill_up_a", null, -1, -2147483648));
    atlas.put("/skill_up_a/ranking", RouteMeta.build(RouteType.ACTIVITY, SuRankingAllActivity.class, "/skill_up_a/ranking", "skill_up_a", null, -1, -2147483648));
    atlas.put("/skill_up_a/arena", RouteMeta.build(RouteType.ACTIVITY, PKBaseHomeActivity.class, "/skill_up_a/arena", "skill_up_a", null, -1, -2147483648));
    atlas.put("/skill_up_a/su_list", RouteMeta.build(RouteType.ACTIVITY, SuResourceListActivity.class, "/skill_up_a/su_list", "skill_up_a", null, -1, -2147483648));
    // The path su_work opens SuWordStudyMainActivity, so read each destination from this table
    // rather than from the path name.
    atlas.put("/skill_up_a/su_work", RouteMeta.build(RouteType.ACTIVITY, SuWordStudyMainActivity.class, "/skill_up_a/su_work", "skill_up_a", null, -1, -2147483648));
    atlas.put("/skill_up_a/su_phonetic", RouteMeta.build(RouteType.ACTIVITY, SuPhonogramMapActivity.class, "/skill_up_a/su_phonetic", "skill_up_a", null, -1, -2147483648));
    atlas.put("/skill_up_a/su_ws_emend", RouteMeta.build(RouteType.ACTIVITY, SuWordStudyTestEmendActivity.class, "/skill_up_a/su_ws_emend", "skill_up_a", null, -1, -2147483648));
    atlas.put("/skill_up_a/su_free_reading", RouteMeta.build(RouteType.ACTIVITY, SuFreeReadingListActivity.class, "/skill_up_a/su_free_reading", "skill_up_a", null, -1, -2147483648));
    atlas.put("/skill_up_a/su_type_list", RouteMeta.build(RouteType.ACTIVITY, SkillupListActivity.class, "/skill_up_a/su_type_list", "skill_up_a", null, -1, -2147483648));
    atlas.put("/skill_up_a/su_writing", RouteMeta.build(RouteType.ACTIVITY, FreeWritingTypeActivity.class, "/skill_up_a/su_writing", "skill_up_a", null, -1, -2147483648));
    atlas.put("/skill_up_a/su_dictionary", RouteMeta.build(RouteType.ACTIVITY, SuWordSearchActivity.class, "/skill_up_a/su_dictionary", "skill_up_a", null, -1, -2147483648));
    // su_dictionary and su_dictionary_detail are separate keys. Since matching is on the whole
    // string, the shared prefix links nothing.
    atlas.put("/skill_up_a/su_dictionary_detail", RouteMeta.build(RouteType.ACTIVITY, SuWordSearchDetailActivity.class, "/skill_up_a/su_dictionary_detail", "skill_up_a", null, -1, -2147483648));
    // These three plan routes all lead to activities in the planV2 main package.
    atlas.put("/skill_up_a/su_ws_plan_list", RouteMeta.build(RouteType.ACTIVITY, SuWordStudyPlanListActivity.class, "/skill_up_a/su_ws_plan_list", "skill_up_a", null, -1, -2147483648));
    atlas.put("/skill_up_a/su_ws_plan_config", RouteMeta.build(RouteType.ACTIVITY, SuWordStudyPlanConfigureActivity.class, "/skill_up_a/su_ws_plan_config", "skill_up_a", null, -1, -2147483648));
    atlas.put("/skill_up_a/su_ws_plan_detail", RouteMeta.build(RouteType.ACTIVITY, SuWordStudyPlanDetailActivity.class, "/skill_up_a/su_ws_plan_detail", "skill_up_a", null, -1, -2147483648));
    // A new route here needs its key to start with /skill_up_a/ and to repeat that key as the path
    // argument, like the entries above.
    atlas.put("/skill_up_a/su_practice", RouteMeta.build(RouteType.ACTIVITY, SuMyPracticeBookActivity.class, "/skill_up_a/su_practice", "skill_up_a", null, -1, -2147483648));
  }
}
