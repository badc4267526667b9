package com.iflytek.library_business.helper

import android.animation.ObjectAnimator
import android.view.View
import java.lang.ref.WeakReference

/**
 * 录音回放时对应的图标旋转；同一时间只转一个图标
 */
object RecordPlaybackHelper {

    private var mAnimator: ObjectAnimator? = null

    private var mViewRef: WeakReference<View>? = null

    /**
     * Starts a 3 s endless rotation on [view]; a rotation already running on another icon is
     * stopped first.
     */
    fun startRecordPlayAnim(view: View) {
        stopRecordPlayAnim()
        mViewRef = WeakReference(view)
        mAnimator = ObjectAnimator.ofFloat(view, "rotation", 0f, 360f).apply {
            repeatMode = ObjectAnimator.RESTART
            repeatCount = ObjectAnimator.INFINITE
            duration = 3000
            start()
        }
    }

    /**
     * Cancels the rotation and puts the icon back upright.
     */
    fun stopRecordPlayAnim() {
        mAnimator?.cancel()
        mAnimator = null
        mViewRef?.get()?.rotation = 0f
    }

    /**
     * Drops the animator and the icon reference, so a destroyed page's views are not kept.
     */
    fun finallyRelease() {
        stopRecordPlayAnim()
        mViewRef = null
    }
}
