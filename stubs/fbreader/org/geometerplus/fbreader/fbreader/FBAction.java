// Stand-in for FBReaderJ's FBAction (the FBReader engine is not served): an action run by the reader application.
package org.geometerplus.fbreader.fbreader;

import org.geometerplus.zlibrary.core.application.ZLApplication;

public abstract class FBAction extends ZLApplication.ZLAction {
    protected final FBReaderApp Reader;

    public FBAction(FBReaderApp fbreader) {
        Reader = fbreader;
    }
}
