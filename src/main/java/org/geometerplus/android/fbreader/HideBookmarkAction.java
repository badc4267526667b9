/*
 * Reader action that, when run, delegates to the owning activity's hideMarker call and ignores
 * every parameter passed in.
 */
package org.geometerplus.android.fbreader;

import org.geometerplus.fbreader.fbreader.FBReaderApp;

class HideBookmarkAction extends FBAndroidAction {

    HideBookmarkAction(FBReader baseActivity, FBReaderApp fbreader) {
        super(baseActivity, fbreader);
    }

    @Override
    protected void run(Object... params) {
        BaseActivity.hideMarker();
    }
}
