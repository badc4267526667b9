// Stand-in for XPopup's PopupInfo: the options a XPopup.Builder collects for one popup.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.SimpleCallback;

public class PopupInfo {
    public boolean hasShadowBg = true;
    public int shadowBgColor = 0x7F000000;
    public int navigationBarColor = 0;
    public boolean isDestroyOnDismiss = false;
    public boolean enableDrag = true;
    public PopupAnimation popupAnimation;
    public PopupAnimator customAnimator;
    public boolean dismissOnTouchOutside = true;
    public boolean dismissOnBackPressed = true;
    public SimpleCallback xPopupCallback;
    public View atView;
    public PopupPosition popupPosition;
    public int offsetX;
    public int offsetY;
    public boolean isClickThrough;
    public boolean isTouchThrough;
    public boolean isCenterHorizontal;
    public boolean hasStatusBarShadow;
    public boolean hasNavigationBar = true;
    public boolean autoOpenSoftInput;
    /**
     * Ignored by these stub views; XPopup uses it to show the popup in the activity instead of a
     * dialog.
     */
    public boolean isViewMode;
    public boolean isRequestFocus = true;
}
