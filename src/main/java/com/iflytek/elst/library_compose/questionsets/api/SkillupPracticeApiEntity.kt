/*
 * Holds one practice response as plain data: a session record whose items list carries one nested
 * Item per question. No logic runs here; the values are only read and written by other code.
 */
package com.iflytek.elst.library_compose.questionsets.api

/**
 * Every property is a nullable var defaulting to null, so the class gets a no-argument constructor
 * and any field left unset stays null; callers must null-check every value, items included.
 */
data class SkillupPracticeApiEntity(
    var code: String? = null,
    var current_index: Int? = null,
    var guid: String? = null,
    var is_completed: Int? = null,
    var items: List<Item>? = null
) {
    /**
     * One entry of items, under the same nullable-default rule; score fields are Double and counts
     * and ids are Int, with no range checks.
     */
    data class Item(
        var accuracy_score: Double? = null,
        var audio_file: String? = null,
        var before_text: String? = null,
        var best_score: Double? = null,
        var category: String? = null,
        var content: String? = null,
        var content_jp: String? = null,
        var evaluate_html: String? = null,
        var evaluate_ppr: String? = null,
        var fluency_score: Double? = null,
        var index: Int? = null,
        var info: String? = null,
        var instruction: String? = null,
        var instruction_jp: String? = null,
        var integrity_score: Double? = null,
        var learn_count: Int? = null,
        var practiced: Int? = null,
        var question_id: Int? = null,
        var record_file: String? = null,
        var screen_jp: String? = null,
        var screen_text: String? = null,
        var study_report: String? = null,
        var text_jp: String? = null,
        var title: String? = null,
        var total_score: Double? = null,
        var type: String? = null
    )
}
