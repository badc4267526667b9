/*
 * Detects the soft keyboard by watching the decor view's visible height on every global layout
 * pass. The first pass records a baseline height. A drop or rise of more than 200 pixels against
 * that baseline is reported as show or hide with the difference, and the baseline then moves to
 * the new height. setListener builds an instance and attaches the callback; the instance stays
 * reachable through the layout listener registered on the view tree.
 */
package com.iflytek.library_common.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * 用于监听软键盘的显示和隐藏
 */

public class SoftKeyBoardListener {

    private final View rootView;
    /**
     * Zero means no baseline yet, so the first layout pass only stores the height.
     */
    int rootViewVisibleHeight;
    private OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener;
    private static final int JUDGMENT_VISUAL_HEIGHT = 200;

    public SoftKeyBoardListener(WeakReference<Activity> activity) {
        rootView = activity.get().getWindow().getDecorView();

        rootView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            rootView.getWindowVisibleDisplayFrame(r);
            int visibleHeight = r.height();
            if (rootViewVisibleHeight == 0) {
                rootViewVisibleHeight = visibleHeight;
                return;
            }
            if (rootViewVisibleHeight == visibleHeight) {
                return;
            }

            // For example, with a baseline of 2200 a keyboard that cuts the height to 1300 gives a
            // difference of 900, which exceeds 200. That calls keyBoardShow(900) and moves the
            // baseline to 1300. A change of 200 or less is ignored and the baseline stays put.
            if (rootViewVisibleHeight - visibleHeight > JUDGMENT_VISUAL_HEIGHT) {
                if (onSoftKeyBoardChangeListener != null) {
                    // 软键盘弹出;
                    onSoftKeyBoardChangeListener.keyBoardShow(rootViewVisibleHeight - visibleHeight);
                }
                rootViewVisibleHeight = visibleHeight;
                return;
            }

            if (visibleHeight - rootViewVisibleHeight > JUDGMENT_VISUAL_HEIGHT) {
                if (onSoftKeyBoardChangeListener != null) {
                    // 软键盘收起
                    onSoftKeyBoardChangeListener.keyBoardHide(visibleHeight - rootViewVisibleHeight);
                }
                rootViewVisibleHeight = visibleHeight;
            }
        });
    }

    /**
     * 设置键盘监听
     */
    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener) {
        new SoftKeyBoardListener(new WeakReference<Activity>(activity)).setOnSoftKeyBoardChangeListener(onSoftKeyBoardChangeListener);
    }

    private void setOnSoftKeyBoardChangeListener(OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener) {
        this.onSoftKeyBoardChangeListener = onSoftKeyBoardChangeListener;
    }

    public interface OnSoftKeyBoardChangeListener {
        /**
         * 键盘弹起回调
         *
         * @param height 键盘高度
         */
        void keyBoardShow(int height);

        /**
         * 键盘收起回调
         *
         * @param height 键盘高度
         */
        void keyBoardHide(int height);
    }

}
