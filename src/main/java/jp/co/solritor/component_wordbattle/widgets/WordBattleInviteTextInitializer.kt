/*
 * Singleton factory; each call returns a new, independent mutable state holding an empty
 * TextFieldValue.
 */
package jp.co.solritor.component_wordbattle.widgets

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue

internal object WordBattleInviteTextInitializer : () -> MutableState<TextFieldValue> {
    override fun invoke(): MutableState<TextFieldValue> = mutableStateOf(TextFieldValue(""))
}
