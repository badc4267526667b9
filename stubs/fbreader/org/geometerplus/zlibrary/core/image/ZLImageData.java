// Stand-in for FBReaderJ's ZLImageData (the FBReader engine is not served): an image's loaded data.
package org.geometerplus.zlibrary.core.image;

public abstract class ZLImageData {
}
