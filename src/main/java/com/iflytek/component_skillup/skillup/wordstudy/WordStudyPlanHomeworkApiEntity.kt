/*
 * Wraps a list of homework items, each with an integer id, title and begin time string.
 */
package com.iflytek.component_skillup.skillup.wordstudy

data class WordStudyPlanHomeworkApiEntity(
    val items: List<Item>
) {
    data class Item(
        val homework_id: Int,
        val homework_title: String,
        val begin_time: String
    )
}
