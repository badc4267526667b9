/*
 * Holds a word-selection record as plain data: progress fields, a read-only limit flag and number,
 * and nested per-question items.
 */
package com.iflytek.component_homework.normal.subject.textbook

data class TbWordSelectApiEntity(
    var code: String,
    var current_index: Int,
    var guid: String,
    var is_completed: Int,
    var items: List<Item>,
    val has_limit: Int,
    val limit_number: Int) {
    /**
     * Per-question state; every field is var, so callers can update it in place.
     */
    data class Item(
        var answer_result: String,
        var practiced: Int,
        var question_id: Int,
        var total_score: Double
    )
}
