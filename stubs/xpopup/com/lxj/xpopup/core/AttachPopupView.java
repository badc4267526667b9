// Stand-in for XPopup's AttachPopupView: content opened right above or below the builder's atView.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

import androidx.annotation.NonNull;

import com.lxj.xpopup.enums.PopupPosition;

public class AttachPopupView extends BasePopupView {
    public AttachPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void placeContent(LayoutParams lp, int parentLeft, int parentTop, int parentWidth, int parentHeight) {
        // With no atView this stub falls back to the base class and centres the content, whereas
        // XPopup throws an IllegalArgumentException when neither atView nor a touch point has been
        // set before show().
        if (popupInfo.atView == null) {
            super.placeContent(lp, parentLeft, parentTop, parentWidth, parentHeight);
            return;
        }
        int[] loc = new int[2];
        popupInfo.atView.getLocationOnScreen(loc);
        int left = loc[0] - parentLeft, top = loc[1] - parentTop, bottom = top + popupInfo.atView.getHeight();
        PopupPosition position = popupInfo.popupPosition != null ? popupInfo.popupPosition
                : parentHeight - bottom >= top ? PopupPosition.Bottom : PopupPosition.Top;
        if (position == PopupPosition.Top) {
            lp.gravity = Gravity.BOTTOM;
            lp.bottomMargin = parentHeight - top - popupInfo.offsetY;
        } else {
            lp.gravity = Gravity.TOP;
            lp.topMargin = bottom + popupInfo.offsetY;
        }
        lp.gravity |= Gravity.START;
        if (lp.width != LayoutParams.MATCH_PARENT) {
            int width = popupContentView.getMeasuredWidth();
            int x = popupInfo.isCenterHorizontal ? left + (popupInfo.atView.getWidth() - width) / 2 : left;
            lp.leftMargin = Math.max(0, Math.min(x + popupInfo.offsetX, parentWidth - width));
        }
    }
}
