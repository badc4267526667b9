/*
 * Click handler that calls showLevelDialog only when at least debounceInterval milliseconds have
 * passed since the last accepted click. The caller owns the lastClickTime state, and each accepted
 * click updates it.
 */
package com.iflytek.component_skillup.skillup.writing_v2.main.page

import androidx.compose.runtime.MutableLongState

private class ShowLevelDialogDebounceAction(
    private val debounceInterval: Long,
    private val lastClickTime: MutableLongState,
    private val showLevelDialog: () -> Unit
) : () -> Unit {
    override fun invoke() {
        val time = System.currentTimeMillis()
        // Clicks arriving within debounceInterval of the last accepted one are ignored.
        if (time - lastClickTime.longValue >= debounceInterval) {
            lastClickTime.longValue = time
            showLevelDialog()
        }
    }
}
