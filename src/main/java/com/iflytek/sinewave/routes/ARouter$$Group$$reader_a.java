/*
 * Fills ARouter's route map for group reader_a with four activity routes. The root class for
 * sinewave_reader maps that group name to this class. Each entry is keyed by the same path string
 * it is built with, so the key must change whenever the path does.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.iflytek.sinewave.reader.main.detail.BookDetailActivity;
import com.iflytek.sinewave.reader.main.bookcase.BookcaseMainActivity;
import com.iflytek.sinewave.reader.main.booklist.BookSelectListActivity;
import com.iflytek.sinewave.reader.main.detail.AfterReadingActivity;
import java.util.Map;

/** Routes of group reader_a, as ARouter's annotation processor writes them. */
public class ARouter$$Group$$reader_a implements IRouteGroup {
  /**
   * Every entry gives reader_a as its group, matching the first path segment, and uses the same
   * last two arguments.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Navigation looks routes up by these keys, so a key and its build path must stay identical.
    atlas.put("/reader_a/book_detail", RouteMeta.build(RouteType.ACTIVITY, BookDetailActivity.class, "/reader_a/book_detail", "reader_a", null, -1, -2147483648));
    atlas.put("/reader_a/bookcase", RouteMeta.build(RouteType.ACTIVITY, BookcaseMainActivity.class, "/reader_a/bookcase", "reader_a", null, -1, -2147483648));
    atlas.put("/reader_a/select_book", RouteMeta.build(RouteType.ACTIVITY, BookSelectListActivity.class, "/reader_a/select_book", "reader_a", null, -1, -2147483648));
    atlas.put("/reader_a/reading_report", RouteMeta.build(RouteType.ACTIVITY, AfterReadingActivity.class, "/reader_a/reading_report", "reader_a", null, -1, -2147483648));
  }
}
