/*
 * Holds one passage practice log: a few top-level progress fields plus a list of Item records,
 * each with one question's scores, texts and file names, all kept under the property names as they
 * stand.
 */
package com.iflytek.component_skillup.skillup.passage

data class SuPassagePracticeLogEntity(
        var code: String,
        var current_index: Int,
        var guid: String,
        var is_completed: Int,
        var items: List<Item>,
        var root_path: String
) {
    /**
     * Every property is mutable and has no default, so each one must be given when an Item is
     * built.
     */
    data class Item(
            var accuracy_score: Double,
            var audio_file: String,
            var best_score: Double,
            var category: String,
            var evaluate_html: String,
            var evaluate_ppr: String,
            var evaluate_text: String,
            var fluency_score: Double,
            var index: Int,
            var integrity_score: Double,
            var learn_count: Int,
            var mean: String,
            var practiced: Int,
            var question_id: Int,
            var record_file: String,
            var screen_text: String,
            var study_report: String,
            var title: String,
            var total_score: Double
    )
}
