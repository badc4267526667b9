/*
 * Builds a clickable Modifier that calls onDismissRequest but drops repeat clicks that come too
 * soon. Calling DismissDebounceClickable as a Modifier extension inside a composable remembers a
 * last-accepted timestamp and an interaction source across recompositions. It then passes that
 * timestamp state to DismissDebounceAction, the click handler, which compares wall-clock
 * milliseconds against it and updates it before dismissing.
 */
package com.iflytek.component_skillup.skillup.writing_v2.main.page

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

internal class DismissDebounceClickable(
    private val nonRipple: Boolean,
    private val enabled: Boolean,
    private val debounceInterval: Long,
    private val onDismissRequest: () -> Unit
) {

    @Composable
    operator fun Modifier.invoke(): Modifier {
        // Starting at 0, the first click passes unless debounceInterval exceeds the current epoch
        // milliseconds.
        val lastClickTime = remember { mutableLongStateOf(0L) }
        val interactionSource = remember { MutableInteractionSource() }
        // With nonRipple set, pressing shows no indication; otherwise the ambient LocalIndication
        // is used.
        val indication = if (nonRipple) null else LocalIndication.current
        return this.clickable(
            interactionSource = interactionSource,
            indication = indication,
            enabled = enabled,
            onClick = DismissDebounceAction(
                debounceInterval,
                lastClickTime,
                onDismissRequest
            )
        )
    }
}

private class DismissDebounceAction(
    private val debounceInterval: Long,
    private val lastClickTime: MutableLongState,
    private val onDismissRequest: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // With debounceInterval 500 and a last accepted click at 1000 ms, a click at 1400 gives
        // 400 and is dropped without moving the timestamp, so a click at 1500 still passes.
        val time = System.currentTimeMillis()
        // Clicks arriving within debounceInterval of the last accepted one are ignored.
        if (time - lastClickTime.longValue >= debounceInterval) {
            lastClickTime.longValue = time
            onDismissRequest()
        }
    }
}
