/*
 * Callable form of the dismiss throttle: invoking it calls onDismissRequest unless a call was
 * accepted within the last debounceInterval ms.
 */
package com.iflytek.component_skillup.skillup.writing_v2.main.page

import androidx.compose.runtime.MutableLongState

internal class FreeWritingEnglishLevelSelectDismissAction(
    private val debounceInterval: Long,
    private val lastClickTime: MutableLongState,
    private val onDismissRequest: () -> Unit
) : () -> Unit {
    override operator fun invoke() {
        val now = System.currentTimeMillis()
        if (now - lastClickTime.longValue >= debounceInterval) {
            lastClickTime.longValue = now
            onDismissRequest()
        }
    }

}
