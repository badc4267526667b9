/*
 * Holds one question's scored answer, with its accuracy, fluency, integrity and percent scores,
 * evaluation HTML and sound file.
 */
package com.iflytek.component_aicourse.api

data class ResultItem(
    var accuracy_score: Double,
    var answer_result: String,
    var evaluate_html: String,
    var fluency_score: Double,
    var integrity_score: Double,
    var percent_score: Int,
    var practiced: Int,
    var question_id: Int,
    var sound_file: String,
    var is_skipped: Int,
)
