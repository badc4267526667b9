/*
 * Names the two practice stages, Select and Match, that the page switches its pager on.
 */
package jp.co.solritor.component_wordbattle.ui.practice

sealed class WordBattlePracticeType {
    data object Select: WordBattlePracticeType()
    data object Match: WordBattlePracticeType()
}
