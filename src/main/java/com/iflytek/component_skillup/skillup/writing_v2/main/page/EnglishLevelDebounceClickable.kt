/*
 * Builds a debounced clickable Modifier that reports a fixed EnglishLevel to selectedAction. The
 * timing check lives in an inline click lambda rather than a separate action class. Each place in
 * the composition that applies this modifier remembers its own timestamp, so clicks on different
 * level items are debounced separately, not against each other.
 */
package com.iflytek.component_skillup.skillup.writing_v2.main.page

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.iflytek.component_skillup.skillup.writing_v2.EnglishLevel

internal class EnglishLevelDebounceClickable(
    private val nonRipple: Boolean,
    private val enabled: Boolean,
    private val debounceInterval: Long,
    private val selectedAction: (EnglishLevel) -> Unit,
    private val englishLevel: EnglishLevel
) {

    @Composable
    operator fun Modifier.invoke(): Modifier {
        // The timestamp is held in remember, so it survives recomposition but resets to 0 when
        // this modifier leaves the composition.
        val lastClickTime = remember { mutableLongStateOf(0L) }
        val interactionSource = remember { MutableInteractionSource() }
        val indication = if (nonRipple) null else LocalIndication.current
        return this.clickable(
            interactionSource = interactionSource,
            indication = indication,
            enabled = enabled,
        ) {
            val time = System.currentTimeMillis()
            // Clicks arriving within debounceInterval of the last accepted one are ignored.
            if (time - lastClickTime.longValue >= debounceInterval) {
                lastClickTime.longValue = time
                selectedAction(englishLevel)
            }
        }
    }
}
