/*
 * Reader action that, when run, delegates to the owning activity's hideMenu call and ignores its
 * parameters.
 */
package org.geometerplus.android.fbreader;

import org.geometerplus.fbreader.fbreader.FBReaderApp;

class HideMenuAction extends FBAndroidAction {

    HideMenuAction(FBReader baseActivity, FBReaderApp fbreader) {
        super(baseActivity, fbreader);
    }

    @Override
    protected void run(Object... params) {
        BaseActivity.hideMenu();
    }
}
