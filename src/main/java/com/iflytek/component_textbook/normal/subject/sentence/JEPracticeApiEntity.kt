/*
 * Mutable data classes hold a practice record and its items.
 */
package com.iflytek.component_textbook.normal.subject.sentence

data class JEPracticeApiEntity(
    var code: String,
    var current_index: Int,
    var guid: String,
    var is_completed: Int,
    var items: List<Item>
) {
    /**
     * Each item is keyed by question_id rather than index.
     */
    data class Item(
        var answer_result: String,
        var practiced: Int,
        var question_id: Int,
        var total_score: Int
    )
}
