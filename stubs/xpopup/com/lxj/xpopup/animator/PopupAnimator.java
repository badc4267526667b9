// Stand-in for XPopup's PopupAnimator: animates a popup's content view in and out.
package com.lxj.xpopup.animator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

public abstract class PopupAnimator {
    public View targetView;
    public int animationDuration = 300;
    public boolean animating = false;

    public PopupAnimator() {
    }

    public PopupAnimator(View target, int animationDuration) {
        this.targetView = target;
        this.animationDuration = animationDuration;
    }

    public abstract void initAnimator();

    public abstract void animateShow();

    public abstract void animateDismiss();

    /** Keeps {@link #animating} true while the given animation runs. */
    protected ViewPropertyAnimator observerAnimator(ViewPropertyAnimator animator) {
        return animator.setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                animating = false;
            }
        });
    }
}
