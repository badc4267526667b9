/*
 * Holds a word-completion question: an optional description and the list of items under it.
 */
package com.iflytek.component_eiken.normal.subject

data class EikenWordCompletionItemEntity(
    var question_description: String?,
    var items: List<WordCompletionItem>
){
    /**
     * One item of the question; explanation is optional and defaults to null.
     */
    data class WordCompletionItem (
        var answers: String,
        var index: Int,
        var screen_jp: String,
        var screen_pic: String,
        var screen_text: String,
        var explanation: String? = null
    )
}
