package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.iflytek.elst.component_scan.ScanCodeActivity;
import java.util.Map;

/** Routes of group scan_code_a, as ARouter's annotation processor writes them. */
public class ARouter$$Group$$scan_code_a implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/scan_code_a/scan_code", RouteMeta.build(RouteType.ACTIVITY, ScanCodeActivity.class, "/scan_code_a/scan_code", "scan_code_a", null, -1, -2147483648));
  }
}
