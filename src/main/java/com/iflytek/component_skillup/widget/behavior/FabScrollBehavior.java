/*
 * Slides a floating action button out of view while nested content scrolls one way, and slides it
 * back when the scroll reverses. The coordinator first asks onStartNestedScroll whether to follow
 * a scroll, then reports each scroll step to onNestedScroll. That method checks the sign of the
 * consumed vertical distance against the isFABVisible flag and starts one of two linear
 * translation animations.
 */
package com.iflytek.component_skillup.widget.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.iflytek.library_common.utils.LogFactory;

public class FabScrollBehavior extends FloatingActionButton.Behavior {

    /**
     * Holds the target state of the last animation started, so repeated scroll events in the same
     * direction don't restart it.
     */
    private boolean isFABVisible = true; // 添加一个状态標記


    public FabScrollBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View directTargetChild, View target, int axes, int type) {
        // Accepts a scroll whose axes are exactly vertical; any other axis combination is left to
        // the superclass.
        return axes == View.SCROLL_AXIS_VERTICAL || super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes, type);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        LogFactory.i("N1njaC","dyConsumed:"+dyConsumed);
        // 向上滚动隐藏，向下滚动显示
        if (dyConsumed > 0 && isFABVisible) {
            // A positive consumed distance starts the hide animation, and the flag lets only the
            // first such event in a row do so.
            hideFAB(child);
        } else if (dyConsumed < 0 && !isFABVisible) {
            showFAB(child);
        }

    }

    private void hideFAB(FloatingActionButton child) {
        isFABVisible = false; // 更新標記
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams)  child.getLayoutParams();
        int margin = layoutParams.bottomMargin;
        // Translating by the height plus the bottom margin pushes the button past its margin, e.g.
        // 56 px tall with a 16 px margin slides 72 px down.
        child.animate().translationY(child.getHeight() + margin).setInterpolator(new LinearInterpolator()).start();
    }

    private void showFAB(FloatingActionButton child) {
        isFABVisible = true; // 更新標記
        // Zero translation returns the button to its laid-out position, whatever distance hideFAB
        // used.
        child.animate().translationY(0).setInterpolator(new LinearInterpolator()).start();
    }


}
