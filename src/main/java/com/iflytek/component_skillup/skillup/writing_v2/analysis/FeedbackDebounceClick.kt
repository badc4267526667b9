/*
 * Wraps a feedback callback as a click handler. It runs the callback only when the debounce
 * interval has passed since the last accepted click.
 */
package com.iflytek.component_skillup.skillup.writing_v2.analysis

import androidx.compose.runtime.MutableLongState

class FeedbackDebounceClick(
    private val debounceInterval: Long,
    private val lastClickTime: MutableLongState,
    private val feedbackClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastClickTime.longValue >= debounceInterval) {
            lastClickTime.longValue = currentTime
            feedbackClick()
        }
    }
}
