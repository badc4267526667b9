// Stand-in for FBReaderJ's Bookmark (the FBReader engine is not served): a chapter offset with a note text.
package org.geometerplus.fbreader.book;

public class Bookmark {
    public final String Chapter;
    public final int Offset;
    private String myText;

    public Bookmark(String chapter, int offset, String text) {
        Chapter = chapter;
        Offset = offset;
        myText = text;
    }

    public String getText() {
        return myText;
    }

    public void setText(String text) {
        myText = text;
    }
}
