/*
 * Invoking it hands onConfirm the text in textState as read at call time, not at construction.
 */
package jp.co.solritor.component_wordbattle.widgets

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

internal class WordBattleInviteConfirm(
    private val onConfirm: (String) -> Unit,
    private val textState: MutableState<TextFieldValue>,
) : () -> Unit {
    override fun invoke() {
        onConfirm(textState.value.text)
    }
}
