/*
 * Makes an element clickable but drops taps that arrive within debounceInterval milliseconds of
 * the last accepted one. The remembered timestamp survives recomposition and is shared with
 * WordBattleInviteDebounceAction, which reads it, updates it, then calls onDismissRequest.
 */
package jp.co.solritor.component_wordbattle.widgets

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

internal fun Modifier.wordBattleInterruptDebounceClickable(
    nonRipple: Boolean,
    enabled: Boolean,
    debounceInterval: Long,
    onDismissRequest: () -> Unit,
): Modifier = composed {
    // Starting at 0 lets the first click through unless debounceInterval exceeds the epoch time in
    // milliseconds.
    val lastClickTime = remember { mutableLongStateOf(0L) }
    val interactionSource = remember { MutableInteractionSource() }
    // A null indication when nonRipple is set removes visual press feedback.
    val indication = if (nonRipple) {
        null
    } else {
        LocalIndication.current
    }
    clickable(
        interactionSource = interactionSource,
        indication = indication,
        enabled = enabled,
        onClick = WordBattleInviteDebounceAction(
            debounceInterval = debounceInterval,
            lastClickTime = lastClickTime,
            onDismissRequest = onDismissRequest,
        ),
    )
}
