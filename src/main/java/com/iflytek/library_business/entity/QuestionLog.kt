/*
 * Per-question log record; every field is nullable, and is_skipped defaults to 0.
 */
package com.iflytek.library_business.entity

data class QuestionLog(
    val answer_result: String?,
    val percent_score: Int?,
    val question_id: Int?,
    val total_score: Double?,
    val is_skipped: Int? = 0
)
