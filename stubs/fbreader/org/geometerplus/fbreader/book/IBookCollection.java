// Stand-in for FBReaderJ's IBookCollection (the FBReader engine is not served): the books the reader knows.
package org.geometerplus.fbreader.book;

public interface IBookCollection<B> {
    enum Status {
        NotStarted, Started, Succeeded, Failed
    }

    interface Listener<B> {
        void onBookEvent(BookEvent event, B book);

        void onBuildEvent(Status status);
    }

    /** The book stored in that file, or null when there is no such file. */
    B getBookByFile(String path);

    void addListener(Listener<B> listener);
}
