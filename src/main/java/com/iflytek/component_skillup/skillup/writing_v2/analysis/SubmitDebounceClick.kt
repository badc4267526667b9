/*
 * Debounced submit handler that reads the current text and the selected option from shared Compose
 * state once the interval has passed. It then passes the option id and the text to the submit
 * callback. The click time is recorded before the blank check, so a blank submit still blocks
 * another submit for one interval.
 */
package com.iflytek.component_skillup.skillup.writing_v2.analysis

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

import com.iflytek.component_skillup.skillup.writing_v2.FeedbackOption
import com.iflytek.library_common.utils.orZero

class SubmitDebounceClick(
    private val debounceInterval: Long,
    private val lastClickTime: MutableLongState,
    private val feedbackOptionList: List<FeedbackOption>,
    private val onSubmitAction: (Int, String) -> Unit,
    private val textState: MutableState<TextFieldValue>,
    private val selectedIndex: MutableIntState
) : () -> Unit {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastClickTime.longValue >= debounceInterval) {
            lastClickTime.longValue = currentTime
            if (textState.value.text.isNotBlank()){
                // An index outside the option list, such as -1, gives a null option, so the null
                // id goes through orZero.
                onSubmitAction(
                    feedbackOptionList.getOrNull(selectedIndex.intValue)?.option_id.orZero(),
                    textState.value.text
                )
            }
        }
    }
}
