/*
 * loopSmooth splits the distance from the target's current percent to the aim into equal steps of
 * one 16 ms frame and posts the first step; handleMessage applies a step, clamps it at the aim and
 * reposts itself until the aim is reached. commitPercent overwrites currentPercent, so the next
 * step continues from the value the target reports.
 */
package com.iflytek.library_common.smoother

import android.os.Handler
import android.os.Looper
import android.os.Message
import java.lang.ref.WeakReference

/**
 * Moves an ISmoother's percent toward a target in small steps on the main thread, one step per
 * frame, instead of setting it at once. The target reports each value it applies through
 * commitPercent.
 */
class PercentSmoother(private val targetRef: WeakReference<out ISmoother>) :
    Handler(Looper.getMainLooper()) {

    private var currentPercent = 0f
    private var aimPercent = 0f
    private var stepPercent = 0f

    fun commitPercent(percent: Float) {
        currentPercent = percent
    }

    fun loopSmooth(percent: Float) {
        loopSmooth(percent, DEFAULT_DURATION)
    }

    fun loopSmooth(percent: Float, duration: Long) {
        val target = targetRef.get() ?: return
        // Cancels a run already in progress so only one chain of steps moves the percent.
        removeMessages(MSG_STEP)
        currentPercent = target.getPercent()
        aimPercent = percent
        if (duration <= 0 || currentPercent == aimPercent) {
            target.setPercent(aimPercent)
            return
        }
        // Example: 0 to 90 over 300 ms gives 18 steps of 5; a duration under 16 ms would divide to
        // 0 steps, so it is raised to 1.
        val steps = (duration / FRAME_MS).coerceAtLeast(1)
        stepPercent = (aimPercent - currentPercent) / steps
        sendEmptyMessage(MSG_STEP)
    }

    override fun handleMessage(msg: Message) {
        if (msg.what != MSG_STEP) return
        val target = targetRef.get() ?: return
        var next = currentPercent + stepPercent
        // Clamping lands the last step exactly on the aim despite float rounding, which lets the
        // check below end the chain.
        if ((stepPercent > 0 && next >= aimPercent) || (stepPercent < 0 && next <= aimPercent)) {
            next = aimPercent
        }
        target.setPercent(next)
        currentPercent = next
        if (next != aimPercent) {
            sendEmptyMessageDelayed(MSG_STEP, FRAME_MS)
        }
    }

    companion object {
        private const val MSG_STEP = 1
        private const val FRAME_MS = 16L
        private const val DEFAULT_DURATION = 300L
    }
}
