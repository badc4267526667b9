// Stand-in for FBReaderJ's BookEvent (the FBReader engine is not served): what happened to a book.
package org.geometerplus.fbreader.book;

public enum BookEvent {
    Opened, BookmarksUpdated
}
