/*
 * Text field change handler that caps input at 500 characters. It shows a toast when the input
 * goes past the cap and stores the trimmed value in shared state.
 */
package com.iflytek.component_skillup.skillup.writing_v2.analysis

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

import com.iflytek.component_skillup.R
import com.iflytek.library_common.utils.toast

internal class TextInputChange(
    private val textState: MutableState<TextFieldValue>
) : (TextFieldValue) -> Unit {
    override fun invoke(newValue: TextFieldValue) {
        val value = newValue.text
        val length = value.length
        if (length > 500) {
            toast(R.string.su_str_unable_to_enter)
        }
        // A 503-character paste keeps only characters 0 to 499.
        val limitedText = value.substring(0, minOf(length, 500))
        textState.value = newValue.copy(text = limitedText)
    }
}
