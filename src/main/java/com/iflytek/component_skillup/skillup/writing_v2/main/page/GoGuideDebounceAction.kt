package com.iflytek.component_skillup.skillup.writing_v2.main.page

import androidx.compose.runtime.MutableLongState

private class GoGuideDebounceAction(
    private val debounceInterval: Long,
    private val lastClickTime: MutableLongState,
    private val goGuide: () -> Unit
) : () -> Unit {
    override fun invoke() {
        val time = System.currentTimeMillis()
        // Clicks arriving within debounceInterval of the last accepted one are ignored.
        if (time - lastClickTime.longValue >= debounceInterval) {
            lastClickTime.longValue = time
            goGuide()
        }
    }
}
