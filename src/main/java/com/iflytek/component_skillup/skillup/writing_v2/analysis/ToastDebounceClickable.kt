/*
 * Builds a Modifier that makes an element clickable and shows a debounced toast through
 * ToastDebounceClick on each click. The last click time and interaction source are remembered per
 * call site inside composed. This lets the debounce survive recomposition even though a new
 * handler is built each time.
 */
package com.iflytek.component_skillup.skillup.writing_v2.analysis

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

class ToastDebounceClickable(
    private val nonRipple: Boolean,
    private val enabled: Boolean,
    private val debounceInterval: Long,
) {
    operator fun invoke(
        modifier: Modifier,
    ): Modifier = modifier.composed {
        val lastClickTime = remember { mutableLongStateOf(0L) }
        val interactionSource = remember { MutableInteractionSource() }
        // nonRipple removes press indication; otherwise the ambient LocalIndication applies.
        val indication = if (nonRipple) {
            null
        } else {
            LocalIndication.current
        }
        clickable(
            interactionSource = interactionSource,
            indication = indication,
            enabled = enabled,
            onClick = ToastDebounceClick(
                debounceInterval = debounceInterval,
                lastClickTime = lastClickTime
            )
        )
    }
}
