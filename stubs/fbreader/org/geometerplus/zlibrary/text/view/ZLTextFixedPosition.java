// Stand-in for FBReaderJ's ZLTextFixedPosition (the FBReader engine is not served): a position with fixed values.
package org.geometerplus.zlibrary.text.view;

public class ZLTextFixedPosition extends ZLTextPosition {
    public final int ParagraphIndex;
    public final int CharIndex;

    public ZLTextFixedPosition(int paragraphIndex, int charIndex) {
        ParagraphIndex = paragraphIndex;
        CharIndex = charIndex;
    }

    @Override
    public int getParagraphIndex() {
        return ParagraphIndex;
    }

    @Override
    public int getCharIndex() {
        return CharIndex;
    }
}
