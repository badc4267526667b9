// Stand-in for XPopup's PopupAnimation enum (the built-in show animations the app picks).
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    ScaleAlphaFromCenter
}
