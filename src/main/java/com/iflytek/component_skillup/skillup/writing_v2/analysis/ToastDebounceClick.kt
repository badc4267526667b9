/*
 * Click handler that shows a fixed prompt toast at most once per debounce interval, timed against
 * a shared Compose click-time state.
 */
package com.iflytek.component_skillup.skillup.writing_v2.analysis

import androidx.compose.runtime.MutableLongState

import com.iflytek.component_skillup.R
import com.iflytek.library_common.utils.toast

class ToastDebounceClick(
    private val debounceInterval: Long,
    private val lastClickTime: MutableLongState,
) : () -> Unit {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastClickTime.longValue >= debounceInterval) {
            // With an interval of 1000, taps at 5000 and 5600 give one toast, and a tap at 6000
            // gives another.
            lastClickTime.longValue = currentTime
            toast(R.string.su_str_select_your_feedback)
        }
    }
}
