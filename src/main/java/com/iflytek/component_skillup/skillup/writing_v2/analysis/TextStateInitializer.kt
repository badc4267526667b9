/*
 * Each invoke creates a new Compose mutable state holding an empty TextFieldValue, so no two
 * callers share one.
 */
package com.iflytek.component_skillup.skillup.writing_v2.analysis

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue

internal object TextStateInitializer : () -> MutableState<TextFieldValue> {
    override fun invoke(): MutableState<TextFieldValue> =
        mutableStateOf(TextFieldValue(""))
}
