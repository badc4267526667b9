/*
 * Registers the two activity routes of group homework_a so the router can resolve their paths to
 * activity classes.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.iflytek.component_homework.alone.HwAloneActivity;
import com.iflytek.component_homework.normal.home.detail.HwPreviewDetailActivity;
import java.util.Map;

/** Routes of group homework_a, as ARouter's annotation processor writes them. */
public class ARouter$$Group$$homework_a implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The path says homework_preview but leads to HwAloneActivity; the detail screen has its own
    // predetail path below.
    atlas.put("/homework_a/homework_preview", RouteMeta.build(RouteType.ACTIVITY, HwAloneActivity.class, "/homework_a/homework_preview", "homework_a", null, -1, -2147483648));
    atlas.put("/homework_a/homework_predetail", RouteMeta.build(RouteType.ACTIVITY, HwPreviewDetailActivity.class, "/homework_a/homework_predetail", "homework_a", null, -1, -2147483648));
  }
}
