// Stand-in for FBReaderJ's TOCTree (the FBReader engine is not served): the book's table of contents.
package org.geometerplus.fbreader.bookmodel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TOCTree {
    public final TOCTree Parent;
    private final List<TOCTree> mySubtrees = new ArrayList<>();
    private String myText;
    private Reference myReference;

    /** The root: it has no text and holds the top-level entries. */
    public TOCTree() {
        Parent = null;
    }

    public TOCTree(TOCTree parent) {
        Parent = parent;
        parent.mySubtrees.add(this);
    }

    public String getText() {
        return myText;
    }

    public void setText(String text) {
        myText = text;
    }

    public List<TOCTree> subtrees() {
        return Collections.unmodifiableList(mySubtrees);
    }

    public boolean hasChildren() {
        return !mySubtrees.isEmpty();
    }

    public Reference getReference() {
        return myReference;
    }

    public void setReference(int chapterIndex, int offset) {
        myReference = new Reference(chapterIndex, offset);
    }

    public static final class Reference {
        public final int ChapterIndex;
        public final int Offset;

        Reference(int chapterIndex, int offset) {
            ChapterIndex = chapterIndex;
            Offset = offset;
        }
    }
}
