// Stand-in for FBReaderJ's ActionCode (the FBReader engine is not served): ids of the reader's actions.
package org.geometerplus.fbreader.fbreader;

public interface ActionCode {
    String VOLUME_KEY_SCROLL_FORWARD = "volumeKeyScrollForward";
    String VOLUME_KEY_SCROLL_BACK = "volumeKeyScrollBackward";
    String PAGE_TURN_START = "pageTurnStart";
    String PAGE_CHANGED = "pageChanged";
    String SELECTION_SHOW_PANEL = "selectionShowPanel";
    String SELECTION_CLEAR = "selectionClear";
    String HIDE_MENU = "HIDE_MENU";
    String HIDE_TOC = "HIDE_TOC";
    String SHOW_BOOKMARK = "SHOW_BOOKMARK";
    String HIDE_BOOKMARK = "HIDE_BOOKMARK";
}
