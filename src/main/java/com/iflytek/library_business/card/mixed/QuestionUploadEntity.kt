/*
 * Upload payload with a nullable answer result, question id and total score.
 */
package com.iflytek.library_business.card.mixed

data class QuestionUploadEntity(val answer_result: String?, val question_id: Int?, val total_score: Double?)
