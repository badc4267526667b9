// Stand-in for XPopup's PartShadowPopupView: full-width content attached below (or above, with PopupPosition.Top) the atView; only that side of the screen is shaded, the rest passes touches on.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.MotionEvent;

import androidx.annotation.NonNull;

import com.lxj.xpopup.animator.DefaultAnimator;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupPosition;

public class PartShadowPopupView extends BasePopupView {
    private final Rect shadeRect = new Rect();

    public PartShadowPopupView(@NonNull Context context) {
        super(context);
        setWillNotDraw(false);
    }

    @Override
    protected int defaultWidth() {
        return LayoutParams.MATCH_PARENT;
    }

    @Override
    protected boolean drawsShadowOnLayer() {
        return false;
    }

    @Override
    protected void placeContent(LayoutParams lp, int parentLeft, int parentTop, int parentWidth, int parentHeight) {
        int top = 0, bottom = 0;
        if (popupInfo.atView != null) {
            int[] loc = new int[2];
            popupInfo.atView.getLocationOnScreen(loc);
            top = loc[1] - parentTop;
            bottom = top + popupInfo.atView.getHeight();
        }
        // Only an explicit Top places the content above. The library also does so when the atView
        // sits in the lower half of the screen, unless Bottom is set.
        if (popupInfo.popupPosition == PopupPosition.Top) {
            lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            lp.bottomMargin = parentHeight - top - popupInfo.offsetY;
            shadeRect.set(0, 0, parentWidth, top + popupInfo.offsetY);
        } else {
            lp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            lp.topMargin = bottom + popupInfo.offsetY;
            shadeRect.set(0, bottom + popupInfo.offsetY, parentWidth, parentHeight);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (popupInfo.hasShadowBg) {
            canvas.save();
            canvas.clipRect(shadeRect);
            canvas.drawColor(popupInfo.shadowBgColor);
            canvas.restore();
        }
    }

    @Override
    protected boolean passesTouchThrough(MotionEvent event) {
        return super.passesTouchThrough(event) || !shadeRect.contains((int) event.getX(), (int) event.getY());
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        // This stub fades the content in, where the library slides it in.
        return new DefaultAnimator(DefaultAnimator.FADE);
    }
}
