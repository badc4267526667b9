/*
 * Models a day-list response as a list of items, each carrying a task's id, name, status flags and
 * word counts in snake_case fields.
 */
package com.iflytek.component_skillup.skillup.wordstudy

data class WordStudyPlanDayListApiEntity(
    val items: List<Item>,
) {

    /**
     * The status flags are Int rather than Boolean. The known and spelled counts have no matching
     * field in WordStudyPlanDayEntity.
     */
    data class Item(
        val is_completed: Int,
        val is_locked: Int,
        val is_today: Int,
        val grasp_word_count: Int,
        val known_word_count: Int,
        val passed_word_count: Int,
        val spelled_word_count: Int,
        val task_id: Int,
        val task_name: String,
        val total_word_count: Int,
    )
}
