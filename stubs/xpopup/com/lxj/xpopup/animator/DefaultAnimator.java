// Stand-in for XPopup's built-in animators: fade, scale-and-fade, or slide from an edge.
package com.lxj.xpopup.animator;

public class DefaultAnimator extends PopupAnimator {
    public static final int FADE = 0, SCALE_ALPHA = 1, FROM_BOTTOM = 2, FROM_TOP = 3;
    private final int type;

    public DefaultAnimator(int type) {
        this.type = type;
    }

    @Override
    public void initAnimator() {
        targetView.setAlpha(type == FADE || type == SCALE_ALPHA ? 0f : 1f);
        if (type == SCALE_ALPHA) {
            targetView.setScaleX(0.85f);
            targetView.setScaleY(0.85f);
        } else if (type == FROM_BOTTOM) {
            targetView.setTranslationY(targetView.getMeasuredHeight());
        } else if (type == FROM_TOP) {
            targetView.setTranslationY(-targetView.getMeasuredHeight());
        }
    }

    @Override
    public void animateShow() {
        observerAnimator(targetView.animate().alpha(1f).scaleX(1f).scaleY(1f).translationY(0f)
                .setDuration(animationDuration)).start();
    }

    @Override
    public void animateDismiss() {
        observerAnimator(targetView.animate().alpha(0f).setDuration(animationDuration)).start();
    }
}
