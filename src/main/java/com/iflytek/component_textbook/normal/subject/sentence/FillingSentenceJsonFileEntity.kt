/*
 * Holds filling-sentence questions in a mutable list whose items can all be reassigned.
 */
package com.iflytek.component_textbook.normal.subject.sentence

data class FillingSentenceJsonFileEntity(
    var items: MutableList<Item>,
) {
    /**
     * Only explanation is nullable, and no field has a default.
     */
    data class Item(
        var answer: MutableList<String>,
        var explanation: String?,
        var index: Int,
        var question: String,
        var screen_text: String,
        var topic: String,
    )
}
