/*
 * Immutable holders: a list of records, each pairing an index with content and an answer.
 */
package com.iflytek.component_homework.normal.subject.word_study

data class WordStudyEmendResultEntity(
    val itemList: List<ResultEntity>
) {
    data class ResultEntity(
        val index: Int,
        val content: String,
        val answer: String,
    )
}
