/*
 * Plain data holder for a practice result, with overall code, index, completion flag, percent
 * score, next resource and jump fields, plus one nested record per question.
 */
package com.iflytek.component_eiken.normal.api

data class EikenMapPracticeEntity(
    val code: String,
    val current_index: Int,
    val guid: String,
    val is_completed: Int,
    val items: List<ItemBean>,
    val percent_score: Double,
    val next_resource_id: Int,
    val jump_type: Int,
    val jump_name: String
) {
    /**
     * One question's result: scores as Doubles, practiced and collected flags as Ints, and sound
     * file and evaluation HTML as Strings.
     */
    data class ItemBean(
        val answer_result: String,
        val percent_score: Double,
        val total_score: Double,
        val practiced: Int,
        val question_id: Int,
        val sound_file: String,
        val evaluate_html: String,
        val is_collected: Int
    )
}
