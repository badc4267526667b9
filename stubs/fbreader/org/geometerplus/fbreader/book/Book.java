// Stand-in for FBReaderJ's Book (the FBReader engine is not served): a book file and its title.
package org.geometerplus.fbreader.book;

import java.io.File;

public class Book {
    private final File myFile;
    private volatile String myTitle;

    public Book(File file) {
        myFile = file;
        final String name = file.getName();
        final int dot = name.lastIndexOf('.');
        myTitle = dot > 0 ? name.substring(0, dot) : name;
    }

    public File getFile() {
        return myFile;
    }

    public String getPath() {
        return myFile.getPath();
    }

    public String getTitle() {
        return myTitle;
    }

    public void setTitle(String title) {
        myTitle = title;
    }
}
