/*
 * Throttled click that calls onDismissRequest and drops any tap arriving less than
 * debounceInterval ms after the last accepted one, so a burst of taps fires one close request. The
 * ripple shows unless nonRipple is true.
 */
package com.iflytek.component_skillup.skillup.writing_v2.main.page

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

/**
 * 英文水平选择弹窗：统一使用节流点击处理关闭回调。
 */
internal fun Modifier.freeWritingEnglishLevelSelectDialogDebounceClickable(
    nonRipple: Boolean,
    enabled: Boolean,
    debounceInterval: Long,
    onDismissRequest: () -> Unit
): Modifier = composed {
    val lastClickTime = remember { mutableLongStateOf(0L) }
    val interactionSource = remember { MutableInteractionSource() }
    val indication = if (nonRipple) {
        null
    } else {
        androidx.compose.foundation.LocalIndication.current
    }
    clickable(
        interactionSource = interactionSource,
        indication = indication,
        enabled = enabled
    ) {
        val now = System.currentTimeMillis()
        // Only accepted taps update lastClickTime, so tapping every 300 ms under a 500 ms window
        // still lets every second tap through.
        if (now - lastClickTime.longValue >= debounceInterval) {
            lastClickTime.longValue = now
            onDismissRequest()
        }
    }
}
