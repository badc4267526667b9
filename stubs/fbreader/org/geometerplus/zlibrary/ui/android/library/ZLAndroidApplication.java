// Stand-in for FBReaderJ's ZLAndroidApplication (the FBReader engine is not served): reach to the Android library.
package org.geometerplus.zlibrary.ui.android.library;

import org.geometerplus.zlibrary.core.library.ZLibrary;

public class ZLAndroidApplication {
    public static ZLAndroidLibrary library() {
        return (ZLAndroidLibrary) ZLibrary.Instance();
    }
}
