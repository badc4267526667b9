/*
 * Holds a Gson-parsed question-answer practice result: top-level progress and score totals, with
 * the JSON "data" array read into logData.
 */
package com.iflytek.component_skillup.skillup.questionanswer

import com.google.gson.annotations.SerializedName

data class SuQuestionAnswerPracticeEntity(
    var code: String,
    var current_index: Int,
    @SerializedName("data")
    var logData: List<Data>,
    var guid: String,
    var practiced: Int,
    var root_path: String,
    var total: Int,
    var total_score: Double,
) {
    /**
     * One logData entry: per-question scores, plus evaluation HTML, sound file and study report
     * strings.
     */
    data class Data(
        var accuracy_score: Double,
        var evaluate_html: String,
        var fluency_score: Double,
        var integrity_score: Double,
        var practiced: Int,
        var question_id: Int,
        var sound_file: String,
        var study_report: String,
        var total_score: Double
    )
}
