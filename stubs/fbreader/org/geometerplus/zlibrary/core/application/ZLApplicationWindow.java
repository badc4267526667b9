// Stand-in for FBReaderJ's ZLApplicationWindow (the FBReader engine is not served): the screen that shows the book.
package org.geometerplus.zlibrary.core.application;

public interface ZLApplicationWindow {
    void close();

    void repaint();
}
