// Stand-in for FBReaderJ's FBReaderApp (the FBReader engine is not served): the open book, the current page and
// the reader's actions. Pages are cut from a chapter's plain text by a character budget that the window sets.
package org.geometerplus.fbreader.fbreader;

import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.geometerplus.android.fbreader.OnReaderEventListener;
import org.geometerplus.android.fbreader.ReaderEventType;
import org.geometerplus.fbreader.book.Book;
import org.geometerplus.fbreader.book.BookCollection;
import org.geometerplus.fbreader.book.BookEvent;
import org.geometerplus.fbreader.bookmodel.BookModel;
import org.geometerplus.fbreader.bookmodel.TOCTree;
import org.geometerplus.fbreader.fbreader.options.MiscOptions;
import org.geometerplus.zlibrary.core.application.ZLApplication;
import org.geometerplus.zlibrary.core.application.ZLApplicationWindow;
import org.geometerplus.zlibrary.core.application.ZLKeyBindings;
import org.geometerplus.zlibrary.core.library.ZLibrary;
import org.geometerplus.zlibrary.core.options.ZLIntegerRangeOption;
import org.geometerplus.zlibrary.core.view.ZLViewEnums;
import org.geometerplus.zlibrary.text.view.ZLTextPosition;

/**
 * Keeps the open book's chapter index and the current page's start and end offsets into that
 * chapter's text, guarded by this object's lock. Every move goes through moveTo, which clamps the
 * chapter and offset, skips leading whitespace and re-cuts the page end. Page turns and jumps run
 * the page-turn-start action at once, then move the page later on the main thread, repaint and run
 * page-changed. FBReaderJ lays text out through its text view, but here a page is a plain
 * substring, and the selection is a pair of offsets into the chapter text.
 */
public final class FBReaderApp extends ZLApplication {
    private static final Pattern WORD = Pattern.compile("[\\p{L}\\p{N}]+(?:['’-][\\p{L}\\p{N}]+)*");

    public final MiscOptions MiscOptions = new MiscOptions();
    /** Font size, first-line indent and top margin, all in pixels. */
    public final ZLIntegerRangeOption FontSizeOption;
    public final ZLIntegerRangeOption FirstLineIndentOption;
    public final ZLIntegerRangeOption TopMarginOption;
    public final BookCollection Collection;
    public volatile OnReaderEventListener readerEventListener;

    private final ZLKeyBindings myBindings = new ZLKeyBindings();
    private volatile BookModel myModel;
    private volatile Book myBook;
    private int myChapter;
    private int myPageStart;
    private int myPageEnd;
    private int myPageCapacity = 1000;
    private int mySelectionStart = -1;
    private int mySelectionEnd = -1;
    private final Handler myMain = new Handler(Looper.getMainLooper());

    public FBReaderApp(BookCollection collection) {
        Collection = collection;
        final ZLibrary library = ZLibrary.Instance();
        final int dpi = library != null ? library.getDisplayDPI() : 160;
        FontSizeOption = new ZLIntegerRangeOption("Style", "FontSize", 8 * dpi / 160, 72 * dpi / 160, 18 * dpi / 160);
        FirstLineIndentOption = new ZLIntegerRangeOption("Style", "FirstLineIndent", 0, 144 * dpi / 160, 36 * dpi / 160);
        TopMarginOption = new ZLIntegerRangeOption("Style", "TopMargin", 0, 200 * dpi / 160, 0);

        addAction(ActionCode.PAGE_TURN_START, new PageTurnStartAction(this));
        addAction(ActionCode.PAGE_CHANGED, new PageChangedAction(this));
        addAction(ActionCode.VOLUME_KEY_SCROLL_FORWARD, new TurnPageAction(this, true));
        addAction(ActionCode.VOLUME_KEY_SCROLL_BACK, new TurnPageAction(this, false));
        addAction(ActionCode.SELECTION_SHOW_PANEL, new FBAction(this) {
            @Override
            public boolean isEnabled() {
                return hasSelection();
            }

            @Override
            protected void run(Object... params) {
                repaint();
            }
        });
        addAction(ActionCode.SELECTION_CLEAR, new FBAction(this) {
            @Override
            protected void run(Object... params) {
                clearSelection();
            }
        });
        myBindings.bindKey(KeyEvent.KEYCODE_VOLUME_DOWN, false, ActionCode.VOLUME_KEY_SCROLL_FORWARD);
        myBindings.bindKey(KeyEvent.KEYCODE_VOLUME_UP, false, ActionCode.VOLUME_KEY_SCROLL_BACK);
    }

    private static final class TurnPageAction extends FBAction {
        private final boolean myForward;

        TurnPageAction(FBReaderApp fbreader, boolean forward) {
            super(fbreader);
            myForward = forward;
        }

        @Override
        protected void run(Object... params) {
            Reader.turnPage(myForward);
        }
    }

    public ZLKeyBindings keyBindings() {
        return myBindings;
    }

    public BookModel getModel() {
        return myModel;
    }

    public Book getCurrentBook() {
        return myBook;
    }

    /** Reads the book and shows the page starting at offset in chapter; an unknown or null chapter opens the book's start. */
    public void openBook(Book book, String chapter, int offset) throws IOException {
        final BookModel model = BookModel.read(book.getFile());
        book.setTitle(model.Title);
        final int index = chapter != null ? model.chapterIndex(chapter) : -1;
        synchronized (this) {
            myModel = model;
            myBook = book;
            mySelectionStart = mySelectionEnd = -1;
            moveTo(Math.max(index, 0), index >= 0 ? offset : 0);
        }
        Collection.fireBookEvent(BookEvent.Opened, book);
        repaint();
    }

    public int chapterIndexOf(String chapter) {
        final BookModel model = myModel;
        return model != null ? model.chapterIndex(chapter) : -1;
    }

    public synchronized String getChapterId() {
        return myModel != null && !myModel.Chapters.isEmpty() ? myModel.Chapters.get(myChapter).Href : "";
    }

    public synchronized int getChapterIndex() {
        return myChapter;
    }

    public synchronized int getPageStart() {
        return myModel != null ? myPageStart : -1;
    }

    public synchronized int getPageEnd() {
        return myModel != null ? myPageEnd : -1;
    }

    public synchronized String getPageText() {
        final String text = chapterText();
        return text.substring(myPageStart, myPageEnd);
    }

    public synchronized int getPageWordCount() {
        final Matcher m = WORD.matcher(getPageText());
        int count = 0;
        while (m.find()) {
            ++count;
        }
        return count;
    }

    /** Sets how many characters fit on a page and re-cuts the current page from its start. */
    public synchronized void setPageCapacity(int capacity) {
        myPageCapacity = Math.max(50, capacity);
        myPageEnd = pageEnd(chapterText(), myPageStart, myPageCapacity);
    }

    /** Turns one page, running the page-turn-start and page-changed actions; false at either end of the book. */
    public boolean turnPage(boolean forward) {
        synchronized (this) {
            if (myModel == null) {
                return false;
            }
            final int chapters = myModel.Chapters.size();
            if (forward ? myPageEnd >= chapterText().length() && myChapter + 1 >= chapters
                    : myPageStart == 0 && myChapter == 0) {
                return false;
            }
        }
        runAction(ActionCode.PAGE_TURN_START);
        // the page moves once the page-turn-start listeners have run (they post to the main thread), as the engine's
        // turn ends after them
        myMain.post(() -> finishTurn(forward));
        return true;
    }

    private void finishTurn(boolean forward) {
        synchronized (this) {
            final String text = chapterText();
            if (forward) {
                if (myPageEnd < text.length()) {
                    moveTo(myChapter, myPageEnd);
                } else {
                    moveTo(myChapter + 1, 0);
                }
            } else if (myPageStart > 0) {
                moveTo(myChapter, pageStartBefore(text, myPageStart, myPageCapacity));
            } else {
                final String previous = myModel.Chapters.get(myChapter - 1).Text;
                moveTo(myChapter - 1, pageStartBefore(previous, previous.length(), myPageCapacity));
            }
        }
        repaint();
        runAction(ActionCode.PAGE_CHANGED, forward ? ZLViewEnums.PageIndex.next : ZLViewEnums.PageIndex.previous);
    }

    /** Jumps to position, running the page-turn-start and page-changed actions like a page turn. */
    public void gotoPosition(ZLTextPosition position) {
        if (myModel == null || position == null) {
            return;
        }
        runAction(ActionCode.PAGE_TURN_START);
        myMain.post(() -> {
            synchronized (this) {
                // The position's paragraph index is used as a chapter index and its char index as
                // an offset in that chapter, unlike FBReaderJ, where they point to a paragraph and
                // a character of the text model.
                moveTo(position.getParagraphIndex(), position.getCharIndex());
            }
            repaint();
            runAction(ActionCode.PAGE_CHANGED, ZLViewEnums.PageIndex.current);
        });
    }

    /** The deepest contents entry at or before the current page's start, or null before the first one. */
    public synchronized TOCTree getCurrentTOCElement() {
        return myModel != null ? lastBefore(myModel.TOC, null) : null;
    }

    private TOCTree lastBefore(TOCTree tree, TOCTree found) {
        for (TOCTree entry : tree.subtrees()) {
            final TOCTree.Reference ref = entry.getReference();
            if (ref != null) {
                if (ref.ChapterIndex > myChapter || ref.ChapterIndex == myChapter && ref.Offset > myPageStart) {
                    return found;
                }
                found = entry;
            }
            found = lastBefore(entry, found);
        }
        return found;
    }

    /** Selects the word at offset (within the page) and returns it, or null when there is no word there. */
    public synchronized String selectWordAt(int pageOffset) {
        if (pageOffset < 0) {
            return null;
        }
        final String text = chapterText();
        final int at = myPageStart + pageOffset;
        final Matcher m = WORD.matcher(text);
        m.region(Math.max(0, at - 64), Math.min(text.length(), at + 64));
        while (m.find()) {
            if (m.start() <= at && at < m.end()) {
                mySelectionStart = m.start();
                mySelectionEnd = m.end();
                repaint();
                return m.group();
            }
        }
        return null;
    }

    public synchronized boolean hasSelection() {
        return mySelectionStart >= 0;
    }

    /** The selection as offsets within the current page, or null when nothing on this page is selected. */
    public synchronized int[] getPageSelection() {
        if (mySelectionStart < myPageStart || mySelectionEnd > myPageEnd) {
            return null;
        }
        return new int[]{mySelectionStart - myPageStart, mySelectionEnd - myPageStart};
    }

    public void clearSelection() {
        synchronized (this) {
            mySelectionStart = mySelectionEnd = -1;
        }
        repaint();
    }

    public void fireEvent(ReaderEventType type, Object... objects) {
        final OnReaderEventListener listener = readerEventListener;
        if (listener != null) {
            listener.onEvent(type, objects);
        }
    }

    public void repaint() {
        final ZLApplicationWindow window = getWindow();
        if (window != null) {
            window.repaint();
        }
    }

    private String chapterText() {
        return myModel != null && !myModel.Chapters.isEmpty() ? myModel.Chapters.get(myChapter).Text : "";
    }

    private void moveTo(int chapter, int offset) {
        final int chapters = myModel != null ? myModel.Chapters.size() : 0;
        myChapter = Math.max(0, Math.min(chapters - 1, chapter));
        final String text = chapterText();
        myPageStart = Math.max(0, Math.min(text.length(), offset));
        while (myPageStart < text.length() && Character.isWhitespace(text.charAt(myPageStart))) {
            ++myPageStart;
        }
        myPageEnd = pageEnd(text, myPageStart, myPageCapacity);
    }

    /** The end of the page starting at start: capacity characters on, moved back to a space in its second half. */
    static int pageEnd(String text, int start, int capacity) {
        final int end = Math.min(text.length(), start + capacity);
        if (end == text.length()) {
            return end;
        }
        for (int i = end; i > start + capacity / 2; --i) {
            if (Character.isWhitespace(text.charAt(i))) {
                return i;
            }
        }
        return end;
    }

    /** The start of the page before the one starting at end: capacity characters back, moved on past a space. */
    static int pageStartBefore(String text, int end, int capacity) {
        final int start = end - capacity;
        if (start <= 0) {
            return 0;
        }
        for (int i = start; i < end - capacity / 2; ++i) {
            if (Character.isWhitespace(text.charAt(i))) {
                return i + 1;
            }
        }
        return start;
    }
}
