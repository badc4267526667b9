// Stand-in for FBReaderJ's ZLAndroidLibrary (the FBReader engine is not served): screen facts and settings storage on Android.
package org.geometerplus.zlibrary.ui.android.library;

import android.app.Application;
import android.content.Context;

import org.geometerplus.zlibrary.core.library.ZLibrary;
import org.geometerplus.zlibrary.core.options.ZLIntegerRangeOption;
import org.geometerplus.zlibrary.core.options.ZLOption;

public final class ZLAndroidLibrary extends ZLibrary {
    private final Application myApplication;

    /** 0 keeps the system's brightness; 1..100 sets the reader window's own brightness in percent. */
    public final ZLIntegerRangeOption ScreenBrightnessLevelOption;

    public ZLAndroidLibrary(Application application) {
        myApplication = application;
        ZLOption.setConfig(application.getSharedPreferences("fbreader_options", Context.MODE_PRIVATE));
        ScreenBrightnessLevelOption = new ZLIntegerRangeOption("LookNFeel", "ScreenBrightnessLevel", 0, 100, 0);
    }

    @Override
    public int getDisplayDPI() {
        return myApplication.getResources().getDisplayMetrics().densityDpi;
    }
}
