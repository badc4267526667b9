/*
 * Callback for reader events; the extra arguments depend on the event type.
 */
package org.geometerplus.android.fbreader;

public interface OnReaderEventListener {
    void onEvent(ReaderEventType type, Object... objects);
}
