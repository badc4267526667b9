/*
 * Holds a three-level review record: overall scores and review frequency at the top, then a
 * mutable list of resources, each carrying its own mutable list of question results.
 */
package com.iflytek.component_eiken.normal.home.rwl.review

data class EikenReviewPracticeEntity(
    var percent_score: Int,
    var review_frequency: Int,
    var review_percent_score: Int,
    var items: MutableList<ItemsBean>
) {
    /**
     * Per-resource entry; only its items list can be reassigned after construction.
     */
    data class ItemsBean(
        val res_id: Int,
        val res_title: String,
        val res_code: String,
        val res_type: Int,
        val res_version: Int,
        val res_zip_url: String,
        val is_completed: Int,
        val current_index: Int,
        val res_percent_score: Int,
        var items: MutableList<ItemDetail>
    ) {
        /**
         * Per-question result; the collected flag, the three sub-scores and study_report are var,
         * so they can be updated in place.
         */
        data class ItemDetail(
            val question_id: Int,
            val sound_file: String,
            val answer_result: String,
            val evaluate_html: String,
            val percent_score: Int,
            val practiced: Int,
            var is_collected: Int,
            var accuracy_score: Double,
            var fluency_score: Double,
            var integrity_score: Double,
            var study_report: String,
        )
    }
}
