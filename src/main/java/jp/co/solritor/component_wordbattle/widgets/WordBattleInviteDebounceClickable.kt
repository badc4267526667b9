/*
 * Adds a click handler that ignores repeats within debounceInterval milliseconds. The timestamp is
 * kept in remembered state so it survives recomposition, and the debounce check and update happen
 * in WordBattleInviteDebounceAction before onDismissRequest runs.
 */
package jp.co.solritor.component_wordbattle.widgets

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

internal fun Modifier.wordBattleInviteDebounceClickable(
    nonRipple: Boolean,
    enabled: Boolean,
    debounceInterval: Long,
    onDismissRequest: () -> Unit,
): Modifier = composed {
    // With an initial value of 0, the first tap passes unless the interval is larger than the
    // current epoch milliseconds.
    val lastClickTime = remember { mutableLongStateOf(0L) }
    val interactionSource = remember { MutableInteractionSource() }
    // Setting nonRipple passes null, so no ripple or other press indication is drawn.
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
