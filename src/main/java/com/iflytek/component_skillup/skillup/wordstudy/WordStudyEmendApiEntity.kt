/*
 * Holds emend summary data as a mutable list of per-topic items whose fields keep the API's
 * snake_case names.
 */
package com.iflytek.component_skillup.skillup.wordstudy

/**
 * @desc: 单词学习订正数据汇总
 */
data class WordStudyEmendApiEntity(
    val items: MutableList<Item>
) {
    data class Item(
        val homework_id: Int,
        val is_revised: Int,
        val topic_id: Int,
        val topic_title: String,
        val wrong_count: Int,
        val wrong_topic_id: Int
    )
}
