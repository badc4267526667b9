/*
 * Builds a Modifier that makes an element clickable with a debounced submit action. Inside
 * composed, each use site remembers its own last click time and interaction source. These go, with
 * the captured text, selection and option list, to a SubmitDebounceClick used as onClick. A new
 * handler is built on each recomposition, but the debounce holds because the remembered click time
 * outlives it.
 */
package com.iflytek.component_skillup.skillup.writing_v2.analysis

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.text.input.TextFieldValue

import com.iflytek.component_skillup.skillup.writing_v2.FeedbackOption

class SubmitDebounceClickable(
    private val nonRipple: Boolean,
    private val enabled: Boolean,
    private val debounceInterval: Long,
    private val feedbackOptionList: List<FeedbackOption>,
    private val onSubmitAction: (Int, String) -> Unit,
    private val textState: MutableState<TextFieldValue>,
    private val selectedIndex: MutableIntState
) {
    operator fun invoke(
        modifier: Modifier,
    ): Modifier = modifier.composed {
        // Starts at 0, so the first click always passes, since the current epoch time is far
        // larger than any realistic interval.
        val lastClickTime = remember { mutableLongStateOf(0L) }
        val interactionSource = remember { MutableInteractionSource() }
        // A null indication shows no press feedback; otherwise the ambient LocalIndication is
        // used.
        val indication = if (nonRipple) {
            null
        } else {
            LocalIndication.current
        }
        clickable(
            interactionSource = interactionSource,
            indication = indication,
            enabled = enabled,
            onClick = SubmitDebounceClick(
                debounceInterval = debounceInterval,
                lastClickTime = lastClickTime,
                feedbackOptionList = feedbackOptionList,
                onSubmitAction = onSubmitAction,
                textState = textState,
                selectedIndex = selectedIndex
            )
        )
    }
}
