/*
 * Holds a practice record with progress flags, guid, root path and per-question scores; items has
 * no default and must be supplied.
 */
package com.iflytek.component_skillup.skillup.reading_comprehension

data class  SuReadingComprehensionPracticeEntity(
    var current_index: Int = 0,
    var is_completed: Int = 0,
    var guid: String = "",
    var root_path: String = "",
    var items: List<ItemsBean>
) {
    data class ItemsBean(
        var question_id: Int,
        var answer_result: String,
        var total_score: Double,
        var practiced: Int
    )
}
