// Stand-in for FBReaderJ's book collection (the FBReader engine is not served): books by path, and their listeners.
package org.geometerplus.fbreader.book;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class BookCollection implements IBookCollection<Book> {
    private final Map<String, Book> myBooks = new ConcurrentHashMap<>();
    private final List<Listener<Book>> myListeners = new CopyOnWriteArrayList<>();

    @Override
    public Book getBookByFile(String path) {
        if (path == null) {
            return null;
        }
        final File file = new File(path);
        if (!file.isFile()) {
            return null;
        }
        // Any existing file becomes a memory-only Book here; FBReaderJ needs a format plugin and
        // uses its database.
        return myBooks.computeIfAbsent(file.getAbsolutePath(), p -> new Book(new File(p)));
    }

    @Override
    public void addListener(Listener<Book> listener) {
        if (!myListeners.contains(listener)) {
            myListeners.add(listener);
        }
    }

    public void fireBookEvent(BookEvent event, Book book) {
        for (Listener<Book> listener : myListeners) {
            listener.onBookEvent(event, book);
        }
    }
}
