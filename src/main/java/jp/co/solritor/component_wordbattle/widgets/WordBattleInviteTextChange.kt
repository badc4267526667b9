/*
 * Text-field change callback that stores each new TextFieldValue, selection included, into the
 * shared state its readers observe.
 */
package jp.co.solritor.component_wordbattle.widgets

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

internal class WordBattleInviteTextChange(
    private val textState: MutableState<TextFieldValue>,
) : (TextFieldValue) -> Unit {
    override fun invoke(it: TextFieldValue) {
        textState.value = it
    }
}
