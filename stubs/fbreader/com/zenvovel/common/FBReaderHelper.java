// Stand-in for the reader engine's com.zenvovel.common.FBReaderHelper (not served): the host app's handle on the
// reader: the book collection, the current page's place and words, contents, jumps, font settings and bookmarks.
package com.zenvovel.common;

import android.app.Application;
import android.content.Context;

import org.geometerplus.android.fbreader.FBReaderApplication;
import org.geometerplus.fbreader.book.Book;
import org.geometerplus.fbreader.book.Bookmark;
import org.geometerplus.fbreader.book.IBookCollection;
import org.geometerplus.fbreader.bookmodel.TOCTree;
import org.geometerplus.fbreader.fbreader.ActionCode;
import org.geometerplus.fbreader.fbreader.FBReaderApp;
import org.geometerplus.zlibrary.text.view.ZLTextFixedPosition;
import org.geometerplus.zlibrary.text.view.ZLTextPosition;
import org.geometerplus.zlibrary.ui.android.library.ZLAndroidApplication;

public class FBReaderHelper {
    private static final int BOOKMARK_TEXT_LENGTH = 60;

    private final FBReaderApp myApp;

    public FBReaderHelper(Context context) {
        if (FBReaderApp.Instance() == null && context != null) {
            FBReaderApplication.init((Application) context.getApplicationContext());
        }
        myApp = (FBReaderApp) FBReaderApp.Instance();
    }

    /** The collection lives in this process, so binding is immediate and onBound runs at once. */
    public void bindToService(Runnable onBound) {
        if (onBound != null) {
            onBound.run();
        }
    }

    /** Nothing is held for a binding, so there is nothing to release. */
    public void unBind() {
    }

    public IBookCollection<Book> getCollection() {
        return myApp.Collection;
    }

    public FBReaderApp getFbReaderApp() {
        return myApp;
    }

    public void addListener(IBookCollection.Listener<Book> listener) {
        myApp.Collection.addListener(listener);
    }

    public void setMarginTop(int px) {
        myApp.TopMarginOption.setValue(px);
        myApp.repaint();
    }

    public void setScreenAutoBrightness() {
        ZLAndroidApplication.library().ScreenBrightnessLevelOption.setValue(0);
        myApp.repaint();
    }

    /** The current page's chapter and its start and end offsets in that chapter; offsets are -1 with no book open. */
    public PageChapterOffset getCurPageStartToChapterLength() {
        return new PageChapterOffset(myApp.getChapterId(), myApp.getPageStart(), myApp.getPageEnd());
    }

    public int getCurPageWordCount() {
        return myApp.getModel() != null ? myApp.getPageWordCount() : 0;
    }

    public void hideDictionarySelection() {
        myApp.runAction(ActionCode.SELECTION_CLEAR);
    }

    /** The contents' root (its subtrees are the top-level entries); empty with no book open. */
    public TOCTree getBookTOCTree() {
        return myApp.getModel() != null ? myApp.getModel().TOC : new TOCTree();
    }

    public TOCTree getCurTOCTree() {
        return myApp.getCurrentTOCElement();
    }

    public void openBookTo(TOCTree entry) {
        final TOCTree.Reference reference = entry.getReference();
        if (reference != null) {
            myApp.gotoPosition(new ZLTextFixedPosition(reference.ChapterIndex, reference.Offset));
        }
    }

    public void openBookTo(ZLTextPosition position) {
        myApp.gotoPosition(position);
    }

    /** The position offset characters into chapter; an unknown chapter gives the book's start. */
    public ZLTextPosition getCursor(String chapter, int offset) {
        final int index = myApp.chapterIndexOf(chapter);
        return index >= 0 ? new ZLTextFixedPosition(index, offset) : new ZLTextFixedPosition(0, 0);
    }

    public int getFontSize() {
        return myApp.FontSizeOption.getValue();
    }

    public void setFontSize(int px) {
        myApp.FontSizeOption.setValue(px);
        myApp.repaint();
    }

    public void setTextFirstLineIndent(int px) {
        myApp.FirstLineIndentOption.setValue(px);
        myApp.repaint();
    }

    /** A bookmark at the current page's start whose text is the page's opening words; null with no book open. */
    public Bookmark createCurrentPageBookMark() {
        final Book book = myApp.getCurrentBook();
        if (book == null) {
            return null;
        }
        String text = myApp.getPageText().replace('\n', ' ').trim();
        if (text.length() > BOOKMARK_TEXT_LENGTH) {
            final int space = text.lastIndexOf(' ', BOOKMARK_TEXT_LENGTH);
            text = text.substring(0, space > 0 ? space : BOOKMARK_TEXT_LENGTH);
        }
        return new Bookmark(myApp.getChapterId(), myApp.getPageStart(), text);
    }
}
