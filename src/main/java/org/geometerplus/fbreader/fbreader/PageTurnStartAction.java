/*
 * Action run at the start of a page turn: while the selectionShowPanel action is enabled, it
 * clears the text selection and hides its panel. Then it notifies the registered reader event
 * listener, if one is set, with a PageTurnStart event that carries no extra arguments.
 */
package org.geometerplus.fbreader.fbreader;

import org.geometerplus.android.fbreader.ReaderEventType;
import org.geometerplus.zlibrary.core.application.ZLApplication;

public class PageTurnStartAction extends FBAction {

    public PageTurnStartAction(FBReaderApp fbreader) {
        super(fbreader);
    }

    @Override
    protected void run(Object... params) {
        // clear select
        if (ZLApplication.Instance().isActionEnabled("selectionShowPanel")) {
            ZLApplication.Instance().runAction("selectionClear");
            ZLApplication.Instance().runAction("selectionHidePanel");
        }
        if (Reader.readerEventListener != null) {
            Reader.readerEventListener.onEvent(ReaderEventType.PageTurnStart);
        }
    }
}
