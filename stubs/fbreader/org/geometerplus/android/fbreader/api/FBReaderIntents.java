// Stand-in for FBReaderJ's FBReaderIntents (the FBReader engine is not served): the package and extras of reader intents.
package org.geometerplus.android.fbreader.api;

public abstract class FBReaderIntents {
    /** The package that hosts the reader screen; the host app sets its own. */
    public static String DEFAULT_PACKAGE = "org.geometerplus.zlibrary.ui.android";

    public interface Action {
        String VIEW = "android.fbreader.action.VIEW";
    }

    public interface Key {
        String BOOK = "fbreader.book";
        String BOOKMARK_CHAPTER = "fbreader.bookmark.chapter";
        String BOOKMARK_OFFSET = "fbreader.bookmark.offset";
        String MENU_FRAGMENT = "fbreader.menu.fragment";
        String CHAPTER_OFFSET = "fbreader.chapter.offset";
    }
}
