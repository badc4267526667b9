// Stand-in for XPopup's SimpleCallback: lifecycle hooks of a popup, each empty unless overridden.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

public class SimpleCallback {
    public void onShow(BasePopupView popupView) {
    }

    public void beforeDismiss(BasePopupView popupView) {
    }

    public void onDismiss(BasePopupView popupView) {
    }

    /** Returns true when the back press is consumed here, so the popup does not handle it. */
    public boolean onBackPressed(BasePopupView popupView) {
        return false;
    }
}
