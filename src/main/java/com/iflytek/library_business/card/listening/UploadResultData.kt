/*
 * Mutable holder for one question's id, score and answer index string.
 */
package com.iflytek.library_business.card.listening

data class UploadResultData(var question_id: Int, var score: Int, var answer_index: String)
