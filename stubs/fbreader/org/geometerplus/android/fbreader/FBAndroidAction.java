// Stand-in for FBReaderJ's FBAndroidAction (the FBReader engine is not served): an action that acts on the reader screen.
package org.geometerplus.android.fbreader;

import org.geometerplus.fbreader.fbreader.FBAction;
import org.geometerplus.fbreader.fbreader.FBReaderApp;

abstract class FBAndroidAction extends FBAction {
    protected final FBReader BaseActivity;

    FBAndroidAction(FBReader baseActivity, FBReaderApp fbreader) {
        super(fbreader);
        BaseActivity = baseActivity;
    }
}
