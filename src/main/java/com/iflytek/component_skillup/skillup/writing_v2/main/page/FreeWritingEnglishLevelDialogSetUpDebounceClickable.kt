/*
 * Same throttled click, but firing setUpAction: a tap is accepted only if debounceInterval ms have
 * elapsed since the previous accepted tap. A null indication when nonRipple is set removes the
 * ripple.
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
internal fun Modifier.freeWritingEnglishLevelDialogSetUpDebounceClickable(
    nonRipple: Boolean,
    enabled: Boolean,
    debounceInterval: Long,
    setUpAction: () -> Unit
): Modifier = composed {
    // The 0 start lets the first tap through, and remember keeps the timestamp across
    // recompositions so the window is not reset.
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
        if (now - lastClickTime.longValue >= debounceInterval) {
            lastClickTime.longValue = now
            setUpAction()
        }
    }
}
