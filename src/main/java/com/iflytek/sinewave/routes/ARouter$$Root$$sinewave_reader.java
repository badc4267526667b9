package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import java.util.Map;

/** Route root of the reader (sinewave_reader), as ARouter's annotation processor writes it. */
public class ARouter$$Root$$sinewave_reader implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("reader_a", ARouter$$Group$$reader_a.class);
  }
}
