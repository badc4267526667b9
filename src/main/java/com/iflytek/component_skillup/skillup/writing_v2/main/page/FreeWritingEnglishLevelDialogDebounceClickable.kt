/*
 * Throttles a Compose click: selectedAction runs only when at least debounceInterval ms have
 * passed since the last accepted tap, and earlier taps are dropped, not queued. Passing nonRipple
 * hides the press indication.
 */
package com.iflytek.component_skillup.skillup.writing_v2.main.page

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

/**
 * 英文水平弹窗：统一使用节流点击，防止快速重复触发。
 */
internal fun Modifier.freeWritingEnglishLevelDialogDebounceClickable(
    nonRipple: Boolean,
    enabled: Boolean,
    debounceInterval: Long,
    selectedAction: () -> Unit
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
        // With 500 ms, taps at 1000 and 1300 differ by 300, so the second is ignored; a tap at
        // 1600 passes and resets the window.
        if (now - lastClickTime.longValue >= debounceInterval) {
            lastClickTime.longValue = now
            selectedAction()
        }
    }
}
