// Stand-in for FBReaderJ's ZLImageManager (the FBReader engine is not served): turns a book image into loadable data.
package org.geometerplus.zlibrary.core.image;

public abstract class ZLImageManager {
    private static volatile ZLImageManager ourInstance;

    public static ZLImageManager Instance() {
        return ourInstance;
    }

    protected ZLImageManager() {
        ourInstance = this;
    }

    public abstract ZLImageData getImageData(ZLImage image);
}
