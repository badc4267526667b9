/*
 * Renders ResultGrammarContent in the IDE preview from two sample items.
 */
package com.iflytek.elst.library_compose.questionsets.result.content.grammar

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
private fun ResultGrammarContentPreview() {
    // Both items match except for the first argument, 1 and 2, and each sample text carries a
    // <br/> tag and a __ blank.
    ResultGrammarContent(
            entities = listOf(
                    ResultGrammarUiItem(1, "Good", "sada", false, "- How are you?<br/>- __ .", "dddd", "", "test translation test translation test translation test translation"),
                    ResultGrammarUiItem(2, "Good", "sada", false, "- How are you?<br/>- __ .", "dddd", "", "test translation test translation test translation test translation")
            )
    )
}
