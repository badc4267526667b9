// Stand-in for XPopup's PositionPopupView: content placed at the builder's offsetX/offsetY (screen coordinates), or centred horizontally with isCenterHorizontal.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

import androidx.annotation.NonNull;

import com.lxj.xpopup.animator.DefaultAnimator;
import com.lxj.xpopup.animator.PopupAnimator;

public class PositionPopupView extends BasePopupView {
    public PositionPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void placeContent(LayoutParams lp, int parentLeft, int parentTop, int parentWidth, int parentHeight) {
        lp.gravity = Gravity.TOP | (popupInfo.isCenterHorizontal ? Gravity.CENTER_HORIZONTAL : Gravity.START);
        lp.topMargin = popupInfo.offsetY - parentTop;
        if (!popupInfo.isCenterHorizontal) lp.leftMargin = popupInfo.offsetX - parentLeft;
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        return new DefaultAnimator(DefaultAnimator.FADE);
    }
}
