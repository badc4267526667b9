/*
 * Reports a page change to the reader's event listener as a PageChanged event, with the direction
 * worked out from the run parameters.
 */
package org.geometerplus.fbreader.fbreader

import org.geometerplus.android.fbreader.ReaderEventEntity
import org.geometerplus.android.fbreader.ReaderEventType

class PageChangedAction(fbreader: FBReaderApp) : FBAction(fbreader) {
    override fun run(vararg params: Any) {
        // With no listener registered, the change is dropped without notice.
        if (Reader.readerEventListener != null) {
            Reader.readerEventListener.onEvent(ReaderEventType.PageChanged,
                ReaderEventEntity.setPageChange(ReaderEventEntity.getPageChangeDirection(params)))
        }
    }
}
