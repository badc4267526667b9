/*
 * Reader action that, when run, delegates to the owning activity's hideTOC call, ignoring its
 * parameters.
 */
package org.geometerplus.android.fbreader;

import org.geometerplus.fbreader.fbreader.FBReaderApp;

class HideTOCAction extends FBAndroidAction {

    HideTOCAction(FBReader baseActivity, FBReaderApp fbreader) {
        super(baseActivity, fbreader);
    }

    @Override
    protected void run(Object... params) {
        BaseActivity.hideTOC();
    }
}
