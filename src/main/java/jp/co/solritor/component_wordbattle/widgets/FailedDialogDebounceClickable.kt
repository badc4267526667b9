/*
 * Gives an element a click handler that drops taps arriving within debounceInterval milliseconds
 * of the last accepted one, then calls onDismissRequest. The ripple can be switched off. Because
 * composed and remember hold the state, it survives recomposition separately for each modified
 * element.
 */
package jp.co.solritor.component_wordbattle.widgets

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

fun Modifier.debounceClickActionFailed(
    debounceInterval: Long,
    nonRipple: Boolean,
    enabled: Boolean,
    onDismissRequest: () -> Unit,
) = composed {
    // The initial value of 0 lets the first tap through. With a 1000 ms interval, taps at 0, 400
    // and 1100 ms fire twice, at 0 and 1100.
    val lastClickTime = remember { mutableLongStateOf(0L) }
    // A single remembered source keeps the indication tied to one press stream across
    // recompositions.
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
                    // Rejected taps leave this stamp unchanged, so steady tapping cannot hold the
                    // action off forever.
                    lastClickTime.longValue = currentTime
                    onDismissRequest()
                }
            },
        )
}
