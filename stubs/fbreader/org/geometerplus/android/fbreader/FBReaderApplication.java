// Stand-in for FBReaderJ's FBReaderApplication (the FBReader engine is not served): sets the reader engine up once.
package org.geometerplus.android.fbreader;

import android.app.Application;

import org.geometerplus.fbreader.book.BookCollection;
import org.geometerplus.fbreader.fbreader.FBReaderApp;
import org.geometerplus.zlibrary.core.image.ZLImageManager;
import org.geometerplus.zlibrary.core.library.ZLibrary;
import org.geometerplus.zlibrary.ui.android.image.ZLAndroidImageManager;
import org.geometerplus.zlibrary.ui.android.library.ZLAndroidApplication;
import org.geometerplus.zlibrary.ui.android.library.ZLAndroidLibrary;

public class FBReaderApplication extends ZLAndroidApplication {
    /** Creates the library, the image manager and the FBReaderApp, each only if it does not exist yet. */
    public static synchronized void init(Application application) {
        if (ZLibrary.Instance() == null) {
            new ZLAndroidLibrary(application);
        }
        if (ZLImageManager.Instance() == null) {
            new ZLAndroidImageManager();
        }
        if (FBReaderApp.Instance() == null) {
            new FBReaderApp(new BookCollection());
        }
    }
}
