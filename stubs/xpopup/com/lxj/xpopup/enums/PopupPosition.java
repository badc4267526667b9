// Stand-in for XPopup's PopupPosition enum (which side of the anchor view a popup opens on).
package com.lxj.xpopup.enums;

public enum PopupPosition {
    Top, Bottom
}
