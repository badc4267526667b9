/*
 * Makes an element clickable and ignores repeat taps that arrive within debounceInterval
 * milliseconds of the last accepted tap, then calls onDismissRequest. Because the state lives
 * inside composed and remember, each use of the modifier keeps its own last-click time across
 * recompositions.
 */
package jp.co.solritor.component_wordbattle.widgets

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

fun Modifier.debounceClickAction(
    debounceInterval: Long,
    nonRipple: Boolean,
    enabled: Boolean,
    onDismissRequest: () -> Unit,
) = composed {
    // Starts at 0, so the first tap always passes. Only accepted taps move this stamp. With a 500
    // ms interval and taps at 0, 300, 600 and 900 ms, the callback runs at 0 and 600 only.
    val lastClickTime = remember { mutableLongStateOf(0L) }
    // Remembered so that the ripple tracks one stable press source instead of a new one each
    // recomposition.
    val interactionSource = remember { MutableInteractionSource() }

    // 计算实际要传递给 clickable 的 indication
    // 如果 nonRipple 为 true，则不显示水波纹，否则使用 LocalIndication 的默认值
    val indication =
        if (nonRipple) null else LocalIndication.current

    this
        .clickable(
            interactionSource = interactionSource,
            indication = indication,
            enabled = enabled,
            onClick = {
                val currentTime = System.currentTimeMillis()
                if (currentTime - lastClickTime.longValue >= debounceInterval) {
                    // The stamp is set before the callback runs, so the window counts from this
                    // tap even if onDismissRequest takes time.
                    lastClickTime.longValue = currentTime
                    onDismissRequest()
                }
            },
        )
}
