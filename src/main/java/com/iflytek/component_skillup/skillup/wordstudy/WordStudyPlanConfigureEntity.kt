/*
 * Describes a study plan by its type, name and configuration text. Only end_date is mutable, and
 * it defaults to an empty string.
 */
package com.iflytek.component_skillup.skillup.wordstudy

data class WordStudyPlanConfigureEntity(
    val plan_type: Int,
    val plan_name: String,
    val plan_conf: String,
    var end_date: String = "",
) {

    /**
     * Every field is nullable and defaults to null, so any subset of the ids may be given.
     */
    data class Conf(
        val book_id: Int? = null,
        val unit_ids: String? = null,
        val part_ids: String? = null,
        val level_id: Int? = null,
        val homework_ids: String? = null,
    )
}
