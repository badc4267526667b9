/*
 * Wraps a modifier in a clickable that ignores taps arriving within debounceInterval milliseconds
 * of the last accepted one, then calls the callback. The last accepted time and the interaction
 * source are remembered, so they survive recomposition.
 */
package jp.co.solritor.component_wordbattle.widgets

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

class DebounceClickableModifier(
    private val nonRipple: Boolean,
    private val enabled: Boolean,
    private val debounceInterval: Long,
    private val jump2Medal: () -> Unit,
) {

    @Composable
    operator fun invoke(
        modifier: Modifier
    ): Modifier {
        // Starting at 0 lets the first tap pass for any normal clock value.
        val lastClickTime = remember { mutableLongStateOf(0L) }

        return modifier
            .clickable(
                interactionSource = remember {
                    MutableInteractionSource()
                },
                indication = if (nonRipple) {
                    null
                } else {
                    LocalIndication.current
                },
                enabled = enabled,
            ) {

                val now = System.currentTimeMillis()
                // With an interval of 500 and a last accepted tap at 1000, a tap at 1300 is
                // dropped. A tap at 1500 passes and becomes the new baseline.
                if (now - lastClickTime.longValue >= debounceInterval) {
                    lastClickTime.longValue = now
                    jump2Medal.invoke()
                }
            }
    }

}
