// Stand-in for FBReaderJ's ZLibrary (the FBReader engine is not served): the platform facts the reader needs.
package org.geometerplus.zlibrary.core.library;

public abstract class ZLibrary {
    private static volatile ZLibrary ourImplementation;

    public static ZLibrary Instance() {
        return ourImplementation;
    }

    protected ZLibrary() {
        ourImplementation = this;
    }

    public abstract int getDisplayDPI();
}
