// Stand-in for FBReaderJ's ZLImage (the FBReader engine is not served): an image a book refers to.
package org.geometerplus.zlibrary.core.image;

public interface ZLImage {
    String getURI();
}
