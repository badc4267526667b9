/*
 * Models a JSON file as a list of sentence-filling items, each with its answer strings, question,
 * screen text and topic.
 */
package com.iflytek.component_homework.normal.subject.textbook

data class FillingSentenceJsonFileEntity(
    var items: List<Item>
) {
    /**
     * Explanation is the only field declared nullable here.
     */
    data class Item(
        var answer: List<String>,
        var explanation: String?,
        var index: Int,
        var question: String,
        var screen_text: String,
        var topic: String
    )
}
