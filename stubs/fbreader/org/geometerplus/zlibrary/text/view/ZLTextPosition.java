// Stand-in for FBReaderJ's ZLTextPosition (the FBReader engine is not served): a place in the book. Here the
// paragraph index is the chapter's index in the book's reading order and the char index the offset in its text.
package org.geometerplus.zlibrary.text.view;

public abstract class ZLTextPosition {
    public abstract int getParagraphIndex();

    public abstract int getCharIndex();
}
